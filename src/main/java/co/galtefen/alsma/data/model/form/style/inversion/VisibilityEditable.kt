/*
 * Target that accepts a visibility setting passed as a plain integer.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface VisibilityEditable : ModularStyles {
    fun applyVisibility(visibility: Int)
}
