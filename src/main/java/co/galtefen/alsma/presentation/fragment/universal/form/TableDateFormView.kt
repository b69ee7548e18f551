/*
 * Strips spacing from the date form view so it fits a table cell. The init block hides the top
 * separator and zeroes the title view's minimum height and padding. The overrides then clear
 * horizontal and vertical spacing on the date text and title.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

open class TableDateFormView(formEntity: FormEntity) : DateFormView(formEntity) {
    init {
        mTopSeparator.visibility = View.GONE
        mFormTitleView.apply {
            minimumHeight = 0
            setPadding(0, 0, 0, 0)
        }
    }
    
    override fun updateLeftLabel() {
        mDateText.setPadding(0, mDateText.paddingTop, 0, mDateText.paddingBottom)
        (mTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = 0
            marginEnd = 0
        }
    }

    override fun updateFlexibleContentStyle() {
        mFormTitleView.minimumHeight = 0
        // Keeps the left and right padding and clears only top and bottom, the opposite of
        // updateLeftLabel.
        mDateText.setPadding(mDateText.paddingLeft, 0, mDateText.paddingRight, 0)
        (mTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = 0
            bottomMargin = 0
        }
    }
}
