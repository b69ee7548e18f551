/*
 * Sets numeric input on an EditTextNumberStyleable element. A value of "int" allows whole numbers,
 * and "float" adds the decimal flag.
 */
package co.galtefen.alsma.data.model.form.style

import android.text.InputType
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper

class EditTextNumberStyle : IStyle, StyleApplyHelper<EditTextNumberStyleable> {
    private var value: String? = null

    override fun isSupported(aStylableElement: Any?): Boolean {
        return aStylableElement is EditTextNumberStyleable
    }

    override fun applyStyle(compatibleType: EditTextNumberStyleable?) {

        // Any other value, including null, applies nothing, and a null target is skipped.
        if (value == "int")
            compatibleType?.applyNumberInputType(InputType.TYPE_CLASS_NUMBER)
        else if (value == "float")
            compatibleType?.applyNumberInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)

    }
}
