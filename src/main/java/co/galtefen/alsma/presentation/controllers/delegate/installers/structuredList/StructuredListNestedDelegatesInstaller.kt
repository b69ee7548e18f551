/*
 * Installs the delegates for a structured list nested inside a form field, where items are of type
 * IItemIdentificable. After the base setup, it always adds a nested connection delegate and an
 * add-apply delegate built from the form model and the view id. When the screen is not in the VIEW
 * state, it also adds delete delegates. When the form model has a DirectlyDownload style, it adds
 * a download delegate as well. The toolbar and add delegates read formFieldModel, a property of
 * the base class, rather than the formModel parameter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList

import android.content.Context

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.DirectlyDownload
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.action.DirectlyDownloadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration

import rx.SingleSubscriber

class StructuredListNestedDelegatesInstaller : StructuredListRegularDelegatesInstaller<IItemIdentificable, IItemIdentificable>() {
    //public methods
    override fun installDelegates(presenter: BasePresenter, context: Context, viewType: BaseViewType<out BaseExploreResponse<*>>, parameters: Parameters, configuration: BaseConfiguration, onSubscriber: SingleSubscriber<IItemIdentificable>, excluded: List<IItemIdentificable>, preselected: List<IItemIdentificable>, minSelection: Int?, formModel: IFormFieldModel?) {
        super.installDelegates(presenter, context, viewType, parameters, configuration, onSubscriber, excluded, preselected, minSelection, formModel)
        presenter.addDelegate(NestedConnectionDelegate())
        // formModel may be null here; it is passed through together with the view type's viewId.
        presenter.addDelegate(NestedViewListAddApplyDelegate(formModel, viewType.viewId))

        // Deleting is allowed only outside the VIEW state, so a read-only screen gets no delete
        // setup or delete handling.
        if (parameters.viewState != ViewState.VIEW) {
            presenter.addDelegate(DeleteSetupDelegate())
            presenter.addDelegate(DeleteItemDelegate())
        }

        // With a null formModel this whole block is skipped, and no download delegate is
        // considered.
        formModel?.let {
            val directlyDownload = it.getStyle(DirectlyDownload::class.java)
            // getStyle can return null, in which case nothing happens. Otherwise executeIfPresent
            // on the style decides whether the block runs and adds the delegate.
            directlyDownload?.executeIfPresent {
                presenter.addDelegate(DirectlyDownloadDelegate())
            }
        }
    }

    //protected methods
    override fun provideApplyDelegate(): IApplyDelegate? = null

    /**
     * formFieldModel must be non-null when this is called, or the !! throws a
     * NullPointerException.
     */
    override fun provideToolbarDelegate(parameters: Parameters, viewType: BaseViewType<out BaseExploreResponse<*>>, minSelection: Int?): IToolbarDelegate? {
        return FormToolbarDelegate(formFieldModel!!)
    }

    override fun provideAddDelegate(parameters: Parameters, viewType: BaseViewType<out BaseExploreResponse<*>>): IAddActionDelegate? {
        // Unlike the toolbar, this tolerates a null formFieldModel and passes a null selection
        // view id.
        return ListAddActionDelegate(formFieldModel?.selectionViewId)
    }
}
