/*
 * Adapts the table form presenter to a form view's fill listener by forwarding every callback to
 * one OnFillFormViewHandler. That handler is built at construction from the presenter's data
 * provider delegate, top form views, subscriptions, view state, progress indicator and router. The
 * presenter must therefore hold a FormDataProviderDelegate before this delegate is created.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.view

import co.galtefen.alsma.presentation.IProgressIndicator
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.BaseFormPresenterDelegate
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.FormDataProviderDelegate
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.OnFillFormViewHandler

import java.util.HashMap

class OnFillFormViewDelegate(presenter: TableFormPresenter) : BaseFormPresenterDelegate(presenter), FormView.OnFillFormViewListener {
    /**
     * The !! throws at construction if the presenter has no FormDataProviderDelegate. The
     * fillHandler initializer reads this field, so this field must be declared first.
     */
    private val formDataProvider: FormDataProviderDelegate =
            presenter.getDelegate(FormDataProviderDelegate::class.java)!!
    /**
     * Top form views and view state are passed as lambdas, so the handler reads them when it needs
     * them rather than once here. Its subscriptions go through this delegate's addSubscription.
     */
    private val fillHandler = OnFillFormViewHandler(
            formDataProvider as IFormDataProvider,
            { presenter.getTopFormViews() },
            { addSubscription(it) },
            { presenter.viewState },
            presenter as IProgressIndicator,
            presenter.getExplorableRouter()
    )

    override fun invokeAutocomplete(aSearchStr: String, aLetEmptySearchStr: Boolean?, view: FormView, aAutoSelect: Boolean) {
        // A null aLetEmptySearchStr throws here before reaching the handler.
        invokeFillAutocomplete(aSearchStr, aLetEmptySearchStr!!, view, aAutoSelect)
    }

    override fun onFill(formView: FormView) {
        fillHandler.onFill(formView)
    }

    override fun onActionClick(formView: FormView) {
        fillHandler.onActionClick(formView)
    }

    fun invokeFillAutocomplete(aSearchStr: String, aLetEmptySearchStr: Boolean, formView: FormView, aAutoSelect: Boolean) {
        fillHandler.invokeAutocomplete(aSearchStr, aLetEmptySearchStr, formView, aAutoSelect)
    }

    override fun dismissAutocomplete(formView: FormView?) {
        fillHandler.dismissAutocomplete(formView)
    }

    override fun setAutoSelectParams(aAutoSelectParams: HashMap<String, String>) {
        fillHandler.setAutoSelectParams(aAutoSelectParams)
    }
}
