/*
 * A table-cell variant of the static text form view that drops the text view's vertical margins.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.ViewGroup

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableStaticTextFormView(model: FormEntity, viewState: ViewState, formEventsHandler: IFormEventsHandler?) : StaticTextFormView(model, viewState, formEventsHandler) {

    /**
     * Params that are not margin params are skipped. Assigning the params back at the end makes
     * the view pick up the changed margins.
     */
    override fun applyMarginsAndPaddings() {
        (mBinding.textView.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply {
                    topMargin = 0
                }
                ?.apply {
                    bottomMargin = 0
                }?.apply { mBinding.textView.layoutParams = this }
    }
}
