/*
 * Holds parsed UIS records in memory. Each record id holds one attribute map per structure type.
 * Callers read the maps raw or through per-type parser objects. The holder builds those parsers
 * once at construction and gives each a reference to itself, so a parser can look up related
 * records.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure
import java.util.EnumMap
import timber.log.Timber

class UISStructureHolder {

    /**
     * The outer key is the record id, and each id holds at most one attribute map per structure
     * type.
     */
    private val uisStructureHM = HashMap<String, EnumMap<UISTypeIOStructure, HashMap<String, Any?>>>()
    private val uisItemRecParsersMap = EnumMap<UISTypeIOStructure, UISItemRecParser>(UISTypeIOStructure::class.java)

    /**
     * This runs after both maps are initialised, because property initialisers and init blocks
     * execute in declaration order. The parsers receive this while construction is still in
     * progress.
     */
    init {
        createUISItemRecParsers()
    }

    fun add(aId: String, snTypeIOStruct: UISTypeIOStructure, aItemRecAttributes: HashMap<String, Any?>) {
        if (uisStructureHM[aId] == null) {
            uisStructureHM[aId] = EnumMap(UISTypeIOStructure::class.java)
        }
        // A second add for the same id and type replaces the earlier map, which is stored as
        // passed and not copied.
        uisStructureHM[aId]!![snTypeIOStruct] = aItemRecAttributes
    }

    fun getItemRecAttributes(aId: String, aTypeIOStructure: UISTypeIOStructure): HashMap<String, Any?>? {
        if (uisStructureHM[aId] == null) {
            Timber.d("uisStructureHM[$aId] = null")
            return null
        }
        return uisStructureHM[aId]!![aTypeIOStructure]
    }

    fun getAttribute(aId: String, aTypeIOStructure: UISTypeIOStructure, aAttrName: String): Any? {
        val itemRecAttributes = getItemRecAttributes(aId, aTypeIOStructure)
        // getValue throws NoSuchElementException when an existing record lacks the attribute name;
        // null comes back only when the record itself is missing.
        return if (itemRecAttributes != null) itemRecAttributes.getValue(aAttrName) else null
    }

    fun getAttributeById(aId: String, aTypeIOStructure: UISTypeIOStructure, aAttrName: String): Any? {
        val itemRecAttributes = getItemRecAttributes(aId, aTypeIOStructure)
                ?: return null
        val uisItemRecParser = getUISItemRecParser(aTypeIOStructure)
        return uisItemRecParser.getValueById(aAttrName, itemRecAttributes)
    }

    fun showAllStructure() {
        for ((key, value) in uisStructureHM) {
            Timber.d("UIS rec: id = $key")
            for ((snTypeIOStruct, itemRecAttributes) in value) {
                Timber.d("sn =$snTypeIOStruct; itemRecAttributes = $itemRecAttributes")
            }
        }
    }

    fun getStyles(aId: String): List<IStyle> {
        val listStyles = ArrayList<IStyle>()
        // aId must already have been added, or the !! throws. Styles from every structure type of
        // this id are appended in enum declaration order, which is EnumMap iteration order.
        for ((key, itemRecAttributes) in uisStructureHM[aId]!!) {
            val uisItemRecParser = getUISItemRecParser(key)
            val styles = uisItemRecParser.getStyles(itemRecAttributes)
            if (styles != null) {
                listStyles.addAll(styles)
            }
        }
        return listStyles
    }

    fun getItemRecTypeCategoryName(aId: String): String? {
        val itemRecAttributes = getItemRecAttributes(aId, UISTypeIOStructure.UIS_FOR_FE)
                ?: return null
        val uisItemRecForFEParser = getForFEParser()
        val typeCategoryId = uisItemRecForFEParser.getTypeCategoryId(itemRecAttributes)
        // The category id read from the UIS_FOR_FE record is used as the id of a TYPE_CATEGORY
        // record, whose system_name is returned. Any non-String value gives null.
        val name = getAttribute(typeCategoryId, UISTypeIOStructure.TYPE_CATEGORY, "system_name")
        return if (name is String) name else null
    }

    fun getForFEParser(): UISItemRecForFEParser {
        // This cast and the ones below hold only because createUISItemRecParsers registers these
        // subclasses for these types.
        return getUISItemRecParser(UISTypeIOStructure.UIS_FOR_FE) as UISItemRecForFEParser
    }

    fun getFontParser(): UISItemRecFontParser {
        return getUISItemRecParser(UISTypeIOStructure.FONT) as UISItemRecFontParser
    }

    fun getBorderParser(): UISItemRecBorderParser {
        return getUISItemRecParser(UISTypeIOStructure.BORDER) as UISItemRecBorderParser
    }

    fun getDimensionParser(): UISItemRecDimensionParser{
        return getUISItemRecParser(UISTypeIOStructure.DIMENSION) as UISItemRecDimensionParser
    }

    private fun createUISItemRecParsers() {
        uisItemRecParsersMap[UISTypeIOStructure.DIMENSION] = UISItemRecDimensionParser(this)
        uisItemRecParsersMap[UISTypeIOStructure.FONT] = UISItemRecFontParser(this)
        uisItemRecParsersMap[UISTypeIOStructure.STYLE_SHEET] = UISItemRecStyleSheetParser(this)
        uisItemRecParsersMap[UISTypeIOStructure.UIS_FOR_FE] = UISItemRecForFEParser(this)
        uisItemRecParsersMap[UISTypeIOStructure.BORDER] = UISItemRecBorderParser(this)
        uisItemRecParsersMap[UISTypeIOStructure.IMAGE_STYLE_SHEET] = UISItemRecImageStyleSheetParser(this)
        uisItemRecParsersMap[UISTypeIOStructure.TEXT_STYLES] = UISItemRecTextStyleSheetParser(this)
        uisItemRecParsersMap[UISTypeIOStructure.TEXT_PROPERTIES] = UISItemRecTextPropertiesParser(this)
    }

    private fun getUISItemRecParser(aTypeIOStructure: UISTypeIOStructure): UISItemRecParser {
        // Unregistered types, such as TYPE_CATEGORY, get a new base parser on each call rather
        // than a cached one.
        return if (uisItemRecParsersMap[aTypeIOStructure] == null)
            UISItemRecParser(this)
        else
            uisItemRecParsersMap[aTypeIOStructure]!!
    }
}
