/*
 * Target that receives one corner radius as a Float.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface RadiusApplicable : ModularStyles {

    fun applyCornerRadius(radius: Float)
}
