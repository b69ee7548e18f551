/*
 * Models an x-axis classification node with the same JSON fields and Parcel layout as
 * ChartSettings. It implements AxisClassification by forwarding the axis properties (max, min,
 * scale step, style, value type and the hidden-minimum flag) to an AxisClsDelegate built around
 * this node. The delegate is created on first use and is neither parceled nor a constructor
 * parameter, so an unparceled or copied instance builds a fresh one on demand. The plain
 * Classification properties read straight from the constructor fields.
 */
package co.galtefen.alsma.data.model.classification.chart

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.Classification
import com.google.gson.annotations.SerializedName

data class XAxis(
        @SerializedName("id") private val axisId: String?,
        @SerializedName("cls") private val children: List<Classification>?,
        @SerializedName("cls_id") private val classId: String?,
        @SerializedName("cls_sn") private val classSn: String?,
        @SerializedName("cls_name") private val className: String?,
        @SerializedName("value_name") private val valueName: String?,
        @SerializedName("value_id") private val axisValueId: String?,
        @SerializedName("value") private val axisValue: SynergyWildCardValue?,
        @SerializedName("value_ml") private var value_ml: SynergyWildCardValue?,
        @SerializedName("value_url") private var value_url: String?
) : AxisClassification {

    /**
     * Because it is declared in the body, this field is left out of the generated equals,
     * hashCode, toString and copy.
     */
    private var delegate: AxisClsDelegate? = null

    // Created lazily on first access
    private fun getDelegate(): AxisClsDelegate? {
        // After the first call, every forwarded property reuses the same delegate instance.
        if (delegate == null) {
            delegate = AxisClsDelegate(this)
        }
        return delegate
    }

    override val id: String?
        get() = axisId

    override val valueAsString: String?
        get() = axisValue?.asString

    override val valueId: String?
        get() = axisValueId

    override val classificationSymbolicName: String? get() {
        return classSn
    }

    override val name: String? get() {
        return null
    }

    override val valueSymbolicName: String? get() {
        return null
    }

    override val childClassifications: List<Classification>?
        get() = children

    override val valueRaw: SynergyWildCardValue?
        get() = axisValue

    override val valueML: SynergyWildCardValue?
        get() = value_ml

    override val valueURL: String?
        get() = value_url

    /**
     * All axis properties below go through getDelegate, which assigns delegate before returning
     * it, so these safe calls reach the delegate.
     */
    override val maxValue: Classification? get() {
        return getDelegate()?.maxValue
    }

    override val minValue: Classification? get() {
        return getDelegate()?.minValue
    }

    override val scaleStep: Classification? get() {
        return getDelegate()?.scaleStep
    }

    override val style: ChartAxisStyle? get() {
        return getDelegate()?.style
    }

    /**
     * The elvis fallback yields false only when getDelegate returns null.
     */
    override fun isMinValueHidden(): Boolean {
        return getDelegate()?.isMinValueHidden() ?: false
    }

    override val valueType: Classification? get() {
        return getDelegate()?.valueType
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. The delegate is not
     * restored here and is rebuilt lazily on first access.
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
            parcel.readString()) {
    }

    /**
     * Writes through the id, valueId and valueRaw getters, which return axisId, axisValueId and
     * axisValue, keeping the order the Parcel constructor reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        Classification.writeClassificationsToParcel(dest, flags, children)
        dest.writeString(classId)
        dest.writeString(classSn)
        dest.writeString(className)
        dest.writeString(valueName)
        dest.writeString(valueId)
        dest.writeParcelable(valueRaw, flags)
        dest.writeParcelable(value_ml, flags)
        dest.writeString(value_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets the platform rebuild XAxis instances, and arrays of them, from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<XAxis> {
        override fun createFromParcel(parcel: Parcel): XAxis {
            return XAxis(parcel)
        }

        override fun newArray(size: Int): Array<XAxis?> {
            return arrayOfNulls(size)
        }
    }
}
