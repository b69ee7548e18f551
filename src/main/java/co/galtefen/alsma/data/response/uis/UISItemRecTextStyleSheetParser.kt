/*
 * Maps a text-stylesheet record to a single TextFormatStyle. It follows text_format_id to a
 * TEXT_FORMAT record and reads that record's tf_sn.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.text.TextFormatStyle
import co.galtefen.alsma.data.model.uis.types.UISAttributeNames
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure

class UISItemRecTextStyleSheetParser(
    aUISStructureHolder: UISStructureHolder): UISItemRecParser(aUISStructureHolder) {

    private val attrNamesHolder = UISAttributeNames.TextStyles

    override fun getStyles(aItemRecAttributes: HashMap<String, Any?>): ArrayList<IStyle>? {
            // The result is null when the id is absent or no TEXT_FORMAT record exists. tf_sn is
            // cast with as, so a missing or non-string value throws instead of giving null.
            val textFormatObj = aItemRecAttributes["text_format_id"] as? String ?: return null
        uisStructureHolder.getItemRecAttributes(textFormatObj,UISTypeIOStructure.TEXT_FORMAT)
            .let {parsingValues->
                return if(parsingValues == null) {
                    null
                } else {
                    ArrayList<IStyle>().also {arr->
                        val tfSN = parsingValues["tf_sn"] as String
                        arr.add(TextFormatStyle(tfSN))
                    }
                }
            }
    }
}
