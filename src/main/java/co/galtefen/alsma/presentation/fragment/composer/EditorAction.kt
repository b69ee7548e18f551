/*
 * Base for undoable edits on an EditText. It holds spans and the start to end range they cover,
 * sets or removes them, and leaves apply, undo and redo to subclasses.
 */
package co.galtefen.alsma.presentation.fragment.composer

import android.widget.EditText

abstract class EditorAction(aSpans: Array<Any>?, aStart: Int, aEnd: Int) {
    var spans: Array<Any>?
    var start: Int
    var end: Int

    init {
        spans = aSpans
        start = aStart
        end = aEnd
    }

    abstract fun apply(editText: EditText)

    /**
     * A reversed range, where end is less than start, counts as neither empty nor not empty.
     */
    fun isEmpty() : Boolean{
        return start == end
    }

    fun isNotEmpty() : Boolean{
        return end > start
    }

    /**
     * Sets the spans only when 0 <= start < text length, end <= text length and start < end; on 5
     * characters, 2 to 5 is set but 3 to 3 is skipped.
     */
    open fun setSpan(editText: EditText, start: Int, end: Int, flags: Int) {
        if (start >= 0 && start < editText.text.length && end >= 0 && end <= editText.text.length) {
            if (start < end) {
                if(spans != null) {
                    for (span in spans!!) {
                        editText.text.setSpan(span, start, end, flags)
                    }
                }
            }
        }
    }

    open fun removeSpan(editText: EditText){
        if(spans != null) {
            for (span in spans!!) {
                editText.text.removeSpan(span)
            }
        }
    }

    abstract fun undo(editText: EditText)

    abstract fun redo(editText: EditText)
}
