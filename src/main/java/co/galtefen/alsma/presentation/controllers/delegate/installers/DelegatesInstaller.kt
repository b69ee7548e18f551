/*
 * Assembles the delegates a list presenter receives, choosing them from the view type's styles and
 * symbolic name, the parameters' view state and initial search string, and the configuration's
 * nesting flag. installDelegates is the single entry point: it stores the form field model, then
 * registers delegates in a fixed order. Toolbar, add and apply delegates come from overridable
 * provide hooks. doOnAvailableStyle and doOnAvailableStyles pick styles of one class out of the
 * view type and run a callback on the first match or on every match.
 */
package co.galtefen.alsma.presentation.controllers.delegate.installers

import android.content.Context
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.form.field.IFormFieldModel
import co.galtefen.alsma.data.model.form.style.IStyle
import co.galtefen.alsma.data.model.form.style.ListItemOpenStyle
import co.galtefen.alsma.data.model.form.style.RefreshStyle
import co.galtefen.alsma.data.model.form.style.ReloadStyle
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle
import co.galtefen.alsma.data.model.form.style.filter.HideTopFiltersStyle
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.action.ItemChangedCallbackDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.ListItemOpenDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.RefreshOnBackActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.action.SubmitCalendarActivityDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate
import co.galtefen.alsma.presentation.controllers.delegate.filter.StatisticFiltersDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.LongClickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.listeners.OnEmptyListListener
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate
import co.galtefen.alsma.presentation.controllers.delegate.load.ReloadDelegate
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.InitialSearchDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.QrSearchDelegate
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.utils.PrimitivesHelper
import rx.SingleSubscriber

open class DelegatesInstaller<R, D> {

    /**
     * Subclasses can read this but only installDelegates writes it. It stays null until that call
     * runs, and a later call that passes no model resets it to null.
     */
    protected var formFieldModel: IFormFieldModel? = null
        private set

    open fun installDelegates(
        presenter: BasePresenter,
        context: Context,
        viewType: BaseViewType<out BaseExploreResponse<*>>,
        parameters: Parameters,
        configuration: BaseConfiguration,
        subscriber: SingleSubscriber<R>? = null,
        excluded: List<D>? = null,
        preselected: List<D>? = null,
        minimum: Int? = null,
        formFieldModel: IFormFieldModel? = null
    ) {
        // Stored before any provide hook is called, so an overriding hook already sees the current
        // model.
        this.formFieldModel = formFieldModel

        // Delegates are registered in the order of these calls, with the toolbar delegate first.
        presenter.addDelegate(provideToolbarDelegate(
                parameters = parameters,
                viewType = viewType,
                minimum = minimum))

        presenter.addDelegate(provideAddDelegate(
                parameters = parameters,
                viewType = viewType
        ))

        presenter.addDelegate(ListDataFirstAppearAnimationDelegate(10))
        presenter.addDelegate(FilterDelegate(
                viewType,
                parameters.itemId
        ))

        // The statistic filters delegate is added unless some style is a HideTopFiltersStyle, so a
        // view type with no styles gets it.
        if (viewType
                        .styles
                        .none { it is HideTopFiltersStyle })
            presenter.addDelegate(StatisticFiltersDelegate(context))

        presenter.addDelegate(ShowItemsMapDelegate())
        presenter.addDelegate(SearchActionDelegateImpl())
        presenter.addDelegate(ClickSetupDelegate())
        presenter.addDelegate(SubmitCalendarActivityDelegate())
        presenter.addDelegate(ItemChangedCallbackDelegate())
        presenter.addDelegate(QrSearchDelegate())
        // Nested configurations never get the empty-list listener.
        if (!configuration.isNested) presenter.addDelegate(OnEmptyListListener())

        // Only a null search string skips this. An empty string still adds an
        // InitialSearchDelegate.
        parameters.initialSearchString?.let {
            presenter.addDelegate(InitialSearchDelegate(it))
        }
        // Only the first RefreshStyle counts, so two such styles still add one delegate.
        doOnAvailableStyle<RefreshStyle>(viewType, {
            presenter.addDelegate(RefreshOnBackActionDelegate())
        }, RefreshStyle::class.java)
        doOnAvailableStyle<ListItemOpenStyle>(viewType, {
            presenter.addDelegate(ListItemOpenDelegate())
        }, ListItemOpenStyle::class.java)

        //used in Contacts chat page
        if (viewType.viewSymbolicName == "chat_contacts")
            presenter.addDelegate(LongClickSetupDelegate())

        // The delegate is built from the first ReloadStyle only, with its value passed through
        // PrimitivesHelper.toLongOrNull to give a nullable Long.
        doOnAvailableStyle<ReloadStyle>(viewType, {
            presenter.addDelegate(ReloadDelegate(PrimitivesHelper.toLongOrNull(it.value)))
        }, ReloadStyle::class.java)

        // Only the ADD state gets the apply delegate and the pick delegates. EDIT shares the
        // select toolbar but gets none of these. The pick-change delegate is the multiple or
        // single variant, chosen by isMultiSelectable.
        if (parameters.viewState == ViewState.ADD) {
            presenter.addDelegate(provideApplyDelegate())
            presenter.addDelegate(if (viewType.isMultiSelectable)
                MultiplePickChangeDelegate(null)
            else SinglePickChangeDelegate(null))
            presenter.addDelegate(PickSetupDelegate())
        }
    }

    /**
     * ADD and EDIT both map to SelectToolbarDelegate. Every other state gets ViewToolbarDelegate,
     * whose flag is true when any style is a SocialNetworkStyle. This base version does not read
     * minimum.
     */
    protected open fun provideToolbarDelegate(
        parameters: Parameters,
        viewType: BaseViewType<out BaseExploreResponse<*>>,
        minimum: Int?): IToolbarDelegate =
            when (parameters.viewState) {
                ViewState.ADD,
                ViewState.EDIT -> SelectToolbarDelegate()
                else ->
                    ViewToolbarDelegate(viewType.styles
                            .any { it is SocialNetworkStyle })
            }

    /**
     * This base version ignores parameters and builds the delegate from the view type's
     * newableViewId alone.
     */
    protected open fun provideAddDelegate(
        parameters: Parameters,
        viewType: BaseViewType<out BaseExploreResponse<*>>
    ): IAddActionDelegate = AddActionDelegate(viewType.newableViewId)

    protected open fun provideApplyDelegate(): IApplyDelegate =
            ListAddApplyDelegate(false)

    /**
     * Null entries in styles are dropped by the ?: false branch. clazz.isInstance does the runtime
     * type check that T alone cannot, because of erasure. For example, styles [null, a, b] with a
     * and b both of clazz call action(a) once, and a list with no match calls nothing.
     */
    protected fun <T : IStyle> doOnAvailableStyle(viewType: BaseViewType<out BaseExploreResponse<*>>, action: (T) -> Unit, clazz: Class<T>) {
        viewType.styles
                .filter { it?.let { clazz.isInstance(it) } ?: false }
                .map { clazz.cast(it) }
                .firstOrNull()
                ?. let { action(it) }
    }

    /**
     * Same filtering as doOnAvailableStyle, but action runs for every match in list order. For
     * example, [a, null, b] calls action(a) and then action(b).
     */
    protected fun <T : IStyle> doOnAvailableStyles(viewType: BaseViewType<out BaseExploreResponse<*>>, action: (T) -> Unit, clazz: Class<T>) {
        viewType.styles
                .filter { it?.let { clazz.isInstance(it) } ?: false }
                .map { clazz.cast(it) }
                .forEach { action(it) }
    }

}
