/*
 * needHide is true only for "1"; "true" and null give false.
 */
package co.galtefen.alsma.data.model.form.style

class HideLabelStyle : IStyle {

    private var value: String? = null

    fun needHide(): Boolean {
        return value == "1"
    }
}
