/*
 * Each colour setter stores its colour and rebuilds one two-state tint list, so the order of the
 * two calls does not matter. It also implements the style interface with the same simple name from
 * the inversion package.
 */
package co.galtefen.alsma.data.model.form.style.checkbox

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat

/**
 * A check box whose colours the checkbox styles set: the active colour tints the checked box, the
 * default colour the unchecked one. The tint stays when the button drawable is replaced.
 */
class CheckboxStyleable @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatCheckBox(context, attributeSet),
    co.galtefen.alsma.data.model.form.style.inversion.CheckboxStyleable {

    /**
     * Null until its setter runs, and applyTint treats a null colour as unset.
     */
    private var activeColor: Int? = null
    private var defaultColor: Int? = null

    fun setActiveColor(color: Int) {
        activeColor = color
        applyTint()
    }

    fun setDefaultColor(color: Int) {
        defaultColor = color
        applyTint()
    }

    private fun applyTint() {
        // A colour that no style set falls back to the other one, so a single style tints both states.
        val checked = activeColor ?: defaultColor ?: return
        // Calling only setDefaultColor(red) tints both states red; a later setActiveColor(blue)
        // makes the checked state blue.
        val unchecked = defaultColor ?: checked
        // The checked state set comes first because ColorStateList takes the first set that
        // matches, and the empty set that follows matches every state, so it covers the unchecked
        // box.
        CompoundButtonCompat.setButtonTintList(
            this,
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(checked, unchecked)
            )
        )
    }
}
