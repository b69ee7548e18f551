/*
 * Maps an image item record's object fit to image styles by following object_fit_id to a
 * UI_OBJECT_FIT record and reading its system_name.
 */
package co.galtefen.alsma.data.response.uis

import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.image.ImageCover
import co.galtefen.alsma.data.model.form.style.image.ImageFitStyle
import co.galtefen.alsma.data.model.uis.types.UISAttributeNames
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure

class UISItemRecImageStyleSheetParser(aUISStructureHolder: UISStructureHolder) : UISItemRecParser(aUISStructureHolder) {

    private val attrNamesHolder = UISAttributeNames.ImageStyleSheet

    /**
     * Returns null rather than an empty list when the id is missing, no fit record exists or the
     * name is unrecognised, so callers can treat null as no style.
     */
    override fun getStyles(aItemRecAttributes: HashMap<String, Any?>): ArrayList<IStyle>? {
        val objectFitId = aItemRecAttributes["object_fit_id"] as? String?
                ?: return null

        return uisStructureHolder.getItemRecAttributes(objectFitId, UISTypeIOStructure.UI_OBJECT_FIT)
                ?.let { fit ->
                    val list = ArrayList<IStyle>()

                    // Only "contain" and "cover" are recognised; for example "fill" adds nothing
                    // and leads to null.
                    when(fit["system_name"] as String) {
                        "contain" -> list.add(ImageFitStyle())
                        "cover" -> list.add(ImageCover())
                    }

                    if (list.isNotEmpty()) {
                        list
                    } else {
                        null
                    }
                }
    }
}
