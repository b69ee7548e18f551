/*
 * Target z-index: set as an integer, read back as a float.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface ZIndexApplicable : ModularStyles{
    fun setZIndex(zIndex: Int)
    fun getZIndex(): Float
}
