/*
 * Runs an "open view" event model: it works out which view to open from the event model's
 * classifications, then shows it as a full screen, as a bottom sheet or popup, or as a plain alert
 * dialog. execute picks the path. It uses a view id (VIEW_ID, else VIEW) or, failing that, a
 * screen symbolic name, and it branches on whether a POPUP_APPEARANCE classification exists. Both
 * view paths build a Parameters object through setParametersForCurrentObject (item id plus
 * updating values) and getViewStateForOpenView before handing it to the presenter. The parent
 * dialog listener stored by setParentDialogResultListener is read only when the view is shown, so
 * it has to be set before then.
 */
package co.galtefen.alsma.usecase.event.model

import androidx.fragment.app.Fragment

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BottomMenuPresenter
import co.galtefen.alsma.presentation.dialog.action_sheet.ViewTypeBottomSheet
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.synscript.OnDialogResultListener
import co.galtefen.alsma.synscript.function.GetCurrentItemFunction
import co.galtefen.alsma.synscript.function.GetValueFromFieldFunction
import co.galtefen.alsma.synscript.function.GetVarFunction
import co.galtefen.alsma.synscript.function.SSFuncInfo
import co.galtefen.alsma.synscript.function.SSFunction
import co.galtefen.alsma.synscript.variable.SSVariable
import co.galtefen.alsma.usecase.UseCaseSingleRx
import co.galtefen.alsma.utils.ClassificationsUtils
import co.galtefen.alsma.utils.DeviceUtils

import com.google.gson.JsonElement

import java.util.HashMap

import rx.Single
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * Use case that is also a script function and a dialog-result relay; itemId, when present, becomes
 * the item id of the opened view.
 */
