/*
 * Turns one StyleSheet record, an attribute map whose values are ids of other records, into a list
 * of IStyle objects. getStyles is the entry point and calls a series of private builders in a
 * fixed order. Each builder resolves its ids through uisStructureHolder, either directly or
 * through getValueById, which first tries each id as a font record and otherwise defers to the
 * base parser. A builder that finds nothing returns null and is left out, so a record with no
 * usable attributes yields an empty list. Font and border records are handed on to the holder's
 * font and border parsers.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.form.style.ElementSpace
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.MarginStyle
import co.galtefen.alsma.data.model.form.style.PaddingStyle
import co.galtefen.alsma.data.model.form.style.Position
import co.galtefen.alsma.data.model.form.style.ad.BgBorder
import co.galtefen.alsma.data.model.form.style.ad.FillBg
import co.galtefen.alsma.data.model.form.style.ad.TextAlign
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle
import co.galtefen.alsma.data.model.form.style.inversion.ViewMaxSizeStyle
import co.galtefen.alsma.data.model.form.style.inversion.ViewMinSizeStyle
import co.galtefen.alsma.data.model.form.style.inversion.ViewSizeStyle
import co.galtefen.alsma.data.model.uis.types.UISAttributeNames
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure

///Парсинг стиля из StyleSheet UIS
class UISItemRecStyleSheetParser(
    aUISStructureHolder: UISStructureHolder): UISItemRecParser(aUISStructureHolder) {

    private val attrNamesHolder = UISAttributeNames.StyleSheet

    /**
     * Every column name takes the same path. A missing or non-string value gives null. Otherwise
     * the value is looked up as a FONT record, and the base class's getValueById is asked only
     * when no such record exists. When a font record is found, the result is whatever the font
     * parser returns for it, not a dimension.
     */
    override fun getValueById(aColName: String, aItemRecAttributes: HashMap<String, Any?>): Any? {
        when(aColName) {
            else-> {
                val fontId = aItemRecAttributes[aColName] as? String ?: return null
                uisStructureHolder.getItemRecAttributes(fontId, UISTypeIOStructure.FONT)
                .let {parsingValues->
                    return if(parsingValues == null) {
                    super.getValueById(aColName, aItemRecAttributes)
                } else {
                    // color_id is read from this StyleSheet record, not from the font record. A
                    // missing id, a missing COLOR record or a non-string color_value each leave
                    // colorValue null before it reaches the font parser.
                    val colorId = aItemRecAttributes["color_id"] as? String
                        val colorAttrs =
                            if(colorId == null) null
                            else uisStructureHolder.getItemRecAttributes(colorId, UISTypeIOStructure.COLOR)

                        var colorValue = colorAttrs?.get("color_value") as? String
                        uisStructureHolder.getFontParser().getStyles(colorValue, parsingValues)
                    }
                }
            }
        }
    }

    /**
     * The font parser's result is kept only if it is a List. Entries follow the order of these
     * calls: font, margin, padding, vertical and horizontal alignment, background fill, border,
     * then the three size styles. A builder returning null just leaves its entry out, so positions
     * in the list vary from record to record.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getStyles(aItemRecAttributes: HashMap<String, Any?>): ArrayList<IStyle> {
        val resArr = ArrayList<IStyle>()

        (getValueById("font_id", aItemRecAttributes) as? List<IStyle>)?.let {
            resArr.addAll(it)
        }

        getMarginStyle(aItemRecAttributes)?.let {
            resArr.add(it)
        }

        getPaddingStyle(aItemRecAttributes)?.let {
            resArr.add(it)
        }

        getVAlignStyle(aItemRecAttributes)?.let {
            resArr.add(it)
        }

        getHAlignStyle(aItemRecAttributes)?.let {
            resArr.add(it)
        }

        getBGColorStyle(aItemRecAttributes)?.let {
            resArr.add(it)
        }

        getBGBorder(aItemRecAttributes)?.let {
            resArr.add(it)
        }

        getViewSizeStyle(aItemRecAttributes)?.let {
            resArr.add(it)
        }

        getViewMaxSizeStyle(aItemRecAttributes)?.let {
            resArr.add(it)
        }
        getViewMinSizeStyle(aItemRecAttributes)?.let {
            resArr.add(it)
        }
        return resArr
    }

    /**
     * Each side falls back to margin_id when its own id gives no SynergyDimension. For example,
     * margin_id resolving to 8 and left_margin_id to 4 yields left 4 and top, right and bottom 8.
     * If no side resolves, no MarginStyle is built.
     */
    private fun getMarginStyle(aItemRecAttributes: HashMap<String, Any?>): MarginStyle? {
        val commonMargin = getValueById("margin_id", aItemRecAttributes) as? SynergyDimension
        val marginLeft = getValueById("left_margin_id", aItemRecAttributes) as? SynergyDimension ?: commonMargin
        val marginRight = getValueById("right_margin_id", aItemRecAttributes) as? SynergyDimension ?: commonMargin
        val marginTop = getValueById("top_margin_id", aItemRecAttributes) as? SynergyDimension ?: commonMargin
        val marginBottom = getValueById("bottom_margin_id", aItemRecAttributes) as? SynergyDimension ?: commonMargin

        val allMargins = getElementArr(marginLeft, marginTop, marginRight, marginBottom)

        return if(allMargins.isEmpty()) null else MarginStyle(allMargins)
    }

    /**
     * Uses the same per-side fallback as margins, with padding_id as the common value.
     */
    private fun getPaddingStyle(aItemRecAttributes: HashMap<String, Any?>): PaddingStyle? {
        val commonPadding = getValueById("padding_id", aItemRecAttributes) as? SynergyDimension
        val paddingLeft = getValueById("left_padding_id", aItemRecAttributes) as? SynergyDimension ?: commonPadding
        val paddingRight = getValueById("right_padding_id", aItemRecAttributes) as? SynergyDimension ?: commonPadding
        val paddingTop = getValueById("top_padding_id", aItemRecAttributes) as? SynergyDimension ?: commonPadding
        val paddingBottom = getValueById("bottom_padding_id", aItemRecAttributes) as? SynergyDimension ?: commonPadding

        val allPaddings = getElementArr(paddingLeft, paddingTop, paddingRight, paddingBottom)

        return if(allPaddings.isEmpty()) null else PaddingStyle(allPaddings)
    }

    /**
     * Entries are added in left, right, top, bottom order whatever the parameter order, and a null
     * side is skipped. The list therefore holds zero to four entries, and callers test whether it
     * is empty.
     */
    private fun getElementArr(aLeftDim: SynergyDimension?,
                              aTopDim: SynergyDimension?,
                              aRightDim: SynergyDimension?,
                              aBottomDim: SynergyDimension?): ArrayList<ElementSpace> {
        val resArr = ArrayList<ElementSpace>()
        aLeftDim?.let {
            resArr.add(ElementSpace(Position.LEFT, it))
        }
        aRightDim?.let {
            resArr.add(ElementSpace(Position.RIGHT, it))
        }
        aTopDim?.let {
            resArr.add(ElementSpace(Position.TOP, it))
        }
        aBottomDim?.let {
            resArr.add(ElementSpace(Position.BOTTOM, it))
        }
        return resArr
    }

    /**
     * Returns null when v_align_id is absent or names no V_ALIGN record. system_name is cast with
     * as, so a record without it throws. "center" and "bottom" map to their constants, and any
     * other name maps to TOP.
     */
    private fun getVAlignStyle(aItemRecAttributes: HashMap<String, Any?>): VAlignStyle? {
        val vAlignId = aItemRecAttributes["v_align_id"] as? String ?: return null
        val vAlignObj = uisStructureHolder.getItemRecAttributes(vAlignId, UISTypeIOStructure.V_ALIGN) ?: return null

        val vAlign = when(vAlignObj["system_name"] as String) {
            "center" -> TextAlign.VerAlign.CENTER
            "bottom" -> TextAlign.VerAlign.BOTTOM
            else -> TextAlign.VerAlign.TOP
        }
        return VAlignStyle(vAlign)
    }

    /**
     * The id is looked up as an H_ALIGN record. "center" and "right" map to their constants, and
     * any other system_name maps to LEFT, with the same throwing cast as the vertical case.
     */
    private fun getHAlignStyle(aItemRecAttributes: HashMap<String, Any?>): HAlignStyle? {
        val hAlignId = aItemRecAttributes["v_align_id"] as? String ?: return null
        val hAlignObj = uisStructureHolder.getItemRecAttributes(hAlignId, UISTypeIOStructure.H_ALIGN) ?: return null

        val hAlign = when(hAlignObj["system_name"] as String) {
            "center" -> TextAlign.HorAlign.CENTER
            "right" -> TextAlign.HorAlign.RIGHT
            else -> TextAlign.HorAlign.LEFT
        }
        return HAlignStyle(hAlign)
    }

    /**
     * bg_color_id goes through getValueById, so it is first tried as a font id. A FillBg is built
     * only when the resolved value is a String.
     */
    private fun getBGColorStyle(aItemRecAttributes: HashMap<String, Any?>): FillBg? {
        val colorId = getValueById("bg_color_id", aItemRecAttributes) as? String ?: return null
        return FillBg(colorId)
    }

    /**
     * A single border_id record is parsed together with the shared rounding attribute. If
     * border_id is set but names no BORDER record, the per-side attributes are used instead. If
     * border_id is absent, no border is produced, even when per-side ids are set.
     */
    private fun getBGBorder(aItemRecAttributes: HashMap<String, Any?>): BgBorder? {
        val borderId = aItemRecAttributes["border_id"] as? String ?: return null
        uisStructureHolder.getItemRecAttributes(borderId, UISTypeIOStructure.BORDER).let {
            if(it == null) {
                return getDiffPartsBGBorder(aItemRecAttributes)
            }
            return uisStructureHolder.getBorderParser().getStyle(aItemRecAttributes["rounding"] as? String, it)
        }
    }

    /**
     * Builds one side's description. aRoundingAttrName is read only when aCheckedRoundingAttrName
     * is present at all, whatever its value. The previous text is prefixed with a comma only when
     * non-empty, and an empty string is returned when the side has no border record.
     */
    private fun getPartBGBorderDesc(aStrDesc: String,
                                    aItemRecAttributes: HashMap<String, Any?>,
                                    aBorderAttrName: String,
                                    aCheckedRoundingAttrName: String,
                                    aRoundingAttrName: String): String {
        var resStrDesc = ""
        val borderId = aItemRecAttributes[aBorderAttrName] as? String
        if(borderId != null) {
            uisStructureHolder.getItemRecAttributes(borderId, UISTypeIOStructure.BORDER)?.let {
                var rounding: String? = null
                if(aItemRecAttributes[aCheckedRoundingAttrName] != null) {
                    rounding = aItemRecAttributes[aRoundingAttrName] as? String
                }
                var borderStrDesc = uisStructureHolder.getBorderParser().getStrValue(rounding, it)
                if(aStrDesc.isNotEmpty()) {
                    resStrDesc = "$aStrDesc,"
                }

                resStrDesc += borderStrDesc
            }
        }
        return resStrDesc
    }

    // Если стиль для разных частей границ разный
    private fun getDiffPartsBGBorder(aItemRecAttributes: HashMap<String, Any?>): BgBorder? {
        var resBorderStrDesc = ""

        // The left side starts from empty text, so no comma precedes it. Its rounding comes from
        // left_top_rounding, and only when left_bottom_rounding is present.
        resBorderStrDesc = getPartBGBorderDesc(resBorderStrDesc, aItemRecAttributes, "border_left_id", "left_bottom_rounding", "left_top_rounding")

        // The top side is built inline. rounding_top is used when it is a string, and a comma is
        // added only if the left side produced text.
        val borderId = aItemRecAttributes["border_top_id"] as? String
        if(borderId != null) {
            uisStructureHolder.getItemRecAttributes(borderId, UISTypeIOStructure.BORDER)?.let {
                var rounding: String? = aItemRecAttributes["rounding_top"] as? String
                if(rounding == null && aItemRecAttributes["left_top_rounding"] != null) {
                    rounding = aItemRecAttributes["right_top_rounding"] as? String
                }
                var borderStrDesc = uisStructureHolder.getBorderParser().getStrValue(rounding, it)
                if(resBorderStrDesc.isNotEmpty()) {
                    resBorderStrDesc += ","
                }

                resBorderStrDesc += borderStrDesc
            }
        }

        resBorderStrDesc += getPartBGBorderDesc("", aItemRecAttributes, "border_right_id", "right_bottom_rounding", "right_top_rounding")
        resBorderStrDesc += getPartBGBorderDesc("", aItemRecAttributes, "border_bottom_id", "left_bottom_rounding", "right_bottom_rounding")

        // An empty description means no side had a BORDER record, and it gives null rather than an
        // empty BgBorder.
        return if(resBorderStrDesc.isEmpty()) null else BgBorder(resBorderStrDesc)
    }

    /**
     * Built when either width_id or height_id resolves to a SynergyDimension. The side that does
     * not resolve is passed as null.
     */
    private fun getViewSizeStyle(aItemRecAttributes: HashMap<String, Any?>): ViewSizeStyle? {
        val width = getValueById("width_id", aItemRecAttributes) as? SynergyDimension
        val height = getValueById("height_id", aItemRecAttributes) as? SynergyDimension
        if(width == null && height == null) return null
        return ViewSizeStyle(width, height)
    }

    /**
     * Same rule as the plain size, using max_width_id and max_height_id.
     */
    private fun getViewMaxSizeStyle(aItemRecAttributes: HashMap<String, Any?>): ViewMaxSizeStyle? {
        val maxWidth = getValueById("max_width_id", aItemRecAttributes) as? SynergyDimension
        val maxHeight = getValueById("max_height_id", aItemRecAttributes) as? SynergyDimension
        if(maxWidth == null && maxHeight == null) return null
        return ViewMaxSizeStyle(maxWidth, maxHeight)
    }

    /**
     * Same rule again, using min_width_id and min_height_id.
     */
    private fun getViewMinSizeStyle(aItemRecAttributes: HashMap<String, Any?>): ViewMinSizeStyle? {
        val minWidth = getValueById("min_width_id", aItemRecAttributes) as? SynergyDimension
        val minHeight = getValueById("min_height_id", aItemRecAttributes) as? SynergyDimension
        if(minWidth == null && minHeight == null) return null
        return ViewMinSizeStyle(minWidth, minHeight)
    }
}
