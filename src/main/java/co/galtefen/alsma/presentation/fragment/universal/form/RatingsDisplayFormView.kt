/*
 * Shows a read-only rating summary for a form field and opens an edit screen when clicked. Data
 * reaches the binding either through the model's data-set listener or at inflation, so data
 * arriving before or after the view is created both end up displayed. Styles are applied once
 * after inflation, and two companion binding adapters format the review-count and score text.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.general.RightLabelStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.ratings.OnlyLink
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.databinding.FormViewRatingsDisplayBinding
import java.util.Locale

class RatingsDisplayFormView(
        model: FormEntity,
        state: ViewState?,
        private val mFormEventsHandler: IFormEventsHandler?
) : FormView(model, state), FormView.SingleView, ILoadableView  {
    private var mBinding: FormViewRatingsDisplayBinding? = null
    private var mParameters: Parameters? = null
    private var isRightLabel: Boolean = false
    private var isOnlyLink: Boolean = false


    /**
     * Registered at construction, so data set after inflation still reaches the existing binding.
     */
    init {
        model.setOnDataSetListener {
            installData()

        }
    }

    private var mStarRateData: RateFormDataModel? = null
        private set

    /**
     * A non-null data object that is not a RateFormDataModel makes this cast throw
     * ClassCastException.
     */
    override fun getData(): RateFormDataModel? = super.getData() as RateFormDataModel?

    private fun installData() {
        if (getData() == null) return

        mStarRateData = getData()
        mBinding?.apply {
            if (mStarRateData != null) {
                rating = mStarRateData
            }
        }
    }

    override fun showTitleOnly() {
        // didn't use here
    }

    override fun setParentParameters(parameters: Parameters, viewType: IViewType<*>?) {
        mParameters = parameters
    }

    private fun applyStyles() {
        // The flags are reset so that they reflect only the styles found in this pass.
        isRightLabel = false
        isOnlyLink = false

        val styles = model.getStyles()
        for (style in styles) {
            if (mBinding != null) {
                if (style is StyleApplyHelper<*>) {
                    // A style that the label supports is applied to both label and rightLabel. The
                    // root view is tried only when the label rejects the style.
                    if (style.isSupported(mBinding!!.label)) {
                        style.applyStyle(mBinding!!.label as ModularStyles)
                        style.applyStyle(mBinding!!.rightLabel as ModularStyles)
                    }
                    else if (style.isSupported(mBinding!!.rootView)) {
                        style.applyStyle(mBinding!!.rootView as ModularStyles)
                    }
                }
            }

            if (style is RightLabelStyle) {
                isRightLabel = true
                if (mBinding != null) {
                    mBinding!!.isRightLabel = true
                }
            }

            else if (style is OnlyLink) {
                // OnlyLink hides the rating display and makes the root wrap its content width. The
                // layout params are changed in place, so nothing changes if the root has none.
                isOnlyLink = true
                if (mBinding != null) {
                    mBinding!!.setHideRatings(true)
                    val params: ViewGroup.LayoutParams? = mBinding!!.root.layoutParams
                        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    override fun getView(root: ViewGroup?): View? {
        if (mBinding == null) {
            val inflater = LayoutInflater.from(root!!.context)
            mBinding = FormViewRatingsDisplayBinding.inflate(inflater, root, false)

            mBinding!!.setTitle(getModel().getName())
            mBinding!!.setClickListener({
                // The click does nothing until rating data is loaded and a handler exists. It
                // relies on setParentParameters having been called before the click.
                if (mStarRateData != null && mFormEventsHandler != null) {
                    mFormEventsHandler.showScreen(model as IFormFieldModel, mParameters!!.itemId, model.selectionViewId, ViewState.EDIT)
                }
            })

            // Data is installed before styles. executePendingBindings pushes the bound values onto
            // the views immediately.
            installData()
            applyStyles()
            mBinding!!.executePendingBindings()
        }

        return mBinding?.root
    }

    companion object {
        @JvmStatic
        @BindingAdapter("reviews")
        fun setReviews(textView: TextView, rating: RateFormDataModel?) {
            val stringResources = App.getApplication(textView.context).stringResources

            // The plural text is used only above one vote: 0 or 1 vote picks review_text, while 3
            // gives "3 " plus reviews_text. A null rating clears the text.
            val value = rating?.getVotes() ?: 0

            textView.text = rating?.let {
                String.format(Locale.US, "%s %s", value, stringResources.getString(if (value > 1) SR.reviews_text else SR.review_text))
            }
        }

        @JvmStatic
        @BindingAdapter("yourScore")
        fun setScore(textView: TextView, score: Float) {
            val stringResources = App.getApplication(textView.context).stringResources

            val prefix = stringResources.getString(SR.your_score_text)

            // Whole scores drop the decimal and fractional ones keep one digit, so 4.0 shows "4"
            // and 3.75 shows "3.8".
            val format = if (score % 1 > 0) String.format(Locale.US, "%.1f", score) else String.format(Locale.US, "%.0f", score)

            // A styled prefix keeps its spans by being appended into a SpannableStringBuilder; a
            // plain prefix is joined as a string.
            textView.text = if (prefix is Spanned) SpannableStringBuilder(prefix).append(' ').append(format) else "$prefix $format"
        }
    }
}
