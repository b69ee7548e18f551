/*
 * A GroupItemFormView for table groups: children in a flexible-content group update themselves
 * through updateAsChildForContentFlexibleGroup, and the menu dots get no padding.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.group

import android.content.Context
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity

class TableGroupItemFormView(
        formEntity: FormEntity,
        formViewProvider: FormViewProvider,
        formEventsHandler: IFormEventsHandler?
) : GroupItemFormView(formEntity, formViewProvider, formEventsHandler) {

    override fun updateChildForFlexibleContentStyle(aFormView: FormView) {
        aFormView.updateAsChildForContentFlexibleGroup()
    }

    /**
     * This returns 0 for every context.
     */
    override fun getMenuDotsPadding(aContext: Context): Int = 0
}
