/*
 * Records one formatting span over a text range so that it can be applied, undone and redone. Undo
 * removes the spans and saves the covered text, and redo restores them. When an EditText and an
 * action list are passed in, the constructor widens a NORMAL to H4 action to whole lines, merges
 * it with overlapping actions of that kind and applies it at once.
 */
package co.galtefen.alsma.presentation.fragment.composer

import android.text.Spannable
import android.widget.EditText
import kotlin.math.max
import kotlin.math.min

open class AddSpanEditorAction(modeType: BigComposerEditModeType, spans: Array<Any>?, aStart: Int, aEnd:Int,
                               aEditText: EditText? = null, aActionStates: ArrayList<AddSpanEditorAction>? = null, aCurrentlyActiveModes:MutableList<AddSpanEditorAction>? = null): EditorAction(spans, aStart, aEnd){

    var modeType: BigComposerEditModeType
    var isActiveState: Boolean = false
    var isUndoMode: Boolean = false
    var text: String = ""
    /**
     * When this is false, undo and redo only remove and restore the spans and leave the text in
     * place.
     */
    var isNeedToDeleteText: Boolean = true

    init {
        this.modeType = modeType

        if (aEditText != null && aActionStates != null){
            testAutoApplyRelativeSizeSpan(aEditText, aActionStates, aCurrentlyActiveModes)
        }
    }

    private fun testAutoApplyRelativeSizeSpan(aEditText: EditText, aActionStates: ArrayList<AddSpanEditorAction>, aCurrentlyActiveModes:MutableList<AddSpanEditorAction>?) {
        var supposedSubTextS = aEditText.text.toString();
        // The test uses enum order, so only NORMAL, H1, H2, H3 and H4 are widened and merged.
        if ((modeType.compareTo(BigComposerEditModeType.NORMAL) >= 0) && (modeType.compareTo(BigComposerEditModeType.H4) <= 0)) {
            //relative apply of size span
            if (start <= supposedSubTextS.length && end <= supposedSubTextS.length) {
                // find the whole line
                while(start>0 && supposedSubTextS[start-1] != '\n') {
                    start -= 1
                }
                // On an empty line the start position is itself a newline, so start moves past it:
                // in "ab\n\ncd" with start 3, it becomes 4.
                if (start>=0 && start< supposedSubTextS.length && supposedSubTextS[start] == '\n'){
                    start += 1; // dont count \n
                }

                // Together with the loop above, this covers the whole line: in "ab\ncd", a caret
                // at 4 becomes the range 3 to 5.
                while(end<supposedSubTextS.length && supposedSubTextS[end] != '\n') {
                    end += 1
                }

                // reversed() iterates over a copy, so removing from aActionStates inside the loop
                // is allowed; the same holds for aCurrentlyActiveModes below.
                for (backI in aActionStates.reversed()) {
                    if (backI.modeType.compareTo(BigComposerEditModeType.NORMAL) >= 0 && backI.modeType.compareTo(BigComposerEditModeType.H4) <= 0) {
                        // Ranges that only touch also merge: 3 to 5 against an earlier 0 to 3
                        // becomes 0 to 5, and the earlier action and its spans are dropped.
                        if (start <= backI.end && end >= backI.start) {
                            start = min(start, backI.start)
                            end = max(end, backI.end)

                            aActionStates.remove(backI)
                            if(backI.spans != null) {
                                for (span in backI.spans!!) {
                                    aEditText.text.removeSpan(span)
                                }
                            }
                        }
                    }
                }
                if (aCurrentlyActiveModes != null) {
                    for (backI in aCurrentlyActiveModes.reversed()) {
                        if (backI.modeType.compareTo(BigComposerEditModeType.NORMAL) >= 0 && backI.modeType.compareTo(BigComposerEditModeType.H4) <= 0) {
                            aCurrentlyActiveModes.remove(backI)
                        }
                    }
                }

                // The span is applied during construction, so the caller receives an action whose
                // spans are already set.
                apply(aEditText)
            }
        }
    }

    final override fun apply(editText: EditText) {
        setSpan(editText, start, end, flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        isActiveState = true
    }

    override fun undo(editText: EditText){

        removeSpan(editText)
        // The text is read before the optional delete below, which would otherwise lose it.
        text = editText.text.subSequence(start, end).toString()

        isUndoMode = true

        if(isNeedToDeleteText) {

            editText.text.replace(start, end, "")
        }

        // Collapsing the range lets redo rebuild end as start plus the saved text length, even
        // when no text was deleted.
        end=start
        setSpanInactive()
        editText.setSelection(start)
    }

    override fun redo(editText: EditText){
        if(isNeedToDeleteText) {

            editText.text.insert(start, text)
        }

        end=start+text.length
        setSpan(editText, start, end, flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        isActiveState = true
        editText.setSelection(0)

        isUndoMode=false
        editText.setSelection(end)
    }

    fun setSpanInactive(){
        isActiveState = false
    }
}
