/*
 * Builds a KAction that puts the given id into the map's navigation_item_id entry, creating a
 * StringFormDataModel if none exists; an entry of another type is left unchanged.
 */
package co.galtefen.alsma.utils.kotlin

import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel

object KActions {
    fun navigationItemId(id: String): KAction<MutableMap<String, IFormDataModel>> = KAction {
        if (it["navigation_item_id"] == null) {
            it["navigation_item_id"] = StringFormDataModel()
        }
        (it["navigation_item_id"] as? StringFormDataModel)?.let { navigationId ->
            navigationId.value = id
        }
    }
}
