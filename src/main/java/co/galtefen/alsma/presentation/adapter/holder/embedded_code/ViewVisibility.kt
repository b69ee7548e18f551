/*
 * Shorthands that set a view's visibility, called on any View as view.gone() or view.visible().
 */
package co.galtefen.alsma.presentation.adapter.holder.embedded_code

import android.view.View

/**
 * Hides the view and frees its place in the layout.
 */
fun View.gone() {
    visibility = View.GONE
}

/**
 * Shows the view.
 */
fun View.visible() {
    visibility = View.VISIBLE
}
