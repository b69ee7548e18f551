/*
 * Target that removes its shadow through a call with no arguments.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface NoShadowApplicable : ModularStyles {

    fun removeShadow()
}
