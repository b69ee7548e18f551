/*
 * A view type registered as "conversation_list" builds a ContentFragment around a
 * ConfigurationImpl, and its explore responses are parsed as ConversationListExploreResponse.
 * ConfigurationImpl creates a ListPresenter on the first onAttach, using either overload, and
 * reuses it afterwards. That presenter acts as the router and supplies the parent router's toolbar
 * style and root flag when the layout is built. An onAttach call must therefore come before
 * initLayoutManager, because that method dereferences the presenter with a non-null assertion.
 * Called earlier, provideRouter returns null.
 */
package co.galtefen.alsma.presentation.model.view.type

import android.content.Context
import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.ConversationListExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.router.IExplorableRouter
import rx.SingleSubscriber

class ConversationListViewType : BaseViewType<ConversationListExploreResponse>() {
    override fun provideView(
            parameters: Parameters?,
            changesSubscriber: SingleSubscriber<Boolean>?,
            parentActionsSubscriber: ParentActionsSubscriber?
    ): Fragment {
        // The fragment is driven entirely by this configuration, which keeps the view type and
        // parameters so it can build the presenter later.
        val configuration: ConfigurationImpl = ConfigurationImpl(this, parameters)
        return ContentFragment.newInstance(configuration)
    }

    /**
     * This view type reports that it cannot contain an edit view, and it reports itself
     * multilingual for every view state.
     */
    override fun canContainEdit(): Boolean {
        return false
    }

    override fun isMultiLingual(viewState: ViewState?): Boolean {
        return true
    }

    override fun provideExploreResponseClass(): Class<ConversationListExploreResponse> {
        return ConversationListExploreResponse::class.java
    }

    companion object {

        const val NAME = "conversation_list"
    }

    open class ConfigurationImpl(private val mViewType: ConversationListViewType,
                                 private val mParameters: Parameters?) : BaseConfiguration() {

        /**
         * Stays null until the first onAttach. Both attach overloads share it, so a second attach
         * reuses the same presenter instead of replacing it.
         */
        protected var mPresenter: ListPresenter? = null

        override fun onAttach(context: Context?, screenComponent: ScreenComponent?,
                              parentRouter: IExplorableRouter?) {
            if (mPresenter == null) {
                mPresenter = providePresenter()
            }
            // Forwards the attach, so the presenter gets the context, screen component and parent
            // router it later uses for toolbar decisions.
            mPresenter!!.onAttach(context, screenComponent, parentRouter)
        }

        override fun onAttach(fragment: Fragment?, screenComponent: ScreenComponent?,
                              parentRouter: IExplorableRouter?) {
            if (mPresenter == null) {
                mPresenter = providePresenter()
            }
            mPresenter!!.onAttach(fragment, screenComponent, parentRouter)
        }

        /**
         * The presenter doubles as the router, so this returns null before any onAttach.
         */
        override fun provideRouter(): IExplorableRouter? {
            return mPresenter
        }

        override fun getEventsHandler(): BaseEventsHandler? {
            return null
        }

        override fun getViewType(): ConversationListViewType {
            return mViewType
        }

        /**
         * Needs a non-null context and an attached presenter. The list configuration is set to
         * null, and only the toolbar and search view are configured here.
         */
        override fun initLayoutManager(context: Context?): LayoutManager {
            val configuration = provideSearchConfiguration(context!!)
            val builder = ListLayoutManager.builder()
                    .setListConfiguration(null)
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter!!.parentRouter.toolbarStyle))
                    .setSearchViewConfiguration(configuration)

            return builder.build()
        }

        /**
         * An open hook, so subclasses can supply a different search view configuration without
         * changing the layout building.
         */
        protected open fun provideSearchConfiguration(context: Context): SearchViewConfiguration {
            return SearchViewConfiguration(context)
        }

        protected fun providePresenter(): ListPresenter {
            return ListPresenter(mViewType, mParameters)
        }

        /**
         * Only a root parent router gets a toolbar configuration, built from its style and the
         * nesting flag, and the style must then be non-null. Any other parent router gets null.
         */
        protected fun provideToolbarConfiguration(toolbarStyle: ToolbarLayoutManager.ToolbarStyle?): ToolbarLayoutManager.ToolbarConfiguration? {
            var configuration: ToolbarLayoutManager.ToolbarConfiguration? = null
            if (mPresenter!!.parentRouter.isRoot()) {
                configuration = ToolbarConfigurationHelper.generateCustomStyleConfig(toolbarStyle!!, isNested())
            }
            return configuration
        }
    }
}
