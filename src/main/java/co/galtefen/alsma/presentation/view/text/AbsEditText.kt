/*
 * Sets an AppCompatEditText's typeface and underline from the AbsFont attributes read at
 * construction, and adds helpers for text, hints and change listening. Each constructor runs init
 * after super. The attribute array is recycled before the font loads, and font loading is skipped
 * in the layout editor. Each call to setOnSimpleTextChangeListener adds another watcher rather
 * than replacing the previous one, so repeated calls stack.
 */
package co.galtefen.alsma.presentation.view.text

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import co.galtefen.R
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.ad.FontWeight.Weight
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.presentation.resources.SR

/**
 * Edit text that takes the app's font the same way AbsTextView does: the AbsFont attributes pick
 * the weight (android:textStyle), the default or the instance font, and the underline.
 */
open class AbsEditText : AppCompatEditText, ModularStyles {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyles: Int) : super(context, attrs, defStyles) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Every value is read before recycle, because the TypedArray cannot be used after it.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AbsFont)
        val style = attributes.getString(R.styleable.AbsFont_android_textStyle)
        val underline = attributes.getBoolean(R.styleable.AbsFont_isUnderline, false)
        val default = attributes.getBoolean(R.styleable.AbsFont_useDefaultFont, false)
        val alsmaIndependent = attributes.getString(R.styleable.AbsFont_alsma_independent)
        attributes.recycle()
        if (underline) {
            // The or keeps the existing paint flags and adds underline to them.
            paintFlags = paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        }
        // Font loading is skipped in the layout editor.
        if (!isInEditMode) {
            // An independent font name wins over useDefaultFont, which in turn wins over the app
            // font. A missing textStyle falls back to the regular weight name, so an independent
            // value with no style asks for that value, an underscore and the regular name.
            this.typeface = when {
                alsmaIndependent != null ->
                    FontsHelper.getSpecificTypeFace(context, "${alsmaIndependent}_${style ?: Weight.REGULAR.weightName}")
                default -> FontsHelper.getDefaultTypeFace(context, style ?: Weight.REGULAR.weightName)
                else -> FontsHelper.getTypeFace(context, style ?: Weight.REGULAR.weightName)
            }
        }
    }

    /**
     * Sets the app's font in the given weight.
     */
    fun applyFontWeight(weight: Weight) {
        this.typeface = FontsHelper.provideFontWeight(context, weight, false)
    }

    /**
     * Текст из ресурса.
     * @param id - ресурс текста
     */
    fun setTextCompat(id: SR) {
        BindingAdapters.setText(this, id)
    }

    /**
     * Подсказка из ресурса.
     * @param id - ресурс текста
     */
    fun setHintCompat(id: SR) {
        BindingAdapters.setHint(this, id)
    }

    /**
     * The current text as a string; empty when there is none.
     */
    fun text(): String = text?.toString() ?: ""

    /**
     * It is open so subclasses can redefine emptiness. Here any character, including a space,
     * makes the text non-empty.
     */
    open fun isEmpty(): Boolean = text().isEmpty()

    /**
     * Calls the listener with the new text after every change.
     */
    fun setOnSimpleTextChangeListener(listener: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty string, so the listener never receives
                // null.
                listener(s?.toString() ?: "")
            }
        })
    }
}
