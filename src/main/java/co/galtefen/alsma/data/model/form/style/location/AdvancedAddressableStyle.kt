/*
 * A location style that keeps its flag privately as optional text.
 */
package co.galtefen.alsma.data.model.form.style.location

import co.galtefen.alsma.data.model.form.style.IStyle

class AdvancedAddressableStyle : IStyle {
    //0 or 1
    private var value: String? = null
}
