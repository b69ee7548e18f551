/*
 * Fetches a named field's form data from a view on the current screen, optionally picked by view
 * id, and returns it as a script result. setVars stores the view id and the field name, and
 * executeFunWithResult looks the field up on the main dispatcher through the shared companion
 * lookup. That lookup unwraps multi-submit containers. A second companion entry point turns a
 * get_value_from_view_field classification into a plain string by mapping each known form data
 * type to its id or value.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel
import co.galtefen.alsma.data.model.form.data.model.SeparateEntryFormData
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.MultipleSubmitData
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetValueFromFieldFunction(private val screenCommunication: ScreenCommunication) : SSFunction<IFormDataModel> {
    /**
     * Set from whichever variable ClassificationValueConstants recognises as a field item.
     */
    private var dataName: String? = null
    private var viewId: String? = null
    
    /**
     * Variables are applied in order, so a repeated name keeps its last value; unrecognised names
     * are ignored.
     */
    override fun setVars(vararg vars: SSVariable<String>) {
        vars.forEach { 
            when {
                it.name == "view_id" -> viewId = it.value
                ClassificationValueConstants.EventModel.isFieldItem(it.name) -> dataName = it.value
            }
        }        
    }

    override suspend fun executeFun() = Unit

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): IFormDataModel? {
        return withContext(Dispatchers.Main) { 
            // setVars must have supplied a field-item variable before this call, because the
            // non-null assertion throws if dataName is still null.
            val res = getDataFromView(viewId, dataName!!, screenCommunication, aFuncInfo)
            // When the lookup misses and aFuncInfo is given, the log gains two entries: the
            // companion's entry first, then this one.
            if(res == null && aFuncInfo != null) {
                aFuncInfo.logList.add("GetValueFromFieldFunction1: res is null. d:$dataName vId:$viewId")
            }
            
            res
        }
    }

    override fun isFunctionWithResult() = true

    companion object{
        /**
         * A null data name returns null before the screen is asked.
         */
        fun getDataFromView(aViewId: String?, aDataName: String?, aScreenCommunication: ScreenCommunication, aFuncInfo: SSFuncInfo?): IFormDataModel? {
            if (aDataName == null) {
                return null
            }
            val res = aScreenCommunication.getDataFromView(aViewId, aDataName, aFuncInfo)
            if(res == null && aFuncInfo != null) {
                aFuncInfo.logList.add("GetValueFromFieldFunction2: res is null. d: $aDataName vId:$aViewId")
            }
            // A multi-submit container is unwrapped to its entry keyed by the data name when
            // present. For example, data {"title": x} with name "title" returns x; with name
            // "body" the whole container is returned.
            if (res is MultipleSubmitData) {
                return res.data?.get(aDataName) ?: res
            } else {
                return res
            }
        }

        fun getDataAsString(aViewId: String?, aFuncCls: EventModelClassification?, aScreenCommunication: ScreenCommunication): String? {
            // Only classifications whose value is exactly get_value_from_view_field are handled.
            // The first DATA_NAME child supplies the field name, and anything else gives null.
            if (aFuncCls?.valueAsString == "get_value_from_view_field") {
                val dataField = aFuncCls
                        .childClassifications
                        ?.find { it.eventModelType?.type == EventModelType.Type.DATA_NAME }
                        ?.valueAsString
                if (dataField != null) {
                    return getDataAsString(aViewId, dataField, aScreenCommunication)
                }
            }
            return null
        }

        /**
         * No function info is passed, so lookups from here are never logged.
         */
        private fun getDataAsString(aViewId: String?, aDataName: String?, aScreenCommunication: ScreenCommunication): String? {
            val res = getDataFromView(aViewId, aDataName, aScreenCommunication, null)
            // Branches are tried top to bottom and the first matching type wins. Unlisted types
            // give null.
            return when (res) {
                is SeparateEntryFormData -> res.value
                is LabeledFormDataModel -> {
                    res.firstOrNull()?.value
                }
                is TextLocaleFormDataModel -> {
                    val data = res.value
                    data.firstOrNull()?.value
                }
                is MultipleSubmitData -> {
                    (res.data?.values?.firstOrNull() as? StringFormDataModel)?.value
                }
                is LocaleEntityDataModel -> res.id
                is DateTimeZoneFormDataModel -> res.value
                is EntityFormDataModel -> res.id
                else -> null
            }
        }
    }
}
