/*
 * Target that receives an Int color for its selected state.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface SelectedColorable : ModularStyles {

    fun setSelectedColor(color: Int)

}
