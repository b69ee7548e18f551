/*
 * Open FillBg subclass that passes the nullable value through unchanged.
 */
package co.galtefen.alsma.data.model.form.style.ad

open class TitleBgColor(value: String?) : FillBg(value) {

}
