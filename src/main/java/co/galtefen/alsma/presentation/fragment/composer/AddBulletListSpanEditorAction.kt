/*
 * Subclass of AddListSpanEditorAction that passes all its arguments through unchanged and adds no
 * members.
 */
package co.galtefen.alsma.presentation.fragment.composer

open class AddBulletListSpanEditorAction(listItemPosition: Int, modeType: BigComposerEditModeType, spans: Array<Any>?, start: Int, end: Int): AddListSpanEditorAction(listItemPosition, modeType, spans, start, end){


}
