/*
 * Gson maps the JSON keys named in the annotations onto a classification node, and the object can
 * also be written to and rebuilt from an Android Parcel. The Classification getters read from the
 * private fields; child nodes are also Classification objects, so a whole tree can be walked
 * through childClassifications. Parceling depends on strict order: writeToParcel and the Parcel
 * constructor must handle the same fields in the same sequence.
 */
package co.galtefen.alsma.data.model.classification.classify

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.Classification
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because any JSON key may be absent. classId, className and valueName are
 * kept only so that they survive a trip through a Parcel.
 */
data class ObjectClassify(
    @SerializedName("id") private val eventId: String?,
    @SerializedName("cls") private val children: List<Classification>?,
    @SerializedName("cls_id") private val classId: String?,
    @SerializedName("cls_sn") private val classSn: String?,
    @SerializedName("cls_name") private val className: String?,
    @SerializedName("value_name") private val valueName: String?,
    @SerializedName("value_id") private val eventValueId: String?,
    @SerializedName("value") private val eventValue: SynergyWildCardValue?,
    @SerializedName("value_ml") private var value_ml: SynergyWildCardValue?,
    @SerializedName("value_url") private var value_url: String?
) : Classification {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side moves
     * every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        Classification.readClassificationsFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
        parcel.readParcelable(SynergyWildCardValue::class.java.classLoader),
        parcel.readString()
    )

    override val id: String? get() {
        return this.eventId
    }

    override val name: String? get() {
        return null
    }

    /**
     * Null when no value was deserialized. Otherwise the text comes from the wrapped value's
     * asString.
     */
    override val valueAsString: String? get() {
        return this.eventValue?.asString
    }

    override val valueId: String? get() {
        return this.eventValueId
    }

    override val childClassifications: List<Classification>? get() {
        return this.children
    }

    override val classificationSymbolicName: String? get() {
        return this.classSn
    }

    override val valueSymbolicName: String? get() {
        return null
    }

    override val valueRaw: SynergyWildCardValue? get() {
        return this.eventValue
    }

    override val valueML: SynergyWildCardValue? get() {
        return this.value_ml
    }

    override val valueURL: String? get() {
        return this.value_url
    }

    /**
     * The children list goes through the Classification helper, so nested nodes of any concrete
     * type are written with their data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.eventId)
        Classification.writeClassificationsToParcel(parcel, flags, this.children)
        parcel.writeString(this.classId)
        parcel.writeString(this.classSn)
        parcel.writeString(this.className)
        parcel.writeString(this.valueName)
        parcel.writeString(this.eventValueId)
        parcel.writeParcelable(this.eventValue, flags)
        parcel.writeParcelable(this.value_ml, flags)
        parcel.writeString(this.value_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it unparcels ObjectClassify or arrays
     * of it.
     */
    companion object CREATOR : Parcelable.Creator<ObjectClassify> {

        override fun createFromParcel(parcel: Parcel): ObjectClassify {
            return ObjectClassify(parcel)
        }

        override fun newArray(size: Int): Array<ObjectClassify?> {
            return arrayOfNulls(size)
        }
    }
}
