/*
 * Finds the table parameter whose placement is the form body, either the first one in the list or
 * the first one whose edit, new or view flag suits the given view state, with any state other than
 * EDIT or ADD using the view flag.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import co.galtefen.alsma.data.model.ViewState

object TableParameterUtils {
    fun getFormBody(tableParams: List<TableParameter>): TableParameter? {
        return tableParams.find { it.adPlacementOptionNameSn == TableParameter.FORM_BODY }
    }

    fun getFormBodyForViewState(tableParams: List<TableParameter>, viewState: ViewState): TableParameter? =
        tableParams.filter {
            when (viewState) {
                ViewState.EDIT -> it.isAtEdit
                ViewState.ADD -> it.isAtNew
                else -> it.isAtView
            }
        }.find { it.adPlacementOptionNameSn == TableParameter.FORM_BODY }
}
