/*
 * Base for the ways a radio control container builds and manages its items. Subclasses create
 * views for form entities, add them into layouts supplied by the caller, and change selection and
 * enabled state by entity id. It also holds a changes listener and the default label styling.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.radio.element.strategy

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity
import co.galtefen.alsma.presentation.fragment.universal.form.radio.RadioControlFormView
import co.galtefen.alsma.presentation.fragment.universal.form.radio.element.RadioControlContainer
import co.galtefen.alsma.presentation.view.text.LabelTextView

abstract class RadioControlStrategy(protected val model: FormFieldModelProxy,
                                    protected val radioControlContainer: RadioControlContainer) {

    abstract fun createChildEntity(parentView: View, formEntity: FormEntity): View?
    abstract fun disableAll()
    abstract fun deselectAll()
    abstract fun setSelected(id: Long)
    /**
     * Passing a supplier rather than a layout lets a strategy fetch the current last row
     * separately for each child.
     */
    abstract fun addChildEntities(getLastLinearLayout: () -> LinearLayout, childEntities: List<FormEntity>)
    /**
     * No-op by default; subclasses override it only when they track active items.
     */
    open fun setCurrentActiveItems(ids: List<String>) {}
    var changesListener: RadioControlFormView.RadioChangesListener? = null
    /**
     * Default label style is single-line, all caps, with no end margin; RadioButtonStrategy
     * overrides it.
     */
    open fun configureToolbar(labelTextView: LabelTextView) {
        labelTextView.maxLines = 1
        labelTextView.isAllCaps = true
        val layoutParams = labelTextView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginEnd = 0
        labelTextView.layoutParams = layoutParams
    }
}
