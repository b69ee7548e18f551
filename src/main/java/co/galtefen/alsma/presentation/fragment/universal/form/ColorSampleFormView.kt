/*
 * Shows a form field as a color swatch that can be opened in a color picker when the form is not
 * in view-only mode. The swatch gets its color from data set on the form entity, from the picker,
 * or from bind(). getSubmitData reads the swatch's color back as a hex string. getView inflates
 * the binding once and wires the picker, styles and title icon; methods called before that find
 * binding null and do nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.ColorSampleFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.style.ColorSampleSizeStyle
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.form.HideIconStyle
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.dialog.color_picker.ColorPickerDialog
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.glide.HideImageRequestListener
import co.galtefen.databinding.FormViewColorSampleBinding
import com.bumptech.glide.Glide

class ColorSampleFormView(formEntity: FormEntity) : FormView(formEntity), FormView.SingleView, FormView.HasSubmitData, IFormBinder {

    /**
     * Stays null until the first getView call, so every call through binding?. before that point
     * does nothing.
     */
    private var binding: FormViewColorSampleBinding? = null

    init {
        // A colorString of null passes null to setColor; data that arrives before the view is
        // inflated is not shown by this listener.
        formEntity.setOnDataSetListener {
            if (it is ColorSampleFormDataModel) {
                binding?.colorSample?.setColor(it.colorString?.let { SynergyColorParser.parseColor(it) })
            }
        }
    }

    override fun getView(root: ViewGroup?): View? {
        // Inflation happens only once, so later calls return the same root and skip the setup
        // below.
        if (binding == null) {
            // The first call needs a non-null root, because its context is used for inflation.
            binding = FormViewColorSampleBinding.inflate(LayoutInflater.from(root!!.context), root, false)

            // The picker wiring is repeated here because a setState call made before inflation had
            // no binding to act on.
            if (getState() !== ViewState.VIEW) {
                binding?.colorSample?.setPickVisible(true)
                binding?.colorSample?.setOnClickListener {
                    // The first callback passes the picked color to the swatch, and the second one
                    // passes null.
                    ColorPickerDialog.newInstance(binding!!.root.context, { color -> binding?.colorSample?.setColor(color) }) {
                        binding?.colorSample?.setColor(null)
                    }.show()
                }
            }

            // This must run before setTitleIcon, which reads the isHideIcon flag that applyStyles
            // sets.
            applyStyles(model.styles)

            setTitleIcon()
        }
        return binding?.root
    }

	override fun showTitleOnly() {
		binding?.contentContainer?.visibility = View.GONE
	}

	private fun applyStyles(styles: List<IStyle>) {
        // When bind() runs before inflation, the hide-icon flag and every style in this list are
        // skipped.
        if (binding != null) {
            binding?.setIsHideIcon(styles.any { it is HideIconStyle })
        }
        styles.forEach<IStyle> { s ->
            if (s is StyleApplyHelper<*>) {
                s.also { helper ->
                    // the first view that supports the style receives it
                    if (helper.isSupported(binding?.root)) {
                        helper.applyStyle(binding?.root)
                    } else if (helper.isSupported(binding?.contentContainer)) {
                        helper.applyStyle(binding?.contentContainer)
                    } else if (helper.isSupported(binding?.colorSample)) {
                        helper.applyStyle(binding?.colorSample)
                    }
                }
            } else if (s is ColorSampleSizeStyle) {
                binding?.colorSample?.layoutParams?.also {
                    // Style sizes are in dp and are converted to pixels with the root's context.
                    it.width = DeviceUtils.convertDpToPixel(s.getWidth(), binding?.root?.context)
                    it.height = DeviceUtils.convertDpToPixel(s.getHeight(), binding?.root?.context)
                    // The params are assigned back so the swatch picks up the new size.
                    binding?.colorSample?.layoutParams = it
                }
            }
        }
    }

    private fun setTitleIcon() {
        // If hiding is requested, the listener gets the flag as it stood after applyStyles.
        Glide
            .with(binding?.titleIcon?.context)
            .load(ImageData.ofImaginable(model as IImaginable))
            .listener(HideImageRequestListener(binding!!.titleIcon, binding?.isHideIcon == true))
            .into(binding?.titleIcon)
    }

    /**
     * Returns null when the stored data is not a ColorSampleFormDataModel.
     */
    override fun getData(): ColorSampleFormDataModel? = super.getData() as? ColorSampleFormDataModel

    override fun getSubmitData(): IFormDataModel {
            val colorInt = binding?.colorSample?.getColor()
            // The value is written as eight hex digits in ARGB order, so 0xFF112233 becomes
            // "#FF112233"; with no color the model holds null.
            val color = colorInt?.let { String.format("#%08X", it) }
            return ColorSampleFormDataModel(color)
        }

    override fun setState(state: ViewState?) {
        super.setState(state)

        // This switches the swatch between pick mode and view-only mode; a null state counts as
        // editable.
        if (state !== ViewState.VIEW) {
            binding?.colorSample?.setPickVisible(true)
            binding?.colorSample?.setOnClickListener {
                ColorPickerDialog.newInstance(binding!!.root.context, { color -> binding?.colorSample?.setColor(color) }) {
                    binding?.colorSample?.setColor(null)
                }.show()
            }
        } else {
            binding?.colorSample?.setPickVisible(false)
            binding?.colorSample?.setOnClickListener(null)
        }
    }

    override fun bind(data: IFormDataModel?, additionalStyles: List<IStyle>?) {
        // Extra styles are applied before the data is handed to the entity.
        if (additionalStyles != null) applyStyles(additionalStyles)
        formEntity.setData(data, true)
    }
}
