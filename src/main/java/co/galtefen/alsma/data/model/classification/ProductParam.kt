/*
 * Holds one product parameter: a classification value together with a type string that getType
 * resolves to a form field type. Gson fills it from the same JSON keys as ClassificationValue,
 * plus type, and it never has children. The secondary constructor and writeToParcel move twelve
 * values through a Parcel in a matching order, with type in the tenth slot.
 */
package co.galtefen.alsma.data.model.classification

import android.os.Parcel
import android.os.Parcelable

import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.form.field.FormFieldModel

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, toString and copy cover all twelve constructor
 * properties, including the private ones.
 */
data class ProductParam(
    @SerializedName("id") private val idOfClassification: String?,
    @SerializedName("cls_name") private val clsName: String?,
    @SerializedName("cls_id") private val clsId: String?,
    @SerializedName("value") private val clsValue: SynergyWildCardValue?,
    @SerializedName("value_id") private val value_id: String?,
    @SerializedName("prep_id") val prepId: String?,
    @SerializedName("value_sn") private val valueSn: String?,
    @SerializedName("symbolic_name") val symbolicName: String?,
    @SerializedName("cls_sn") private val classificationSn: String?,
    @SerializedName("type") private val type: String?,
    @SerializedName("value_ml") private var value_ml: SynergyWildCardValue?,
    @SerializedName("value_url") private var value_url: String?
) : Classification {
    /**
     * This is declared in the body, so it is left out of equals, hashCode and copy and is never
     * parceled. A copy made from a Parcel always starts with false.
     */
    var isUTCTimeZone: Boolean = false

    override val name : String? get() { return clsName }
    override val id : String? get() { return idOfClassification }
    override val valueAsString : String? get() { return clsValue?.asString }
    override val valueId : String? get() { return value_id }
    override val valueSymbolicName : String? get() { return valueSn }
    override val classificationSymbolicName : String? get() { return classificationSn }
    /**
     * This is always null, because product parameters carry no nested classifications.
     */
    override val childClassifications: List<Classification>? get() = null
    override val valueRaw : SynergyWildCardValue? get() { return clsValue }
    override val valueML: SynergyWildCardValue? get() { return value_ml }
    override val valueURL: String? get() { return value_url }
    /**
     * A missing type is passed on as an empty string, and getTypeByName decides which TypeName
     * that gives.
     */
    fun getType(): FormFieldModel.TypeName = FormFieldModel.TypeName.getTypeByName(type ?: "")

    /**
     * The reads must match the order of writeToParcel: the tenth read is the type string, in the
     * slot where ClassificationValue reads its child list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
            parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idOfClassification)
        dest.writeString(name)
        dest.writeString(clsId)
        dest.writeParcelable(clsValue, flags)
        dest.writeString(valueId)
        dest.writeString(prepId)
        dest.writeString(valueSymbolicName)
        dest.writeString(symbolicName)
        dest.writeString(classificationSymbolicName)
        dest.writeString(type)
        dest.writeParcelable(value_ml, flags)
        dest.writeString(value_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; newArray returns an array
     * of nulls.
     */
    companion object CREATOR : Parcelable.Creator<ProductParam> {
        override fun createFromParcel(parcel: Parcel): ProductParam {
            return ProductParam(parcel)
        }

        override fun newArray(size: Int): Array<ProductParam?> {
            return arrayOfNulls(size)
        }
    }
}
