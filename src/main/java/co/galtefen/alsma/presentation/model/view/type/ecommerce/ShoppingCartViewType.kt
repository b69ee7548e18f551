/*
 * Describes a shopping cart screen that is read from JSON through Gson field names and turned into
 * a fragment: provideView wraps the view type and the launch parameters in a Configuration and
 * passes it to ShoppingCartFragment.newInstance. The nested Configuration creates its
 * ShoppingCartPresenter lazily, on the first fragment attach. At that point it gives the presenter
 * an explore data provider for SynergyOrderGroup items, a toolbar delegate and a toolbar handler,
 * then forwards that attach and each later one to it. getPresenter and initLayoutManager
 * dereference the presenter with !!, so they need that fragment attach to have happened first.
 */
package co.galtefen.alsma.presentation.model.view.type.ecommerce

import android.content.Context

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.ShoppingCartExploreResponse
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.utils.ContextConcatenation
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler
import co.galtefen.alsma.presentation.controllers.IPresenter
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate
import co.galtefen.alsma.presentation.controllers.marketplace.ShoppingCartPresenter
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ShoppingCartLayoutManager
import co.galtefen.alsma.presentation.fragment.marketplace.ShoppingCartFragment
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.router.IExplorableRouter

import com.google.gson.annotations.SerializedName

import rx.SingleSubscriber

open class ShoppingCartViewType : BaseViewType<ShoppingCartExploreResponse>() {

    /**
     * Filled from the "is_cashier" JSON key and false when the key is absent; the private setter
     * stops code outside the class from changing it.
     */
    @SerializedName("is_cashier")
    var isCashier: Boolean = false
        private set

    override fun provideView(
        parameters: Parameters?,
        changesSubscriber: SingleSubscriber<Boolean>?,
        parentActionsSubscriber: ParentActionsSubscriber?
    ): Fragment {
        return ShoppingCartFragment.newInstance(Configuration(this, parameters))
    }

    override fun canContainEdit(): Boolean {
        return false
    }

    override fun isMultiLingual(state: ViewState?): Boolean {
        return true
    }

    override fun provideExploreResponseClass(): Class<ShoppingCartExploreResponse> {
        return ShoppingCartExploreResponse::class.java
    }

    class Configuration(private val viewType: ShoppingCartViewType, private val parameters: Parameters?) : BaseConfiguration() {

        /**
         * Null until the first fragment attach, so provideRouter returns null before then.
         */
        private var presenter: ShoppingCartPresenter? = null

        override fun provideRouter(): IExplorableRouter? {
            return presenter
        }

        override fun getPresenter(): IPresenter {
            // Only valid after the fragment overload of onAttach has run; before that the !!
            // throws a NullPointerException.
            return presenter!!
        }

        override fun onAttach(
            fragment: Fragment?,
            screenComponent: ScreenComponent?,
            parentRouter: IExplorableRouter?
        ) {
            // The guard keeps a repeated attach from building a second presenter and stacking
            // duplicate delegates on it. On this first pass screenComponent must be non-null,
            // because the data provider reads alsmSdk from it.
            if (presenter == null) {
                presenter = providePresenter(viewType, parameters)
                presenter?.setExploreDataProvider(provideDataProvider(screenComponent!!))
                installDelegates(presenter!!)
                presenter?.setToolbarHandler(ToolbarHandlerImpl())
            }
            // Runs on every attach, including the first, so the presenter always sees the current
            // fragment and parent router.
            presenter?.onAttach(fragment, screenComponent, parentRouter)
        }

        /**
         * This overload creates no presenter, so the configuration only works when attached
         * through the fragment overload.
         */
        override fun onAttach(context: Context?, screenComponent: ScreenComponent?, parentRouter: IExplorableRouter?) {
            // empty
        }

        fun providePresenter(
            viewType: ShoppingCartViewType,
            parameters: Parameters?
        ): ShoppingCartPresenter {
            return ShoppingCartPresenter(viewType, parameters)
        }

        override fun getViewType(): IViewType<out BaseExploreResponse<*>> {
            return viewType
        }

        private fun installDelegates(presenter: ShoppingCartPresenter) {
            presenter.addDelegate(ViewToolbarDelegate(false))
        }

        /**
         * The returned manager carries a custom toolbar configuration only for a root parent
         * router. For a non-root parent router the configuration is null.
         */
        override fun initLayoutManager(context: Context?): LayoutManager {
            val shoppingCartLayoutManager = ShoppingCartLayoutManager()
            // Requires the presenter to exist; a root parent router must also have a toolbar style.
            val toolbarStyleFromParentRouter = presenter!!.parentRouter.toolbarStyle
            // For example, if isRoot() returns false the result is null and toolbarStyle is never
            // unwrapped. If it returns true and toolbarStyle is null, the !! throws.
            val toolbarLayoutManagerConfiguration = if (presenter?.parentRouter?.isRoot() == true) ToolbarConfigurationHelper.generateCustomStyleConfig(toolbarStyleFromParentRouter!!) else null
            shoppingCartLayoutManager.setToolbarConfiguration(toolbarLayoutManagerConfiguration)
            return shoppingCartLayoutManager
        }

        override fun getEventsHandler(): BaseEventsHandler? = null


        /**
         * Builds a list-mode provider whose sorting, view, selector and context come from the view
         * type, and whose item id and language come from the launch parameters.
         */
        fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<SynergyOrderGroup> {
            val client = screenComponent.alsmSdk

            val groupsProvider = ExploreDataProvider<SynergyOrderGroup>(viewType, client)
            // The item id is forwarded only when the view type is not independently newable and
            // parameters exist; otherwise the provider gets null.
            val itemId = if (!viewType.isIndependentNewable && parameters != null) parameters.itemId else null
            groupsProvider.itemId = itemId
            groupsProvider.setSortingRules(
                SortingRulesGenerator.createSortRulesFromClassificationsHierarchy(viewType.classificationsHierarchy))
            groupsProvider.setViewId(viewType.viewId)
            // Merges any context from the parameters with the view type's own context, so a null
            // parameters object still yields the view type's part.
            groupsProvider.context = ContextConcatenation.combineContext(parameters?.context, viewType)
            groupsProvider.setLanguageId(parameters?.languageId)
            groupsProvider.setSelectorId(viewType.selectorId)
            groupsProvider.displayType = DisplayType.LIST
            return groupsProvider
        }
    }

    /**
     * NAME and the two aliases are the string keys under which this view type can be named.
     */
    companion object {
        const val NAME =  "shopping_cart"
        const val ALIAS_1 = "order_details"
        const val ALIAS_2 = "order_group_details"
    }
}
