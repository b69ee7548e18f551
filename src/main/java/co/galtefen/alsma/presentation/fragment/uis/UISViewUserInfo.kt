/*
 * User info variant of UISView: it inflates UisViewTextBinding without attaching it to the parent
 * and returns its root; it binds no text or styles.
 */
package co.galtefen.alsma.presentation.fragment.uis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.uis.view.UISViewModel
import co.galtefen.databinding.UisViewTextBinding

class UISViewUserInfo(aParentVG: ViewGroup,
                        aUISViewModel: UISViewModel) : UISView(aParentVG, aUISViewModel) {
    private val binding = UisViewTextBinding.inflate(LayoutInflater.from(aParentVG.context), aParentVG, false)


    override val view: View
        get() = binding.root
}
