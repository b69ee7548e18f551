/*
 * Comparator that sorts AddSpanEditorAction instances by their start field, smallest first.
 */
package co.galtefen.alsma.presentation.view.text

import co.galtefen.alsma.presentation.fragment.composer.AddSpanEditorAction

/**
 * Orders editor actions by ascending start offset. T is unused.
 */
class OnTextChangedStartComparator<T> : Comparator<AddSpanEditorAction>{
    /**
     * Equal starts compare as 0, so a stable sort keeps those actions in their given order.
     */
    override fun compare(o: AddSpanEditorAction, o1: AddSpanEditorAction) = compareValues(o.start, o1.start)
}
