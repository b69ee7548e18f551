/*
 * Reports that popup control UI should hide when value is "1" or "true".
 */
package co.galtefen.alsma.data.model.form.style.iframe

class HidePopupControlUIStyle : IIFrameStyle {

    private var value: String? = null

    fun needHide(): Boolean = value != null && (value == "1" || value == "true")

}
