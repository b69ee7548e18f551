/*
 * Builds borders out of child Views: each border entry becomes a plain View filled with its colour
 * and added to the container's ViewGroup.
 */
package co.galtefen.alsma.presentation.view.delegate

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.style.general.BorderDecoration
import co.galtefen.alsma.presentation.view.containers.IStyleableContainer

object BordersDelegate {

    fun applyBorderStyle(styleableContainer: IStyleableContainer, border: BorderDecoration) {
        val viewGroup = styleableContainer.getAsViewGroup()
        border.borders?.forEach {
            // The container supplies layout params for each border entry.
            val child = View(viewGroup.context).apply { setBackgroundColor(it.color) }

            viewGroup.addView(
                child,
                styleableContainer.provideLayoutParamsForBorder(it)
            )
        }
    }

}
