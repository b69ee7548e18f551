/*
 * Checkbox variant of UISView: it inflates its layout with the parent's context, without attaching
 * it to the parent, and exposes the binding root; it applies no styles or model data.
 */
package co.galtefen.alsma.presentation.fragment.uis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.databinding.UisViewCheckboxBinding

class UISViewCheckBox(aParentVG: ViewGroup
                      , aUISViewModel: UISViewModel
                      ) : UISView(aParentVG, aUISViewModel) {
    private val binding = UisViewCheckboxBinding.inflate(LayoutInflater.from(aParentVG.context), aParentVG, false)

    override val view: View
        get() = binding.root

}
