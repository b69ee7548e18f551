/*
 * Target that receives a font color as an Int through applyStyle.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface FontColorable : ModularStyles {

    fun applyStyle(fontColor: Int)

}
