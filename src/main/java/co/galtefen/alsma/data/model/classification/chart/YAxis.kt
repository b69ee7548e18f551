/*
 * Holds one chart Y axis as parsed by Gson from the serialized names below, and exposes it through
 * the AxisClassification properties. Fields map one-to-one onto those properties, except that name
 * and valueSymbolicName always answer null. Axis settings such as limits, step, style and value
 * type are not stored fields; they are read through a lazily built AxisClsDelegate over this
 * instance. The Parcel constructor and writeToParcel must keep the same field order so an axis
 * survives being passed through a Parcel.
 */
package co.galtefen.alsma.data.model.classification.chart

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.Classification
import com.google.gson.annotations.SerializedName

data class YAxis(
    @SerializedName("id")
    private val axisId: String?,

    @SerializedName("cls")
    private val children: List<Classification>?,

    @SerializedName("cls_id")
    private val classId: String?,

    @SerializedName("cls_sn")
    private val classSn: String?,

    @SerializedName("cls_name")
    private val className: String?,

    @SerializedName("value_name")
    private val valueName: String?,

    @SerializedName("value_id")
    private val axisValueId: String?,

    @SerializedName("value")
    private val axisValue: SynergyWildCardValue?,

    @SerializedName("value_ml")
    private var value_ml: SynergyWildCardValue?,

    @SerializedName("value_url")
    private var value_url: String?

) : AxisClassification {

    /**
     * Reads fields in exactly the order writeToParcel writes them; both nullable wildcard values
     * are restored using the SynergyWildCardValue class loader.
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

    override val id: String?
        get() = axisId

    override val childClassifications: List<Classification>?
        get() = children

    override val classificationSymbolicName: String?
        get() = classSn

    // The class name and value name are not exposed through the classification interface
    override val name: String?
        get() = null

    override val valueSymbolicName: String?
        get() = null

    override val valueId: String?
        get() = axisValueId

    override val valueRaw: SynergyWildCardValue?
        get() = axisValue

    override val valueML: SynergyWildCardValue?
        get() = value_ml

    override val valueURL: String?
        get() = value_url

    override val valueAsString: String? get() {
        return axisValue?.asString
    }

    /**
     * Declared in the class body, so it is left out of the data class equals, hashCode and copy
     * and is never written to the Parcel; a copy or an unparceled axis builds its own on first
     * use.
     */
    private var delegate: AxisClsDelegate? = null

    private fun getDelegate(): AxisClsDelegate? {
        if (delegate == null) delegate = AxisClsDelegate(this)
        return delegate
    }

    override val maxValue: Classification? get() = getDelegate()?.maxValue

    override val minValue: Classification? get() = getDelegate()?.minValue

    override val scaleStep: Classification? get() = getDelegate()?.scaleStep

    override val style: ChartAxisStyle? get() = getDelegate()?.style

    override fun isMinValueHidden(): Boolean = getDelegate()?.isMinValueHidden() ?: false

    override val valueType: Classification? get() = getDelegate()?.valueType

    /**
     * The id, valueId and valueRaw getters return the same backing fields as the constructor
     * parameters, so this order mirrors the Parcel constructor field for field.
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
     * Named CREATOR so the generated static field carries the name that the Parcelable machinery
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<YAxis> {
        override fun createFromParcel(parcel: Parcel): YAxis {
            return YAxis(parcel)
        }

        override fun newArray(size: Int): Array<YAxis?> {
            return arrayOfNulls(size)
        }
    }
}
