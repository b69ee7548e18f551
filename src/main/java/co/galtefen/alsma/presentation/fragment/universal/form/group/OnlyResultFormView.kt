/*
 * A read-only form view that shows a number computed from other fields' data. The first getView
 * call with a root looks up the fields named in commonFields through the form. It subscribes to
 * count changes from any CountPickerFormView among them, inflates the layout, applies styles and
 * computes the first value. The number comes from folding each dependent field's value through the
 * first MathFunctionStyle. A null bind and count changes recompute it.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.data.model.form.style.wow.MathFunctionStyle
import co.galtefen.alsma.presentation.fragment.universal.form.CountPickerFormView
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.IFormBinder
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.databinding.OnlyResultFormViewBinding
import java.text.DecimalFormat

open class OnlyResultFormView : FormView, FormView.SingleView, CountPickerFormView.CountChangedListener, IFormBinder {
    /**
     * Holds the views in commonFields order; names the form cannot resolve are dropped.
     */
    private var dependantViews: MutableList<FormView>? = null
    private var mathFunction: MathFunctionStyle? = null
    /**
     * Whole results drop the decimal separator, so 6.0 is shown as "6".
     */
    private val decimalFormat = DecimalFormat().apply { isDecimalSeparatorAlwaysShown = false }
    private var binding: OnlyResultFormViewBinding? = null

    constructor(formEntity: FormEntity) : super(formEntity)

    override fun getView(root: ViewGroup?): View? {
        // Setup runs once. With a null root nothing is built and null is returned.
        if (binding == null && root != null) {
            model.realModel.commonFields?.mapNotNull {
                form?.getFormViewByDataName(it.dataName)
            }?.toMutableList().also {
                this.dependantViews = it
            }
            this.dependantViews?.forEach {
                // Registering here is what makes onCountChanged fire when a picker's count
                // changes.
                if (it is CountPickerFormView) {
                    it.countChangedListener = this
                }
            }
            binding = OnlyResultFormViewBinding.inflate(
                    LayoutInflater.from(root.context),
                    root,
                    false
            )
            model.styles.apply {
                // Only the first MathFunctionStyle is used; any further ones are ignored.
                mathFunction = this.filterIsInstance<MathFunctionStyle>().firstOrNull()
                forEach { style ->
                    if (style is StyleApplyHelper<*>) {
                        // A style is applied to the root if supported there, otherwise to
                        // valueText, never to both.
                        when {
                            style.isSupported(binding!!.root) -> {
                                (style as StyleApplyHelper<ModularStyles>).applyStyle(binding!!.root)
                            }
                            style.isSupported(binding!!.valueText) -> {
                                (style as StyleApplyHelper<ModularStyles>).applyStyle(binding!!.valueText)
                            }
                        }
                    }
                }
            }
            applyValues(this.dependantViews?.map { it.formEntity.data })
        }

        return binding?.root
    }

    override fun showTitleOnly() {
        binding?.root?.visibility = View.GONE
    }

    override fun bind(data: IFormDataModel?, additionalStyles: MutableList<out IStyle>?) {
        // Non-null data is ignored. Null data recomputes the value from the dependants' current
        // data.
        if (data == null) {
            applyValues(this.dependantViews?.map { it.formEntity.data })
        }
    }

    /**
     * The count picker's own data is left out; its count becomes the starting value instead.
     */
    override fun onCountChanged(count: Int) {
        applyValues(
                this.dependantViews?.filter { it !is CountPickerFormView }?.map { it.formEntity.data },
                count.toFloat()
        )
    }

    private fun applyValues(data: List<IFormDataModel?>?, startValue: Float? = null) {
        // Without a startValue, MULTIPLY and DIVIDE start at 1 and every other case starts at 0.
        // With no data, that start value is what is shown.
        var value: Float = when {
            mathFunction?.getMathFunction() == MathFunctionStyle.MathFunction.MULTIPLY
                    || mathFunction?.getMathFunction() == MathFunctionStyle.MathFunction.DIVIDE -> {
                startValue ?: 1F
            }
            else -> {
                startValue ?: 0F
            }
        }

        data?.forEach {
            // The TextLocale model uses only its first locale entry. Missing or non-numeric text
            // counts as 0.
            val _value = when (it) {
                is TextLocaleFormDataModel -> {
                    it.value?.firstOrNull()?.value?.toFloatOrNull() ?: 0F
                }
                is StringFormDataModel -> {
                    it.getValue()?.toFloatOrNull() ?: 0F
                }
                else -> {
                    0F
                }
            }

            // Without a MathFunctionStyle each field replaces the running value, so fields holding
            // 2 and 5 show 5.
            value = mathFunction?.apply(_value, value) ?: _value
        }
        binding?.valueText?.text = decimalFormat.format(value)
    }
}
