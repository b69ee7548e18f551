/*
 * Turns a picker's sheet view type into an open single-pick sheet. It builds request parameters
 * from the item id and the presenter's language id, then extracts a data provider for that view
 * type and shows SinglePickSheetDialog. Picking an entry goes to the presenter's onSelected
 * handler, keyed by the sheet's viewId. Adding a new entry goes through
 * ShoppingCartPresenterPickerViewByIdSelection, which keeps both viewSN and viewId.
 */
package co.galtefen.alsma.presentation.controllers.marketplace

import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.dialog.action_sheet.SinglePickSheetDialog
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType

internal class ShoppingCartPresenterPickerViewById(
    private val itemId: String?,
    private val presenter: ShoppingCartPresenter,
    private val preselectedId: String?,
    private val index: Int,
    private val viewSN: String,
    private val viewId: String
) : Function1<IViewType<out BaseExploreResponse<*>>?, Unit> {
    override fun invoke(sheetViewType: IViewType<out BaseExploreResponse<*>>?) {
        val sheetParameters = Parameters.newBuilder()
            .itemId(itemId)
            .setLanguageId(presenter.parameters?.languageId)
            .build()

        // sheetViewType must be non-null and produce list-model responses, because a cast to a
        // non-null type throws on null.
        val data = presenter.exploreDataProviderExtractor.extractFrom(
            sheetViewType as IViewType<BaseExploreResponse<IExploreListModel>>,
            sheetParameters
        )

        // Needs an attached context, since getContext() is asserted non-null. A null preselectedId
        // is passed as an empty string.
        SinglePickSheetDialog.show(
            presenter.getContext()!!,
            presenter.viewType,
            data,
            preselectedId = preselectedId.orEmpty(),
            viewType = sheetViewType as StructuredListViewType,
            onSelected = presenter.onSelected(sheetViewType.viewId),
            onAddNew = ShoppingCartPresenterPickerViewByIdSelection(presenter, viewSN, viewId),
            index = index
        )
    }
}
