/*
 * Builds a linear items container for a container model. In init, each style that is a
 * StyleApplyHelper and supports the container is applied, and size styles also get the parent. The
 * orientation then turns horizontal when the model asks for it, and pending bindings are flushed.
 */
package co.galtefen.alsma.presentation.fragment.uis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.galtefen.alsma.data.model.form.style.inversion.IViewSizeStyle
import co.galtefen.alsma.data.model.form.style.inversion.IViewSizeStyleable
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.uis.view.UISContainerViewModel
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.databinding.UisViewContainerBinding
import timber.log.Timber

class UISViewContainer(
        aParentVG: ViewGroup,
        aUISViewModel: UISViewModel
) : UISView(aParentVG, aUISViewModel) {
    /**
     * Declared above init, so it is inflated before the style loop reads it.
     */
    private val binding: UisViewContainerBinding = UisViewContainerBinding.inflate(LayoutInflater.from(aParentVG.context), aParentVG, false)

    override val view: View
        get() = binding.root

    init {
        for (style in aUISViewModel.getStyles()) {
            // Styles that are not helpers, or that do not support the container, are skipped
            // without a log line.
            if (style is StyleApplyHelper<*> && style.isSupported(binding.itemsContainer)) {
                if (style is IViewSizeStyle) {
                    // Size styles also receive the parent group as a View, besides the container
                    // as the styleable target.
                    style.applyStyle(binding.itemsContainer as IViewSizeStyleable,
                            aParentVG as View)
                } else {
                    (style as StyleApplyHelper<ModularStyles>).applyStyle(binding.itemsContainer as ModularStyles)
                }
                Timber.d("style = $style")
            }
        }

        // The model must be a UISContainerViewModel or this cast throws; any other orientation
        // keeps the one the layout already has.
        if ((viewModel as UISContainerViewModel).orientation == LinearLayout.HORIZONTAL) {
            Timber.d("container is horizontal. Before orientation = " + binding.itemsContainer.orientation)
            binding.itemsContainer.orientation = LinearLayout.HORIZONTAL
        }

        // Flushes pending bindings now rather than on the next frame.
        binding.executePendingBindings()
    }
}
