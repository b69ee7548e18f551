/*
 * Installs the delegates for an offline structured list where the user picks several items. After
 * the base setup, it adds an apply delegate tied to the caller's subscriber, a change delegate
 * seeded with the preselected items, and PickSetupDelegate. This differs from the online
 * multiple-pick installer in three ways: it does not check for a NavigationStyle, it adds no
 * delegate for excluded items, and its toolbar always needs at least one selection. The base apply
 * delegate is replaced by null.
 */
package co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList

import android.content.Context

import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration

import rx.SingleSubscriber

class StructuredListOfflineMultiplePickDelegatesInstaller : StructuredListRegularDelegatesInstaller<Nothing, Nothing>() {
    //public methods
    override fun installDelegates(presenter: BasePresenter, context: Context, viewType: BaseViewType<out BaseExploreResponse<*>>, parameters: Parameters, configuration: BaseConfiguration, onSubscriber: SingleSubscriber<Nothing>, excluded: List<Nothing>, preselected: List<Nothing>, minSelection: Int?, formModel: IFormFieldModel?) {
        super.installDelegates(presenter, context, viewType, parameters, configuration, onSubscriber, excluded, preselected, minSelection, formModel)
        presenter.addDelegate(MultiplePickActionApplyDelegate(onSubscriber))
        presenter.addDelegate(MultiplePickChangeDelegate(preselected))
        // Pick setup is added unconditionally, so the list is always in pick mode.
        presenter.addDelegate(PickSetupDelegate())
    }

    //protected methods
    override fun provideToolbarDelegate(parameters: Parameters, viewType: BaseViewType<out BaseExploreResponse<*>>, minSelection: Int?): IToolbarDelegate? {
        // The minimum is fixed at 1. Any minSelection the caller supplies is ignored here, unlike
        // the online multiple pick, which honours it.
        return SelectToolbarDelegate(1, null)
    }

    /**
     * Returning null leaves SinglePickActionApplyDelegate's multi counterpart,
     * MultiplePickActionApplyDelegate from installDelegates, as the apply handler.
     */
    override fun provideApplyDelegate(): IApplyDelegate? = null
}
