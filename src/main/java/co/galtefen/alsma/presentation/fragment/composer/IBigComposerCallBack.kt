/*
 * Lets the composer report its active edit modes, with an optional color, and whether undo and
 * redo are available.
 */
package co.galtefen.alsma.presentation.fragment.composer

interface IBigComposerCallBack {
    fun setActiveEditModes(activeEditModes: List<BigComposerEditModeType>, color: Int? = null)
    fun setRedoBtnEnabled(isEnabled: Boolean)
    fun setUndoBtnEnabled(isEnabled: Boolean)
}
