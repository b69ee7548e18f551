/*
 * Lets DropDownArrowStyle hand its parsed arrow to whatever view implements this interface.
 */
package co.galtefen.alsma.data.model.form.style.dropdown

import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles

/**
 * A view that shows the arrow of a drop-down.
 */
interface DecorativeArrow : ModularStyles {
    fun applyArrow(dropDownArrow: DropDownArrowStyle.Arrow)
}
