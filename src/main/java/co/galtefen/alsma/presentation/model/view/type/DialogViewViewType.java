/*
 * Shows a form view inside a dialog. provideView first records the caller's filters and then
 * chooses a fragment by the view's symbolic name: "application_mode_selection_dialog" gets
 * AppModeDialogFragment, and every other name gets a DialogContentFragment built from a
 * ConfigurationImpl. That configuration creates one FormsPresenter on first attach and uses it as
 * both presenter and router. While building the layout, it gives the presenter a new toolbar
 * handler. Explore responses for this type are parsed as FormViewExploreResponse.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.FormViewExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.FormsPresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.fragment.content.layout.FormsLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.dialog.DialogConfiguration;
import co.galtefen.alsma.presentation.fragment.dialog.DialogContentFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.universal.AppModeDialogFragment;
import co.galtefen.alsma.presentation.parent_action.ParentAction;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.SingleSubscriber;

public class DialogViewViewType extends BaseViewType<FormViewExploreResponse> {
    public static final String NAME = "dialog_view";

    @Override
    public Fragment provideView(final Parameters params,
                                final SingleSubscriber<Boolean> changesSubscriber,
                                final ParentActionsSubscriber parentActionsSubscriber) {
        // Pass-through filters are appended in place of those an earlier call added.
        putCallerFilters(params.getPassThroughFilters());
        // The symbolic name must be non-null here, because equals is called on it.
        if (getViewSymbolicName().equals("application_mode_selection_dialog")) {
            // This branch gets only the view type; the parameters and the parent-actions
            // subscriber are not passed to the fragment.
            return AppModeDialogFragment.newInstance(this);
        }
        // Any other symbolic name gets the generic dialog content fragment, configured with this
        // view type, the parameters and the subscriber.
        return DialogContentFragment.newInstance(new ConfigurationImpl(this, params, parentActionsSubscriber), true);
    }

    @Override
    public Class<FormViewExploreResponse> provideExploreResponseClass() {
        return FormViewExploreResponse.class;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(final ViewState viewState) {
        return true;
    }

    private static class ConfigurationImpl extends DialogConfiguration {

        private final IViewType<?> mViewType;
        private final Parameters mParameters;
        /**
         * The only non-final field: it stays null until the first onAttach, then keeps a single
         * presenter.
         */
        private FormsPresenter mPresenter;
        private final WeakReference<SingleSubscriber<List<ParentAction>>> mParentActionsSubscriber;

        public ConfigurationImpl(final IViewType<?> viewType,
                                 final Parameters params,
                                 final SingleSubscriber<List<ParentAction>> parentActionsSubscriber)  {
            mViewType = viewType;
            mParameters = params;
            mParentActionsSubscriber = (parentActionsSubscriber == null ? null : new WeakReference<>(parentActionsSubscriber));
        }

        @Override
        public String getScreenName() {
            // The screen is named by the view's symbolic name, the same value provideView uses to
            // pick the fragment.
            return mViewType.getViewSymbolicName();
        }

        @Override
        public IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public Dialog provideDialog(Context context) {
            // Each call builds a new Dialog themed with ContentDialogStyle.
            return new Dialog(context, R.style.ContentDialogStyle);
        }

        @Override
        protected LayoutManager initLayoutManager(final Context context) {
            // The toolbar handler goes to the presenter, not to the layout manager. mPresenter
            // must already exist when this runs, so onAttach has to come before layout setup, or
            // the setToolbarHandler call below throws a NullPointerException.
            FormsLayoutManager layoutManager = new FormsLayoutManager();
            ToolbarHandler toolbarHandler = provideToolbarHandler();
            mPresenter.setToolbarHandler(toolbarHandler);
            return layoutManager;
        }

        /**
         * Builds a new presenter on every call; the null checks in onAttach mean it runs once per
         * configuration.
         */
        private FormsPresenter providePresenter() {
            return new FormsPresenter(mViewType, mParameters);
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // Either attach overload can come first; whichever does creates the presenter, and the
            // other reuses it.
            if (mPresenter == null) {
                mPresenter = providePresenter();
            }
            mPresenter.onAttach(context,screenComponent,parentRouter);
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            if (mPresenter == null) {
                mPresenter = providePresenter();
            }
            mPresenter.onAttach(fragment,screenComponent,parentRouter);
        }

        private ToolbarHandler provideToolbarHandler() {
            return new ToolbarHandlerImpl();
        }

        private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarHandler toolbarHandler, ToolbarLayoutManager.ToolbarStyle style) {
            // The configuration is built from the style alone, through the shared helper instance.
            return ToolbarConfigurationHelper.INSTANCE.generateCustomStyleConfig(style);
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter also serves as the router; this returns null before the first attach.
            return mPresenter;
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
