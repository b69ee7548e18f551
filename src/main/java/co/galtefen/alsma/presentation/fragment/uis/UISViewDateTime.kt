/*
 * Date and time variant of UISView: it inflates UisViewImageBinding with the parent's context,
 * without attaching it, and exposes its root; nothing from the model is bound.
 */
package co.galtefen.alsma.presentation.fragment.uis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.databinding.UisViewImageBinding

class UISViewDateTime(aParentVG: ViewGroup
                      , aUISViewModel: UISViewModel
                      ) : UISView(aParentVG, aUISViewModel)  {
    private val binding = UisViewImageBinding.inflate(LayoutInflater.from(aParentVG.context), aParentVG, false)

    override val view: View
        get() = binding.root

}
