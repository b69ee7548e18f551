/*
 * Holds a chart-settings classification node that Gson fills from the JSON keys in its
 * annotations, and exposes it through the Classification interface. The x and y axis nodes are
 * found by scanning the child list for the symbolic names "x_axis" and "y_axis". The node
 * round-trips through an Android Parcel: the secondary constructor reads the ten fields in exactly
 * the order writeToParcel writes them, and CREATOR lets the platform rebuild instances from a
 * Parcel.
 */
package co.galtefen.alsma.data.model.classification.chart

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.Classification
import com.google.gson.annotations.SerializedName

data class ChartSettings(
        @SerializedName("id") private val chartSettingsId: String?,
        @SerializedName("cls") private val children: List<Classification>?,
        @SerializedName("cls_id") private val classId: String?,
        @SerializedName("cls_sn") private val classSn: String?,
        @SerializedName("cls_name") private val className: String?,
        @SerializedName("value_name") private val valueName: String?,
        @SerializedName("value_id") private val chartSettingsValueId: String?,
        @SerializedName("value") private val chartSettingsValue: SynergyWildCardValue?,
        @SerializedName("value_ml") private var value_ml: SynergyWildCardValue?,
        @SerializedName("value_url") private var value_url: String?
) : Classification {

    override val id: String?
        get() = chartSettingsId

    override val valueAsString: String?
        get() = chartSettingsValue?.asString

    override val valueId: String?
        get() = chartSettingsValueId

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
        get() = chartSettingsValue

    override val valueML: SynergyWildCardValue?
        get() = value_ml

    override val valueURL: String?
        get() = value_url

    /**
     * Returns the first child whose symbolic name is "x_axis". It is null when there are no
     * children, when no child matches, or when the matching child is not an AxisClassification.
     */
    val xAxis: AxisClassification?
        get() = children?.firstOrNull { "x_axis" == it.classificationSymbolicName } as? AxisClassification

    /**
     * Same lookup as xAxis but for "y_axis"; if several children share the name, only the first
     * one counts.
     */
    val yAxis: AxisClassification?
        get() = children?.firstOrNull { "y_axis" == it.classificationSymbolicName } as? AxisClassification

    /**
     * The read order must mirror writeToParcel field for field, because a swapped pair of strings
     * would load each value into the other's slot without any error. Both wildcard values are read
     * with the SynergyWildCardValue class loader.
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
     * The id, valueId and valueRaw getters return chartSettingsId, chartSettingsValueId and
     * chartSettingsValue, so writing through them keeps the sequence the constructor reads. No
     * getter here exposes className or valueName; these two fields are carried only by this write.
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

    /**
     * Zero, since none of the written fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChartSettings> {
        override fun createFromParcel(parcel: Parcel): ChartSettings {
            return ChartSettings(parcel)
        }

        override fun newArray(size: Int): Array<ChartSettings?> {
            return arrayOfNulls(size)
        }
    }

}
