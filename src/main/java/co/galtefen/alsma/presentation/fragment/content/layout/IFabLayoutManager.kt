/*
 * setFABConfig accepts null; what a null config does is left to each implementation.
 */
package co.galtefen.alsma.presentation.fragment.content.layout

/**
 * A layout manager with a floating action button that can be shown, hidden and configured.
 */
interface IFabLayoutManager {
    fun showFAB()

    fun hideFAB()

    fun setFABConfig(fabConfig: FABLayoutManager.FABLayoutManagerConfig?)
}
