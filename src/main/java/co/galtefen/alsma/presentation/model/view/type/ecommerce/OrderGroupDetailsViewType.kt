/*
 * A shopping cart view type for order group details, shown in a ShoppingCartFragment and driven by
 * its nested Configuration. The configuration creates a ShoppingCartPresenter lazily when a
 * fragment attaches, gives it a list-mode ExploreDataProvider of SynergyOrderGroup items, a
 * toolbar delegate and a toolbar handler, and returns that presenter as both router and presenter.
 * Edits are reported as unsupported and the view as always multilingual, while the layout manager
 * supplies no view of its own.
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

class OrderGroupDetailsViewType : ShoppingCartViewType() {
    override fun provideView(parameters: Parameters?, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?): Fragment {
        // A new Configuration per call keeps presenter state separate for each fragment.
        return ShoppingCartFragment.newInstance(Configuration(this, parameters))
    }

    override fun canContainEdit(): Boolean {
        return false
    }

    /**
     * viewState is ignored, and null is accepted.
     */
    override fun isMultiLingual(viewState: ViewState?): Boolean {
        return true
    }

    /**
     * Owns the presenter built for one fragment from the captured view type and parameters.
     */
    class Configuration(private val viewType: OrderGroupDetailsViewType, private val parameters: Parameters?) : BaseConfiguration() {

        /**
         * null until the fragment overload of onAttach first runs.
         */
        private var presenter: ShoppingCartPresenter? = null

        override fun provideRouter(): IExplorableRouter? {
            // Router and presenter are the same object, so both getters give null before the first
            // attach.
            return presenter
        }

        override fun getPresenter(): IPresenter? {
            return presenter
        }

        override fun onAttach(fragment: Fragment?, screenComponent: ScreenComponent?, parentRouter: IExplorableRouter?) {
            // The presenter is built on first attach only, with its data provider, toolbar delegate
            // and handler, so later attaches reuse the same instance and its state.
            if (presenter == null) {
                presenter = providePresenter(viewType, parameters)
                // The !! requires a non-null screenComponent on the first attach and throws
                // otherwise.
                presenter?.setExploreDataProvider(provideDataProvider(screenComponent!!))
                presenter?.addDelegate(ViewToolbarDelegate(false))
                presenter?.setToolbarHandler(ToolbarHandlerImpl())
            }
            // The first attach and every later one are passed on to the presenter.
            presenter?.onAttach(fragment, screenComponent, parentRouter)
        }

        /**
         * Does nothing, so attaching with a Context alone never builds the presenter.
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
         * Reads the SDK from screenComponent and configures the provider with item id, context,
         * language, view and selector ids, and list display; no sorting rules are set here. If
         * isIndependentNewable is true the item id is null, otherwise it is taken from parameters,
         * which may be null.
         */
        fun provideDataProvider(screenComponent: ScreenComponent): IExploreDataProvider<SynergyOrderGroup> {
            val alsmSdk: SynergySDK = screenComponent.getAlsmSdk()
            val provider = ExploreDataProvider<SynergyOrderGroup>(viewType, alsmSdk)
            provider.itemId = if (viewType.isIndependentNewable) null else parameters?.getItemId()
            // Merges the parameters' context, which may be null, with the view type's context.
            provider.context = ContextConcatenation.combineContext(parameters?.context, viewType)
            provider.setLanguageId(parameters?.languageId)
            provider.setViewId(viewType.getViewId())
            provider.setSelectorId(viewType.getSelectorId())
            provider.displayType = (DisplayType.LIST)
            return provider
        }

        /**
         * A no-op manager: getRoot and getWindowBehavior return null and the lifecycle hooks do
         * nothing.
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
         * Takes any ShoppingCartViewType and forwards the parameters unchanged to the new
         * presenter.
         */
        fun providePresenter(viewType: ShoppingCartViewType, parameters: Parameters?): ShoppingCartPresenter {
            return ShoppingCartPresenter(viewType, parameters)
        }
    }

    override fun provideExploreResponseClass(): Class<ShoppingCartExploreResponse> {
        return ShoppingCartExploreResponse::class.java
    }

    companion object {
        const val NAME = "order_group_details"
    }
}
