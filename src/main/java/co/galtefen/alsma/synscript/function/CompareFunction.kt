/*
 * Evaluates one scripted comparison and reports it as a Boolean. The constructor reads the
 * classification tree: it picks the comparison kind and builds each side as either a literal
 * variable or a nested function from functionFactory. executeFunWithResult runs the nested
 * functions left then right, turns their results into strings and compares the two sides. If a
 * nested function gives no direct result but listens for dialogs, it is started with this object
 * as its parent listener. The later onDialogResult call then compares the dialog answer against
 * the side that is known and forwards the Boolean to parentDRL, which must be set beforehand for
 * the result to reach anyone.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.COMPARISON_TYPE
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.FUNCTION
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.GET_VAR
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.LEFT_VALUE
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.NOT_EQUAL
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.OTHER
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type.RIGHT_VALUE
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.response.AccessPointResponse
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.OnDialogResultListener
import co.galtefen.alsma.synscript.variable.DefaultSSVariable
import co.galtefen.alsma.synscript.variable.SSVariable
import co.galtefen.alsma.synscript.variable.VariablesCollector
import co.galtefen.alsma.synscript.variable.VariablesHandler
import com.google.android.gms.maps.model.LatLng

class CompareFunction(private val screenCommunication: ScreenCommunication,
    private val functionModel: EventModelClassification,
    private val functionFactory: FunctionFactory,
    private val itemId: String?
) : SSFunction<Boolean>, OnDialogResultListener {

    /**
     * Receives the outcome of dialog-driven comparisons; while null, those outcomes are dropped by
     * the safe call.
     */
    private var parentDRL: OnDialogResultListener? = null
    /**
     * Fixed at construction; provideTypeFromEventType only ever yields EQUALS or NOT_EQUAL.
     */
    private val type: Type
    private var leftValueCls: EventModelClassification? = null
    private var leftFunction: SSFunction<Any>? = null
    /**
     * Set from a literal in init, or overwritten with the nested function's result in
     * executeFunWithResult.
     */
    private var leftValue: SSVariable<String>? = null
    private var rightValueCls: EventModelClassification? = null
    private var rightFunction: SSFunction<Any>? = null
    private var rightValue: SSVariable<String>? = null

    init {
        // Without a COMPARISON_TYPE child, the fallback builds an OTHER type with a null value,
        // which maps to EQUALS.
        val eventModelTypeCls = functionModel.childClassifications?.firstOrNull {
            it.eventModelType?.type == COMPARISON_TYPE
        }
        val eventModelType = eventModelTypeCls?.valueRaw?.let { EventModelType.fromWildCardValue(it) }
            ?: EventModelType(OTHER, eventModelTypeCls?.valueAsString)
        type = provideTypeFromEventType(eventModelType)

        leftValueCls = functionModel.childClassifications?.firstOrNull {
            it.eventModelType?.type == LEFT_VALUE
        }
        // Literal branch: a left node with a string value, or with no children at all. A value "5"
        // gives a variable named after the node's symbolic name holding "5". A missing left node
        // also lands here and sets nothing.
        if (leftValueCls?.valueAsString != null || leftValueCls?.childClassifications.isNullOrEmpty()) {
            leftValueCls?.let { cls ->
                cls.valueAsString?.let { s ->
                    leftValue = DefaultSSVariable(cls.classificationSymbolicName ?: "", s)
                }
            }
        } else {
            // Only the first child is considered, and only if it is flagged as a function;
            // otherwise the side stays empty and the comparison returns false.
            val childCls = leftValueCls?.childClassifications?.first()
            if (childCls != null && childCls.isFunction) {
                val eventType = childCls.valueRaw?.let { EventModelType.fromWildCardValue(it) }
                    ?: EventModelType(OTHER, childCls.valueAsString)
                // The safe cast leaves leftFunction null when the factory returns something that
                // is not an SSFunction.
                leftFunction = functionFactory.provideFunction(
                    screenCommunication, eventType, childCls, itemId) as? SSFunction<Any>
            }
        }

        rightValueCls = functionModel.childClassifications?.firstOrNull {
            it.eventModelType?.type == RIGHT_VALUE
        }
        // Mirror of the left-side condition: a function is built only when there is no string
        // value and there are children.
        if (rightValueCls?.valueAsString == null && !rightValueCls?.childClassifications.isNullOrEmpty()) {
            val childCls = rightValueCls?.childClassifications?.first()
            if (childCls != null && childCls.isFunction) {
                val eventType = childCls.valueRaw?.let { EventModelType.fromWildCardValue(it) }
                    ?: EventModelType(OTHER, childCls.valueAsString)
                rightFunction = functionFactory.provideFunction(
                    screenCommunication, eventType, childCls, itemId) as? SSFunction<Any>
            }
        } else {
            // For a value "Yes" with a valueId, the valueId is stored instead of "Yes", so the
            // right side is compared by id.
            rightValueCls?.let { cls ->
                cls.valueAsString?.let { s ->
                    // "empty" keeps the literal value instead of the value id
                    val value = if (cls.valueId != null && s != "empty") cls.valueId!! else s
                    rightValue = DefaultSSVariable(cls.classificationSymbolicName ?: "", value)
                }
            }
        }
    }

    /**
     * True only when every nested function delivers a direct result; an absent function counts as
     * true.
     */
    override fun isFunctionWithResult(): Boolean {
        return (leftFunction == null || leftFunction!!.isFunctionWithResult()) &&
            (rightFunction == null || rightFunction!!.isFunctionWithResult())
    }

    /**
     * Discards the Boolean; dialog-driven outcomes still reach parentDRL through onDialogResult.
     */
    override suspend fun executeFun() {
        executeFunWithResult(null)
    }

    /**
     * The first child of the side node is the function node itself, so the variables are gathered
     * from its subtree and handed to the function before it runs. A side node with no children
     * passes nothing.
     */
    private fun setFunctionParams(aValueCls: EventModelClassification,
        aFunction: SSFunction<Any>?) {
        val paramCls = aValueCls.childClassifications?.firstOrNull()
        val handler: VariablesHandler
        if (paramCls != null) {
            handler = VariablesHandler()
            VariablesCollector(paramCls, handler).collectVariables()
            if (aFunction != null)
                aFunction.setVars(*(handler.getVars() as List<SSVariable<String>>).toTypedArray())
        }
    }

    /**
     * Returns null for any type not listed here; a null result sends the caller down the dialog
     * path, or becomes "empty".
     */
    private fun getFuncResultAsString(aFuncResultRaw: Any?): String? {
        var result: String? = null
        if (aFuncResultRaw is Resource<*>) {
            val funcResult = aFuncResultRaw.data
            if (funcResult is AccessPointResponse) {
                // For a Resource wrapping an AccessPointResponse, "em_server_response" wins over
                // "server_response". The response's own string is used first, then the first array
                // item.
                val response = funcResult.moduleResponse?.get("em_server_response")
                    ?: funcResult.moduleResponse?.get("server_response")
                result = response?.asString ?: response?.getAsArrayFirstItemValue()
            }
        } else if (aFuncResultRaw is String) {
            return aFuncResultRaw
        } else if (aFuncResultRaw is EntityFormDataModel) {
            return aFuncResultRaw.id
        } else if (aFuncResultRaw is LocaleEntityDataModel) {
            return aFuncResultRaw.id
        } else if (aFuncResultRaw is TextLocaleFormDataModel) {
            result = aFuncResultRaw.value.firstOrNull()?.value
        } else if (aFuncResultRaw is LatLng) {
            result = aFuncResultRaw.toString()
        } else if (aFuncResultRaw is DateTimeZoneFormDataModel) {
            result = aFuncResultRaw.value
        } else if (aFuncResultRaw is ImageFormDataModel) {
            result = aFuncResultRaw.imageUrl
        } else if (aFuncResultRaw is BooleanFormDataModel) {
            // booleans are compared as fixed value ids
            result = if (aFuncResultRaw.value) "2882303765587386414" else "2882303765734974579"
        }
        return result
    }

    /**
     * Each side is resolved before comparing, so a side that is still waiting for a dialog leaves
     * its value unset or stale.
     */
    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): Boolean {
        leftFunction?.let {
            setFunctionParams(leftValueCls!!, it)
            val leftFuncResultRaw = it.executeFunWithResult(aFuncInfo)
            val leftFuncResult = getFuncResultAsString(leftFuncResultRaw)
            // Finds the name for the left result: a GET_VAR node under the FUNCTION child, its
            // value or its own GET_VAR child's value. Otherwise it uses the left node's symbolic
            // name, and the !! throws if that name is null.
            val leftValCls = leftValueCls?.childClassifications?.firstOrNull {
                it.eventModelType?.type == FUNCTION
            }?.childClassifications?.firstOrNull {
                it.eventModelType?.type == GET_VAR
            }
            val varName = leftValCls?.valueAsString
                ?: leftValCls?.childClassifications?.firstOrNull {
                    it.eventModelType?.type == GET_VAR
                }?.valueAsString
                ?: leftValueCls?.classificationSymbolicName!!
            // without a direct result the value arrives later through onDialogResult
            if (leftFuncResult == null && leftFunction is OnDialogResultListener) {
                val drlFunc = leftFunction as OnDialogResultListener
                drlFunc.setParentDialogResultListener(this@CompareFunction)
                leftFunction!!.executeFun()
            } else
                leftValue = DefaultSSVariable(varName, leftFuncResult ?: "empty")
        }

        rightFunction?.let {
            setFunctionParams(rightValueCls!!, it)
            val rightFuncResultRaw = it.executeFunWithResult(aFuncInfo)
            val rightFuncResult = getFuncResultAsString(rightFuncResultRaw)
            if (rightFuncResult == null && rightFunction is OnDialogResultListener) {
                val drlFunc = rightFunction as OnDialogResultListener
                drlFunc.setParentDialogResultListener(this@CompareFunction)
                rightFunction!!.executeFun()
            } else
                rightValue = DefaultSSVariable(rightValueCls?.classificationSymbolicName!!, rightFuncResult ?: "empty")
        }

        // Returns false whenever either side has no value. NOT_EQUAL also returns false when the
        // left value is "empty": left "empty" against right "x" gives false.
        return if (leftValue != null && rightValue != null) {
            val left = leftValue!!.value
            val right = rightValue!!.value
            when (type) {
                Type.EQUALS -> (left == right)
                Type.MORE_THAN -> false
                Type.MORE_THAN_OR_EQUAL -> false
                Type.LESS_THAN -> false
                Type.LESS_THAN_OR_EQUAL -> false
                Type.NOT_EQUAL -> (left != "empty" && left != right)
                else -> false
            }
        } else false
    }

    /**
     * Any type other than NOT_EQUAL, including null, compares for equality.
     */
    private fun provideTypeFromEventType(eventModelType: EventModelType?): Type {
        return when (eventModelType?.type) {
            NOT_EQUAL -> Type.NOT_EQUAL
            else -> Type.EQUALS
        }
    }

    /**
     * The dialog answer is matched against the left value when the left side is already resolved.
     * The != with NOT_EQUAL flips the match: if isOfType("A") is true, EQUALS gives true and
     * NOT_EQUAL gives false. When both sides wait on dialogs, the result is false.
     */
    override fun onDialogResult(aDialogResult: ClassificationValueConstants.DialogResult) {
        val result = if ((leftFunction == null || leftFunction!!.isFunctionWithResult()) && leftValue != null) {
            aDialogResult.isOfType(leftValue!!.value) != (type == Type.NOT_EQUAL)
        } else if (rightFunction != null && !rightFunction!!.isFunctionWithResult()) {
            false
        } else {
            rightValue != null && (aDialogResult.isOfType(rightValue!!.value) != (type == Type.NOT_EQUAL))
        }

        parentDRL?.onDialogResult(result)
    }

    /**
     * Same decision as the DialogResult overload, using plain string equality; an answer "A"
     * against left value "A" gives true for EQUALS.
     */
    override fun onDialogResult(aDialogResult: String) {
        val result = if ((leftFunction == null || leftFunction!!.isFunctionWithResult()) && leftValue != null) {
            (leftValue!!.value == aDialogResult) != (type == Type.NOT_EQUAL)
        } else if (rightFunction != null && !rightFunction!!.isFunctionWithResult()) {
            false
        } else {
            rightValue != null && ((rightValue!!.value == aDialogResult) != (type == Type.NOT_EQUAL))
        }
        parentDRL?.onDialogResult(result)
    }

    override fun setParentDialogResultListener(aParentDRL: OnDialogResultListener?) {
        parentDRL = aParentDRL
    }

    /**
     * Boolean dialog results are ignored here.
     */
    override fun onDialogResult(aDialogResult: Boolean) {
    }

    /**
     * Ignored; both sides take their variables from the classification tree in setFunctionParams.
     */
    override fun setVars(vararg vars: SSVariable<String>) {
    }

    enum class Type {
        EQUALS, MORE_THAN, LESS_THAN,
        MORE_THAN_OR_EQUAL, LESS_THAN_OR_EQUAL, NOT_EQUAL
    }

}
