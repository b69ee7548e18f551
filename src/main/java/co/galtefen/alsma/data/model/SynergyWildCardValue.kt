/*
 * Wraps any Gson JsonElement so it can travel through a Parcel and be read back as a string,
 * object, array or nested key lookup. Parceling writes the element as JSON text, and the Parcel
 * constructor parses it back through the SDK instance's fromJson. A separate typed value can be
 * cached by setTypedValue or either parseElementToValue overload and read with getTypedValue. That
 * value is not parceled and plays no part in equality.
 */
package co.galtefen.alsma.data.model

import android.os.Parcel
import android.os.Parcelable

import co.galtefen.alsma.data.SynergySDK

import com.annimon.stream.IntStream
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class SynergyWildCardValue(val jsonElement: JsonElement) : Parcelable {

    /**
     * Cached deserialised form of jsonElement, which stays null until one of the setters runs.
     */
    private var value: Any? = null


    constructor(parcel: Parcel) : this(
        SynergySDK.getInstance().fromJson(parcel.readString(), JsonElement::class.java)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jsonElement.toString())
    }

    val asString: String? get() = if (jsonElement.isJsonPrimitive) jsonElement.asString else null

    fun getAsObject(): JsonObject? = if (jsonElement.isJsonObject) jsonElement.asJsonObject else null

    val asArray: JsonArray? get() = if (jsonElement.isJsonArray) jsonElement.asJsonArray else null

    fun getAsListFromJsonArray(): ArrayList<Any?>? {
        val jsonArray = asArray ?: return null
        val values: ArrayList<Any?> = ArrayList()
        for (i in 0 until jsonArray.size()) {
            when {
                jsonArray[i].isJsonObject -> values.add(jsonArray[i].asJsonObject)
                jsonArray[i].isJsonArray -> values.add(jsonArray[i].asJsonArray)
                // Primitives are added as strings, so numbers and booleans become text. JSON null
                // becomes a null entry.
                jsonArray[i].isJsonPrimitive -> values.add(jsonArray[i].asString)
                else -> values.add(null)
            }
        }
        return values
    }

    fun getAsArrayFirstItemValue(): String? {
        val jsonArray = asArray
        if (jsonArray == null || jsonArray.size() <= 0 || !jsonArray[0].isJsonPrimitive) return null
        return jsonArray[0].asString
    }

    /**
     * Follows the same key down through nested objects until it reaches a non-object value. For
     * {"a":{"a":"x"}} and key "a" it returns "x", and a missing key at any level returns null.
     */
    fun getAsObjectValue(aKey: String): String? {
        var value: String? = null
        var jsonObject: JsonObject? = getAsObject()
        while (value == null && jsonObject != null) {
            var tempValue: JsonElement? = jsonObject.get(aKey) ?: break

            if (tempValue is JsonObject) {
                jsonObject = tempValue
            } else {
                if (tempValue is JsonArray) {
                    val jsonArray = tempValue

                    // From an array, the key's value in the first element is taken, and the
                    // descent continues from there.
                    tempValue = IntStream.range(0, jsonArray.size())
                        .mapToObj<JsonElement> { i -> (jsonArray[i] as JsonObject).get(aKey) }
                        .findFirst()
                        .orElse(null)
                }
                if (tempValue is JsonObject) {
                    jsonObject = tempValue
                } else {
                    value = tempValue!!.asString
                    jsonObject = null
                }
            }
        }
        return value
    }

    fun setTypedValue(value: Any?) {
        this.value = value
    }

    /**
     * The cast is unchecked, so the caller's T must match what was stored or the failure shows up
     * where the result is used.
     */
    fun <T> getTypedValue(): T? = value as T?

    fun <T> parseElementToValue(gson: Gson, clazz: Class<T>) {
        setTypedValue(gson.fromJson(jsonElement, clazz))
    }

    fun <T> parseElementToValue(context: JsonDeserializationContext, clazz: Class<T>) {
        setTypedValue(context.deserialize<T>(jsonElement, clazz))
    }

    /**
     * Only jsonElement is compared here and in hashCode, so two wrappers with equal JSON are equal
     * whatever typed value they cache.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SynergyWildCardValue
        if (jsonElement != other.jsonElement) return false
        return true
    }

    override fun hashCode(): Int = jsonElement.hashCode()

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the Parcelable framework finds it as the creator field.
     */
    companion object CREATOR : Parcelable.Creator<SynergyWildCardValue> {
        override fun createFromParcel(parcel: Parcel): SynergyWildCardValue =
            SynergyWildCardValue(parcel)

        override fun newArray(size: Int): Array<SynergyWildCardValue?> = arrayOfNulls(size)
    }

}
