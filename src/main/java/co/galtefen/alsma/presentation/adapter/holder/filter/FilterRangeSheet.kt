/*
 * Edits a numeric range filter in a full-screen dialog, with two number fields and a range slider
 * kept in step. Construction builds the dialog and wires its apply, clear and close actions, but
 * apply relies on the fields that show() inflates, so show() must run first. show() reads the
 * slider bounds from the autocomplete item's min/max stats and seeds fields and slider from the
 * stored range or those bounds. Slider touches write rounded values into the fields, and a field
 * losing focus clamps its text and pushes both values back to the slider. Apply copies the field
 * text into the FilterItem and notifies the listener.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.view.LayoutInflater
import android.view.WindowManager
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.SynergyWildCardValue
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterViewChangesListener
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.text.AbsEditText
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.SheetFilterRangeBinding
import com.google.android.material.slider.RangeSlider
import kotlin.math.roundToLong

class FilterRangeSheet(private val context: Context, private val filterChanges: IFilterViewChangesListener) : BaseFilterSheet() {

    /**
     * Both fields stay null until show() inflates their stubs for a FilterItem.
     */
    private var mEditTextFrom: AbsEditText? = null
    private var mEditTextTo: AbsEditText? = null
    /**
     * Set only when show() receives a FilterItem. Apply and clear check it before use.
     */
    private var filterItemParent: FilterItem? = null

    /**
     * Inflated once per instance and reused across show() calls, which is why the stubs below are
     * only inflated when not yet inflated.
     */
    private var binding = SheetFilterRangeBinding.inflate(LayoutInflater.from(context))
    private var bottomSheet: Dialog? = null

    fun show(aFilterData: FilterAutocompleteItem, aFilterItem: IFilterItem, aStyles: List<IStyle>?) {

        initColors(aStyles, binding.filtersContainer.context)

        if(aFilterItem is FilterItem) {
            filterItemParent = aFilterItem

            // The title's close button goes through the same action listener as the sheet's close
            // action.
            binding.sheetFilterTitle.titleText.text = filterItemParent!!.name
            binding.sheetFilterTitle.close.setOnClickListener {
                binding.sheetFilterActionButtons.clickListener?.close()
            }

            val resources = App.getApplication(binding.root.context).stringResources
            binding.sheetFilterActionButtons.clearButton.setText(resources.getString(SR.clear_text).toString())
            binding.sheetFilterActionButtons.applyButton.setText(resources.getString(SR.apply_text).toString())

            if(!binding.editTextStubMin.isInflated) {
                binding.editTextStubMin.viewStub?.inflate()
            }
            mEditTextFrom = binding.editTextStubMin.root as AbsEditText
            mEditTextFrom!!.inputType = InputType.TYPE_CLASS_NUMBER

            // The stats arrive as strings parsed to Long. A missing min gives 0 and a missing max
            // gives Long.MAX_VALUE.
            val rangeFrom = (aFilterData.valuesStat["min_value"] as SynergyWildCardValue?)?.asString?.toLong() ?: 0L
            val rangeTo = (aFilterData.valuesStat["max_value"] as SynergyWildCardValue?)?.asString?.toLong() ?: Long.MAX_VALUE

            if(!binding.editTextStubMax.isInflated) {
                binding.editTextStubMax.viewStub?.inflate()
            }
            mEditTextTo = binding.editTextStubMax.root as AbsEditText
            mEditTextTo!!.inputType = InputType.TYPE_CLASS_NUMBER

            binding.slider.valueFrom = rangeFrom.toFloat()
            binding.slider.valueTo = rangeTo.toFloat()

            val fromValue: String?
            val toValue: String?
            if(filterItemParent!!.fromValue == null || filterItemParent!!.toValue == null) {
                fromValue = rangeFrom.toString()
                toValue = rangeTo.toString()
                mEditTextFrom!!.setText(fromValue)
                mEditTextTo!!.setText(toValue)
                binding.slider.setValues(rangeFrom.toFloat(), rangeTo.toFloat())
            } else {
                fromValue = filterItemParent!!.fromValue!!
                toValue = filterItemParent!!.toValue!!

                mEditTextFrom!!.setText(fromValue)
                mEditTextTo!!.setText(toValue)
                // A stored value outside the current slider bounds is clamped before setValues.
                binding.slider.setValues(
                        fromValue.toFloat().coerceIn(binding.slider.valueFrom, binding.slider.valueTo),
                        toValue.toFloat().coerceIn(binding.slider.valueFrom, binding.slider.valueTo))
            }

            // Fields are updated only when a drag starts and ends, not while it moves. A thumb at
            // 42.6 writes "43".
            binding.slider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {
                    updateFilterRangeValue(slider.values[0].roundToLong().toString(), slider.values[1].roundToLong().toString())
                }
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    updateFilterRangeValue(slider.values[0].roundToLong().toString(), slider.values[1].roundToLong().toString())
                }
            })

            // When the text is not a number, the from field falls back to 0 and the to field to
            // Long.MAX_VALUE. The clamp then pulls these to the slider's lower or upper bound.
            mEditTextFrom!!.setOnFocusChangeListener { _, aHasFocus ->
                if (!aHasFocus) {
                    checkEditTextValueOnFocusLose(mEditTextFrom!!, 0)
                }
            }

            mEditTextTo!!.setOnFocusChangeListener { _, aHasFocus ->
                if (!aHasFocus) {
                    checkEditTextValueOnFocusLose(mEditTextTo!!, Long.MAX_VALUE)
                }
            }

            mEditTextFrom!!.setBackgroundResource(R.color.form_fields_color)
            mEditTextTo!!.setBackgroundResource(R.color.form_fields_color)
        }

        val btnClear = binding.sheetFilterActionButtons.clearButton
        val btnApply = binding.sheetFilterActionButtons.applyButton
        checkColorStyles(btnClear, btnApply)
        checkColorsSlider()

        bottomSheet?.show()
    }

    /**
     * Parses the field, falling back to aDefValue on a parse failure, then clamps into the slider
     * bounds and writes the result back. If from then exceeds to, the edited field is set equal to
     * the other field. For example, with bounds 10..500, an empty from field becomes 10. A from of
     * 600 becomes 500, and against a to of 300 it becomes 300.
     */
    private fun checkEditTextValueOnFocusLose(aTextEdit: AbsEditText, aDefValue: Long) {
        var value = aDefValue
        try {
            value = aTextEdit.text.toString().toLong()
        } catch (e: NumberFormatException) {

        }
        if(value < binding.slider.valueFrom) {
            value = binding.slider.valueFrom.toLong()
        }
        if(value > binding.slider.valueTo) {
            value = binding.slider.valueTo.toLong()
        }
        aTextEdit.setText(value.toString())

        // Both fields are re-read here, so these values include the clamp just applied to
        // aTextEdit.
        val valueFrom = mEditTextFrom!!.text.toString().toLong()
        val valueTo = mEditTextTo!!.text.toString().toLong()
        if(valueFrom > valueTo) {
            if(aTextEdit == mEditTextFrom) {
                aTextEdit.setText(valueTo.toString())
            } else {
                aTextEdit.setText(valueFrom.toString())
            }
        }

        binding.slider.setValues(valueFrom.toFloat(), valueTo.toFloat())
    }

    /**
     * Only sets text. The fields are not clamped here, because slider values already lie within
     * its bounds.
     */
    private fun updateFilterRangeValue(aFrom: String?, aTo: String?) {
        mEditTextFrom!!.setText(aFrom)
        mEditTextTo!!.setText(aTo)
    }

    /**
     * A style color from the base sheet takes priority over the resource color. The same color is
     * given to both the checked and unchecked states, so the tint never changes with state.
     */
    private fun checkColorsSlider() {
        val colorResources = App.getApplication(context).colorResources

        val primaryColor = colorResources.getColorInt(CR.colorPrimary)
        val btnColor = colorResources.getColorInt(CR.modal_window_button_color)

        binding.slider.trackActiveTintList = if(mBtnBGSelectColor != null) {
            ColorStateList(arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(mBtnBGSelectColor!!, mBtnBGSelectColor!!))
        } else {
            ColorStateList(arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(btnColor, btnColor))
        }

        binding.slider.thumbTintList = if(mBtnBGColor != null) {
            ColorStateList(arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(mBtnBGColor!!, mBtnBGColor!!))
        } else {
            ColorStateList(arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(primaryColor, primaryColor))
        }

        // The halo reuses the active-track tint rather than taking its own color.
        binding.slider.haloTintList = binding.slider.trackActiveTintList
    }

    /**
     * Runs at construction: it wires the action buttons and creates the dialog that show() later
     * displays.
     */
    init {
        binding.sheetFilterActionButtons.setClickListener(object : IFilterRangeSheetActions {
            override fun apply() {
                // A focused field has not yet had its focus-loss check. The keyboard is hidden and
                // the field is clamped here so that the saved text is in range.
                if(mEditTextFrom!!.hasFocus()) {
                    DeviceUtils.hideSoftKeyboard(mEditTextFrom!!.context, mEditTextFrom!!)
                    checkEditTextValueOnFocusLose(mEditTextFrom!!, 0)
                } else if(mEditTextTo!!.hasFocus()) {
                    DeviceUtils.hideSoftKeyboard(mEditTextTo!!.context, mEditTextTo!!)
                    checkEditTextValueOnFocusLose(mEditTextTo!!, Long.MAX_VALUE)
                }

                // Values are saved as the field text. A field still focused is clamped above first.
                if(filterItemParent != null) {
                    filterItemParent!!.fromValue = mEditTextFrom!!.text()
                    filterItemParent!!.toValue = mEditTextTo!!.text()
                }

                // The listener is notified even when no FilterItem was set.
                filterChanges.applyFilters()
                bottomSheet?.dismiss()
            }

            // Delegates the reset to the listener by filter id. The field text is left unchanged.
            override fun clearFilter() {
                if (filterItemParent != null) {
                    filterChanges.clearFilter(filterItemParent!!.id, true)
                }
                bottomSheet?.dismiss()
            }

            override fun close() {
                bottomSheet?.dismiss()
            }
        })

        // A full-screen theme with no title bar, stretched to match the parent in both directions.
        bottomSheet = Dialog(context, android.R.style.Theme_Black_NoTitleBar)
        bottomSheet!!.setContentView(binding.root)
        bottomSheet!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * Implemented in the init block and handed to the action buttons view. close() is also reached
     * from the title bar's close button.
     */
    interface IFilterRangeSheetActions {
        fun apply()
        fun clearFilter()
        fun close()
    }
}
