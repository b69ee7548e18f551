/*
 * Installs the delegates for a structured list where the user picks several items. It adds an
 * apply delegate, a delegate that removes the excluded items, and a change delegate seeded with
 * the preselected items. Whether the view type carries a NavigationStyle changes two things.
 * Without one, PickSetupDelegate is added and the toolbar is a selection toolbar. With one, the
 * pick setup is skipped and the toolbar comes from the regular installer. The base apply delegate
 * is replaced by null, and MultiplePickActionApplyDelegate fills that role.
 */
package co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList

import android.content.Context

import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.NavigationStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration

import rx.SingleSubscriber

class StructuredListMultiplePickDelegatesInstaller : StructuredListRegularDelegatesInstaller<Nothing, Nothing>() {
    //public methods
    override fun installDelegates(presenter: BasePresenter, context: Context, viewType: BaseViewType<out BaseExploreResponse<*>>, parameters: Parameters, configuration: BaseConfiguration, onSubscriber: SingleSubscriber<Nothing>, excluded: List<Nothing>, preselected: List<Nothing>, minSelection: Int?, formModel: IFormFieldModel?) {
        super.installDelegates(presenter, context, viewType, parameters, configuration, onSubscriber, excluded, preselected, minSelection, formModel)
        // Only the presence of a NavigationStyle matters, and the first match is enough to switch
        // modes.
        val navigationStyle = viewType.styles.firstOrNull { it is NavigationStyle }
        val hasNavigationStyle = navigationStyle != null
        presenter.addDelegate(MultiplePickActionApplyDelegate(onSubscriber))
        // The excluded list goes to this delegate so those items are taken out of the shown data;
        // with Nothing as the element type, the list is always empty.
        presenter.addDelegate(ExcludedRemoveDelegate(excluded))
        presenter.addDelegate(MultiplePickChangeDelegate(preselected))
        // PickSetupDelegate is added only when no NavigationStyle is present; otherwise the list
        // keeps its navigation behaviour.
        if (!hasNavigationStyle) presenter.addDelegate(PickSetupDelegate())
    }

    //protected methods
    override fun provideApplyDelegate(): IApplyDelegate? = null

    /**
     * This repeats the NavigationStyle test from installDelegates, so both methods reach the same
     * decision for the same view type.
     */
    override fun provideToolbarDelegate(parameters: Parameters, viewType: BaseViewType<out BaseExploreResponse<*>>, minSelection: Int?): IToolbarDelegate? {
        val navigationStyle = viewType.styles.firstOrNull { it is NavigationStyle }
        val hasNavigationStyle = navigationStyle != null
        if (!hasNavigationStyle) {
            // A null minSelection falls back to 1. For example, null gives
            // SelectToolbarDelegate(1, null), and 3 gives SelectToolbarDelegate(3, null).
            return SelectToolbarDelegate(minSelection ?: 1, null)
        } else {
            // With a NavigationStyle present, the regular installer chooses the toolbar.
            return super.provideToolbarDelegate(parameters, viewType, minSelection)
        }
    }
}
