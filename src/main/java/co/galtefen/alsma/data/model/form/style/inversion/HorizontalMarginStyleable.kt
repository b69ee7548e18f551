/*
 * Target that receives a single Int horizontal margin value.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface HorizontalMarginStyleable : ModularStyles {

    fun applyHorizontalMarginStyle(value: Int)
}
