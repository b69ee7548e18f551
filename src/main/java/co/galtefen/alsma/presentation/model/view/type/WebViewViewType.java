/*
 * Shows a web page inside a content screen. provideView adds the caller's pass-through filters and
 * gives a ContentFragment a configuration carrying web_view_url. On the first attach, that
 * configuration creates a ContentPresenter with content, navigation and toolbar delegates.
 * initLayoutManager sets up WebView clients that drive the presenter's progress indicator, and a
 * toolbar only for root screens. It reads mPresenter, so onAttach must come first.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.style.SocialNetworkStyle;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.content.WebViewContentDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.navigation.WebViewNavigationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.annimon.stream.Stream;

import rx.SingleSubscriber;

public class WebViewViewType extends BaseViewType<BaseExploreResponse<?>> {
    public static final String NAME = "web_view";
    /**
     * The page address, read when provideView runs and carried by the configuration to
     * WebViewContentDelegate.
     */
    private String web_view_url;

    @Override
    public Fragment provideView(Parameters parameters,
                                SingleSubscriber<Boolean> changesSuccessSubscriber,
                                ParentActionsSubscriber parentActionsSubscriber) {
        // Pass-through filters are appended to this view type's own filter list, in place of
        // those an earlier provideView call added.
        putCallerFilters(parameters.getPassThroughFilters());
        return ContentFragment.newInstance(new WebViewViewType.ConfigurationImpl(this, parameters, web_view_url));
    }

    /**
     * Returns null: this view type names no explore response class.
     */
    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        return null;
    }

    public String getWebViewUrl() {
        return web_view_url;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    /**
     * The presenter is created lazily on the first Fragment attach; getPresenter and provideRouter
     * return null before then.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        private BasePresenter mPresenter;
        private IViewType mViewType;
        private Parameters mParameters;
        private final String mUrl;

        public ConfigurationImpl(IViewType viewType, Parameters parameters, String url) {
            mViewType = viewType;
            mParameters = parameters;
            mUrl = url;
        }

        @Override
        public String getScreenName() {
            return mViewType.getViewSymbolicName();
        }


        @Override
        public IPresenter getPresenter() {
            return mPresenter;
        }



        /**
         * Only a root screen gets a toolbar handler and a toolbar configuration; nested screens
         * return the layout manager with neither set.
         */
        @Override
        protected LayoutManager initLayoutManager(Context context) {
            WebViewLayoutManager layoutManager = new WebViewLayoutManager();
            layoutManager.setConfiguration(provideConfiguration());
            //if it is root fragment
            if (mPresenter.getParentRouter().isRoot()) {
                ToolbarHandlerImpl toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);
                layoutManager.setToolbarConfiguration(provideToolbarConfiguration(toolbarHandler, mPresenter.getParentRouter().getToolbarStyle()));
            }
            return layoutManager;

        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarHandler toolbarHandler,
                                                                                      ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            return ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(toolbarStyle);
        }

        /**
         * Page load progress below 100 shows the presenter's progress indicator and 100 cancels
         * it, so a load reporting 40 then 100 shows and then hides it. Both
         * shouldOverrideUrlLoading overloads, the request-based one and the older string-based
         * one, return false, which lets the WebView itself load every link followed.
         */
        protected WebViewLayoutManager.WebViewLayoutConfiguration provideConfiguration() {
            return new WebViewLayoutManager.WebViewLayoutConfiguration(new WebChromeClient() {
                @Override public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress < 100) {
                        mPresenter.showProgress();
                    } else {
                        mPresenter.cancelProgress();
                    }
                }
            }, new WebViewClient() {
                @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return false;
                }

                @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
        }


        /**
         * Only the first attach creates the presenter and its delegates, so re-attaching does not
         * add the delegates a second time.
         */
        @Override
        public void onAttach(Fragment fragment,
                             ScreenComponent screenComponent, IExplorableRouter explorableRouter) {
            if (mPresenter == null) {
                mPresenter = new ContentPresenter(mViewType, mParameters);
                installDelegates(mPresenter);
            }
            mPresenter.onAttach(fragment, screenComponent, explorableRouter);
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        /**
         * Adds the content delegate with the stored URL, then navigation, then a view toolbar that
         * shows social buttons when any style is a SocialNetworkStyle.
         */
        protected void installDelegates(BasePresenter presenter) {
            boolean socialButtonsNeeded = Stream.of(mViewType.getStyles())
                    .filter(iStyle -> iStyle instanceof SocialNetworkStyle).findFirst().isPresent();

            presenter.addDelegate(new WebViewContentDelegate(mUrl));
            presenter.addDelegate(new WebViewNavigationDelegate());
            presenter.addDelegate(new ViewToolbarDelegate(socialButtonsNeeded));
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        /**
         * The Context overload is a no-op; setup is done in the Fragment overload.
         */
        @Override
        public void onAttach(Context context,
                             ScreenComponent screenComponent,
                             IExplorableRouter parent) {
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }
    }
}
