/*
 * Installs the delegates for an offline structured list where the user picks one
 * IItemIdentificable item. After the regular installer's setup, it adds a single-pick apply
 * delegate that reports to the caller's SingleSubscriber. It also adds a change delegate seeded
 * with the preselected items, and PickSetupDelegate. The toolbar always requires one selection,
 * and the base apply delegate is replaced by null. The excluded list and minSelection reach only
 * the base installation; this class itself uses neither.
 */
package co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList

import android.content.Context

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration

import rx.SingleSubscriber

class StructuredListOfflineSinglePickDelegatesInstaller : StructuredListRegularDelegatesInstaller<IItemIdentificable, IItemIdentificable>() {
    //public methods
    override fun installDelegates(presenter: BasePresenter, context: Context, viewType: BaseViewType<out BaseExploreResponse<*>>, parameters: Parameters, configuration: BaseConfiguration, onSubscriber: SingleSubscriber<IItemIdentificable>, excluded: List<IItemIdentificable>, preselected: List<IItemIdentificable>, minSelection: Int?, formModel: IFormFieldModel?) {
        super.installDelegates(presenter, context, viewType, parameters, configuration, onSubscriber, excluded, preselected, minSelection, formModel)
        // The subscriber passed in here is the one that receives the picked IItemIdentificable.
        presenter.addDelegate(SinglePickActionApplyDelegate(onSubscriber))
        // The preselected list passed in here sets which item appears selected at the start; it
        // may be empty.
        presenter.addDelegate(SinglePickChangeDelegate(preselected))
        presenter.addDelegate(PickSetupDelegate())
    }

    //protected methods
    override fun provideApplyDelegate(): IApplyDelegate? = null

    override fun provideToolbarDelegate(parameters: Parameters, viewType: BaseViewType<out BaseExploreResponse<*>>, minSelection: Int?): IToolbarDelegate? {
        // The arguments are ignored, and the toolbar is fixed at a minimum of one selection.
        return SelectToolbarDelegate(1, null)
    }
}
