/*
 * Base for dialog fragments that sit in the app's screen stack and can host child screens. It
 * resolves a typed router from the parent fragment or the activity, builds view models from the
 * app factory, and lets subclasses set themselves up with the activity's ScreenComponent. Once the
 * view exists, it applies a WindowBehavior to the dialog window. It keeps one progress dialog and
 * a set of Rx subscriptions, both ended in onDestroyView, and tells a BaseActivity when it is
 * ready or being removed. Child screens added through addScreen are popped by onBackPressed, which
 * dismisses the dialog after the last child registered through addChildViewID goes.
 */
package co.galtefen.alsma.presentation.fragment.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.controllers.stack.StackEntry;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.viewModel.factory.SynergyViewModelFactory;
import co.galtefen.alsma.synscript.function.SSFuncInfo;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDialogFragment<Router> extends DialogFragment implements ProgressDialog.OnBackPressListener, StackEntry {
    public static final float DIALOG_HEIGHT_COEF = 0.015f;
    /**
     * Argument key read by getInstanceKeyId.
     */
    protected static final String KEY_THIS_ID = "THIS_ID";

    private ProgressDialog mProgressDialog;
    /**
     * Collects subscriptions from addSubscription. It is cleared in onDestroyView and can take new
     * subscriptions afterwards.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private Router mRouter;
    /**
     * View ids of child screens registered through addChildViewID; onBackPressed removes them one
     * by one and dismisses the dialog once the list is empty.
     */
    private final ArrayList<String> mChildrenViewID = new ArrayList<>();
    /**
     * Set when onBackPressed dismisses the dialog, so it is not dismissed twice.
     */
    boolean isDismissed = false;

    //method for loading viewModels by their class
    protected void onLoadViewModels(ViewModelProvider viewModelProvider) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider is scoped to this fragment, so view models loaded in onLoadViewModels live
        // as long as the fragment does.
        SynergyViewModelFactory viewModelFactory = App.getApplication(getContext()).getAppComponent().getViewModelFactory();
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
        onLoadViewModels(viewModelProvider);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The router is the parent fragment when the dialog is nested, otherwise the host
        // activity. The generic cast is unchecked, so a host of the wrong type fails only where
        // the router is used as Router.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            mRouter = (Router) getActivity();
        } else {
            mRouter = (Router) parentFragment;
        }
    }

    @SuppressWarnings("ConstantConditions")
    protected void setCurrentScreenName(@NonNull String screenName, @Nullable String screenClassOverride) {
        getScreenComponent().getGoogleServicesAnalytics().setCurrentScreenName(getActivity(), screenName, screenClassOverride);
    }

    @Override
    public IFormDataModel getData(String aDataKey, SSFuncInfo aFuncInfo) {
        // Returns no data and, when a function info is given, records the miss in its log list.
        if (aFuncInfo != null) aFuncInfo.getLogList().add("BDF.getData: res is null. d:" + aDataKey);
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses are set up with the screen component before any view is created; the host
        // activity must be a BaseActivity, or getScreenComponent fails on the cast.
        onSetupWithComponent(getScreenComponent());

        if (getContext() != null &&
                getDialog() != null &&
                getDialog().getWindow() != null) {

            IColorResources colorResources = App.getApplication(getContext()).getColorResources();
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getDialog().getWindow().setNavigationBarColor(colorResources.getColorInt(CR.colorPrimaryDark));

        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Window behaviour is applied before super runs and before the activity is told the
        // fragment is ready.
        setupWindowBehavior(onSetupWindowBehavior());
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).onStackEntryFragmentReady(this);
        }
    }

    @Override
    public void onTopOfStack() {

    }

    @Override
    public void onStackedInBack() {

    }

    @Override
    public void refreshView(boolean isTopOfEntryStack) {

    }

    protected abstract void onSetupWithComponent(@NonNull ScreenComponent screenComponent);

    @NonNull
    private ScreenComponent getScreenComponent() {
        return ((BaseActivity) getActivity()).getScreenComponent();
    }

    protected ScreenStateConfigurationHolder getScreenStateConfigurationHolder() {
        return getScreenComponent().getScreenStateConfigurationHolder();
    }

    @Nullable
    public abstract WindowBehavior onSetupWindowBehavior();

    /**
     * Each part of the behaviour is optional; a drawable resource takes precedence when both a
     * resource and a drawable are set.
     */
    private void setupWindowBehavior(@Nullable WindowBehavior windowBehavior) {
        if (windowBehavior != null) {
            if (windowBehavior.adjustSoftInputMode != null) {
                setAdjustSoftInputMode(windowBehavior.adjustSoftInputMode);
            }

            if (windowBehavior.navigationBehaviour != null) {
                windowBehavior.navigationBehaviour.apply(getActivity(), getDialog().getWindow());
            }

            if (windowBehavior.windowBackgroundDrawableRes != null) {
                decorateDialogWindow(windowBehavior.windowBackgroundDrawableRes);
            } else if (windowBehavior.windowBackgroundDrawable != null) {
                decorateDialogWindow(windowBehavior.windowBackgroundDrawable);
            }
        }


    }

    /**
     * Sets the soft input mode of the dialog window, combined with SOFT_INPUT_STATE_HIDDEN.
     *
     * @param adjustSoftInputMode soft input mode flags to apply
     */
    public void setAdjustSoftInputMode(int adjustSoftInputMode) {
        getDialog().getWindow().setSoftInputMode(adjustSoftInputMode | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void decorateDialogWindow(@DrawableRes int drawableRes) {
        decorateDialogWindow(ResourcesUtils.getDrawableCompat(getContext(), drawableRes));
    }

    public void decorateDialogWindow(@Nullable Drawable windowBackgroundDrawable) {
        getDialog().getWindow().setBackgroundDrawable(windowBackgroundDrawable);
    }


    public Router getRouter() {
        return mRouter;
    }

    /**
     * Returns the composite so callers can chain; added subscriptions are unsubscribed when the
     * view is destroyed.
     */
    public CompositeSubscription addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);

        return mCompositeSubscription;
    }

    public void clearSubscriptions() {
        mCompositeSubscription.clear();
    }

    protected int getProgressStyle() {
        return R.style.ProgressBarDialog;
    }

    /**
     * Uses this fragment as the back listener, whose onProgressBackPressed does nothing unless a
     * subclass overrides it.
     */
    public void showProgress() {
        showProgress(this);
    }

    public void cancelProgress() {
        cancelProgressDialog();
    }

    public void showProgress(@Nullable ProgressDialog.OnBackPressListener listener) {
        // A new dialog is made only when none is showing, so repeated calls while it is up keep
        // the first dialog and its listener.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(getContext(), getProgressStyle());
            mProgressDialog.setOnBackPressListener(listener);
            mProgressDialog.show();
        }
    }

    private void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onStackEntryFragmentRemoving(this);
        }

        // Subscriptions and the progress dialog end with the view, not with the fragment.
        clearSubscriptions();
        cancelProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the destroyed fragment to the app's leak watcher.
        App.getRefWatcher().watch(this);
    }

    @Override
    public void onProgressBackPressed() {
    }

    public boolean getIsDismissed() {
        return isDismissed;
    }

    /**
     * Returns true when it handled back, either because the id named a registered child or because
     * a child back stack entry was popped.
     */
    public boolean onBackPressed(String aViewID, String aStackLastEntryViewID) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        // With no explicit id, the stack's last entry is used if it belongs to this dialog's
        // children.
        if (aViewID == null && aStackLastEntryViewID != null && mChildrenViewID.contains(aStackLastEntryViewID))
            aViewID = aStackLastEntryViewID;

        final String targetViewID = aViewID;
        // True when no id is given, when there are no child fragments, or when the last child
        // BaseFragment with that id is the topmost child fragment; only then is the child back
        // stack popped.
        boolean isLastFragment = targetViewID == null || fragments.size() == 0 ||
                Stream.of(fragments)
                        .filter(it -> it instanceof BaseFragment &&
                                ((BaseFragment) it).getViewId().equals(targetViewID))
                        .findLast().orElse(null) ==
                        fragments.get(fragments.size() - 1);

        boolean isChildFragment = aViewID != null && mChildrenViewID.contains(aViewID);
        if (isChildFragment) {
            mChildrenViewID.remove(aViewID);
        }

        boolean wasPoppedBack = false;

        // avoid fragment transactions if we are sure target fragment is not a top fragment
        if (isLastFragment && getChildFragmentManager().getBackStackEntryCount() > 0) {
            wasPoppedBack = getChildFragmentManager().popBackStackImmediate();
        }

        // after we popped last screen -  dismiss dialog
        if (isChildFragment && mChildrenViewID.size() == 0 && !isDismissed) {
            // With children A and B registered and B on top, back for B removes B and pops the
            // stack, and the dialog stays for A. A later back for A empties the list and dismisses
            // the dialog.
            dismiss();
            isDismissed = true;
        }

        return isChildFragment || wasPoppedBack;
    }

    public String getInstanceKeyId() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(KEY_THIS_ID)) {
            return arguments.getString(KEY_THIS_ID);
        }
        return null;
    }

    /**
     * Walks up the parent chain and stops at the first parent being removed; the result is also
     * true while this fragment is being removed or the activity is finishing.
     */
    public boolean isAnyRemoving() {
        boolean parentIsRemoving = false;
        Fragment parentFragment = getParentFragment();

        while (!parentIsRemoving && parentFragment != null) {
            parentIsRemoving = parentFragment.isRemoving();
            parentFragment = parentFragment.getParentFragment();
        }
        return isRemoving() || parentIsRemoving || getActivity().isFinishing();
    }

    /**
     * Does nothing and returns false unless a subclass gives a container id other than -1.
     * Otherwise it runs the subclass hook and adds the fragment on the child back stack so
     * onBackPressed can pop it; its view id still has to be registered through addChildViewID to
     * count as a child.
     */
    public boolean addScreen(Fragment aNewFragment, BaseActivity.FragmentAnimation aFragmentAnimation) {
        if (getContainerId() == -1) return false;
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        setFragmentParamsBeforeAddToDialog(aNewFragment, false);
        ft.add(getContainerId(), aNewFragment).addToBackStack(null);
        ft.commit();
        return true;
    }

    protected void addChildViewID(String aViewID) {
        mChildrenViewID.add(aViewID);
    }

    protected int getContainerId() {
        return -1;
    }

    /**
     * The StackEntry methods from here on return null or false, or do nothing, unless a subclass
     * overrides them.
     */
    @Override
    public IViewType<?> getViewType() {
        return null;
    }

    @Override
    public String getViewId() {
        return null;
    }

    @Override
    public void setData(String aDataKey, IFormDataModel iFormDataModel) {

    }

    @Override
    public void softRefreshView() {

    }

    @Override
    public HashMap<String, View> getViewsByClassification(String aViewClassification, String aViewId) {
        return null;
    }

    protected void setFragmentParamsBeforeAddToDialog(Fragment aNewFragment, boolean isOnCreateDialog) {

    }

    @Override
    public View getViewByMediaItemId(String aMediaItemId, EventModelType.Type aEventType) {
        return null;
    }

    @Override
    public boolean refreshNestedView(String aViewId) {
        return false;
    }
    @Override
    public Map<String, IFormDataModel> getFormDataModels() {
        return null;
    }
}
