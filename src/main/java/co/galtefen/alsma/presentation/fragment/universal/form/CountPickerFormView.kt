/*
 * Shows a form field that holds a whole number, changed by plus and minus buttons in steps between
 * a lower and upper bound. Button taps, bound data and a QuantitySelectorStyle all end in
 * setCount, which updates the displayed text, the string in savedData, the form entity and the
 * optional listener. getView inflates the layout once, resets the count to min and then applies
 * the model's styles, so an earlier bind's count is replaced at that point. getSubmitData turns
 * the stored string back into an IntFormDataModel.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.IntFormDataModel
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.QuantitySelectorStyle
import co.galtefen.alsma.data.model.form.style.action.button.ActionButtonCounterValueColorStyle
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle
import co.galtefen.alsma.data.model.form.style.general.LeftLabelStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.model.form.style.title.IconLabelSpaceStyle
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.glide.HideImageRequestListener
import co.galtefen.databinding.FormViewCountPickerBinding
import co.galtefen.databinding.StubFormLeftLabelBinding
import co.galtefen.databinding.StubFormTitleBinding
import com.bumptech.glide.Glide

class CountPickerFormView(
        formEntity: FormEntity,
        var countChangedListener: CountChangedListener?
): FormView(formEntity), FormView.SingleView, IFormBinder, FormView.HasSubmitData {
    private var binding: FormViewCountPickerBinding? = null
    /**
     * Holds the current count as text; getData returns this same instance and setCount rewrites
     * its value on every change.
     */
    private var savedData = StringFormDataModel()

    /**
     * Lower bound for decreaseCount and the starting count in getView; a QuantitySelectorStyle can
     * replace it.
     */
    private var min: Int = 1
    /**
     * Upper bound checked only by increaseCount; setMax changes it.
     */
    private var max: Int = Int.MAX_VALUE
    private var step: Int = 1

    private var maxMessageSR: SR? = null

    /**
     * Styles go first so that a QuantitySelectorStyle's reset to its min does not overwrite the
     * bound count. The bound value is not checked against min or max.
     */
    override fun bind(data: IFormDataModel, additionalStyles: List<IStyle>?) {
        additionalStyles?.let {
            applyStyles(it)
        }
        // For example a StringFormDataModel with "4" gives 4, while "abc", null or any other model
        // type gives null and leaves the count unchanged.
        val boundCount = when (data) {
            is IntFormDataModel -> data.value
            is StringFormDataModel -> data.value?.toIntOrNull()
            else -> null
        }
        boundCount?.let { setCount(it) }
    }

    override fun getData(): IFormDataModel {
        return savedData
    }

    /**
     * Inflation happens once: later calls return the existing root, and a null root before
     * inflation returns null.
     */
    override fun getView(root: ViewGroup?): View? {
        if (root == null || binding != null) {
            return binding?.root
        }

        binding = FormViewCountPickerBinding.inflate(LayoutInflater.from(root.context), root, false)

        binding?.darkModeEnable = InstanceManager.isDarkModeEnable()
        binding?.isNotAtView = state != ViewState.VIEW
        binding?.plusBtn?.setOnClickListener(View.OnClickListener{increaseCount()})
        binding?.minusBtn?.setOnClickListener(View.OnClickListener{decreaseCount()})
        binding?.labelIsVisible = !model.isLabelIsInvisible
        binding?.title = model.name
        binding?.isMandatory = model.isMandatory
        // Runs before applyStyles, so a QuantitySelectorStyle in the model's styles then sets both
        // min and the count again.
        setCount(min)
        applyStyles(model.styles)
        // Must follow applyStyles, because the label stubs are only inflated there and
        // setTitleIcon skips stubs that are not inflated.
        setTitleIcon()

        return binding?.root
    }

    override fun showTitleOnly() {
        binding?.content?.visibility = View.GONE
    }

    /**
     * Loads the model's image into the image view of each inflated label stub, passing that view
     * and the hide-icon flag to HideImageRequestListener.
     */
    private fun setTitleIcon() {
        binding?.leftLabelStub?.let {
            if(it.isInflated) {
                (it.binding as? StubFormLeftLabelBinding)?.let {
                    val target = Glide.with(it.leftLabelTitleImage.context)
                            .load(ImageData.ofImaginable(model))
                            .listener(HideImageRequestListener(it.leftLabelTitleImage, binding?.isHideIcon == true))
                    target.into(it.leftLabelTitleImage)
                }
            }
        }
        binding?.titleStub?.let {
            if(it.isInflated) {
                (it.binding as? StubFormTitleBinding)?.let {
                    val target = Glide.with(it.image.context)
                            .load(ImageData.ofImaginable(model))
                            .listener(HideImageRequestListener(it.image, binding?.isHideIcon == true))
                    target.into(it.image)
                }
            }
        }

    }

    /**
     * Both flags are recomputed from this list alone, so a later bind with additional styles
     * replaces the flags set from the model's styles. They are set before the loop because the
     * ILabelStyle branch reads isLeftLabel.
     */
    private fun applyStyles(styles: List<IStyle>) {
        binding?.isLeftLabel = styles.any { it is LeftLabelStyle}
        binding?.isHideIcon = styles.any { it is HideIconStyle}

        for (style in styles) {
            when(style) {
                is StyleApplyHelper<*> ->{
                    when(style) {
                        is IconLabelSpaceStyle -> {
                            val dimension = style.dimension
                            binding?.leftLabelStub?.let {
                                if (it.isInflated) {
                                    (it.binding as? StubFormLeftLabelBinding)?.iconLabelSpace = dimension
                                }
                            }
                            binding?.titleStub?.let {
                                if (it.isInflated) {
                                    (it.binding as? StubFormTitleBinding)?.iconLabelSpace = dimension
                                }
                            }
                        }
                        is ILabelStyle -> {
                            // The left label stub is inflated on the first label style only, and
                            // gets the dark mode flag and visibility at that time.
                            if (binding?.isLeftLabel == true) {
                                binding?.leftLabelStub?.let {
                                    if(!it.isInflated) {
                                        binding?.leftLabelStub?.viewStub?.inflate()
                                        (binding?.leftLabelStub?.binding as StubFormLeftLabelBinding).darkModeEnable = InstanceManager.isDarkModeEnable()
                                        binding?.leftLabelStub?.binding?.root?.visibility = View.VISIBLE
                                    }
                                }
                            }
                            // The title stub is inflated only when the label is visible and the
                            // left label layout is not in use.
                            if (!model.isLabelIsInvisible) {
                                binding?.titleStub?.let {
                                    if (!it.isInflated) {
                                        if (binding?.isLeftLabel == false) {
                                            binding?.titleStub?.viewStub?.inflate()
                                        }
                                    }
                                }
                            }
                            binding?.leftLabelStub?.let {
                                if (it.isInflated) {
                                    (it.binding as StubFormLeftLabelBinding).let {
                                        // Only the first view that supports the style receives it,
                                        // tested in the order title text, image, layout.
                                        when {
                                            style.isSupported(it.leftLabelTitle) -> {
                                                style.applyStyle(it.leftLabelTitle)
                                            }
                                            style.isSupported(it.leftLabelTitleImage) -> {
                                                style.applyStyle(it.leftLabelTitleImage)
                                            }
                                            style.isSupported(it.leftLabelLayout) -> {
                                                style.applyStyle(it.leftLabelLayout)
                                            }
                                        }
                                    }
                                }
                            }
                            binding?.titleStub?.let {
                                if (it.isInflated) {
                                    (it.binding as StubFormTitleBinding).let {
                                        it.darkModeEnable = InstanceManager.isDarkModeEnable()
                                        when {
                                            style.isSupported(it.title) -> {
                                                style.applyStyle(it.title)
                                            }
                                            style.isSupported(it.image) -> {
                                                style.applyStyle(it.image)
                                            }
                                            style.isSupported(it.titleLayout) -> {
                                                style.applyStyle(it.titleLayout)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else -> {
                            // The style goes to the first supported view out of root, content and
                            // countText.
                            if (style.isSupported(binding?.root)) {
                                style.applyStyle(binding?.root)
                            } else if (style.isSupported((binding?.content))) {
                                style.applyStyle(binding?.content)
                            } else if (style.isSupported(binding?.countText)) {
                                style.applyStyle(binding?.countText)
                            }
                        }
                    }
                }
                is ActionButtonCounterValueColorStyle -> {
                    binding?.countText?.setTextColor(
                        style.getColor()
                    )
                }
                is QuantitySelectorStyle -> {
                    // For example a value of 3 makes min 3 and shows 3 at once, whatever the count
                    // was.
                    style.value?.toInt()?.let {
                        min = it
                        setCount(min)
                    }
                }
            }
        }
    }

    override fun setState(state: ViewState) {
        super.setState(state)
        // Before inflation only the base state changes; getView reads the state when it inflates.
        binding?.isNotAtView = state != ViewState.VIEW
    }

    /**
     * Reads the count from the displayed text, not from savedData. With count 5, step 1 and max 5,
     * 6 exceeds max, so the count stays and the max message dialog is shown.
     */
    private fun increaseCount() {
        val count = binding?.countText?.text()?.toInt() ?: 0
        if (count + step <= max) {
            setCount(count + step)
        } else {
            showDialog(maxMessageSR)
        }
    }

    /**
     * Going below min is ignored without a message: with count 1, step 1 and min 1 the result 0 is
     * rejected.
     */
    private fun decreaseCount() {
        val count = binding?.countText?.text()?.toInt() ?: 0
        if (count - step >= min) {
            setCount(count - step)
        }
    }

    /**
     * Also runs before inflation, in which case only savedData, the form entity and the listener
     * see the new value.
     */
    private fun setCount(k: Int) {
        binding?.countText?.setText(k.toString())
        savedData.value = k.toString()
        formEntity.setData(savedData, false)
        countChangedListener?.onCountChanged(k)
    }

    /**
     * Called from setCount with each new value, including the reset to min in getView.
     */
    interface CountChangedListener {
        fun onCountChanged(count: Int)
    }

    /**
     * Builds a new model on each call; a stored value that is not a number gives a null value.
     */
    override fun getSubmitData(): IFormDataModel {
        val model = IntFormDataModel()
        model.value = savedData.value.toIntOrNull()
        return model
    }

    /**
     * Does not adjust a count already above the new max; it only limits later increases. Without a
     * message, reaching max shows no dialog.
     */
    fun setMax(aMax: Int, aMaxMessageSR: SR? = null) {
        max = aMax
        maxMessageSR = aMaxMessageSR
    }

    /**
     * Returns false for every view passed in.
     */
    override fun canOverrideClickListener(aView: View): Boolean? {
        return false
    }

    /**
     * Does nothing when no message was given or the view has no context; otherwise the message is
     * resolved from the application's string resources and shown through the other showDialog
     * overload.
     */
    private fun showDialog(aMessageSR: SR?) {
        aMessageSR ?: return
        binding?.root?.context?.let {
            val message = App.getApplication(it).stringResources.getString(aMessageSR)
            return showDialog(message, it)
        }
    }
}
