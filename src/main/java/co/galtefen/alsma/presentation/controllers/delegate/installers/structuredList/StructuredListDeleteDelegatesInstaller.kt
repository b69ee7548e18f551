/*
 * Installs the delegates for a structured list screen used to delete several items at once. It
 * first runs the regular installer's setup and then adds three delete-specific delegates to the
 * presenter: setup, multi-item delete and apply. The apply delegate receives the caller's
 * SingleSubscriber. The toolbar is always a DeleteToolbarDelegate, whatever the parameters, view
 * type or minimum selection.
 */
package co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList

import android.content.Context

import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultipleDeleteActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.delete.MultipleDeleteItemDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.DeleteToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration

import rx.SingleSubscriber

/**
 * Both type arguments are Nothing, so the excluded and preselected lists can only be empty, and
 * the subscriber never gets a value.
 */
class StructuredListDeleteDelegatesInstaller : StructuredListRegularDelegatesInstaller<Nothing, Nothing>() {
    //public methods
    override fun installDelegates(presenter: BasePresenter, context: Context, viewType: BaseViewType<out BaseExploreResponse<*>>, parameters: Parameters, configuration: BaseConfiguration, onSubscriber: SingleSubscriber<Nothing>, excluded: List<Nothing>, preselected: List<Nothing>, minSelection: Int?, formModel: IFormFieldModel?) {
        // The base installation runs first, so the delete delegates are added after every delegate
        // the regular installer adds.
        super.installDelegates(presenter, context, viewType, parameters, configuration, onSubscriber, excluded, preselected, minSelection, formModel)
        presenter.addDelegate(DeleteSetupDelegate())
        presenter.addDelegate(MultipleDeleteItemDelegate())
        // The subscriber passed in by the caller is handed to this delegate, which links the
        // result of the delete action back to whoever opened the screen.
        presenter.addDelegate(MultipleDeleteActionApplyDelegate(onSubscriber))
    }

    //protected methods
    override fun provideToolbarDelegate(parameters: Parameters, viewType: BaseViewType<out BaseExploreResponse<*>>, minSelection: Int?): IToolbarDelegate? {
        // The arguments are ignored, and every call builds a new delete toolbar delegate.
        return DeleteToolbarDelegate()
    }
}
