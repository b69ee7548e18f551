/*
 * Target that receives a format string through its single apply method.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface DataFormatStyleable : ModularStyles {

    fun apply(format: String)
}
