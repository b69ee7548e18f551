/*
 * Context menu flag, giving null when no value is set, else whether it equals "1".
 */
package co.galtefen.alsma.data.model.form.style.wow

import co.galtefen.alsma.data.model.form.style.IStyle

class ContextMenuStyle : IStyle {
    private val value: String? = null

    val isEnabled: Boolean?
        get() = value?.equals("1")
}
