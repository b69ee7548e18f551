package co.galtefen.alsma.presentation.fragment.composer

import android.widget.EditText

open class AddListSpanEditorAction(listItemPosition: Int, modeType: BigComposerEditModeType, spans: Array<Any>?, start: Int, end: Int): AddSpanEditorAction(modeType, spans, start, end){

    var listItemPosition :Int
    var isFirstItem = false

    private var textInList: String = ""
    private var hasLeadingChar = false

    init {
        this.listItemPosition = listItemPosition
    }

    override fun undo(editText: EditText){
        removeSpan(editText)
        // Steps back one character to take in the preceding character, unless the action starts at
        // the text's beginning.
        hasLeadingChar = start > 0
        start = if(start>0){
            start-1
        } else{
            start
        }
        // The removed text is kept so that redo can reinsert it.
        textInList = editText.text.subSequence(start, end).toString()
        isUndoMode = true
        editText.text.replace(start, end, "")

        end=start
        setSpanInactive()
        editText.setSelection(start)
    }

    override fun redo(editText: EditText){

        isUndoMode=false
        // For a first item, the leading character captured by undo is skipped; start may have
        // moved off the text start since, so undo's step back is what counts.
        editText.text.insert(start, textInList, if(isFirstItem && hasLeadingChar){1} else {0}, textInList.length)

        // The end skips the leading character as well. For example, with start 10 and "\nabc", end
        // is 13.
        end=start+(if(isFirstItem && hasLeadingChar){textInList.length-1} else{textInList.length})
        isActiveState = true
        editText.setSelection(end)
    }

    override fun removeSpan(editText: EditText){
        super.removeSpan(editText)
    }
}
