/*
 * Sets up a presenter for picking one item from a structured list, on top of the regular
 * structured-list installer. installDelegates runs the superclass setup, then adds single-pick
 * delegates built from the subscriber, the excluded list and the preselected list. Both
 * installDelegates and the toolbar choice check whether the view type has a NavigationStyle. When
 * one is present, pick setup is skipped and the toolbar comes from the superclass.
 */
package co.galtefen.alsma.presentation.controllers.delegate.installers.structuredList

import android.content.Context

import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.form.field.FormFieldModel
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.NavigationStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration

import rx.SingleSubscriber

class StructuredListSinglePickDelegatesInstaller : StructuredListRegularDelegatesInstaller<IItemIdentificable, IItemIdentificable>() {

    override fun installDelegates(presenter: BasePresenter, context: Context, viewType: BaseViewType<out BaseExploreResponse<*>>, parameters: Parameters, configuration: BaseConfiguration, subscriber: SingleSubscriber<IItemIdentificable>?, excluded: List<IItemIdentificable>?, preselected: List<IItemIdentificable>?, minimum: Int?, formFieldModel: IFormFieldModel?) {
        // Registers the regular installer's delegates before the single-pick ones added below.
        super.installDelegates(presenter, context, viewType, parameters, configuration, subscriber, excluded, preselected, minimum, formFieldModel)
        // A navigation style handles picking itself, so no pick setup is needed then
        val pickStyle = viewType.styles.find { it is NavigationStyle }
        // The subscriber may be null and is passed on unchanged.
        presenter.addDelegate(SinglePickActionApplyDelegate(subscriber))
        presenter.addDelegate(ExcludedRemoveDelegate(excluded))
        presenter.addDelegate(SinglePickChangeDelegate(preselected))
        if (pickStyle == null) {
            presenter.addDelegate(PickSetupDelegate())
        }
    }

    /**
     * Chooses the toolbar using the same NavigationStyle check as installDelegates.
     */
    override fun provideToolbarDelegate(parameters: Parameters, viewType: BaseViewType<out BaseExploreResponse<*>>, minimum: Int?): IToolbarDelegate {
        val pickStyle = viewType.styles.find { it is NavigationStyle }
        if (pickStyle != null) {
            return super.provideToolbarDelegate(parameters, viewType, minimum)
        }
        // Without a NavigationStyle, the toolbar uses the first SAVE_BUTTON field's name, or null
        // if there is none. It is created with 1, and the minimum argument is not used.
        val saveBtn = viewType.fields.find { it.typeName == FormFieldModel.TypeName.SAVE_BUTTON }
        return SelectToolbarDelegate(1, saveBtn?.name)
    }


    /**
     * Supplies no apply delegate from this hook. The single-pick apply delegate is added directly
     * in installDelegates instead.
     */
    override fun provideApplyDelegate(): IApplyDelegate? {
        return null
    }
}
