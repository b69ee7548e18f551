/*
 * Shows a field title and a text value that is either a default or a value the user picked, and
 * restyles itself to tell the two apart. Setting selectedValue to non-null switches the edit icon,
 * icon padding, text color and border to the selected look. Setting it to null returns to the
 * default look and shows defaultValue. Assigning defaultValue changes the text only while
 * currentValue is null, so it never replaces a shown selection. All display state lives in child
 * views looked up by id.
 */
package co.galtefen.alsma.presentation.wizard.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import co.galtefen.R
import co.galtefen.alsma.presentation.other.BackgroundDrawableGeneratorBindingAdapter
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.utils.DeviceUtils

class WizardEditableTextFieldView : StyleableConstraintLayout {
    private var hasUserSelectedValue = false

    private val userSelectedTextColor: Int
    private val defaultTextColor: Int
    private val editBtnBlueDrawable: Drawable
    private val editBtnGrayDrawable: Drawable
    private val editBtnPaddingStart: Int
    private val defaultBg: Drawable
    private val userSelectedBg: Drawable

    /**
     * Value last written to valueTextField. It is null until something non-null is shown.
     */
    private var currentValue: String? = null

    var defaultValue: String? = null
        set(value) {
            field = value
            // Example: with selectedValue "A" on screen, setting defaultValue to "B" changes
            // nothing visible. Clearing selectedValue later shows "B".
            if (currentValue == null)
                setCurrentValue(value)
        }

    var selectedValue: String? = null
        set(value) {
            field = value
            if (value != null)
                switchToUserSelectedValue()
            else
                switchToDefaultValue()

            // A null selection falls back to defaultValue. That may itself be null, which clears
            // the text.
            setCurrentValue(value ?: defaultValue)
        }

    var titleText: String = ""
        set(value) {
            field = value
            // The ?. lets the value be stored even when no title view is found.
            findViewById<AbsTextView>(R.id.fieldNameTextView)?.text = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflation must come first because switchToDefaultValue below and the value setters look
        // up children by id.
        LayoutInflater.from(context).inflate(R.layout.wizard_field_editable_text, this)

        userSelectedTextColor = Color.parseColor("#3366ff")
        defaultTextColor = Color.parseColor("#666666")
        editBtnPaddingStart = context.resources.getDimensionPixelSize(R.dimen.wizard_field_edit_text_edit_btn_padding_start)
        editBtnBlueDrawable = context.resources.getDrawable(R.drawable.ic_wizard_field_edit_btn_blue, null)
        editBtnGrayDrawable = context.resources.getDrawable(R.drawable.ic_wizard_field_edit_btn_gray, null)

        // The two backgrounds differ only in their last color argument. The fill color and the dp
        // sizes converted to pixels for this device are the same for both.
        defaultBg = BackgroundDrawableGeneratorBindingAdapter.generateBackgroundDrawable(Color.parseColor("#f6f6f6"), DeviceUtils.convertDpToPixel(8f, context).toFloat(), DeviceUtils.convertDpToPixel(1f, context), Color.parseColor("#b4b4b4"))
        userSelectedBg = BackgroundDrawableGeneratorBindingAdapter.generateBackgroundDrawable(Color.parseColor("#f6f6f6"), DeviceUtils.convertDpToPixel(8f, context).toFloat(), DeviceUtils.convertDpToPixel(1f, context), Color.parseColor("#3366ff"))

        // The view starts in the default look before any value is assigned.
        switchToDefaultValue()
    }

    private fun setCurrentValue(value: String?) {
        currentValue = value

        findViewById<AbsTextView>(R.id.valueTextField).text = currentValue
    }

    private fun switchToUserSelectedValue() {
        findViewById<ImageView>(R.id.editBtn).let {
            // The selected look indents the edit icon by editBtnPaddingStart and uses the gray
            // icon. switchToDefaultValue resets the start padding to 0 and uses the blue icon.
            // Top, end and bottom padding are kept in both cases.
            it.setPaddingRelative(editBtnPaddingStart, it.paddingTop, it.paddingEnd, it.paddingBottom)
            it.setImageDrawable(editBtnGrayDrawable)
        }

        findViewById<AbsTextView>(R.id.valueTextField).setTextColor(userSelectedTextColor)

        background = userSelectedBg
    }

    private fun switchToDefaultValue() {
        findViewById<ImageView>(R.id.editBtn).let {
            it.setPaddingRelative(0, it.paddingTop, it.paddingEnd, it.paddingBottom)
            it.setImageDrawable(editBtnBlueDrawable)
        }

        findViewById<AbsTextView>(R.id.valueTextField).setTextColor(defaultTextColor)

        background = defaultBg
    }
}
