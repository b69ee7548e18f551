/*
 * Renders the username field as a compact table cell by removing the spacing that the inherited
 * UsernameFormView layout applies. Each override either runs the parent's work first or replaces
 * its spacing step. It then zeroes paddings, start margins and minimum heights on the title, root,
 * text and left label bindings, so the cell's height follows its content.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableUserNameFormView(
        field: FormEntity,
        context: Context,
        formViewProvider: FormViewProvider
) : UsernameFormView(field, context, formViewProvider) {

    override fun applyMarginsAndPaddingForTitle() {
        // Nothing runs when there is no title binding. The layout params are cast to
        // MarginLayoutParams and assigned back so the view picks up the changed margin.
        mTitleBinding?.run {
            titleLayout?.setPadding(0, 0, 0, 0)
            (image.layoutParams as ViewGroup.MarginLayoutParams).run {
                marginStart = 0
                image.layoutParams = this
            }
            (title.layoutParams as ViewGroup.MarginLayoutParams).run {
                marginStart = 0
                title.layoutParams = this
            }
            titleLayout?.minimumHeight = 0
        }
    }

    override fun applyMarginsAndPaddings() {
        // Keeps the root's start and end padding and removes only the vertical padding, so rows
        // stack without gaps but stay aligned horizontally.
        mRoot.setPaddingRelative(mRoot.paddingStart, 0, mRoot.paddingEnd, 0)
        mText.setPaddingRelative(0, 0, 0, 0)
        mText.minimumHeight = 0
        mText.minLines = 0
    }

    override fun setText(model: TextLocaleFormDataModel?) {
        super.setText(model)
        // Runs after the parent's setText, so the title row always ends up with ARGB 0, which is
        // transparent.
        mTitleBinding?.titleLayout?.setBackgroundColor(0)
    }

    override fun updateLeftLabel() {
        super.updateLeftLabel()
        mLeftLabelBinding?.let {
            val layoutParams = it.leftLabelTitle.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = 0
            it.leftLabelTitle.layoutParams = layoutParams
            // Only flexible-content styles collapse the label and text heights and pin the label
            // to top-start, so multi-line values grow downward.
            if (hasContentFlexibleStyle()) {
                it.leftLabelLayout.minimumHeight = 0
                it.leftLabelLayout.gravity = Gravity.TOP or Gravity.START
                mText.minimumHeight = 0
                mText.minLines = 0
            }
        }
    }
}