class OpenViewEventModelUseCase(
    private val actionEventModel: EventModelClassification,
    private val basePresenter: ScreenCommunication,
    private val itemId: String?
): UseCaseSingleRx<Boolean>(), SSFunction<Boolean>, OnDialogResultListener {

    /**
     * Listener that dialog results from the opened view are passed on to; while it is null those
     * results are dropped.
     */
    private var parentDRL: OnDialogResultListener? = null

    override fun execute(): Single<Boolean> {
        val sdk = SynergySDK.getInstance()
        // VIEW_ID takes priority over VIEW; VIEW is only consulted when VIEW_ID is absent or has
        // no string value.
        var vId = actionEventModel.getClassificationByType(EventModelType.Type.VIEW_ID)?.valueAsString

        if (vId == null) {
            vId = actionEventModel.getClassificationByType(EventModelType.Type.VIEW)?.valueAsString
        }
        // With no view id at all, a VIEW_TYPE_SN symbolic name opens the screen directly; without
        // one either, the Single fails instead of opening anything.
        if (vId == null) {
            val vSN = actionEventModel.getClassificationByType(EventModelType.Type.VIEW_TYPE_SN)?.valueAsString
            if (vSN != null) {
                return Single.just(true).doOnSuccess {
                    basePresenter.showScreenBySn(vSN)
                }
            } else {
                return Single.error(RuntimeException("No view id for event model $actionEventModel"))
            }
        }
        val popUpAppearance = actionEventModel
            .getClassificationByType(EventModelType.Type.POPUP_APPEARANCE)

        // Maps each FIELD_DATA_NAME value to the raw JSON of its VALUE child; with duplicate names
        // toMap keeps the last one. Only the "header" and "message" keys are read below.
        val fieldValues = actionEventModel
            .getClassificationsByType(EventModelType.Type.FIELD_DATA_NAME)
            ?.map {
                val key = it.valueAsString
                val value: JsonElement? = it.getClassificationByType(EventModelType.Type.VALUE)
                    ?.valueRaw?.jsonElement
                key to value
            }
            ?.toMap()

        if (popUpAppearance != null) {
            // A non-primitive JSON value (object or array) gives a null title rather than its
            // text.
            val popUpHeader = fieldValues?.get("header")?.let {
                if (it.isJsonPrimitive) it.asString else null
            }
            val popUpMessage = fieldValues?.get("message")?.let {
                if (it.isJsonPrimitive) it.asString else null
            }

            // An IFRAME child under the popup appearance makes the view show as an overlapping
            // popup.
            val iFrameCls = popUpAppearance.childClassifications?.find {
                it.eventModelType?.type == EventModelType.Type.IFRAME
            }

            // Anything other than a bottom roller or iframe popup is shown as a plain alert dialog
            if (popUpAppearance.valueAsString != "bottom_roller"
                    && popUpAppearance.valueAsString != "yes" && iFrameCls == null) {
                // The alert is built inside doOnSuccess after observeOn(main), so the dialog is
                // created on the UI thread. On this path the resolved view id is never used. For
                // example, an appearance value of "center" with no IFRAME child ends here.
                return Single.just(true).observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            val context = basePresenter.getContext()
                            val okText = App.getString(context, SR.ok_btn_text)
                            DeviceUtils.createAlertDialogBuilder(context)
                                    .setTitle(popUpHeader)
                                    .setMessage(popUpMessage)
                                    .setPositiveButton(okText) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                        }
            }

            // Forward fields are collected now, on the calling thread, from the forms on screen
            // before the async view lookup.
            val fwrds = getForwardFields()

            val overlap: Boolean = iFrameCls != null

            // The height is passed on unparsed; ViewTypeBottomSheet interprets the string.
            val heightValue = actionEventModel
                    .getClassificationByType(EventModelType.Type.POP_UP_HEIGHT)
                    ?.valueAsString

            // The view lookup is switched to the main thread before the bottom sheet is created.
            // flatMap then replaces the emitted view type with true.
            return sdk.getViewInfoById(vId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .toSingle()
                    .doOnSuccess {
                        val parameters = Parameters()
                        // Attaching parentDRL lets dialog results from the opened view reach the
                        // parent listener.
                        parameters.dialogResultListener = parentDRL
                        setParametersForCurrentObject(parameters, it)
                        val state = getViewStateForOpenView(it)
                        val fragment = ViewTypeBottomSheet.show(
                            viewType = it,
                            screenCommunication = basePresenter,
                            itemIdToPass = itemId,
                            forwardFields = fwrds,
                            viewState = state,
                            aParameters = parameters,
                            showAsPopup = overlap,
                            aPopupHeightStr = heightValue
                        )
                        // The bottom sheet returned by show is handed to the presenter as an
                        // ordinary fragment.
                        basePresenter.showScreen(fragment as Fragment)
                    }
                    .flatMap { Single.just(true) }
        } else {
            // Without a popup appearance there is no observeOn, so showScreen runs on whichever
            // thread getViewInfoByIdSingle emits on.
            return sdk.getViewInfoByIdSingle(vId).doOnSuccess {
                val parameters = Parameters()
                parameters.dialogResultListener = parentDRL
                setParametersForCurrentObject(parameters, it)
                parameters.viewState = getViewStateForOpenView(it)
                basePresenter.showScreen(it, parameters)
            }.flatMap { Single.just(true) }
        }
    }

    /**
     * Returns form entities only when the current view is a form view, the presenter is a
     * BottomMenuPresenter and the topmost fragment is a TableFormViewFragment. Of that fragment's
     * top form views it keeps those whose hierarchy has a "classificable" entry matching a
     * FORWARD_FIELDS value. Example: FORWARD_FIELDS "orders" keeps a form whose classificable
     * value is "orders". With no FORWARD_FIELDS children, the `?: false` excludes every form.
     */
    private fun getForwardFields(): List<FormEntity> {
        val aFromViewType = basePresenter.getCurrentViewType()
        val forwards = actionEventModel.childClassifications
                ?.filter { it.eventModelType?.type == EventModelType.Type.FORWARD_FIELDS }
                ?.mapNotNull { it.valueAsString }

        return if ((aFromViewType is FormViewViewType) && basePresenter is BottomMenuPresenter) {
            val parentFragment = basePresenter.fragment
            val topFragment = basePresenter.getTopmostFragment(parentFragment)
            val favourites = if (topFragment is TableFormViewFragment<*>) topFragment else null

            favourites?.getTopFormViews()?.filter { baseFormOptionView ->
                forwards?.any { forward ->
                    baseFormOptionView.model.classificationsHierarchy?.any { classification ->
                        classification.classificationSymbolicName == "classificable" &&
                                forward == classification.valueAsString
                    } == true
                } ?: false
            }?.map { it.formEntity } ?: emptyList()
        } else {
            emptyList()
        }
    }


    /**
     * A default-editable view type always opens in EDIT. Otherwise the first VIEW_MODE child
     * decides, case-insensitively: "Add" gives ADD and "edit" gives EDIT. A missing or unknown
     * mode gives VIEW, since String?.equals on null returns false.
     */
    private fun getViewStateForOpenView(aViewType: IViewType<*>): ViewState {
        val baseViewType = aViewType as? BaseViewType<*>
        return if (baseViewType?.isDefaultEditable == true) {
            ViewState.EDIT
        } else {
            val parameters = actionEventModel.childClassifications
                ?.firstOrNull {
                    it.eventModelType?.type == EventModelType.Type.VIEW_MODE
                }?.valueAsString
            if (parameters.equals("edit", ignoreCase = true)) {
                ViewState.EDIT
            } else if (parameters.equals("add", ignoreCase = true)) {
                ViewState.ADD
            } else {
                ViewState.VIEW
            }
        }
    }

    /**
     * The first child of the OBJECT_ID classification decides where the item id comes from.
     * Without OBJECT_ID, a form view is told not to load data.
     */
    private fun setParametersForCurrentObject(aParameters: Parameters, aViewType: IViewType<*>) {
        val classification = actionEventModel.childClassifications?.find {
            it.eventModelType?.type == EventModelType.Type.OBJECT_ID
        }
        if (classification != null) {
            val idClassification = classification.childClassifications?.firstOrNull()
            val idClsValue = idClassification?.valueAsString
            // For the primary context item, a non-empty constructor itemId wins. Otherwise the
            // presenter's current item is used, and only if no id is set yet.
            if (ClassificationValueConstants.EventModel.isPrimaryContextItem(idClsValue)) {
                if (!itemId.isNullOrEmpty()) {
                    aParameters.itemId = itemId
                } else if (aParameters.itemId == null) {
                    aParameters.itemId = GetCurrentItemFunction(idClassification!!, basePresenter).getCurrentItemId()
                }
            } else if (idClassification?.isFunction == true) {
                if (aParameters.itemId == null) {
                    aParameters.itemId = getValueFromEventFunction(idClassification)
                }
            }

            Timber.d("open_view: object id = ${aParameters.itemId}")
        } else if (aViewType is FormViewViewType) {
            aParameters.setShouldLoadData(false)
        }
        // Updating values are filled on every call, whether or not an object id was found.
        fillUpdatingValuesMap(aParameters)
    }

    /**
     * Builds field-name to value pairs from DATA_NAME children, skipping null or empty names. A
     * plain VALUE string comes first. Then MULTILANGUAGE_VALUE, which is a string-resource lookup
     * or, when it has no value, its function child. Last comes the first child of VALUE, read as
     * the primary context item, a function or a GENERATE rule.
     */
    private fun fillUpdatingValuesMap(aParameters: Parameters) {
        val updatingValuesCls = actionEventModel.childClassifications?.filter {
            it.eventModelType?.type == EventModelType.Type.DATA_NAME
        }

        if (updatingValuesCls != null) {
            val updatingValuesMap = HashMap<String, String>()
            for (cls in updatingValuesCls) {
                val fieldSn = cls.valueAsString
                if (!fieldSn.isNullOrEmpty()) {
                    val valueCls = cls.childClassifications?.firstOrNull {
                        it.eventModelType?.type == EventModelType.Type.VALUE
                    }
                    var valueAsString = valueCls?.valueAsString
                    if (valueAsString == null) {
                        val multiValueCls = cls.childClassifications?.firstOrNull {
                            it.eventModelType?.type == EventModelType.Type.MULTILANGUAGE_VALUE
                        }
                        if (multiValueCls != null) {
                            if (multiValueCls.valueAsString != null) {
                                // The multilanguage value is a resource key, resolved through the
                                // application's string resources.
                                valueAsString = App.getApplication(basePresenter.getContext()).stringResources
                                        .getString(multiValueCls.valueAsString).toString()
                            } else {
                                val eventModelFunction = multiValueCls.childClassifications?.firstOrNull()
                                if (eventModelFunction?.isFunction == true) {
                                    valueAsString = getValueFromEventFunction(eventModelFunction)
                                }
                            }
                        }
                    }
                    // This fallback runs only when no string was found, yet a VALUE child exists
                    // whose own value is null. An empty VALUE string is non-null, so it skips this
                    // and also fails the check below, and the field is left out.
                    if (valueAsString == null && valueCls != null) {
                        val eventModelCls = valueCls.childClassifications?.firstOrNull()
                        if (ClassificationValueConstants.EventModel.isPrimaryContextItem(eventModelCls?.valueAsString)) {
                            // Here any non-null itemId is used, empty ones included, before
                            // falling back to the current item.
                            if (itemId != null) {
                                updatingValuesMap[fieldSn] = itemId
                            } else {
                                GetCurrentItemFunction(eventModelCls!!, basePresenter).getCurrentItemId()?.also {
                                    updatingValuesMap[fieldSn] = it
                                }
                            }
                        } else if (eventModelCls != null) {
                            if (eventModelCls.isFunction) {
                                getValueFromEventFunction(eventModelCls)?.also {
                                    updatingValuesMap[fieldSn] = it
                                }
                            } else if (EventModelType.Type.GENERATE.isOfType(eventModelCls.classificationSymbolicName)) {
                                // A GENERATE child stores a generated value, or an empty string
                                // when generation returns null.
                                updatingValuesMap[fieldSn] = ClassificationsUtils.generate(eventModelCls) ?: ""
                            }
                        }
                    }
                    if (!valueAsString.isNullOrEmpty()) {
                        updatingValuesMap[fieldSn] = valueAsString
                    }
                }
            }
            // The map is assigned only when it has entries, so Parameters keeps its previous map
            // otherwise.
            if (updatingValuesMap.size > 0) {
                aParameters.updatingValuesMap = updatingValuesMap
            }
        }
    }

    /**
     * Parses the raw classification value as a wildcard type. GET_VAR reads a script variable; any
     * other or unparsable type falls back to reading a field value.
     */
    private fun getValueFromEventFunction(aFuncCls: EventModelClassification): String? {
        val type: EventModelType? = aFuncCls.valueRaw?.let { EventModelType.fromWildCardValue(it) }
        return if (type?.type == EventModelType.Type.GET_VAR) {
            val getVar = GetVarFunction(aFuncCls, basePresenter)
            getVar.getDataAsString()
        } else {
            GetValueFromFieldFunction.getDataAsString(null, aFuncCls, basePresenter)
        }
    }

    /**
     * Fire-and-forget: the Single's outcome is only logged, and errors are not propagated to the
     * script.
     */
    override suspend fun executeFun() {
        execute().subscribe({ Timber.i("Done use case") }, { Timber.e(it) })
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

    /**
     * This function reports no result, which matches isFunctionWithResult returning false.
     */
    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): Boolean? {
        return null
    }

    override fun isFunctionWithResult(): Boolean {
        return false
    }

    /**
     * Only DialogResult values are relayed to the parent; the Boolean and String overloads below
     * discard theirs.
     */
    override fun onDialogResult(aDialogResult: ClassificationValueConstants.DialogResult) {
        parentDRL?.onDialogResult(aDialogResult)
    }

    override fun onDialogResult(aDialogResult: Boolean) {}

    override fun onDialogResult(aDialogResult: String) {}

    /**
     * Stored here and read when the opened view's Parameters are built in execute.
     */
    override fun setParentDialogResultListener(aParentDRL: OnDialogResultListener?) {
        parentDRL = aParentDRL
    }

}
