/*
 * Target that receives an Int gravity, as VAlignStyle passes it.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface GravityStyleable : ModularStyles {

    fun applyGravity(gravity: Int)
}
