/*
 * Shows translated text from a text model. In init, helper styles that support the text view are
 * applied to it. The text for the current languageId is then bound through attrText, and pending
 * bindings are flushed so that the log shows the result.
 */
package co.galtefen.alsma.presentation.fragment.uis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.uis.view.UISTextViewModel
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.databinding.UisViewTextBinding
import timber.log.Timber

class UISViewText(aParentVG: ViewGroup,
                  aUISViewModel: UISViewModel) : UISView(aParentVG, aUISViewModel) {
    private val binding: UisViewTextBinding

    override val view: View
        get() = binding.root

    override val viewModel: UISTextViewModel
        get() = super.viewModel as UISTextViewModel

    init {
        binding = UisViewTextBinding.inflate(LayoutInflater.from(aParentVG.context), aParentVG, false)

        // Reading viewModel here works because the base constructor has already stored the model;
        // a model that is not a UISTextViewModel makes the cast throw.
        for (style in viewModel.getStyles()) {
            if (style is StyleApplyHelper<*> && style.isSupported(binding.text)) {
                (style as StyleApplyHelper<ModularStyles>).applyStyle(binding.text as ModularStyles)
                Timber.d("style = $style")
            }
        }

        val sText = viewModel.getText(languageId)
        // When there is no text for the language, attrText is not set at all.
        if (sText != null) {
            binding.attrText = sText
        }

        // Flushing now applies attrText to binding.text at once, so the log line below reads the
        // bound value.
        binding.executePendingBindings()
        Timber.d(" binding.text.text = " + binding.text.text + " sText = " + sText)
    }
}
