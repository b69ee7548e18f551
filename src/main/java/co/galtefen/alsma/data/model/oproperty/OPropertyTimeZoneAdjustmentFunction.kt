/*
 * Resolves a time zone held in a screen field and passes its name either into the updating-values
 * map or, asynchronously, to a callback. The field's dataname comes from timezoneInfoRaw, and its
 * data is normalised to an EntityFormDataModel. When a callback is given, the name is looked up by
 * id in the app's time zone list. executeFun returns false on every path, so only the map or the
 * callback shows the outcome.
 */
package co.galtefen.alsma.data.model.oproperty

import android.text.TextUtils

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.LocaleEntityDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.function.GetValueFromFieldFunction

import java.util.HashMap

import rx.android.schedulers.AndroidSchedulers

class OPropertyTimeZoneAdjustmentFunction(private val screenCommunication: ScreenCommunication?,
                                          private val oProperty: OProperty, private val callBackFunc: ((String) -> Unit)?) : OPropertyFunction() {

    override fun executeFun(aUpdatingValuesMap: HashMap<String, String>?): Boolean {
        var result = screenCommunication != null
        if (!result)
            return false

        // If getValue gives null for the dataname key, no field is named and nothing is produced.
        val timeZoneSourceValue = getValue(oProperty.timezoneInfoRaw, "dataname")
        result = timeZoneSourceValue != null

        if (result) {
            var timezoneObject = GetValueFromFieldFunction.getDataFromView(null, timeZoneSourceValue!!, screenCommunication!!, null)

            // Both locale types are rebuilt as an EntityFormDataModel with the same id and the
            // name in the SDK language. An EntityFormDataModel passes through unchanged, and any
            // other type yields nothing.
            if (timezoneObject is LocaleEntityDataModel) {
                val name = timezoneObject.getStringValue(SynergySDK.getInstance().languageId)
                timezoneObject = createEntityFormDataModel(timezoneObject.id, name)
            } else if (timezoneObject is TextLocaleFormDataModel) {
                val name = timezoneObject.getStringValue(SynergySDK.getInstance().languageId)
                timezoneObject = createEntityFormDataModel(timezoneObject.id, name)
            }
            if (timezoneObject != null && timezoneObject is EntityFormDataModel) {
                if(callBackFunc == null )
                {
                    if(aUpdatingValuesMap!=null)
                        aUpdatingValuesMap.put("name", timezoneObject.name)
                }
                else {
                    // Prefer the dictionary name of the matching time zone, fall back to the field's name
                    val timeZonesInteractor = App.getApplication(screenCommunication.getContext())
                            .appComponent.timeZonesProvider
                    // The callback runs later on the main thread. It gets the name of the listed
                    // zone with the matching id, or the field's own name if no id matches or
                    // loading fails. The explicit casts are needed because a captured var cannot
                    // be smart-cast inside the lambdas.
                    timeZonesInteractor.getTimeZones()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ listTZ ->
                                callBackFunc.invoke(listTZ.firstOrNull { it.id == (timezoneObject as EntityFormDataModel).id }?.name
                                        ?:(timezoneObject as EntityFormDataModel).name)
                            }, { _ ->
                                callBackFunc.invoke((timezoneObject as EntityFormDataModel).name)
                            })
                }
            }
        }

        return false
    }

    /**
     * Returns null for an empty name, so a field with no text in the current language yields
     * neither a map entry nor a callback.
     */
    private fun createEntityFormDataModel(aId: String?, aName: String): EntityFormDataModel? {
        if (!TextUtils.isEmpty(aName)) {
            val model = EntityFormDataModel()
            model.name = aName
            model.id = aId
            return model
        }
        return null
    }
}
