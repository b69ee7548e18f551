/*
 * Full-screen video flag, enabled only when the value is exactly "1"; null means off.
 */
package co.galtefen.alsma.data.model.form.style.video

class AllowFullScreenStyle : VideoStyle {
    private val value: String? = null

    val isEnabled: Boolean
        get() = value != null && value == "1"
}
