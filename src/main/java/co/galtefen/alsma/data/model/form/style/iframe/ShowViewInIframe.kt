/*
 * Requests showing the view in a popup only when value is "1".
 */
package co.galtefen.alsma.data.model.form.style.iframe

class ShowViewInIframe : IIFrameStyle {

    private var value: String? = null

    fun needPopup(): Boolean = value != null && value == "1"
}
