/*
 * Fits the image form view into a table cell. Paddings and margins collapse to zero except a fixed
 * top margin on the image, and the image fills the parent's height. The separator stays hidden
 * after every state change. On a state change, root padding depends on the state: outside VIEW
 * only the topmost view loses its vertical padding, and in VIEW a container padding style is used
 * when one exists.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.style.inversion.PaddingStyleable
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout
import co.galtefen.alsma.utils.DeviceUtils

class TableImageFormView
    (
        field: FormEntity,
        clickListener: ILocalImageReceiverClickListener,
        viewProvider: FormViewProvider
) : ImageFormView(field, clickListener, viewProvider) {

    override fun applyMarginsAndPaddings() {
        mTitleLayout.setPaddingRelative(0, 0, 0, 0)
        mRoot.setPaddingRelative(mRoot.paddingStart, 0, mRoot.paddingEnd, 0)

        (mImageView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // 27dp is converted with the image view's context, so the gap above the image scales
            // with screen density.
            it.topMargin = DeviceUtils.convertDpToPixel(27f, mImageView.context)
            it.bottomMargin = 0
            it.leftMargin = 0
            it.rightMargin = 0
            // Assigning the params back is what makes the changed margins take part in the next
            // layout.
            mImageView.layoutParams = it
        }
    }

    override fun setState(state: ViewState?) {
        super.setState(state)
        // Runs after super.setState, so the separator stays hidden even if the parent made it
        // visible again.
        mSeparator?.visibility = View.GONE
    }

    override fun handlePaddingForRootOnStateChange(state: ViewState, root: StyleableRelativeLayout) {
        if (state != ViewState.VIEW) {
            if (isFirstViewFromTop()) {
                root.setPaddingRelative(root.paddingStart, 0, root.paddingEnd, 0)
            }
        } else {
            // With a container padding style set, that style is applied to mRoot; only without one
            // is the vertical padding zeroed. The cast requires mRoot to be PaddingStyleable.
            mContainerPaddingStyle?.applyStyle(mRoot as PaddingStyleable) ?: run {
                root.setPaddingRelative(root.paddingStart, 0, root.paddingEnd, 0)
            }
        }
    }

    override fun getImageHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
