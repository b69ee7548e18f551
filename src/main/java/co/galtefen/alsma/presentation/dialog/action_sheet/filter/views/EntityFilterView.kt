/*
 * Shows a titled list of checkboxes, one per value in the assigned FilterAutocompleteItem, and
 * reports which values are checked. Call inflate before setting data, because the data setter
 * reads the binding's context. Setting new data resets checkedMap to all false and rebuilds the
 * checkboxes. Each toggle updates the map and sends every checked id to the listener. The filter
 * item's checkbox styles set each box's shape, mark tint and drawable bounds.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet.filter.views

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import co.galtefen.R
import co.galtefen.alsma.data.model.FilterValueItem
import co.galtefen.alsma.data.model.MeasuringUnit
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.form.style.Shape
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxMark
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxShape
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxSizeStyle
import co.galtefen.alsma.data.model.form.style.checkbox.ICheckboxStyle
import co.galtefen.alsma.data.model.form.style.inversion.CheckboxSizeApplicable
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.EntityFilterViewBinding
import java.util.Objects

class EntityFilterView(
    filterItem: FilterItem,
    filterChangesListener: FilterChangesListener?
) : FilterView(filterItem, filterChangesListener) {

    private var binding: EntityFilterViewBinding? = null
    /**
     * Keyed by value id, with null keys allowed. The data setter resets it and each checkbox
     * listener updates it. Two values with the same id share one flag.
     */
    private val checkedMap = HashMap<String?, Boolean>()


    /**
     * Returns the map itself rather than a snapshot, so later toggles show up in what the caller
     * holds.
     */
    fun getFilterUserValues(): Map<String?, Boolean>{
        return checkedMap
    }

    override fun inflate(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        // Not attached to the parent here; the caller adds the returned root.
        binding = EntityFilterViewBinding.inflate(inflater, parent, false)
        binding?.titleText = filterItem.name
        applyStyles()
        return binding!!.root
    }

    private fun createCheckboxes(context: Context, data: FilterAutocompleteItem){
        // Cleared first so that assigning new data replaces the old checkboxes instead of adding
        // to them.
        binding?.checkboxesContainer?.removeAllViews()
        data.values?.forEach { val view = createCheckbox(context, it)
            binding?.checkboxesContainer?.addView(view) }
    }

    private fun createCheckbox(context: Context, filterValueItem: FilterValueItem): View {
        // Null when the item has no styles; the checkbox then gets the circle drawable with no
        // tint or size change.
        val styles = filterItem.styles?.filterIsInstance<ICheckboxStyle>()
        val checkBox = AppCompatCheckBox(context)
        checkBox.setTextColor(Color.parseColor("#fff14e"))
        val textSize = SynergyDimension(6f, MeasuringUnit.VW)
        // The size is a fixed 6 VW, so it is converted to pixels as 6 × screen width / 100. For
        // example, a 1080 px wide screen gives 64.8 px.
        checkBox.setTextSize(if (textSize.unit == MeasuringUnit.VW) TypedValue.COMPLEX_UNIT_PX else TypedValue.COMPLEX_UNIT_SP,
            if (textSize.unit == MeasuringUnit.VW) textSize.value * DeviceUtils.getScreenSize(context).x / 100f else textSize.value)
        // The first CheckboxShape wins. RECTANGLE picks the square selector; any other shape, or
        // no shape, gets the circle.
        val shape = styles?.firstOrNull { it is CheckboxShape }?.let { it as CheckboxShape }?.value
        val nativeCheckBoxDrawable = when(shape){
            Shape.RECTANGLE -> { context.resources.getDrawable(R.drawable.selector_square_check_box, null) }
            else -> context.resources.getDrawable(R.drawable.selector_circle_check_box, null)
        }
        // Styles apply in list order, so a later mark or size style overrides an earlier one.
        styles?.filterIsInstance<ICheckboxStyle>()?.forEach { style ->
            when (style) {
                is CheckboxMark -> {
                    // A mark style with no colour tints the drawable black.
                    nativeCheckBoxDrawable.setTint(style.color ?: Color.BLACK)
                }
                is CheckboxSizeStyle -> style.applyStyle(object : CheckboxSizeApplicable{
                    override fun applyCheckboxSize(width: SynergyDimension, height: SynergyDimension) {
                        // Keeps the current left and top and sets right and bottom from the
                        // resolved width and height. The drawable is width × height only when left
                        // and top are 0.
                        nativeCheckBoxDrawable.setBounds(
                            nativeCheckBoxDrawable.bounds.left, nativeCheckBoxDrawable.bounds.top,
                            width.getValue(checkBox), height.getValue(checkBox)
                        )
                    }
                })
            }
        }
        checkBox.text = filterValueItem.title
        checkBox.setButtonDrawable(nativeCheckBoxDrawable)
        checkBox.setPadding(DeviceUtils.convertDpToPixel(16f, context),0,0,0)
        // Set before the listener is attached, so it fires no callback and matches the map's
        // initial false entry.
        checkBox.isChecked = false
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkedMap[filterValueItem.id] = isChecked
            // Null ids are dropped. The order follows HashMap iteration, not the on-screen order.
            val ids: List<String> = checkedMap.entries.filter { it.value } .mapNotNull { it.key }
            // Sends the whole current selection, not the change. Checking a then b sends [a], then
            // [a, b].
            filterChangesListener?.onFilterParametersChanged(filterItem, ids.map { FilterParameter(it, null) } )
        }
        return checkBox
    }

    override fun getView(): View {
        // Throws NullPointerException with this message if inflate has not run.
        return Objects.requireNonNull(binding, "binding is null. Make sure to call inflate first")!!.root
    }

    override var data: FilterAutocompleteItem? = null
        set(value) {
            // Equal data is ignored, so current selections survive reassigning the same item. Null
            // clears the checkboxes but leaves checkedMap as it was. The field is updated in every
            // case.
            if(field != value && value != null){
                checkedMap.clear()
                value.values.forEach { checkedMap[it.id] = false }
                // binding!! throws if inflate has not been called yet.
                createCheckboxes(binding!!.root.context, value)
            }else if(value == null){
                binding?.checkboxesContainer?.removeAllViews()
            }
            field = value
        }

    private fun applyStyles() {

    }
}
