/*
 * Target that receives the whole HorizontalListStyle object through applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.list.HorizontalListStyle

interface HorizontalListStyleable : ModularStyles {

    fun applyStyle(horizontalListStyle: HorizontalListStyle)
}
