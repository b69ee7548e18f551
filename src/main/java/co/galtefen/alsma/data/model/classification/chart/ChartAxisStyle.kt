/*
 * Holds the style sub-tree of a chart axis as a classification that Gson maps from JSON and that
 * Android passes between components as a Parcel. The serialized keys fill private fields, which
 * the Classification overrides expose under their interface names, while name and
 * valueSymbolicName always report null.
 */
package co.galtefen.alsma.data.model.classification.chart

import android.os.Parcel
import android.os.Parcelable
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.classification.Classification
import com.google.gson.annotations.SerializedName

data class ChartAxisStyle(
    @SerializedName("id") private val axisId: String?,
    @SerializedName("cls") private val children: List<Classification>?,
    @SerializedName("cls_id") private val classId: String?,
    @SerializedName("cls_sn") private val classSn: String?,
    @SerializedName("cls_name") private val className: String?,
    @SerializedName("value_name") private val valueName: String?,
    @SerializedName("value_id") private val axisValueId: String?,
    @SerializedName("value") private val axisValue: SynergyWildCardValue?,
    @SerializedName("value_ml")
    private var value_ml: SynergyWildCardValue?,
    @SerializedName("value_url")
    private var value_url: String?
): Classification {

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, children, class id, sn and
     * name, value name, value id, the two wildcard values, then the URL; reordering either side
     * corrupts every later field.
     */
    constructor(source: Parcel): this(
        source.readString(),
        Classification.readClassificationsFromParcel(source),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable(SynergyWildCardValue::class.java.classLoader),
        source.readParcelable(SynergyWildCardValue::class.java.classLoader),
        source.readString()
    )

    override val id get() = axisId

    override val name: String? get() = null

    override val valueAsString get() = axisValue?.asString

    override val valueId get() = axisValueId

    override val valueSymbolicName: String? get() = null

    override val classificationSymbolicName get() = classSn

    override val childClassifications get() = children

    override val valueRaw get() = axisValue

    override val valueML get() = value_ml

    override val valueURL get() = value_url

    /**
     * Each style getter returns the first direct child with the given symbolic name, or null when
     * none matches or children is null.
     */
    fun getValueStyles() = childClassifications?.find { it.classificationSymbolicName == "value" }

    fun getAxisLineStyles() = childClassifications?.find { it.classificationSymbolicName == "axis_line" }

    fun getBaseLineStyles() = childClassifications?.find { it.classificationSymbolicName == "base_line" }

    fun getValueLabelStyles() = childClassifications?.find { it.classificationSymbolicName == "value_label" }

    override fun describeContents() = 0

    /**
     * Writes id, valueId and valueRaw through their overriding getters, which return axisId,
     * axisValueId and axisValue, so the stream matches the constructor's reads.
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
     * Named CREATOR so Android's Parcelable lookup finds it; newArray returns an array of nulls
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ChartAxisStyle> {
        override fun createFromParcel(source: Parcel): ChartAxisStyle {
            return ChartAxisStyle(source)
        }

        override fun newArray(size: Int): Array<ChartAxisStyle?> {
            return arrayOfNulls(size)
        }
    }
}
