/*
 * Wraps one style classification node read from JSON by Gson and derives layout facts from it. The
 * style kind comes from the raw value, which getType resolves lazily into the nested Type enum;
 * every is*Style predicate goes through getType and returns false when no kind resolves. Sizes are
 * built from child classifications: the "measure", "value" and "height" children directly, or
 * "param" children keyed by id. Each size is sent to SynergyDimensionsParser as a number followed
 * by a lowercased unit name.
 */
package co.galtefen.alsma.data.model.classification

import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.utils.SynergyDimensionsParser
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Locale
import kotlin.text.toFloatOrNull

/**
 * Gson fills the constructor properties by the listed JSON keys, and Parcelize builds the
 * Parcelable code from those same properties.
 */
@Parcelize
data class SvmStyle (
    @SerializedName("id") private val svmMarginId: String?,
    @SerializedName("cls") private val children: List<Classification>?,
    @SerializedName("cls_id") private val classId: String?,
    @SerializedName("cls_sn") private val classSn: String?,
    @SerializedName("cls_name") private val className: String?,

    @SerializedName("value_name") private val valueName: String?,
    @SerializedName("value_id") private val svmValueId: String?,
    @SerializedName("value") private val svmValue: SynergyWildCardValue?,

    @SerializedName("value_ml") private var value_ml: SynergyWildCardValue?,
    @SerializedName("value_url") private var value_url: String?
): Classification {
    /**
     * Ids compared with param or value strings; the first two pick param children by their own
     * value, and the row ids are looked for among the value children of the first param child.
     */
    companion object {
        private const val ID_MEASURE_UNIT_PARAM = "2882303765865967681"
        private const val ID_MEASURE_VALUE_PARAM = "2882303765865963309"
        private const val ID_ROW_AUTO = "2882303765865973324"
        private const val ID_ROW_FLEXIBLE = "2882303765865971893"
    }

    /**
     * Constants are matched to the raw value's string through SerializedName when getType parses
     * it with Gson.
     */
    enum class Type{
        @SerializedName("2882303765437441796") BALANCED_MARGIN,
        @SerializedName("2882303765437444192") BALANCED_VERTICAL_MARGIN,
        @SerializedName("2882303765437444466") BALANCED_HORIZONTAL_MARGIN,
        @SerializedName("2882303765437444625") INSIDE_MARGIN,
        @SerializedName("2882303765437444916") INSIDE_VERTICAL_MARGIN,
        @SerializedName("2882303765437444797") INSIDE_HORIZONTAL_MARGIN,

        @SerializedName("2882303765605498299") CONTENT_VIEWPORT_HEIGHT,

        @SerializedName("2882303765865961099") ROW_HEIGHT,

        @SerializedName("2882303765866150883") SCROLLABLE_GROUP,

        @SerializedName("2882303766094532998") HEIGHT_DEFINITION_ALGO_VER_STANDARD,

        @SerializedName("2882303765763961250") COUNTDOWN
    }

    override val id: String? get() {
        return svmMarginId
    }

    override val valueAsString: String? get() {
        return svmValue?.asString
    }

    override val name: String? get() {
        return className
    }

    override val valueId: String? get() {
        return svmValueId
    }

    override val valueSymbolicName: String? get() {
        return valueName
    }

    override val classificationSymbolicName: String? get() {
        return classSn
    }

    override val childClassifications: List<Classification>? get() {
        return children
    }

    override val valueRaw: SynergyWildCardValue? get() {
        return svmValue
    }

    override val valueML: SynergyWildCardValue? get() {
        return value_ml
    }

    override val valueURL: String? get() {
        return value_url
    }

    /**
     * Takes the first child named "measure" and returns the first MeasureUnitCls, in declaration
     * order, whose isOfType accepts that child's string. It returns null when there are no
     * children, no such child, or no match.
     */
    private fun getMeasureUnitCls(): ClassificationValueConstants.MeasureUnitCls?{
        val listChildCls = children ?: return null

        listChildCls.firstOrNull { "measure" == it.classificationSymbolicName }?.valueAsString?.let {
            val listMeasureUnitCls = ClassificationValueConstants.MeasureUnitCls.values()
            for(muc in listMeasureUnitCls){
                if(muc.isOfType(it)){
                    return muc
                }
            }
        }
        return null
    }

    /**
     * Only the first "value" child is read, and a string that is not a number gives null.
     */
    fun getMeasureValue(): Float?{
        val listChildCls = children ?: return null

        listChildCls.firstOrNull { "value" == it.classificationSymbolicName }?.valueAsString?.let {
            return it.toFloatOrNull()
        }
        return null
    }

    /**
     * Both parts have defaults, so this never returns null: with no children it parses "0.0px",
     * and a value of "12" with no unit gives "12.0px", since Float prints with a decimal part.
     */
    fun tryAndGetAsSynergyDimension(): SynergyDimension{
        val measureUnitCls = getMeasureUnitCls() ?: ClassificationValueConstants.MeasureUnitCls.PX
        val measureValue = getMeasureValue() ?: 0f

        return SynergyDimensionsParser.parseDimension("${measureValue}${measureUnitCls.name.lowercase(
            Locale.getDefault()
        )}")
    }

    /**
     * The name is lowercased with Locale.ROOT, so a child named "Height" also matches, unlike the
     * exact "value" match used for the measure value.
     */
    private fun getMeasureHeight(): Float?{
        val listChildCls = children ?: return null

        listChildCls.firstOrNull { "height" == it.classificationSymbolicName?.lowercase(
            Locale.ROOT) }?.valueAsString?.let {
            return it.toFloatOrNull()
        }
        return null
    }

    /**
     * The unit comes from the same "measure" child as in tryAndGetAsSynergyDimension, and only the
     * number is read from the "height" child.
     */
    fun getViewportHeightAsSynergyDimension(): SynergyDimension{
        val measureUnitCls = getMeasureUnitCls() ?: ClassificationValueConstants.MeasureUnitCls.PX
        val measureHeight = getMeasureHeight() ?: 0f

        return SynergyDimensionsParser.parseDimension("${measureHeight}${measureUnitCls.name.lowercase(
            Locale.getDefault())}")
    }

    /**
     * When no typed value is cached yet, this asks the raw value to parse itself with the SDK's
     * Gson into Type, then reads the typed value again. The result therefore relies on
     * parseElementToValue leaving its result where getTypedValue finds it.
     */
    fun getType(): Type?{
        if((valueRaw?.getTypedValue() as Type?) == null) {
            valueRaw?.parseElementToValue(SynergySDK.getInstance().api.gson, Type::class.java)
        }
        return valueRaw?.getTypedValue() as Type?
    }

    /**
     * All six balanced and inside margin kinds count here.
     */
    fun isMarginStyle(): Boolean{
        return when(getType() ?: return false){
            Type.BALANCED_MARGIN, Type.BALANCED_VERTICAL_MARGIN, Type.BALANCED_HORIZONTAL_MARGIN,
            Type.INSIDE_MARGIN, Type.INSIDE_HORIZONTAL_MARGIN, Type.INSIDE_VERTICAL_MARGIN -> true
            else -> false
        }
    }

    /**
     * Only the three balanced kinds qualify, so the inside margins count as margins without
     * affecting the parent.
     */
    fun isAffectingParentStyle(): Boolean{
        return when(getType() ?: return false){
            Type.BALANCED_HORIZONTAL_MARGIN, Type.BALANCED_VERTICAL_MARGIN, Type.BALANCED_MARGIN -> true
            else -> false
        }
    }

    fun isViewportHeightStyle(): Boolean{
        return when(getType() ?: return false){
            Type.CONTENT_VIEWPORT_HEIGHT -> true
            else -> false
        }
    }

    private fun isRowHeightStyle(): Boolean{
        return when(getType() ?: return false){
            Type.ROW_HEIGHT -> true
            else -> false
        }
    }

    private fun isScrollableGroupStyle(): Boolean{
        return when(getType() ?: return false){
            Type.SCROLLABLE_GROUP -> true
            else -> false
        }
    }

    fun isHeightDefinitionAlgoVerStandardStyle(): Boolean{
        return when(getType() ?: return false){
            Type.HEIGHT_DEFINITION_ALGO_VER_STANDARD -> true
            else -> false
        }
    }

    /**
     * The name is the string of the first "value" child inside the first "param" child.
     */
    fun getScrollableGroupName(): String? {
        if(!isScrollableGroupStyle()) {
            return null
        }

        return getParamValue()
    }

    /**
     * Only the first "param" child is looked at, so any later param children are ignored by
     * isParamValueExists and by the getParamValue overload that takes no arguments.
     */
    private fun getParamsChildCls(): List<Classification>?{
        val listChildCls = children ?: return null

        listChildCls.firstOrNull { "param" == it.classificationSymbolicName }?.childClassifications?.let {
            return it
        }

        return null
    }

    /**
     * Chooses the param whose own value equals the given id, so several param children can sit
     * side by side, one per id.
     */
    private fun getParamChildCls(aIdParam: String): List<Classification>?{
        val listChildCls = children ?: return null

        listChildCls.firstOrNull { "param" == it.classificationSymbolicName && aIdParam == it.valueAsString }?.childClassifications?.let {
            return it
        }

        return null
    }

    /**
     * Whether the row height param value is the flexible row height id
     */
    fun isFlexibleRowHeight(): Boolean{
        if(!isRowHeightStyle()) {
            return false
        }

        // A row height style can be neither flexible nor auto when the first param holds neither
        // id.
        return isParamValueExists(ID_ROW_FLEXIBLE)
    }

    /**
     * Whether the row height param value is the auto row height id
     */
    fun isAutoRowHeight(): Boolean{
        if(!isRowHeightStyle()) {
            return false
        }

        return isParamValueExists(ID_ROW_AUTO)
    }

    /**
     * This is true when any "value" child of the first param carries exactly aId; a missing param
     * or missing children gives false.
     */
    private fun isParamValueExists(aId: String): Boolean{
        val listParamChildCls = getParamsChildCls() ?: return false

        listParamChildCls.firstOrNull { "value" == it.classificationSymbolicName && aId == it.valueAsString } ?: return false

        return true
    }

    /**
     * Reads the string of the first "value" child of the first param, or null if any link in that
     * chain is missing.
     */
    private fun getParamValue(): String?{
        val listParamChildCls = getParamsChildCls() ?: return null

        listParamChildCls.firstOrNull { "value" == it.classificationSymbolicName }?.valueAsString
            ?.let { paramValue ->
                return paramValue
            }

        return null
    }

    /**
     * Same lookup as the overload above, but inside the param whose value is aIdParam.
     */
    private fun getParamValue(aIdParam: String): String?{
        val listParamChildCls = getParamChildCls(aIdParam) ?: return null

        listParamChildCls.firstOrNull { "value" == it.classificationSymbolicName }?.valueAsString
            ?.let { paramValue ->
                return paramValue
            }

        return null
    }

    /**
     * Get row height from the measure unit and measure value params of a row height style
     * @return null when this is not a row height style, a param is missing or the value is not a number
     */
    fun getHeightAsSynergyDimension(): SynergyDimension?{
        if(!isRowHeightStyle()) {
            return null
        }

        // A missing unit param ends the lookup, even though an unknown unit string would fall back
        // to PX below.
        val valueUnitName = getParamValue(ID_MEASURE_UNIT_PARAM) ?: return null

        // The first unit in declaration order whose isOfType accepts the string wins, and PX is
        // used when none does.
        var valueUnit: ClassificationValueConstants.MeasureUnitCls? = null
        for(mucText in ClassificationValueConstants.MeasureUnitCls.values()){
            if(mucText.isOfType(valueUnitName)){
                valueUnit = mucText
                break
            }
        }
        if(valueUnit == null){
            valueUnit = ClassificationValueConstants.MeasureUnitCls.PX
        }
        val valueValueUnit = getParamValue(ID_MEASURE_VALUE_PARAM) ?: return null

        // A value of "1.5" with a PX unit gives "1.5px"; a value such as "auto" fails
        // toFloatOrNull and makes the result null.
        val valueValueUnitTyped = valueValueUnit.toFloatOrNull() ?: return null

        return SynergyDimensionsParser.parseDimension("${valueValueUnitTyped}${valueUnit.name.lowercase(
            Locale.getDefault()
        )}")
    }

    fun isCountdownStyle(): Boolean{
        return when(getType() ?: return false){
            Type.COUNTDOWN -> true
            else -> false
        }
    }

    /**
     * Returns the first child whose symbolic name matches exactly, with case counting, or null
     * when there are no children or none matches.
     */
    fun getChildCls(aClsName: String): Classification? {
        val listChildCls = children ?: return null

        listChildCls.firstOrNull { aClsName == it.classificationSymbolicName }?.let {
            return it
        }
        return null
    }
}
