/*
 * Target that switches to a monospace style through a call with no arguments.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface MonoSpaceStyleable : ModularStyles {

    fun applyMonoStyle()

}
