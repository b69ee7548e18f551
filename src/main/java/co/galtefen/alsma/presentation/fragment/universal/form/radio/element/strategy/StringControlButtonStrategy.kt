/*
 * Builds one centered text button per child entity of a radio-style form field and keeps them in
 * `items`, keyed by the child id as a string. `addChildEntity` creates each view, styles it and
 * attaches a click handler. The handler toggles the selection through `radioControlContainer` and,
 * in VIEW state, notifies `changesListener`. `disableAll`, `deselectAll` and `setSelected` only
 * change the enabled, selected and checked flags of views already in `items`, so they act on
 * nothing until `addChildEntity` has run.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout

import androidx.annotation.DimenRes

import co.galtefen.R
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer
import co.galtefen.alsma.presentation.view.text.AbsTextView
import co.galtefen.alsma.presentation.view.text.FontsHelper

class StringControlButtonStrategy(model: FormFieldModelProxy, radioControlContainer: RadioControlContainer) : ControlButtonStrategy(model, radioControlContainer, false) {
    /**
     * Clears the enabled flag as well as the selected and checked flags on every registered view,
     * so a disabled control also shows no choice.
     */
    override fun disableAll() {
        items.values.forEach {
            it.isEnabled = false
            it.isSelected = false
            it.isChecked = false
        }
    }

    /**
     * Unlike `disableAll`, this leaves each view's enabled flag untouched.
     */
    override fun deselectAll() {
        items.values.forEach {
            it.isSelected = false
            it.isChecked = false
        }
    }

    override fun addChildEntity(lastLinearLayout: LinearLayout, childEntity: FormEntity) {

        // Resolves a dimension resource to whole pixels, which is why the text size below is set
        // with the pixel unit rather than sp.
        fun Context.getDimenPx(@DimenRes resId: Int) = this.resources.getDimensionPixelSize(resId)


        val context = lastLinearLayout.context

        val textView = AbsTextView(context).apply {
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
            layoutParams = lp
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getDimenPx(R.dimen.radio_control_control_button_text_size).toFloat())
            setTextColor(context.resources.getColor(R.color.black))
            typeface = FontsHelper.getTypeFace(context, context.getString(R.string.regular))
            text = childEntity.getModel().getName()
            // The tag carries the child model's data name, separate from the visible name set as
            // text.
            tag = childEntity.getModel().getDataName()

            // `setSelectedByUser` runs before the check on every tap. Tapping the child that is
            // already current clears all views and the container's current field, which makes the
            // control a toggle. Any other tap records this child and asks the container to select
            // it by id.
            setOnClickListener {
                radioControlContainer.setSelectedByUser()

                if (radioControlContainer.isCurrentSelectedFormField(childEntity.getModel().getRealModel())) {
                    deselectAll()
                    radioControlContainer.setCurrentSelectedFormField(null)
                } else {
                    radioControlContainer.setCurrentSelectedFormField(childEntity.getModel().getRealModel())
                    radioControlContainer.selectControlBy(childEntity.getModel().getId())
                }

                // Listeners hear about changes only in VIEW state, and a null `changesListener` is
                // skipped by the safe call.
                if (radioControlContainer.getState() == ViewState.VIEW) {
                    changesListener?.onChanged()
                }
            }
            // Styles come from the parent field model, so every button in the group receives the
            // same styles.
            setStyles(model.getStyles(), this, lp)
        }

        lastLinearLayout.addView(textView, textView.layoutParams)

        // If the container already holds this child's model as current, for example when the views
        // are rebuilt, the selection is marked again right after the view is added.
        if (radioControlContainer.isCurrentSelectedFormField(childEntity.getModel().getRealModel())) {
            radioControlContainer.setSelectedByUser()
            radioControlContainer.selectControlBy(childEntity.getModel().getId())
        }

        // The key is the id as a string, matching the lookup in `setSelected`; a repeated id
        // replaces the earlier view in the map while both stay in the layout.
        items[childEntity.getModel().getId().toString()] = textView
    }

    /**
     * Only styles that are `StyleApplyHelper` instances and report support for this view are
     * applied; all others are skipped silently.
     */
    private fun setStyles(styles: List<IStyle>, textView: AbsTextView, params: LinearLayout.LayoutParams) {
        styles.forEach { style: IStyle? ->
            if (style is StyleApplyHelper<*>) {
                if (style.isSupported(textView)) {
                    style.applyStyle(textView as ModularStyles)
                }
            }
        }
    }

    /**
     * An id with no registered view does nothing, and other views are not deselected here.
     */
    override fun setSelected(id: Long) {
        items[id.toString()]?.apply {
            isSelected = true
            isChecked = true
        }
    }
}
