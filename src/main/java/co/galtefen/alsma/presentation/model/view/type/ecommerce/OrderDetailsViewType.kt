/*
 * A shopping cart view type that shows order details in a ShoppingCartFragment, driven by the
 * nested Configuration. On the first fragment attach the configuration builds a
 * ShoppingCartPresenter and wires it with a list-mode ExploreDataProvider of SynergyOrderGroup
 * items, a toolbar delegate and a toolbar handler. It then serves that one presenter as both
 * router and presenter, so both getters return null until that attach. The layout manager does
 * nothing, editing is reported as unsupported, and multilingual is always true.
 */
package co.galtefen.alsma.presentation.model.view.type.ecommerce

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.model.DisplayType
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderGroup
import co.galtefen.alsma.data.model.sort.SortingRulesGenerator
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
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.marketplace.ShoppingCartFragment
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.router.IExplorableRouter
import rx.SingleSubscriber

class OrderDetailsViewType : ShoppingCartViewType() {
    override fun provideView(parameters: Parameters?, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?): Fragment {
        // Each call builds a fresh Configuration, so every fragment gets its own presenter.
        return ShoppingCartFragment.newInstance(Configuration(this, parameters))
    }

    override fun canContainEdit(): Boolean {
        return false
    }

    /**
     * The answer is true for every viewState, including null.
     */
    override fun isMultiLingual(viewState: ViewState?): Boolean {
        return true
    }

    /**
     * Holds the view type and parameters and owns the presenter for one fragment.
     */
    class Configuration(private val viewType: OrderDetailsViewType, private val parameters: Parameters?) : BaseConfiguration() {

        /**
         * Stays null until the first fragment-based onAttach.
         */
        private var presenter: ShoppingCartPresenter? = null

        override fun provideRouter(): IExplorableRouter? {
            // The presenter also acts as the router, so this returns null before the first attach.
            return presenter
        }

        override fun getPresenter(): IPresenter? {
            return presenter
        }

        override fun onAttach(fragment: Fragment?, screenComponent: ScreenComponent?, parentRouter: IExplorableRouter?) {
            // Creating the presenter only once, with its data provider, toolbar delegate and
            // handler, keeps its state across repeated attaches of the same configuration. Later
            // attaches re-attach the existing instance.
            if (presenter == null) {
                presenter = providePresenter(viewType, parameters)
                // screenComponent must be non-null on the first attach, or the !! throws; later
                // attaches skip this block.
                presenter?.setExploreDataProvider(provideDataProvider(screenComponent!!))
                presenter?.addDelegate(ViewToolbarDelegate(false))
                presenter?.setToolbarHandler(ToolbarHandlerImpl())
            }
            // Every attach is forwarded, including the first, after wiring is done.
            presenter?.onAttach(fragment, screenComponent, parentRouter)
        }

        /**
         * The context-based attach is empty, so only the fragment overload creates the presenter.
         */
        override fun onAttach(context: Context?, screenComponent: ScreenComponent?, parentRouter: IExplorableRouter?) {
        }

        override fun getViewType(): IViewType<out BaseExploreResponse<*>> {
            return viewType
        }

        override fun getEventsHandler(): BaseEventsHandler? {
            return null
        }

        /**
         * Builds the data provider from the SDK held by screenComponent, setting its item id,
         * sorting, context, language, view and selector ids, and list display. When
         * isIndependentNewable is true the item id stays null, and otherwise it comes from
         * parameters, which may itself be null.
         */
        fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<SynergyOrderGroup> {
            val alsmSdk: SynergySDK = screenComponent.getAlsmSdk()
            val provider = ExploreDataProvider<SynergyOrderGroup>(viewType, alsmSdk)
            provider.itemId = if (viewType.isIndependentNewable) null else parameters?.getItemId()
            // Sort rules are derived from the view type's classification hierarchy.
            provider.setSortingRules(SortingRulesGenerator.createSortRulesFromClassificationsHierarchy(viewType.classificationsHierarchy))
            // The parameters' context, which may be null, is combined with the view type's own
            // context.
            provider.context = ContextConcatenation.combineContext(parameters?.context, viewType)
            provider.setLanguageId(parameters?.languageId)
            provider.setViewId(viewType.getViewId())
            provider.setSelectorId(viewType.getSelectorId())
            provider.displayType = (DisplayType.LIST)
            return provider
        }

        /**
         * The returned manager has no root view and no window behavior, and all its lifecycle
         * callbacks are empty.
         */
        override fun initLayoutManager(context: Context?): LayoutManager {
            return object : LayoutManager {
                override fun getRoot(): View? {
                    return null
                }

                override fun initView(context: Context, parent: ViewGroup?) {
                }

                override fun onAttached(savedInstanceState: Bundle?) {
                }

                override fun onResumed() {
                }

                override fun onPaused() {
                }

                override fun onDetach() {
                }

                override fun getWindowBehavior(): WindowBehavior? {
                    return null
                }
            }
        }

        /**
         * Accepts any ShoppingCartViewType and passes the parameters straight to the presenter.
         */
        fun providePresenter(viewType: ShoppingCartViewType, parameters: Parameters?): ShoppingCartPresenter {
            return ShoppingCartPresenter(viewType, parameters)
        }
    }

    override fun provideExploreResponseClass(): Class<ShoppingCartExploreResponse> {
        return ShoppingCartExploreResponse::class.java
    }

    companion object {
        const val NAME = "order_details"
    }
}
