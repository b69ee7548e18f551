/*
 * Adapts the single-date form view to a table cell by hiding the top separator and clearing the
 * minimum heights, paddings and title margins. Each override replaces a hook the base view calls.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableSingleDateFormView(formEntity: FormEntity) : SingleDateFormView(formEntity) {

    init {
        mTopSeparator.visibility = View.GONE
        mFormTitleView.minimumHeight = 0
        mFormTitleView.setPadding(0, 0, 0, 0)
    }

    override fun updateDateTextPaddingOnViewState() {
        mDateText.setPadding(0, 0, 0, 0)
    }

    public override fun updateLeftLabel() {
        // This clears only horizontal padding, and updateFlexibleContentStyle clears only vertical
        // padding. When both run, padding of (16, 8, 16, 8) ends as (0, 0, 0, 0).
        mDateText.setPadding(0, mDateText.paddingTop, 0, mDateText.paddingBottom)

        (mTitle.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply {
                    marginStart = 0
                }
                ?.apply {
                    marginEnd = 0
                }
    }

    override fun updateFlexibleContentStyle() {
        mFormTitleView.minimumHeight = 0
        mDateText.setPadding(mDateText.getPaddingLeft(), 0, mDateText.getPaddingRight(), 0)
        (mTitle.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply {
                    topMargin = 0
                }?.apply {
                    bottomMargin = 0
                }
    }
}
