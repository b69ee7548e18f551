/*
 * Renders a form field as a button that is inflated once, labelled with the model name and styled
 * from the model's styles. Clicks go to an optional listener, which receives the model as
 * IFormFieldModel. Styles are applied in two groups: each style helper goes to the text view or
 * the button, and all drawable styles are merged into one background for the root. Visibility
 * changes to the field trigger updateView.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.databinding.FormViewButtonBinding

class ButtonFormView(field: FormEntity) : FormView(field), FormView.SingleView {
    private var binding: FormViewButtonBinding? = null
    private var listener: OnFormViewClickListener? = null

    init {
        // Registered at construction, so visibility changes reach the view even before it is
        // inflated.
        field.setOnAccessFieldVisibilityListener {
            updateView()
        }
    }

    fun setOnFormViewClickListener(listener: OnFormViewClickListener?) {
        this.listener = listener
    }

    /**
     * A null lambda still installs a wrapper, one whose clicks do nothing.
     */
    fun setOnFormViewClickListener(listener: ((IFormFieldModel?) -> Unit)?) {
        this.listener = object : OnFormViewClickListener {
            override fun onClick(data: IFormFieldModel?) {
                listener?.invoke(data)
            }
        }
    }

    override fun getView(root: ViewGroup?): View? {
        if (binding == null && root != null) {
            binding = FormViewButtonBinding.inflate(LayoutInflater.from(root.context), root, false)

            // The listener is read at click time, so it can be set or replaced after inflation.
            binding?.activityButton?.setOnClickListener {
                listener?.let { it.onClick(model as IFormFieldModel?) }
            }
            binding?.activityButtonText?.text = model.name
            applyStyles()
        }
        return binding?.root
    }

    /**
     * Hides the whole button, not just its text.
     */
    override fun showTitleOnly() {
        binding?.root?.visibility = View.GONE
    }

    interface OnFormViewClickListener {
        fun onClick(data: IFormFieldModel?)
    }

    private fun applyStyles() {
        val styles = model.styles
        val drawableStyles = styles.filterIsInstance<DrawableFormingStyle>()
        val hasDrawableStyle = drawableStyles.isNotEmpty()
        // Drawable styles are kept apart because they are merged into a single background rather
        // than applied one by one.
        val otherStyles = styles.filter { it !is DrawableFormingStyle }

        otherStyles.forEach { style ->
            if (style is StyleApplyHelper<*>) {
                // The text view is checked first, so a style that supports both views is applied
                // only to the text.
                if (style.isSupported(binding!!.activityButtonText)) {
                    binding?.activityButtonText?.let { style.applyStyle(it as ModularStyles) }
                } else if (style.isSupported(binding!!.activityButton)) {
                    binding?.activityButton?.let { style.applyStyle(it as ModularStyles) }
                }
            }
        }

        if (hasDrawableStyle) {
            // All drawable styles together produce one drawable that replaces the root's
            // background.
            binding?.root?.background = DrawableGenerator.fromStyles(binding!!.root.context, drawableStyles)
        }
    }

    /**
     * Always false, whatever view is passed.
     */
    override fun canOverrideClickListener(aView: View): Boolean? {
        return false
    }
}
