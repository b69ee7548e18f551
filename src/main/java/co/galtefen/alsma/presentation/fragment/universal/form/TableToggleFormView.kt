/*
 * Removes the title margins and value padding a toggle form view uses in view mode, so it fits a
 * table cell.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.ViewGroup

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableToggleFormView(model: FormEntity, state: ViewState, toolbarStyle: ToolbarLayoutManager.ToolbarStyle?) : ToggleFormView(model, state, toolbarStyle) {

    override fun applyDefaultMarginsAndPadding() {
        (mBinding.toggleViewTitleInViewMode.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, 0, 0)
            // Relative start and end margins are stored apart from left and right, so they are
            // zeroed as well as the values from setMargins.
            marginStart = 0
            marginEnd = 0
            mBinding.toggleViewTitleInViewMode.layoutParams = this
        }

        mBinding.toggleViewValueInViewMode.setPadding(0, 0, 0, 0)
    }
}
