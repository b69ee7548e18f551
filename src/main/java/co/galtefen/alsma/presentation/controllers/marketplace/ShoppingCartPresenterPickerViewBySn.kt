/*
 * Does the same as the id-based picker callback. It builds parameters from the item id and
 * language id, extracts the sheet's data provider and opens SinglePickSheetDialog, with selection
 * routed through onSelected for the sheet's viewId. The add-new path is built from viewSn alone.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.dialog.action_sheet.SinglePickSheetDialog
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType

internal class ShoppingCartPresenterPickerViewBySn(private val itemId: String?, private val presenter: ShoppingCartPresenter, private val preselectedId: String?, private val index: Int, private val viewSn: String) :
    Function1<IViewType<out BaseExploreResponse<*>>?, Unit> {
    override fun invoke(sheetViewType: IViewType<out BaseExploreResponse<*>>?) {
        val sheetParameters = Parameters.newBuilder()
            .itemId(itemId)
            .setLanguageId(presenter.parameters?.languageId)
            .build()

        // sheetViewType must be non-null, since the unchecked cast to a non-null type throws on
        // null.
        val data =
            presenter.exploreDataProviderExtractor.extractFrom(
                sheetViewType as IViewType<BaseExploreResponse<IExploreListModel>>,
                sheetParameters
            )
        // Only viewSn reaches the add-new callback, so any non-shipping-group addition reaches
        // onAddNew with a null viewId. A missing context fails at the non-null assertion.
        SinglePickSheetDialog.show(
            presenter.getContext()!!,
            presenter.viewType,
            data,
            preselectedId = preselectedId.orEmpty(),
            viewType = sheetViewType as StructuredListViewType,
            onSelected = presenter.onSelected(sheetViewType.viewId),
            onAddNew = ShoppingCartPresenterPickerViewBySnSelection(presenter, viewSn),
            index = index
        )
    }
}
