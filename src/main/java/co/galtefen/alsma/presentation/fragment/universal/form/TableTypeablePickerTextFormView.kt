/*
 * Adapts the typeable picker text form view to a table cell with zero start margins, a top-aligned
 * icon and label, and wrap-content heights for the title, text and content. The base view calls
 * these hooks. Because the height override turns any requested height into wrap content, rows grow
 * with their text.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.ViewGroup
import android.widget.RelativeLayout

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableTypeablePickerTextFormView(
        field: FormEntity,
        onFillFormViewListener: FormView.OnFillFormViewListener?,
        formViewProvider: FormViewProvider,
        formDataProvider: IFormDataProvider) :
        TypablePickerTextFormView(
                field,
                onFillFormViewListener,
                formViewProvider,
                formDataProvider) {

    init {
        // The view-mode separator is shown only for a positive parent field id, and an id of 0 or
        // below gets none.
        setNeedViewModeSeparator(field.model.parentFieldId > 0)
    }

    override fun getDefaultMarginStart(): Int =
        0

    override fun updateFlexibleContentStyle() {
        var params = mRootTitleLayout.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mRootTitleLayout.layoutParams = params

        // The text's padding and minimum heights are cleared only in view state.
        if (state == ViewState.VIEW) {
            mText.minimumHeight = 0
            mText.minHeight = 0
            mText.setPadding(0, 0, 0, 0)
        }

        params = mText.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mText.layoutParams = params

        params = mContentLayout.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mContentLayout.layoutParams = params
    }

    /**
     * Does not call the base version. It zeroes the start margins of the label and text and lets
     * the label width follow its content.
     */
    override fun updateLeftLabel() {
        (mLabelTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = 0
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        (mText.layoutParams as RelativeLayout.LayoutParams).apply { marginStart = 0 }
                .let { mText.layoutParams = it }
    }

    override fun getIconVerticalAlign(): Int =
        RelativeLayout.ALIGN_PARENT_TOP

    /**
     * After the base update, center-vertical is dropped from the label only in view mode.
     */
    override fun updateLayoutContentBelowOfTitleContainer(aIsAtView: Boolean) {
        super.updateLayoutContentBelowOfTitleContainer(aIsAtView)

        (mLabelTitle.layoutParams as RelativeLayout.LayoutParams)
                .apply { if (aIsAtView) removeRule(RelativeLayout.CENTER_VERTICAL) }
                .let { mLabelTitle.layoutParams = it }
    }

    override fun setViewsHeightsForNotLeftLabel(aHeight: Int) {
        // The passed height is ignored, so a request of 48 still becomes WRAP_CONTENT.
        super.setViewsHeightsForNotLeftLabel(ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
