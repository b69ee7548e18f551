/*
 * Binds the header row of a structured table. It walks the row's child views, finds the form view
 * attached through each FieldsContainerTag and puts it into title-only mode with its data cleared.
 * Depending on the form view's kind, it then rebinds the view, attaches it or clears its data
 * again.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.view.ViewGroup

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.data.model.form.style.PreloadDataStyle
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.TableNestedViewFormView
import co.galtefen.alsma.presentation.fragment.universal.form.group.OnlyResultFormView
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout

internal class TableHeaderItemBinder : TableItemBinder() {

    /**
     * Children without a FieldsContainerTag, or whose tag has no form view, are skipped. The data
     * argument is only passed on to the two-argument bind and is never read in this class.
     */
    override fun bind(view: ViewGroup, data: StructuredTableItem?) {
        if (view.childCount == 0)
            return
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index)
            val tag = child.tag as? FieldsContainerLayout.FieldsContainerTag
            if (tag != null) {
                val childFormView = tag.formView
                if (childFormView != null) {
                    childFormView.setShowTitleOnlyMode(true)
                    // Clears the entity data with false as the second argument before any
                    // type-specific handling. The later this.bind call clears it again with true.
                    childFormView.getFormEntity().setData(null,false)
                    // OnlyResultFormView is bound with nulls, and TableNestedViewFormView is
                    // attached. Any other form view gets the second data clear from the
                    // two-argument bind.
                    if (childFormView is OnlyResultFormView) {
                        childFormView.bind(null,null)
                    } else if (childFormView is TableNestedViewFormView) {
                        // With explore-data-to-text set, a PreloadDataStyle among the model's
                        // styles adds the data clear before attaching. Without either, the view is
                        // only attached.
                        if (childFormView.isExploreDataToText) {
                            val hasPreloadData = childFormView.getModel()
                                    .getStyles()
                                    .any { it is PreloadDataStyle }
                            if(hasPreloadData)
                                this.bind(data, childFormView)
                            childFormView.onAttach()
                        }
                        else
                            childFormView.onAttach()
                    } else {
                        this.bind(data, childFormView)
                    }
                }
            }
        }
    }

    /**
     * Clears the form entity's data with true as the second argument, whatever item is passed in.
     */
    override fun bind(data: StructuredTableItem?, childFormView: FormView) {
        childFormView.formEntity.setData(null,true)
    }
}
