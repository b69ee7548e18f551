/*
 * Connects the composer toolbar, the text editor and the hosting screen. A toolbar click either
 * asks the host, through IBigComposerEvents, to show a chooser panel, or closes any open emoji or
 * link panel and switches the editor's mode. Editor callbacks about active modes and undo or redo
 * availability are forwarded to the host. setEditor must run first, because it registers this
 * object as the editor's callback, and every editor call is skipped while no editor is set.
 */
package co.galtefen.alsma.presentation.fragment.composer

import android.view.View

import co.galtefen.alsma.presentation.fragment.composer.emojis.Emoji

class BigComposerProcessor(val listener: IBigComposerEvents)
    : BigComposerFragment.IComposerControlsListener, IBigComposerCallBack {
    private var mBigComposerEditor: IBigComposerEditor? = null

    /**
     * These flags track only the emoji and link panels, which hideChooserContainer closes; other
     * chooser panels are not recorded here.
     */
    private var isEmojiContainerVisible = false
    private var isLinkContainerVisible = false

    interface IBigComposerEvents {
        fun showChooserContainer(isShow: Boolean, type: BigComposerEditModeType?)
        fun addLink()
        fun setActiveMenuButtons(activeEditModes: List<BigComposerEditModeType>?, color: Int?)
        fun setUndoEnabled(isEnabled: Boolean)
        fun setRedoEnabled(isEnabled: Boolean)
    }

    /**
     * Passing null makes all later editor calls do nothing.
     */
    fun setEditor(bigComposerEditor: IBigComposerEditor?) {
        mBigComposerEditor = bigComposerEditor
        bigComposerEditor?.setCallBackListener(this)
    }

    fun setChosenTextColor(color: Int) {
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.FONT_COLOR, color)
    }

    /**
     * Does nothing for a null type or when no editor is set.
     */
    fun setChosenTextStyle(type: BigComposerEditModeType?) {
        if (type != null && mBigComposerEditor != null) {
            mBigComposerEditor?.setEditMode(type)
        }
    }

    fun setChosenEmoji(emoji: Emoji) {
        mBigComposerEditor?.insertEmoji(emoji)
    }

    fun onDeleteSymbol() {
        mBigComposerEditor?.deleteSymbol()
    }

    /**
     * Flips the link flag as onLinkClick does, but sends no visibility change to the host; an
     * empty label is passed on as null.
     */
    fun setAddedLink(linkLabel: String, link: String) {
        isLinkContainerVisible = !isLinkContainerVisible
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.LINK, null, if(linkLabel.isEmpty()) null else linkLabel, link)
    }

//////events from composer
    override fun onAttachmentsClick(view: View) {
        // Opens a panel without setting any flag, so hideChooserContainer will not ask to close
        // it.
        listener.showChooserContainer(true, BigComposerEditModeType.ATTACHMENTS)
    }

    override fun onSmilesClick(view: View){
        isEmojiContainerVisible = true
        listener.showChooserContainer(true, BigComposerEditModeType.SMILES)
    }

    override fun onTextClick(view: View) {
        listener.showChooserContainer(true, BigComposerEditModeType.NORMAL)
    }

    override fun onBoldClick(view: View) {
        hideChooserContainer()
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.BOLD)
    }

    override fun onItalicClick(view: View) {
        hideChooserContainer()
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.ITALIC)
    }

    override fun onUnderLineClick(view: View){
        hideChooserContainer()
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.UNDERLINE)
    }

    override fun onStrikethroughClick(view: View) {
        hideChooserContainer()
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.STRIKETHROUGH)
    }

    override fun onFontColorClick(view: View) {
        listener.showChooserContainer(true, BigComposerEditModeType.FONT_COLOR)
    }

    override fun onListClick(view: View) {
        hideChooserContainer()
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.LIST)
    }

    override fun onNumberListClick(view: View) {
        hideChooserContainer()
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.NUMBER_LIST)
    }

    override fun onCheckListClick(view: View) {
        hideChooserContainer()
        mBigComposerEditor?.setEditMode(BigComposerEditModeType.CHECK_LIST)
    }

    /**
     * Works as a toggle: a first click shows the link panel and a second click hides it.
     */
    override fun onLinkClick(view: View) {
        isLinkContainerVisible = !isLinkContainerVisible
        listener.showChooserContainer(isLinkContainerVisible, BigComposerEditModeType.LINK)
    }

    override fun addLinkBtnClick(view: View) {
        listener.addLink()
    }

    override fun onUndoClick(view: View){
        mBigComposerEditor?.undo()
    }

    override fun onRedoClick(view: View){
        mBigComposerEditor?.redo()
    }

    private fun hideChooserContainer() {
        // If both panels are flagged, the host gets two hide calls; both flags end up false either
        // way.
        if (isEmojiContainerVisible) {
            listener.showChooserContainer(false, null)
        }
        if (isLinkContainerVisible) {
            isLinkContainerVisible = false
            listener.showChooserContainer(false, null)
        }
        isEmojiContainerVisible = false
    }

    /**
     * Any change of active modes from the editor also closes the emoji and link panels before the
     * buttons are updated.
     */
    override fun setActiveEditModes(activeEditModes: List<BigComposerEditModeType>, color: Int?) {
        hideChooserContainer()
        listener.setActiveMenuButtons(activeEditModes, color)
    }

    override fun setUndoBtnEnabled(isEnabled: Boolean) {
        listener.setUndoEnabled(isEnabled)
    }

    override fun setRedoBtnEnabled(isEnabled: Boolean) {
        listener.setRedoEnabled(isEnabled)
    }

}
