/*
 * Shows each option of a field as a text view with a square checkbox icon, taking the rest of its
 * behaviour from RadioButtonStrategy. createChildEntity builds the view, tags it with the option's
 * dataName and stores it in the inherited items map under the option id as text. addChildEntity
 * then lays the view out in the row with a left indent. A tap changes the selection only when the
 * container is forced editable or the field is filterable.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.FontsHelper

class CheckboxStrategy(model: FormFieldModelProxy, radioControlContainer: RadioControlContainer) : RadioButtonStrategy(model, radioControlContainer) {

    override fun createChildEntity(parentView: View, formEntity: FormEntity): View {
        val context = parentView.context
        val view = AbsTextView(context).apply {
            gravity = Gravity.START
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(ContextCompat.getColor(context, R.color.form_fields_text_color))
            typeface = FontsHelper.getTypeFace(context, context.getString(R.string.regular))
            compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.margin_default)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_square, 0, 0, 0)
            text = formEntity.model.name
            tag = formEntity.model.dataName
            setOnClickListener {
                radioControlContainer.setSelectedByUser()
                // Every tap marks the container as user-selected, but the current field changes
                // only in these two cases.
                if (radioControlContainer.isForcedEditable || model.isFilterable) {
                    radioControlContainer.currentSelectedFormField = formEntity.model.realModel
                    radioControlContainer.selectControlBy(formEntity.model.id)
                }
            }
        }
        // The key is the numeric id as text; for example, id 42 is stored under "42", while the
        // view's tag holds the dataName.
        items[formEntity.model.id.toString() + ""] = view
        return view
    }

    override fun addChildEntity(lastLinearLayout: LinearLayout, childEntity: FormEntity) {
        val context = lastLinearLayout.context
        val view = createChildEntity(lastLinearLayout, childEntity)
        // A width of 0 with weight 1 shares the row's width equally among its items.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        // The left indent is the title's left padding plus the title image size, both in pixels.
        val leftMargin = context.resources.getDimensionPixelSize(R.dimen.forms_title_left_padding) + context.resources.getDimensionPixelSize(R.dimen.form_item_title_image_size)
        val margin = context.resources.getDimensionPixelSize(R.dimen.margin_small)
        params.rightMargin = margin
        params.leftMargin = leftMargin
        params.topMargin = margin
        params.bottomMargin = margin
        params.gravity = Gravity.START
        view?.layoutParams = params
        lastLinearLayout.addView(view, params)
    }

}
