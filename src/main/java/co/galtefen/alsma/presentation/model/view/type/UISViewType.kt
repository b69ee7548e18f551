/*
 * Describes UI Service screens as a view type: they cannot explore, report that they contain no
 * edits, and always count as multilingual. provideView records the parameters' pass-through
 * filters, then wraps this type, a UIS id and the parameters in a ContentFragment. That fragment's
 * configuration creates a UISPresenter on first attach, installs the structure and layout
 * delegates on it, and reuses it on later attaches. The same presenter also serves as the screen's
 * router.
 */
package co.galtefen.alsma.presentation.model.view.type

import android.content.Context

import androidx.fragment.app.Fragment

import co.galtefen.alsma.data.model.ViewState
import co.galtefen.alsma.data.model.view.type.BaseViewType
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.IPresenter
import co.galtefen.alsma.presentation.controllers.UISPresenter
import co.galtefen.alsma.presentation.controllers.delegate.uis.UISStructureDelegate
import co.galtefen.alsma.presentation.controllers.delegate.uis.UISViewLayoutDelegate
import co.galtefen.alsma.presentation.fragment.content.ContentFragment
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager
import co.galtefen.alsma.presentation.fragment.content.layout.uis.UISLayoutManager
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.router.IExplorableRouter

import rx.SingleSubscriber

class UISViewType : BaseViewType<BaseExploreResponse<*>>() {

    /**
     * This is an instance property, not a companion constant.
     */
    val NAME = "uis"

    /**
     * Calling this always throws, whatever the state.
     */
    override fun provideExploreResponseClass(): Class<BaseExploreResponse<*>> {
        throw IllegalArgumentException("UI Service type doesn't support explore")
    }

    override fun canContainEdit(): Boolean {
        return false
    }

    override fun isMultiLingual(viewState: ViewState?): Boolean {
        return true
    }

    /**
     * This overload uses an empty uisId.
     */
    override fun provideView(parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?): Fragment {
        return provideView("", parameters, changesSubscriber, parentActionsSubscriber)
    }

    fun provideView(uisId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?,
                    parentActionsSubscriber: ParentActionsSubscriber?): Fragment {

        // Pass-through filters are added in place of those an earlier call added.
        putCallerFilters(parameters.passThroughFilters)
        return ContentFragment.newInstance(ConfigurationImpl(this, uisId, parameters))
    }

    private class ConfigurationImpl(private val mViewType: IViewType<*>, private val uisId: String, private val mParameters: Parameters) : BaseConfiguration() {

        /**
         * Stays null until the first onAttach, so getPresenter returns null before then.
         */
        private var mUISPresenter: UISPresenter? = null

        override fun getPresenter(): IPresenter? {
            return mUISPresenter
        }

        /**
         * Both onAttach overloads create the presenter only once and install its delegates before
         * forwarding the attach. A later attach reuses the presenter without adding the delegates
         * again.
         */
        override fun onAttach(context: Context, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            if (mUISPresenter == null) {
                mUISPresenter = UISPresenter(mViewType, uisId, mParameters)
                installDelegates(mUISPresenter!!)
            }
            mUISPresenter!!.onAttach(context, screenComponent, parentRouter)
        }

        override fun onAttach(fragment: Fragment, screenComponent: ScreenComponent, parentRouter: IExplorableRouter) {
            if (mUISPresenter == null) {
                mUISPresenter = UISPresenter(mViewType, uisId, mParameters)
                installDelegates(mUISPresenter!!)
            }
            mUISPresenter!!.onAttach(fragment, screenComponent, parentRouter)
        }

        override fun initLayoutManager(context: Context): LayoutManager {
            return UISLayoutManager()
        }

        protected fun installDelegates(presenter: BasePresenter) {
            presenter.addDelegate(UISStructureDelegate())
            presenter.addDelegate(UISViewLayoutDelegate())
        }

        /**
         * The !! throws a NullPointerException if this is called before any onAttach. The cast
         * requires UISPresenter to implement IExplorableRouter.
         */
        override fun provideRouter(): IExplorableRouter {
            return mUISPresenter!! as IExplorableRouter
        }

        /**
         * This configuration supplies no events handler.
         */
        override fun getEventsHandler(): BaseEventsHandler? {
            return null
        }

        override fun getViewType(): IViewType<*> {
            return mViewType
        }
    }
}
