/*
 * Holds a nullable constructor value plus the constant NAME, "popup_warning".
 */
package co.galtefen.alsma.data.model.form.style

class PopupWarning(val value: String?) : IStyle {
    companion object {
        const val NAME = "popup_warning"
    }
}
