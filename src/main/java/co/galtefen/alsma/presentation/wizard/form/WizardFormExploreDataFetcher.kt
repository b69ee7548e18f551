package co.galtefen.alsma.presentation.wizard.form

import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view.FormViewHandler
import co.galtefen.alsma.presentation.fragment.universal.form.IFormBinder
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView

/**
 * Form data fetcher for the wizard. It makes no explore request and instead resets the top form
 * views from local state.
 */
class WizardFormExploreDataFetcher(wizardFormPresenter: WizardFormPresenter):
    ExploreDataFetcherDelegate(wizardFormPresenter) {

    /**
     * Throws on first use if the presenter has no FormViewHandler. WizardFormPresenter always
     * registers one.
     */
    private val viewHandler: FormViewHandler by lazy { presenter.getDelegate(FormViewHandler::class.java)!! }


    /**
     * Resets every top form view, posting the change and unbinding it, then shows content. A field
     * whose data is a string gets its saved wizard value; the others, and every field when the
     * router is not a WizardFormRouter, are cleared.
     */
    override fun fetchData(lastResponse: BaseMapExploreResponse<out IFormDataModel>?, showProgress: Boolean) {
        val wizRouter = presenter.fragment.router as? WizardFormRouter
        val data: Map<String, String?>? = wizRouter?.getAllData()
        viewHandler.topFormViews.forEach { view ->
            view.formEntity.updateData(null)
            view.formEntity.setData(data?.get(view.model.fieldName)
                ?.takeIf { view.model.realModel.dataType == StringFormDataModel::class.java }
                ?.let { StringFormDataModel().apply { value = it } }, true)
            (view as? IFormBinder)?.bind(null, null)
        }
        // Runs even when there are no top views, so the fragment never waits on a load that does
        // not happen.
        presenter.fragment.showContent()
    }

    /**
     * The wizard has nothing to reload, so a forced refresh is ignored.
     */
    override fun refreshData(isForce: Boolean) {
        // do nothing
    }

    override fun fetchDataForNestedView(viewType: BaseViewType<*>, formFieldModel: IFormFieldModel, parameters: Parameters, nestedViewFormView: NestedViewFormView) {

    }


}
