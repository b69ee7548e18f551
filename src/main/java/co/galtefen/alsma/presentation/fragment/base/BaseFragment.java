/*
 * Base class for app fragments that wires each one into the host screen's shared services and
 * releases them again. onAttach picks the router, which is the parent fragment or else the
 * activity. onCreate gives subclasses a ViewModelProvider backed by the app's factory,
 * onCreateView passes them the activity's ScreenComponent, and onViewCreated applies the
 * WindowBehavior they return to the activity window. Rx subscriptions and a single progress dialog
 * are owned here and released in onDestroyView. The StackEntry and form-data sections hold empty,
 * null or constant defaults for subclasses to override.
 */
package co.galtefen.alsma.presentation.fragment.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.classification.event.model.EventModelType;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.AnalyticsScreenNameResolver;
import co.galtefen.alsma.presentation.IProgressIndicator;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.controllers.stack.StackEntry;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.viewModel.factory.SynergyViewModelFactory;
import co.galtefen.alsma.synscript.OnDialogResultListener;
import co.galtefen.alsma.synscript.function.SSFuncInfo;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BaseFragment<Router> extends Fragment
        implements ProgressDialog.OnBackPressListener, StackEntry, IProgressIndicator {

    /**
     * Argument key under which a fragment's instance id is stored; getInstanceKeyId reads it back
     * as a string.
     */
    protected static final String KEY_THIS_ID = "THIS_ID";

    /**
     * Only one dialog is tracked, and it is replaced rather than reused once it stops showing; the
     * field keeps the last dialog even after dismissal.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Set in onAttach and cleared in onDestroy, so getRouter returns null outside that span.
     */
    private Router mRouter;

    private AnalyticsScreenNameResolver mAnalyticsResolver = AnalyticsScreenNameResolver.getInstance();

    /**
     * Final and only ever cleared, so it still accepts subscriptions after onDestroyView when the
     * view is recreated from the back stack.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SynergyViewModelFactory viewModelFactory = App.getApplication(getContext())
                .getAppComponent()
                .getViewModelFactory();

        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
        // onAttach has already run by this point, so subclasses can use getRouter inside
        // onLoadViewModels.
        this.onLoadViewModels(viewModelProvider);
    }

    protected void onLoadViewModels(ViewModelProvider viewModelProvider) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A nested fragment routes through its direct parent and a top-level one through its
        // activity; Router is erased, so a host of the wrong type only fails where getRouter's
        // result is used.
        Fragment parentFragment = getParentFragment();
        if(parentFragment == null) {
            mRouter = (Router)getActivity();
        } else {
            mRouter = (Router)parentFragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Runs before super so subclasses get their component wiring before any view exists; a
        // subclass overriding onCreateView must call super to keep it.
        onSetupWithComponent(getScreenComponent());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after the view exists so onSetupWindowBehavior can build status-bar handlers around
        // views from it; returning null leaves the window untouched.
        setupWindowBehavior(onSetupWindowBehavior());
        super.onViewCreated(view, savedInstanceState);
    }

    public ScreenComponent getScreenComponent() {
        // Requires the host activity to be a BaseActivity, otherwise the cast throws.
        return ((BaseActivity) getActivity()).getScreenComponent();
    }

    protected ScreenStateConfigurationHolder getScreenStateConfigurationHolder() {
        return getScreenComponent().getScreenStateConfigurationHolder();
    }

    public String generateStoreKey() {
        // Joins the class name with the instance hash code, e.g. "a.b.MyFragment" and 12345 give
        // "a.b.MyFragment12345", so keys vary per instance rather than per class.
        return getClass().getName() + hashCode();
    }

    /**
     * Called from onCreateView with the activity's screen component.
     */
    protected abstract void onSetupWithComponent(ScreenComponent screenComponent);

    protected void setCurrentScreenName(String screenName, String clsName) {
        getScreenComponent().getGoogleServicesAnalytics()
                .setCurrentScreenName(getActivity(), screenName, clsName);
    }

    protected void setCurrentScreenName(Class clazz) {
        // A null name from the resolver skips reporting; otherwise the simple class name is sent
        // as the class label.
        String screenName = mAnalyticsResolver.resolve(clazz);
        if (screenName != null) {
            setCurrentScreenName(screenName, clazz.getSimpleName());
        }
    }

    public abstract WindowBehavior onSetupWindowBehavior();

    private void setupWindowBehavior(WindowBehavior windowBehavior) {
        if (windowBehavior != null) {

            if (windowBehavior.adjustSoftInputMode != null) {
                setAdjustSoftInputMode(windowBehavior.adjustSoftInputMode);
            }
            if (windowBehavior.navigationBehaviour != null) {
                windowBehavior.navigationBehaviour.apply(getActivity(), getActivity().getWindow());
            }

            // The resource id wins when both background fields are set; the builder keeps only
            // one, but the fields are public.
            if (windowBehavior.windowBackgroundDrawableRes != null) {
                decorateActivityWindow(windowBehavior.windowBackgroundDrawableRes);
            }
            else if (windowBehavior.windowBackgroundDrawable != null) {
                decorateActivityWindow(windowBehavior.windowBackgroundDrawable);
            }
        }
    }

    public void setAdjustSoftInputMode(int softInputMode) {
        // The hidden-state flag is always OR'd in, so e.g. SOFT_INPUT_ADJUST_RESIZE (0x10) becomes
        // 0x12 and the keyboard also stays hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(softInputMode | LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void decorateActivityWindow(int bgRes) {
        decorateActivityWindow(ResourcesUtils.getDrawableCompat(getActivity(), bgRes));
    }

    public void decorateActivityWindow(Drawable bgDrawable) {
        getActivity().getWindow().setBackgroundDrawable(bgDrawable);
    }

    public Router getRouter() {
        return mRouter;
    }

    public CompositeSubscription addSubscription(Subscription subs) {
        mCompositeSubscription.add(subs);
        return mCompositeSubscription;
    }

    public void clearSubscriptions() {
        mCompositeSubscription.clear();
    }

    //  Dialogs
    //================================================================================

    @Override
    public void showProgress() {
        // Passing this fragment as listener routes back presses on the dialog to
        // onProgressBackPressed, which does nothing unless overridden.
        showProgress(this);
    }

    @Override
    public void cancelProgress() {
        cancelProgressDialog();
    }

    public void showProgress(ProgressDialog.OnBackPressListener backPressListener) {

        // A new dialog is made only when none is showing and the fragment still has a context, so
        // repeated calls never stack dialogs and calls after detach are ignored.
        if(      (mProgressDialog == null
               || mProgressDialog.isShowing() == false)
                && getContext() != null)
        {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setOnBackPressListener(backPressListener);
            mProgressDialog.setBackFragment(this);
            mProgressDialog.show();
        }
    }

    private void cancelProgressDialog() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            // Drops the listener before dismissing, so the old dialog left in mProgressDialog
            // carries no reference back to it.
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
        }
    }

    protected boolean isProgressShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    //  LifeCycle
    //================================================================================

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Subscriptions end with the view so their callbacks cannot touch destroyed views; the
        // dialog and keyboard are closed so they don't outlive the screen.
        clearSubscriptions();
        cancelProgressDialog();

        Keyboard.hideKeyboard(getActivity());

        Timber.d("BaseFragment: onDestroyView()");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRouter = null;

        // Hands the destroyed fragment to the app's leak watcher, which expects it to be garbage
        // collected from here on.
        App.getRefWatcher().watch(this);

        Timber.d("BaseFragment: onDestroy(): " + this);
    }

    //  Helper Methods
    //================================================================================

    public boolean isAnyRemoving() {
        // Walks up the parent chain and stops at the first parent being removed; the result is
        // also true when this fragment is removed or its activity is finishing.
        boolean resFlag = false;
        Fragment parentFr = getParentFragment();
        while( ! resFlag && parentFr != null)
        {
            resFlag = parentFr.isRemoving();
            parentFr = parentFr.getParentFragment();
        }

        return isRemoving() || resFlag || getActivity().isFinishing();
    }

    /**
     * Returns the instance id from the arguments, or null if it is absent.
     */
    public String getInstanceKeyId() {
        String resId = null;

        Bundle args=getArguments();
        if(args!=null && args.containsKey(KEY_THIS_ID)) resId = args.getString(KEY_THIS_ID);

        return resId;
    }

    protected boolean mIsPopupWinPart = false;
    protected int mPopupWinToolbarHeight = 0;

    public void setPopupPart(boolean isPopupPart, OnDialogResultListener aDialogResultListener, int aPopupWinToolbarHeight){
        mIsPopupWinPart = isPopupPart;
        mPopupWinToolbarHeight = aPopupWinToolbarHeight;
    }

    public boolean isPopupWinPart() {
        return mIsPopupWinPart;
    }

    public int getPopupWinToolbarHeight() {
        return mPopupWinToolbarHeight;
    }

    public boolean onBackPressed(){
        return false;
    }

    //================================================================================
    //  StackEntry
    //================================================================================

    @Override
    public void refreshView(boolean isRestoreFromBackStack) {

    }

    /**
     * This and the other StackEntry callbacks here do nothing or return null or false, so
     * subclasses override only the ones their screen needs.
     */
    @Override
    public void softRefreshView() {

    }

    public String getCurrentItemId() {
        return null;
    }

    @Override
    public void onTopOfStack() {

    }

    @Override
    public void onStackedInBack() {

    }

    @Override
    public void onProgressBackPressed() {

    }

    public boolean getNeedShiftProgressBarUnderToolbarHolder() {
        return true;
    }

    public IToolbarHolder getToolbarHolder() {
        return null;
    }

    @Override
    public boolean refreshNestedView(String aViewId) {
        return false;
    }

    @Override
    public String getViewId(){
        return null;
    }

    @Override
    public IViewType<?> getViewType(){
        return null;
    }

    //================================================================================
    //  Form data
    //================================================================================

    @Override
    public IFormDataModel getData(String dataName, SSFuncInfo aFuncInfo) {
        // Logs the miss into the script function's log list, so a script reading data from a
        // fragment that doesn't override this can see why it got null.
        if(aFuncInfo != null) aFuncInfo.getLogList().add("BF.getData: res is null. d:" + dataName);
        return null;
    }

    @Override
    public void setData(String dataName, IFormDataModel data) {

    }

    @Override
    public Map<String, IFormDataModel> getFormDataModels() {
        return null;
    }

    public IFormDataModel getDataByMediaItemId(String aMediaId) {
        return null;
    }

    @Override
    public View getViewByMediaItemId(String id, EventModelType.Type aEMType) {
        return null;
    }

    public void setDataByMediaItemId(String aMediaId, IFormDataModel aData) {

    }

    @Override
    public HashMap<String, View> getViewsByClassification(String aClsName, String aValue) {
        return null;
    }

}
