/*
 * Target that accepts a vertical margin as a plain integer value.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface VerticalMarginStyleable : ModularStyles {
    fun applyVerticalMarginStyle(value: Int)
}
