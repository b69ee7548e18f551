/*
 * A single-line, centred, bold entry box that reports when it is filled and when delete is pressed
 * while it is empty. The init block styles the field and installs a watcher that calls onNext once
 * the text length equals maxSymbolCount. It also adds a key listener that calls onPrevious when
 * delete is pressed with no text. Assigning maxSymbolCount also sets the input length filter, so
 * the field cannot exceed the count that triggers onNext.
 */
package co.galtefen.alsma.presentation.view.text

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import co.galtefen.R
import co.galtefen.alsma.data.model.form.style.ad.FontWeight

class SeparateEntryTextView : AbsEditText {

    private var textWatcher: TextWatcher? = null
    var onEntryTextCompletionListener: OnEntryTextCompletionListener? = null

    /**
     * The default value of 1 does not go through the setter, so this property installs no length
     * filter until it is assigned.
     */
    var maxSymbolCount: Int = 1
        set(value) {
            field = value
            // Every existing LengthFilter is replaced. The other filters keep their order, and the
            // new filter goes last.
            val lengthFilter = filters.filterIsInstance<InputFilter.LengthFilter>()
            filters = filters.toMutableList().run {
                removeAll(lengthFilter)
                add(InputFilter.LengthFilter(value))
                toTypedArray()
            }
        }

    constructor(context: Context) : this(context, null)

    /**
     * Runs for both constructors, because the one-argument constructor delegates to the
     * two-argument one.
     */
    init {
        setBackgroundResource(R.drawable.bg_separate_entry_text)
        textSize = 16f
        gravity = Gravity.CENTER
        applyFontWeight(FontWeight.Weight.BOLD)
        setTextColor(Color.BLACK)
        isSingleLine = true
        maxLines = 1

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Uses equality because the length filter keeps the text from going past
                // maxSymbolCount once it is assigned.
                if (s?.length == maxSymbolCount)
                    onEntryTextCompletionListener?.onNext()
            }
        }.also {
            textWatcher = it
        })

        setOnKeyListener { v, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_DEL -> {
                    if (text?.length ?: 0 == 0)
                        onEntryTextCompletionListener?.onPrevious()

                }

            }
            // Returning false leaves the key to normal handling, so deleting still works when text
            // is present.
            false
        }

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the watcher added in init, which stops onNext calls from this view.
        textWatcher?.let { removeTextChangedListener(it) }
    }

    interface OnEntryTextCompletionListener {
        fun onNext()
        fun onPrevious()
    }

}
