/*
 * Removes the picker text's padding and minimum heights for table cells. It repeats the padding
 * reset whenever the state becomes VIEW, after the parent has applied its own padding. It zeroes
 * the left label's start margin. When the content has a flexible style, it also drops the label
 * layout's minimum height and pins the label to the top start.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.Gravity
import android.widget.LinearLayout

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TablePickerTextFormView(
        formEntity: FormEntity,
        viewState: ViewState,
        formDataProvider: IFormDataProvider,
        formEventsHandler: IFormEventsHandler?
) : PickerTextFormView(formEntity, viewState, formDataProvider, formEventsHandler) {
    init {
        mText.setPadding(0, 0, 0, 0)
        mText.minHeight = 0
        mText.minimumHeight = 0
    }

    override fun setState(state: ViewState?) {
        super.setState(state)

        if (state == ViewState.VIEW) {
            // Applied after super.setState, since the parent may set padding again for VIEW.
            mText.setPadding(0, 0, 0, 0)
        }
    }

    override fun updateLeftLabel() {
        super.updateLeftLabel()
        mLeftLabelBinding?.let {
            (it.leftLabelTitle.layoutParams as LinearLayout.LayoutParams).let { params ->
                params.marginStart = 0
                // Assigning the params back applies the margin change; the cast requires the
                // label's parent to use LinearLayout params.
                it.leftLabelTitle.layoutParams = params
            }
            if (hasContentFlexibleStyle()) {
                it.leftLabelLayout.minimumHeight = 0
                it.leftLabelLayout.gravity = Gravity.START or Gravity.TOP
            }
        }
    }
}
