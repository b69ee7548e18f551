/*
 * Operations a composer editor offers: inserting emojis, deleting symbols, undo and redo, and
 * switching edit mode with an optional color or link, plus registering the callback that reports
 * state back.
 */
package co.galtefen.alsma.presentation.fragment.composer

import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji

interface IBigComposerEditor {
    fun insertEmoji(emoji: Emoji)
    fun deleteSymbol()
    fun undo()
    fun redo()
    fun setCallBackListener(callBack: IBigComposerCallBack)
    /**
     * Color, label and link default to null, so a caller passes only what the chosen mode needs.
     */
    fun setEditMode(
        modeType: BigComposerEditModeType,
        color: Int? = null,
        linkLabel: String? = null,
        link: String? = null
    )
}
