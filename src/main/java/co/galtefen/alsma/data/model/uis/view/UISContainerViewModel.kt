/*
 * Reads a container's layout orientation from its style sheet once, during construction, and
 * exposes it as a property that only this class can set.
 */
package co.galtefen.alsma.data.model.uis.view

import android.widget.LinearLayout
import co.galtefen.alsma.data.model.uis.types.UISTypeIOStructure
import co.galtefen.alsma.data.response.uis.UISStructureHolder

class UISContainerViewModel(
        aId: String,
        uisOrder: Int?,
        zIndex: Int?,
        aUISStructureHolder: UISStructureHolder
) : UISViewModel(aId, uisOrder, zIndex, aUISStructureHolder) {

    // Default orientation code, kept when the style sheet has no integer value
    var orientation = LinearLayout.VERTICAL
        get() = field
        private set(orientation) {
            field = orientation
        }

    /**
     * This runs after the orientation initializer because it comes later in the class, so an Int
     * found here replaces the VERTICAL default.
     */
    init {
        // The safe cast yields null for a missing attribute or any value that is not an Int.
        val orientationCode =
                getAttributeById(UISTypeIOStructure.STYLE_SHEET, "orientation_id") as? Int
        if (orientationCode != null) {
            orientation = orientationCode
        }
    }
}
