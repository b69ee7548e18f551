/*
 * Shows each option of a radio form field as a color swatch and keeps the checked swatch in step
 * with a RadioControlContainer. addChildEntities sizes each swatch and places it in the layout the
 * supplier returns. createChildEntity builds the swatch: it colors it from the entity's
 * "hex_color" classification, sets a selected/default background and wires a click that toggles
 * the selection. Every binding goes into a map keyed by dataName, which setSelected, deselectAll,
 * disableAll and setCurrentActiveItems walk to change checked and enabled state.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.data.model.form.style.ColorSampleSizeStyle
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveBorderStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsSelectedBorderStyle
import co.galtefen.alsma.data.utils.SynergyColorParser
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer
import co.galtefen.alsma.presentation.view.DrawableGenerator
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.StateListDrawableBuilder
import co.galtefen.databinding.ItemRadioColorSampleBinding

class ColorSampleStrategy(
        model: FormFieldModelProxy,
        radioControlContainer: RadioControlContainer
) : RadioControlStrategy(model, radioControlContainer) {

    /**
     * Only createChildEntity adds entries, and nothing in this class removes them.
     */
    private val mColorSamplesMap = HashMap<String, ItemRadioColorSampleBinding>()

    override fun createChildEntity(parentView: View, formEntity: FormEntity): View {
        val availClassificationsHierarchy = formEntity.model.classificationsHierarchy
        // The first classification named "hex_color" is used; with no match or a null hierarchy,
        // setColor receives null.
        val hexColorClassification = availClassificationsHierarchy?.find { it.classificationSymbolicName == "hex_color" }
        val hexColor = hexColorClassification?.valueAsString
        val context = parentView.context
        val styles = model.styles
        // The view is not attached to the parent here; addChildEntity adds it with its own layout
        // params. A parent that is not a ViewGroup becomes null.
        val itemBinding = ItemRadioColorSampleBinding.inflate(LayoutInflater.from(context),
                parentView as? ViewGroup,
                false)

        val color = hexColor?.let { SynergyColorParser.parseColor(it) }

        itemBinding.colorSample.setColor(color)

        // The active-border style forms the unselected (default) background, and the
        // selected-border style forms the state_selected one.
        val inactiveDrawableFlag = styles.find { style -> style is RadioButtonsActiveBorderStyle }
        val inactiveDrawable = if (inactiveDrawableFlag != null)
            DrawableGenerator.fromStyles(context, listOf(inactiveDrawableFlag as DrawableFormingStyle)) else null

        val activeDrawableFlag = styles.find { style -> style is RadioButtonsSelectedBorderStyle }
        val activeDrawable = if (activeDrawableFlag != null)
            DrawableGenerator.fromStyles(context, listOf(activeDrawableFlag as DrawableFormingStyle)) else null

        // The background is replaced only when both border styles exist; otherwise the layout's
        // own background stays.
        if (inactiveDrawable != null && activeDrawable != null) {
            val stateListDrawable = StateListDrawableBuilder.newBuilder()
                    .addState(android.R.attr.state_selected, activeDrawable)
                    .addDefaultState(inactiveDrawable)
                    .build()
            itemBinding.root.background = stateListDrawable
        }


        // Each StyleApplyHelper is applied to the swatch only if it reports support for that view;
        // other styles are skipped here.
        styles.forEach {
            if (it is StyleApplyHelper<*>) {
                if (it.isSupported(itemBinding.colorSample)) {
                    it.applyStyle(itemBinding.colorSample as ModularStyles)
                }
            }
        }

        // Tapping the already selected sample clears the selection
        itemBinding.colorSample.setOnClickListener {
            radioControlContainer.setSelectedByUser()
            if (radioControlContainer.isCurrentSelectedFormField(formEntity.model.realModel)) {
                deselectAll()
                radioControlContainer.currentSelectedFormField = null
            } else {
                radioControlContainer.currentSelectedFormField = formEntity.model.realModel
                radioControlContainer.selectControlBy(formEntity.model.id)
            }
            // Changes are reported only while the container is in VIEW state, and only if a
            // listener is set.
            if (radioControlContainer.state == ViewState.VIEW) {
                changesListener?.onChanged()
            }
        }
        // Bindings are keyed by dataName and hold their entity, whose id setSelected matches;
        // setCurrentActiveItems matches ids against currentSelectedFormField's
        // dataName; a later entity with the same dataName replaces the earlier binding.
        mColorSamplesMap[formEntity.model.dataName] = itemBinding
        itemBinding.entity = formEntity
        // The binding is stored and given its entity before this re-selection, so setSelected can
        // find it by id. This restores the check on a swatch whose field was already selected.
        if (radioControlContainer.isCurrentSelectedFormField(formEntity.model.realModel)) {
            radioControlContainer.setSelectedByUser()
            radioControlContainer.selectControlBy(formEntity.model.id)
        }

        return itemBinding.root
    }

    override fun addChildEntities(getLastLinearLayout: () -> LinearLayout, childEntities: List<FormEntity>) {
        // The supplier is called once per entity, so successive swatches can go into different
        // rows.
        childEntities.forEach { formEntity -> addChildEntity(getLastLinearLayout(), formEntity) }
    }

    private fun addChildEntity(lastLinearLayout: LinearLayout, childEntity: FormEntity) {
        val context = lastLinearLayout.context

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Sizes are in dp and converted to pixels; with several size styles the last one wins, and
        // with none the swatch wraps its content.
        childEntity.model.styles.forEach { style ->
            if (style is ColorSampleSizeStyle) {
                layoutParams.width = DeviceUtils.convertDpToPixel(style.getWidth(), context)
                layoutParams.height = DeviceUtils.convertDpToPixel(style.getHeight(), context)
            }
        }

        val childView = createChildEntity(lastLinearLayout, childEntity)

        // These margins are raw pixels, not converted from dp like the size.
        layoutParams.rightMargin = 12
        layoutParams.leftMargin = 12
        layoutParams.topMargin = 12
        layoutParams.bottomMargin = 12
        layoutParams.gravity = Gravity.CENTER
        lastLinearLayout.addView(childView, layoutParams)
    }

    override fun setSelected(id: Long) {
        deselectAll()
        // Clearing first leaves at most one swatch checked; an id with no matching entity leaves
        // all unchecked.
        mColorSamplesMap.values.firstOrNull { it.entity?.model?.id == id }?.isChecked = true
    }

    /**
     * Unchecks and disables every swatch; only setCurrentActiveItems enables them again.
     */
    override fun disableAll() {
        val sampleList = ArrayList<ItemRadioColorSampleBinding>(mColorSamplesMap.values)
        sampleList.forEach {
            it.root.isEnabled = false
            it?.isChecked = false
        }
    }

    override fun deselectAll() {
        val sampleList = ArrayList<ItemRadioColorSampleBinding>(mColorSamplesMap.values)
        sampleList.forEach { it?.isChecked = false }
    }

    /**
     * The ids are dataNames: unknown ones are ignored and swatches not listed keep their state. A
     * listed swatch is checked only if it matches the current selection's dataName, so a null
     * selection unchecks them all.
     */
    override fun setCurrentActiveItems(ids: List<String>) {
        ids.forEach { id ->
            mColorSamplesMap[id]?.let {
                it.root.isEnabled = true
                it.isChecked = radioControlContainer.currentSelectedFormField?.dataName == id
            }
        }
    }


}
