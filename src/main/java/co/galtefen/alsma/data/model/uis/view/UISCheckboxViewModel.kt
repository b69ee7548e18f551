/*
 * Supplies a concrete UISViewModel subtype that adds no state and forwards all constructor
 * arguments unchanged.
 */
package co.galtefen.alsma.data.model.uis.view

import co.galtefen.alsma.data.response.uis.UISStructureHolder

class UISCheckboxViewModel(
        aId: String,
        uisOrder: Int?,
        zIndex: Int?,
        aUISStructureHolder: UISStructureHolder
) : UISViewModel(aId, uisOrder, zIndex, aUISStructureHolder)
