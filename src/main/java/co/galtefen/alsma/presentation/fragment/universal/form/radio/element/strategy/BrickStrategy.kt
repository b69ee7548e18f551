/*
 * Shows each option of a radio form field as a tappable brick view and keeps each brick's checked
 * and enabled flags in step with the container's selection. addChildEntities builds each brick
 * through createChildEntity, which can replace the brick's background with a state-list drawable
 * made from the field's color styles; addChildEntity then sizes the brick and appends it to a row.
 * Bricks are stored in mBrickViewsMap under the option's dataName, and disableAll, deselectAll,
 * setSelected and setCurrentActiveItems all work through that map. Tapping a brick that is already
 * the current selection clears it; tapping any other brick records it and asks the container to
 * select it by id.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.data.model.form.style.label.ILabelStyle
import co.galtefen.alsma.data.model.form.style.label.LabelTextColor
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonHeightStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveColorStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsActiveFillStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsDisabledFadeStyle
import co.galtefen.alsma.data.model.form.style.radio.RadioButtonsFillStyle
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer
import co.galtefen.alsma.presentation.other.BindingAdapters
import co.galtefen.alsma.utils.StateListDrawableBuilder
import co.galtefen.databinding.ItemRadioBrickBinding
import java.util.ArrayList
import java.util.HashMap

class BrickStrategy(model: FormFieldModelProxy, radioControlContainer: RadioControlContainer) : RadioControlStrategy(model, radioControlContainer) {
    /**
     * Keyed by dataName, so a second option with the same dataName replaces the earlier binding,
     * and only the last one is reached by the methods below.
     */
    private val mBrickViewsMap = HashMap<String, ItemRadioBrickBinding>()
    /**
     * Becomes true once any brick gets a color style and is never reset here.
     */
    private var isCustomDesign = false

    override fun addChildEntities(getLastLinearLayout: (() -> LinearLayout), childEntities: List<FormEntity>) {
        // getLastLinearLayout is called once per child, so each child goes into whatever row the
        // supplier returns at that moment.
        childEntities.forEach { addChildEntity(getLastLinearLayout.invoke(), it) }
    }

    override fun createChildEntity(parentView: View, formEntity: FormEntity): View {
        val context = parentView.context
        val resources = context.resources
        val getColor = { id: Int -> ContextCompat.getColor(context, id) }
        val getDimenPx = { id: Int -> resources.getDimensionPixelSize(id) }
        val inflater = LayoutInflater.from(context)

        val styles = model.styles

        var fillBackground: Int = getColor(R.color.radio_control_brick_fill_color)
        var borderColor: Int = getColor(R.color.radio_control_brick_active_color)
        var fillSelectedBackground: Int = getColor(R.color.radio_control_brick_active_fill_color)
        // Unless a RadioButtonsDisabledFadeStyle sets it, the disabled fill is 0, which is a fully
        // transparent color.
        var disabled: Int = 0

        val binding = ItemRadioBrickBinding.inflate(inflater)

        // Any of the four color styles turns on the custom background. LabelTextColor only
        // restyles the label and leaves needDraw false. When a style type repeats, the later one
        // in the list wins.
        var needDraw = false
        for (style in styles) {
            if(style is RadioButtonsActiveColorStyle) {
                borderColor = style.color
                needDraw = true
            } else if(style is RadioButtonsDisabledFadeStyle) {
                disabled = style.color
                needDraw = true
            } else if(style is RadioButtonsActiveFillStyle) {
                fillSelectedBackground = style.color
                needDraw = true
            } else if(style is RadioButtonsFillStyle) {
                fillBackground = style.color
                needDraw = true
            }else if(style is LabelTextColor)  {
                (style as ILabelStyle).apply(binding.label)
            }
        }

        if(needDraw) {
            isCustomDesign = true
            val shapeSelected = GradientDrawable()
            // Only the selected shape gets a stroke, so the border color shows only on the
            // selected brick.
            shapeSelected.setStroke(getDimenPx(R.dimen.radio_control_brick_button_stroke_width), borderColor)
            shapeSelected.setColor(fillSelectedBackground)

            val shapeUnselected = GradientDrawable()
            shapeUnselected.setColor(fillBackground)

            val shapeDisabled = GradientDrawable()
            shapeDisabled.setColor(disabled)

            // The radius is set in raw pixels, so corners are 3 px on every screen density.
            val mCornerRadiusForAllCorners = 3f
            shapeSelected.cornerRadius     = mCornerRadiusForAllCorners
            shapeDisabled.cornerRadius     = mCornerRadiusForAllCorners
            shapeUnselected.cornerRadius   = mCornerRadiusForAllCorners

            binding.root.background = StateListDrawableBuilder.newBuilder()
                    .addState(intArrayOf(android.R.attr.state_selected), shapeSelected)
                    .addState(intArrayOf(-android.R.attr.state_enabled), shapeDisabled)
                    .addDefaultState(shapeUnselected)
                    .build()

        }

            binding.entity = formEntity
            // Every brick starts unchecked; the check further down turns it on if the container
            // already holds this option as current.
            binding.isChecked = false
            binding.root.setOnClickListener {
                radioControlContainer.setSelectedByUser()
                // Tapping the current selection toggles it off: every brick is unchecked and the
                // container's current field is cleared. Otherwise the tapped field becomes current
                // and the container selects it by the option id.
                if (radioControlContainer.isCurrentSelectedFormField(formEntity.model.realModel)) {
                    deselectAll()
                    radioControlContainer.currentSelectedFormField = null
                } else {
                    radioControlContainer.currentSelectedFormField = formEntity.model.realModel
                    radioControlContainer.selectControlBy(formEntity.model.id)
                }
                // The changes listener fires only in ViewState.VIEW; in any other state a tap
                // updates the selection without notifying.
                if (radioControlContainer.state == ViewState.VIEW) {
                    changesListener?.onChanged()
                }
            }

            mBrickViewsMap[formEntity.model.dataName] = binding

            // Restores a selection the container already holds at the moment this brick is
            // created.
            if (radioControlContainer.isCurrentSelectedFormField(formEntity.model.realModel)) {
                radioControlContainer.setSelectedByUser()
                radioControlContainer.selectControlBy(formEntity.model.id)
            }

            return binding.root
    }

    private fun addChildEntity(lastLinearLayout: LinearLayout, childEntity: FormEntity) {
        // A width of 0 with weight 1 makes the bricks in a row share its width equally.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

        val view = createChildEntity(lastLinearLayout, childEntity) as View?
        val heightStyleOpt = childEntity.model.styles.firstOrNull { it is RadioButtonHeightStyle }
        heightStyleOpt?.let {
            it as RadioButtonHeightStyle
            val synergyDimension = it.synergyDimension
            // The height style's value is applied both to the view and to params.height. The
            // not-null assertion throws if createChildEntity returns null.
            BindingAdapters.setHeight(view!!, synergyDimension.getValue(view))
            params.height = synergyDimension.getValue(view)
        }

            // setting margins
            params.rightMargin = 12
            // Margins are raw pixel values and are not scaled by density.
            params.leftMargin = 12
            params.topMargin = 12
            params.bottomMargin = 12

            params.gravity = Gravity.CENTER
        view?.layoutParams = params
        lastLinearLayout.addView(view, params)
    }

    override fun disableAll() {
        // The loop runs over a snapshot of the entries. Disabling also unchecks each brick;
        // setCurrentActiveItems is what turns them back on.
        val arrayList = ArrayList(mBrickViewsMap.entries)
        for (entry in arrayList) {
            val bridgeControlRadio = entry.value
            bridgeControlRadio.root.isEnabled = false
            bridgeControlRadio.isChecked = false
        }
    }

    override fun deselectAll() {
        val arrayList = ArrayList(mBrickViewsMap.entries)
        for (entry in arrayList) {
            val bridgeControlRadio = entry.value
            bridgeControlRadio.isChecked = false
        }
    }

    /**
     * The brick is found by comparing the id with each bound entity's model id.
     */
    override fun setSelected(id: Long) {
        // Every brick is cleared first. With no match all bricks stay unchecked, and with several
        // matches only the first one found is checked.
        deselectAll()
        val view = mBrickViewsMap.values.firstOrNull { it.entity?.model?.id == id }
        if (view != null) {
            view.isChecked = true
        }
    }

    /**
     * Only listed bricks are re-enabled, and keys missing from the map are ignored. Each
     * re-enabled brick is checked only if its key equals the current field's dataName; for
     * example, ids ["a","b"] with current "b" leave a unchecked and b checked.
     */
    override fun setCurrentActiveItems(ids: List<String>) {
        ids.forEach { key ->
            val view: ItemRadioBrickBinding? = mBrickViewsMap[key]
            if (view != null) {
                view.root.isEnabled = true
                view.isChecked = radioControlContainer.currentSelectedFormField?.dataName == key
            }
        }
    }
}
