/*
 * Holds one classification entry that Gson fills from JSON keys such as cls_name and value, and
 * exposes it through the read-only properties of the Classification interface. Entries can nest,
 * because the cls key holds a list of child classifications. Instances also travel through Android
 * Parcels: the secondary constructor reads twelve values in exactly the order writeToParcel writes
 * them, and CREATOR rebuilds instances from that stream.
 */
package co.galtefen.alsma.data.model.classification

import android.os.Parcel
import android.os.Parcelable

import co.galtefen.alsma.data.model.SynergyWildCardValue

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so any JSON key may be missing. clsId has no getter and is
 * only carried through parceling.
 */
open class ClassificationValue(
        @SerializedName("id") private var idOfClassification: String? = null,
        @SerializedName("cls_name") private var clsName: String? = null,
        @SerializedName("cls_id") private var clsId: String? = null,
        @SerializedName("value") private var clsValue: SynergyWildCardValue? = null,
        @SerializedName("value_id") private var value_id: String? = null,
        @SerializedName("prep_id") var prepId: String? = null,
        @SerializedName("value_sn") private var valueSn: String? = null,
        @SerializedName("symbolic_name") var symbolicName: String? = null,
        @SerializedName("cls_sn") private var classificationSn: String? = null,
        @SerializedName("cls") private var cls: List<Classification>? = null,
        @SerializedName("value_ml") private var value_ml: SynergyWildCardValue? = null,

        @SerializedName("value_url") private var value_url: String? = null
) : Classification {
    override val name: String? get() {
        return clsName
    }

    override val id: String? get() {
        return idOfClassification
    }

    /**
     * This is null when the value key is absent; valueRaw returns the wrapped object itself
     * instead of its text.
     */
    override val valueAsString: String? get() {
        return clsValue?.asString
    }

    override val valueId: String? get() {
        return value_id
    }

    override val valueSymbolicName: String? get() {
        return valueSn
    }

    override val classificationSymbolicName: String? get() {
        return classificationSn
    }

    override val childClassifications: List<Classification>? get() {
        return cls
    }

    override val valueRaw: SynergyWildCardValue? get() {
        return clsValue
    }

    override val valueML: SynergyWildCardValue? get() {
        return value_ml
    }

    override val valueURL: String? get() {
        return value_url
    }

    /**
     * The child list is rebuilt through CREATOR, so each child comes back as a ClassificationValue
     * whatever type was written.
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
            parcel.createTypedArrayList(CREATOR),
            parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
            parcel.readString()) {
    }

    // region  -   Parcelable -
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel keeps no field names, so reordering these writes would put values into the
        // wrong fields on read. The getters used here return the same backing fields.
        dest.writeString(idOfClassification)
        dest.writeString(name)
        dest.writeString(clsId)
        dest.writeParcelable(clsValue, flags)
        dest.writeString(valueId)
        dest.writeString(prepId)
        dest.writeString(valueSymbolicName)
        dest.writeString(symbolicName)
        dest.writeString(classificationSymbolicName)
        // A null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(childClassifications)
        dest.writeParcelable(value_ml, flags)
        dest.writeString(value_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to unparcel; newArray hands back nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ClassificationValue> {
        override fun createFromParcel(parcel: Parcel): ClassificationValue {
            return ClassificationValue(parcel)
        }

        override fun newArray(size: Int): Array<ClassificationValue?> {
            return arrayOfNulls(size)
        }
    }
    // endregion   -   Parcelable -
}
