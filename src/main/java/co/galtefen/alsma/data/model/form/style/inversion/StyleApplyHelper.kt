/*
 * Style contract: applyStyle takes a nullable target, isSupported checks any object.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface StyleApplyHelper<in T : ModularStyles> {
    fun applyStyle(t : T?)
    fun isSupported(obj: Any?) : Boolean
}
