/*
 * Target that receives the whole HorizontallyDullScroll object through applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.list.HorizontallyDullScroll

interface HorizontallyDullScrollable : ModularStyles {

    fun applyStyle(horizontallyDullScroll: HorizontallyDullScroll)
}
