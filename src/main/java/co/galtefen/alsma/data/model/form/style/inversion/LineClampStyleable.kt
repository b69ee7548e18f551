/*
 * Target that receives a maximum line count, which may be null.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface LineClampStyleable : ModularStyles {

    fun applyLineClampStyle(maxLines: Int?)
}
