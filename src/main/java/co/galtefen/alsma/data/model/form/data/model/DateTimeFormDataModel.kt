/*
 * Builds a date-time form value from a JSON element, choosing its inner model by the element's
 * shape. A JSON object becomes a DateTimeZoneFormDataModel, a primitive becomes a
 * StringFormDataModel, and at most one of the two is ever set. Language id and hasData are passed
 * on to whichever inner model exists.
 */
package co.galtefen.alsma.data.model.form.data.model

import androidx.databinding.BaseObservable

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

class DateTimeFormDataModel(jsonElement: JsonElement, context: JsonDeserializationContext? = null) :
        BaseObservable(), IFormDataModel {
    val stringData: StringFormDataModel?
    val dateTimeZoneFormDataModel: DateTimeZoneFormDataModel?

    init {
        // Any element that is neither object nor primitive, such as JSON null or an array, leaves
        // both inner models null, so hasData is false.
        when {
            jsonElement.isJsonObject -> {
                // Uses the Gson deserialization context when one is given; if it is absent or
                // returns null, falls back to the SDK singleton's fromJson.
                dateTimeZoneFormDataModel =
                        context?.deserialize(jsonElement, DateTimeZoneFormDataModel::class.java)
                                ?: SynergySDK.getInstance().fromJson(jsonElement, DateTimeZoneFormDataModel::class.java)
                stringData = null
            }
            jsonElement.isJsonPrimitive -> {
                dateTimeZoneFormDataModel = null
                stringData = context?.deserialize(jsonElement, StringFormDataModel::class.java)
                        ?: SynergySDK.getInstance().fromJson(jsonElement, StringFormDataModel::class.java)
            }
            else -> {
                stringData = null
                dateTimeZoneFormDataModel = null
            }
        }
    }

    /**
     * Reads the string model first; the zone model is asked only when stringData is null.
     */
    override fun getLanguageId() = stringData?.getLanguageId() ?: dateTimeZoneFormDataModel?.getLanguageId()

    /**
     * Both calls are null-safe, so only the inner model that exists receives the id.
     */
    override fun setLanguageId(languageId: Long?) {
        stringData?.setLanguageId(languageId)
        dateTimeZoneFormDataModel?.setLanguageId(languageId)
    }

    /**
     * Whichever inner model exists decides: a present stringData whose hasData is false gives
     * false without checking the zone model, and with no inner model the result is false.
     */
    override fun hasData(): Boolean = stringData?.hasData() ?: dateTimeZoneFormDataModel?.hasData() ?: false

    override fun copy(): IFormDataModel? {
        return null
    }

    override fun isEqual(aTestFormDataModel: IFormDataModel?): Boolean {
        return false
    }
}
