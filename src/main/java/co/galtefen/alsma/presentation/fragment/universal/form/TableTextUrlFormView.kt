/*
 * A table-cell variant of the URL text form view with the same padding, label, title and
 * background overrides as TableTextFormView. Unlike that class, it keeps the base rich-text width
 * handling. updateLeftLabel and setText run the base behaviour before clearing spacing or
 * background.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableTextUrlFormView(field: FormEntity, context: Context, formViewProvider: FormViewProvider, formEventsHandler: IFormEventsHandler?) :
        TextUrlFormView(field, context, formViewProvider, formEventsHandler) {

    override fun applyTextPaddings() {
        // Horizontal root padding survives, while the vertical padding and the text's own padding
        // and minimum sizes are cleared.
        mRoot.setPaddingRelative(mRoot.paddingStart, 0, mRoot.paddingEnd, 0)
        mText.setPaddingRelative(0, 0, 0, 0)
        mText.minimumHeight = 0
        mText.minLines = 0
    }

    override fun updateLeftLabel() {
        super.updateLeftLabel()
        if (mLeftLabelBinding != null) {
            (mLeftLabelBinding!!.leftLabelTitle.layoutParams as LinearLayout.LayoutParams)
                    .apply { marginStart = 0 }
                    .apply { mLeftLabelBinding!!.leftLabelTitle.layoutParams = this }

            // The label shrinks to its content and aligns top-start only under flexible content
            // style.
            if (hasContentFlexibleStyle()) {
                mLeftLabelBinding!!.leftLabelLayout.minimumHeight = 0
                mLeftLabelBinding!!.leftLabelLayout.gravity = Gravity.TOP or Gravity.START
            }
        }
    }

    override fun applyMarginsAndPaddingForTitle() {
        // Zeroes the title padding, the image and title start margins, and the minimum height, so
        // the title row takes only its content's space.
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
        // This runs after the base text setup, so transparency is applied on top of it.
        mTitleBinding?.titleLayout?.setBackgroundColor(Color.TRANSPARENT)
    }
}
