package co.galtefen.alsma.presentation.fragment.toolbar

/**
 * Notified with the toolbar's new width and height when its size changes.
 */
interface IToolbarHolderResizeListener {
    /**
     * Called when size of view is changed
     */
    fun onToolbarSizeChanged(aWidth: Int, aHeight: Int)
}
