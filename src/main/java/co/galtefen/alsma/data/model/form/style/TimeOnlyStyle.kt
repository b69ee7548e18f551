/*
 * Enabled only when the value is exactly "1"; a null value counts as disabled.
 */
package co.galtefen.alsma.data.model.form.style

class TimeOnlyStyle: IStyle {

    private var value: String? = null

    fun isEnabled(): Boolean {
        return value?.let { it == "1" } ?: false
    }
}
