/*
 * Adds a mutable isChecked flag to AddListSpanEditorAction, passing listItemsCount up as its
 * listItemPosition.
 */
package co.galtefen.alsma.presentation.fragment.composer

class AddCheckedListSpanEditorAction(isChecked: Boolean, listItemsCount: Int, modeType: BigComposerEditModeType, spans: Array<Any>?, start: Int, end: Int): AddListSpanEditorAction(listItemsCount, modeType, spans, start, end){

    var isChecked: Boolean = isChecked
}
