/*
 * Strips the paddings, minimum sizes, start margins and title background the text form view uses,
 * so its content fits a table cell. The base view calls these hooks during its setup.
 * updateLeftLabel and setText run the base step first and then undo its spacing or background,
 * while the other hooks replace the base step.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

/**
 * Special form view for table cells. Unlike regular TableXxxFormView,
 * this class is designed to be extended by other form views.
 */
open class TableTextFormView(field: FormEntity, context: Context, formViewProvider: FormViewProvider, formEventsHandler: IFormEventsHandler?) : TextFormView(field, context, formViewProvider, formEventsHandler) {

    override fun applyTextPaddings() {
        // Keeps the root's horizontal padding and clears only top and bottom, so (12, 8, 12, 8)
        // becomes (12, 0, 12, 0).
        mRoot.setPaddingRelative(mRoot.paddingStart, 0, mRoot.paddingEnd, 0)
        mText.setPaddingRelative(0, 0, 0, 0)
        mText.minimumHeight = 0
        mText.minLines = 0
    }

    override fun updateLeftLabel() {
        super.updateLeftLabel()
        // The left label binding may be absent. The hard cast below expects the label title's
        // params to be LinearLayout params.
        if (mLeftLabelBinding != null) {
            (mLeftLabelBinding!!.leftLabelTitle.layoutParams as LinearLayout.LayoutParams)
                    .apply { marginStart = 0 }
                    .apply { mLeftLabelBinding!!.leftLabelTitle.layoutParams = this }

            // Only under flexible content style may the label shrink and pin to the top-start
            // corner.
            if (hasContentFlexibleStyle()) {
                mLeftLabelBinding!!.leftLabelLayout.minimumHeight = 0
                mLeftLabelBinding!!.leftLabelLayout.gravity = Gravity.TOP or Gravity.START
            }
        }
    }

    /**
     * Empty, so the base rich-text width step does not run for cells.
     */
    override fun tryUpdateTextViewWidthForRichText(aStyle: List<IStyle>) { }

    override fun applyMarginsAndPaddingForTitle() {
        if (mTitleBinding != null) {
            mTitleBinding?.titleLayout?.setPadding(0, 0, 0, 0)
            (mTitleBinding?.image?.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        marginStart = 0
                    }
                    .apply { mTitleBinding?.image?.layoutParams = this }

            (mTitleBinding?.title?.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        marginStart = 0
                    }
                    .apply { mTitleBinding?.title?.layoutParams = this }


            mTitleBinding?.titleLayout?.minimumHeight = 0
        }
    }

    override fun setText(model: TextLocaleFormDataModel?) {
        super.setText(model)
        // This follows the base call, so the title row ends transparent whatever the base set.
        mTitleBinding?.titleLayout?.setBackgroundColor(Color.TRANSPARENT)
    }
}
