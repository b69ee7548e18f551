/*
 * Builds the screen for the "bottom_menu" view type as a ContentFragment driven by a private
 * ConfigurationImpl. The configuration creates one BottomMenuPresenter on the first call to either
 * onAttach overload, installs three delegates on it, and then returns that same object as both
 * presenter and router. Before any attach, getPresenter and provideRouter return null. Its layout
 * is a BottomMenuLayoutManager carrying a default menu configuration. The view type does not
 * support explore: asking it for an explore response class throws.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.BottomMenuPresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.message.ChatMessageHandlerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.message.ViewMessageHandleDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.parent_action.ParentAction;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.SingleSubscriber;

public class BottomMenuViewType extends BaseViewType<BaseExploreResponse<?>> {
    public static final String NAME = "bottom_menu";

    @Override
    public Fragment provideView(final Parameters params,
                                final SingleSubscriber<Boolean> changesSubscriber,
                                final ParentActionsSubscriber parentActionsSubscriber) {
        // Pass-through filters from the parameters are appended to this view type's own filters,
        // in place of those an earlier call added.
        putCallerFilters(params.getPassThroughFilters());
        // The configuration keeps this view type, the parameters and the parent-actions
        // subscriber; no presenter exists yet, because it is built when the fragment attaches.
        return ContentFragment.newInstance(new ConfigurationImpl(this, params, parentActionsSubscriber));
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // Thrown on every call, so explore must never be requested for this view type; unlike the
        // chat type, it does not return null.
        throw new IllegalArgumentException("Bottom menu view type doesn't support explore");
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(final ViewState viewState) {
        return true;
    }

    private static class ConfigurationImpl extends BaseConfiguration {

        /**
         * Held weakly so this configuration does not keep the subscriber reachable; it is null
         * when no subscriber was given.
         */
        private final WeakReference<SingleSubscriber<List<ParentAction>>> mParentActionsReference;
        private IViewType mViewType;
        private Parameters mParameters;
        /**
         * Null until the first onAttach, then created once and reused for the life of this
         * configuration.
         */
        private BottomMenuPresenter mBottomMenuPresenter;

        ConfigurationImpl(final IViewType viewType,
                          final Parameters parameters,
                          final SingleSubscriber<List<ParentAction>> parentActionsSubscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mParentActionsReference = parentActionsSubscriber == null ? null
                    : new WeakReference<>(parentActionsSubscriber);
        }

        @Override
        public IPresenter getPresenter() {
            return mBottomMenuPresenter;
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // Because of this guard, a later attach reuses the existing presenter, so the
            // delegates are installed only once instead of being added again on each attach.
            if (mBottomMenuPresenter == null) {
                mBottomMenuPresenter = new BottomMenuPresenter(mViewType, mParameters, null);
                installDelegates(mBottomMenuPresenter);
            }
            mBottomMenuPresenter.onAttach(context, screenComponent, parentRouter);
        }

        /**
         * Protected, so a subclass can change which delegates are added; they are added in this
         * order: nested connection, view messages, chat messages.
         */
        protected void installDelegates(BasePresenter presenter) {
            presenter.addDelegate(new NestedConnectionDelegate());
            presenter.addDelegate(new ViewMessageHandleDelegate());
            presenter.addDelegate(new ChatMessageHandlerDelegate());
        }

        /**
         * Same lazy creation as the Context overload; only the attach target passed to the
         * presenter differs.
         */
        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            if (mBottomMenuPresenter == null) {
                mBottomMenuPresenter = new BottomMenuPresenter(mViewType, mParameters, null);
                installDelegates(mBottomMenuPresenter);
            }
            mBottomMenuPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        @Override
        protected LayoutManager initLayoutManager(Context context) {
            BottomMenuLayoutManager layoutManager = new BottomMenuLayoutManager();
            // The menu configuration comes from provideMenuConfiguration, so a subclass can supply
            // its own without overriding this method.
            layoutManager.setBottomMenuConfiguration(provideMenuConfiguration());
            return layoutManager;
        }

        protected BottomMenuLayoutManager.BottomMenuConfiguration provideMenuConfiguration() {
            return new BottomMenuLayoutManager.BottomMenuConfiguration();
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter also serves as the router, which requires BottomMenuPresenter to
            // implement IExplorableRouter; before attach this returns null.
            return mBottomMenuPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }
    }
}
