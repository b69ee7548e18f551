/*
 * Renders each child form entity as a text view with a check-mark drawable and keeps the views in
 * a map keyed by entity id. Rows come from the caller's layout supplier, and each view takes an
 * equal-weight share of its row. A click always reports a user selection to the container. Only
 * when the container is force-editable or the field is filterable does the click record the chosen
 * model and ask the container to select that id. Selection state lives only in each view's
 * selected and checked flags.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.R
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.FontsHelper
import co.galtefen.alsma.presentation.view.text.LabelTextView

open class RadioButtonStrategy(
        model: FormFieldModelProxy,
        radioControlContainer: RadioControlContainer)
    : RadioControlStrategy(model, radioControlContainer) {

    /**
     * Keys are ids as strings; a duplicate id replaces the earlier view, so only the last one
     * reacts to selection calls.
     */
    protected val items = HashMap<String, AbsTextView>()

    override fun createChildEntity(parentView: View, formEntity: FormEntity): View? {
        val radioButton = AbsTextView(parentView.context)

        radioButton.gravity = Gravity.START
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                parentView.context.resources.getDimension(R.dimen.radio_control_radio_button_text_size))
        radioButton.setTextColor(parentView.context.resources.getColor(R.color.form_fields_text_color))
        radioButton.typeface = FontsHelper.getTypeFace(parentView.context, parentView.context.getString(R.string.regular))

        radioButton.compoundDrawablePadding = parentView.context.resources.getDimensionPixelSize(R.dimen.radio_control_radio_button_drawable_padding)

        radioButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_mark_selector, 0, 0, 0)

        radioButton.text = formEntity.model.name
        radioButton.tag = formEntity.model.dataName
        // setSelectedByUser runs on every click, even when the click does not change the
        // selection.
        radioButton.setOnClickListener {
            this.radioControlContainer.setSelectedByUser()
            if (radioControlContainer.isForcedEditable || model.isFilterable) {
                radioControlContainer.currentSelectedFormField = formEntity.model.realModel
                radioControlContainer.selectControlBy(formEntity.model.id)
            }
        }
        // Registered here, so only views built through createChildEntity respond to setSelected,
        // deselectAll and disableAll.
        items[formEntity.model.id.toString()] = radioButton
        return radioButton
    }

    override fun addChildEntities(getLastLinearLayout: () -> LinearLayout, childEntities: List<FormEntity>) {
        childEntities.forEach { entity -> addChildEntity(getLastLinearLayout(), entity) }
    }

    protected open fun addChildEntity(lastLinearLayout: LinearLayout, childEntity: FormEntity) {
        val childEntityRadioButton = createChildEntity(lastLinearLayout, childEntity)
        val context = lastLinearLayout.context

        // Zero width with weight 1 splits a horizontal row equally, e.g. two children each get
        // half of it.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)

        // Indents past the title's icon: with, say, 16px padding and a 24px image, the left margin
        // is 40px.
        val leftMargin = (context.resources.getDimensionPixelSize(R.dimen.forms_title_left_padding)
                + context.resources.getDimensionPixelSize(R.dimen.form_item_title_image_size))

        val defaultMargin = context.resources.getDimensionPixelSize(R.dimen.radio_control_radio_button_default_margin)
        params.rightMargin = defaultMargin
        params.leftMargin = leftMargin
        params.topMargin = defaultMargin
        params.bottomMargin = defaultMargin
        params.gravity = Gravity.START
        childEntityRadioButton?.layoutParams = params
        lastLinearLayout.addView(childEntityRadioButton, params)

    }

    /**
     * Lets the label wrap up to 10 lines in normal case with a default end margin, replacing the
     * base single-line, all-caps style.
     */
    override fun configureToolbar(labelTextView: LabelTextView) {
        labelTextView.maxLines = 10
        labelTextView.isAllCaps = false
        val layoutParams = labelTextView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginEnd = labelTextView.context.resources.getDimensionPixelSize(R.dimen.default_padding)
        labelTextView.layoutParams = layoutParams
    }

    /**
     * Also disables every item, and nothing in this class enables them again, so their click
     * listeners stop firing.
     */
    override fun disableAll() {
        items.values.forEach {
            it.isSelected = false
            it.isChecked = false
            it.isEnabled = false
        }
    }

    override fun deselectAll() {
        items.values.forEach {
            it.isSelected = false
            it.isChecked = false
        }
    }

    /**
     * Only checks the given item and leaves the others as they were, so exclusive selection needs
     * deselectAll first; an unknown id is ignored.
     */
    override fun setSelected(id: Long) {
        items[id.toString()]?.let {
            it.isSelected = true
            it.isChecked = true
        }
    }
}
