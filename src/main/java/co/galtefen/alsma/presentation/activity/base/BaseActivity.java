/*
 * Builds each screen's dependency component and runs fragment navigation inside one container. It
 * also tracks weakly held pause/resume listeners, shows a progress dialog and may ask to turn
 * Bluetooth on. onCreate first syncs the stored dark-mode flag with the device theme. init then
 * builds the screen component from the app component plus any state holder kept from the previous
 * instance across a configuration change. Fragment replacements are queued through ScreenHandler
 * and run about 10 ms later via replaceFragmentImmediate, while adds, removals and pops commit
 * straight away, allowing state loss. RxJava subscriptions share one CompositeSubscription, which
 * onDestroy clears along with pending handler messages.
 */
package co.galtefen.alsma.presentation.activity.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.change.DarkModeChange;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.meridian.MeridianLocationPermissionsHandler;
import co.galtefen.alsma.presentation.AnalyticsScreenNameResolver;
import co.galtefen.alsma.presentation.DaggerScreenComponent;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.ScreenModule;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.controllers.stack.StackEntry;
import co.galtefen.alsma.presentation.controllers.stack.main.MainFragmentStackObserver;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.router.IAbsActivityRouter;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.PermissionsUtil;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.Resolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pl.tajchert.nammu.Nammu;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements IAbsActivityRouter, ProgressDialog.OnBackPressListener {
    protected static final String KEY_FROM_PUSH = "KEY_FROM_PUSH";

    /**
     * Tags the enable-Bluetooth request so onActivityResult can tell its result apart from other
     * requests.
     */
    private static final int BT_REQUEST_CODE = 4342;
    private static final int REQUEST_CODE = 2322;

    static {
        // Runs once when the class loads, so AppCompat can inflate vector drawables from resources
        // in every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set when the user declines the Bluetooth prompt. The prompt's result arrives after onPause
     * has cleared this flag and before the next onResume, so that onResume does not ask again.
     */
    private boolean mJustAskedToTurnOnBluetooth = false;

    /**
     * Maps a screen class to its analytics name; a null result means the screen is not reported.
     */
    private Resolver<Class<?>, String> mResolver = AnalyticsScreenNameResolver.getInstance();

    private ScreenHandler mScreenHandler;
    private ScreenComponent mScreenComponent;

    /**
     * Receives stack entries reported by fragments; popped on back navigation and cleared when the
     * whole back stack is dropped or the activity is destroyed.
     */
    private FragmentStackObserver mStackObserver = new MainFragmentStackObserver();
    private FragmentManager mFragmentManager;

    /**
     * Weak references, so a registered callback does not keep its owner alive; cleared references
     * are pruned in removeActivityCallbackHolder.
     */
    private List<WeakReference<ActivityStateCallback>> mActivityCallbackHolders;
    /**
     * True only between onResume and onPause.
     */
    private boolean mResumed;

    @Override
    protected void onStart() {
        super.onStart();
        // Re-checks location permissions on every start, as well as whenever meridian utils emits
        // (see init).
        MeridianLocationPermissionsHandler.checkAndAllow(this);
    }

    @Override
    public void onCreate(Bundle state) {
        boolean darkModeChanged = false;

        // When the system theme no longer matches the stored flag, the new value is stored and a
        // DarkModeChange is published to SDK listeners.
        if (DeviceUtils.isDarkThemeOn(this) != InstancePreferences.isDarkModeOn()) {
            // Also publish changes
            InstancePreferences.setDarkModeOn(DeviceUtils.isDarkThemeOn(this));
            SynergySDK.getInstance().publishChange(new DarkModeChange());
            darkModeChanged = true;
        }

        // Saved state is dropped when the dark mode has changed
        super.onCreate(darkModeChanged ? null : state);
        init();
    }

    /**
     * This overload skips the dark-mode check and only runs init after super.
     */
    @Override
    public void onCreate(Bundle state, PersistableBundle persistentState) {
        super.onCreate(state, persistentState);
        init();
    }

    /**
     * Must run after super.onCreate, since every fragment method uses mFragmentManager and
     * mScreenHandler. getLastCustomNonConfigurationInstance returns the holder retained by the
     * previous instance, or null on a fresh start.
     */
    private void init() {
        mFragmentManager = getSupportFragmentManager();
        mScreenHandler = new ScreenHandler(this);

        mScreenComponent = DaggerScreenComponent.builder()
                .screenModule(new ScreenModule(this, (ScreenStateConfigurationHolder) getLastCustomNonConfigurationInstance()))
                .appComponent(App.getApplication(this).getAppComponent())
                .build();

        // Each emission re-runs the permission check on the main thread; errors are only logged.
        // Adding to the composite lets onDestroy release the subscription.
        addSubscription(mScreenComponent.getMeridianUtils().meridianPermissions().observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            MeridianLocationPermissionsHandler.checkAndAllow(this);
                        },
                        e -> Timber.e(e, "Error on listening for permissions from meridian utils")));
    }

    protected void setScreenName(Class clazz) {
        // For example, a class the resolver does not know yields null and nothing is sent;
        // otherwise the name is sent with the class's simple name.
        String screenName = mResolver.resolve(clazz);
        IAnalyticsManager analyticsManager = getScreenComponent().getGoogleServicesAnalytics();
        if (screenName != null) {
            analyticsManager.setCurrentScreenName(this, screenName, clazz.getSimpleName());
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Handed to the next instance after a configuration change, where init passes it to
        // ScreenModule; null if init never ran.
        return mScreenComponent == null ? null : mScreenComponent.getScreenStateConfigurationHolder();
    }

    public abstract int getFragmentContainerId();

    /**
     * Returns the composite so callers can keep a handle; the field is created with the instance,
     * so it exists before init adds to it.
     */
    public CompositeSubscription addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
        return mCompositeSubscription;
    }

    public void addActivityCallbackHolder(ActivityStateCallback callbackHolder) {
        // Removing first keeps at most one reference per callback, so registering the same
        // callback twice does not dispatch to it twice.
        removeActivityCallbackHolder(callbackHolder);
        if (mActivityCallbackHolders == null) {
            mActivityCallbackHolders = new ArrayList<>();
        }
        mActivityCallbackHolders.add(new WeakReference<>(callbackHolder));
    }

    public void removeActivityCallbackHolder(ActivityStateCallback callbackHolder) {
        if (mActivityCallbackHolders == null || mActivityCallbackHolders.isEmpty()) {
            return;
        }

        // Walks backwards so removing index i does not shift entries not yet visited; it also
        // drops references whose target has been collected.
        for (int i = mActivityCallbackHolders.size() - 1; i >= 0 && !mActivityCallbackHolders.isEmpty(); i--) {
            ActivityStateCallback c = mActivityCallbackHolders.get(i).get();
            if (c == null || c == callbackHolder) {
                mActivityCallbackHolders.remove(i);
            }
        }
    }

    public void clearSubscriptions() {
        mCompositeSubscription.clear();
    }

    @Override
    public void onProgressBackPressed() {
    }

    public void cancelProgress() {
        cancelProgressDialog();
    }

    public void showProgress() {
        showProgress(this);
    }

    public void showProgress(ProgressDialog.OnBackPressListener backPressListener) {
        // A new dialog is built only if none is showing; a call while one is showing keeps the
        // existing dialog and its listener.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setOnBackPressListener(backPressListener);
            mProgressDialog.show();
        }
    }

    private void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // The listener is detached before dismissing, so the dialog no longer calls back into
            // the listener.
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
        }
    }

    private void dispatchToCallbacks(Action1<ActivityStateCallback> action) {
        if (mActivityCallbackHolders == null)
            return;

        // Cleared references are skipped here but not removed; pruning happens only in
        // removeActivityCallbackHolder.
        for (WeakReference<ActivityStateCallback> holderRef : mActivityCallbackHolders) {
            ActivityStateCallback callback = holderRef.get();
            if (callback != null) {
                action.call(callback);
            }
        }
    }

    public boolean isAppResumed() {
        return mResumed;
    }

    @Override
    protected void onPause() {
        // The Bluetooth flag is reset on every pause, so a declined prompt only suppresses the
        // very next resume.
        mResumed = false;
        mJustAskedToTurnOnBluetooth = false;
        dispatchToCallbacks(ActivityStateCallback::onPause);
        super.onPause();
    }

    /**
     * Lets callers notify listeners of a pause without the activity itself pausing.
     */
    public void dispatchPauseToCallbacks() {
        dispatchToCallbacks(ActivityStateCallback::onPause);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;

        if (!mJustAskedToTurnOnBluetooth) {
            requestBluetooth();
        }

        // Listeners hear about the resume only after super.onResume and the Bluetooth check.
        dispatchToCallbacks(ActivityStateCallback::onResume);
    }

    private boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    private boolean checkBluetooth() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Asks only when all of these hold: an adapter exists and is off, meridian has an app key, the
     * activity is a MainActivity, and the stored BLUETOOTH_REQUEST flag is false. The flag is
     * saved before asking, so the prompt appears at most once while that preference stays set,
     * whatever the user answers.
     */
    private void requestBluetooth() {
        boolean bluetoothRequestIssued = Preferences.getBoolean("BLUETOOTH_REQUEST", false);
        if (isBluetoothSupported() && !checkBluetooth()
                && (getScreenComponent().getMeridianUtils().getAppKey() != null)
                && this instanceof MainActivity && !bluetoothRequestIssued) {
            Preferences.saveBoolean("BLUETOOTH_REQUEST", true);
            // On Android 12 (API 31) and later, BLUETOOTH_CONNECT is requested first and the
            // enable prompt starts once that request emits. Errors from starting the prompt are
            // logged, and permission errors are logged and shown as a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionsUtil
                        .requestPermissions(this, Manifest.permission.BLUETOOTH_CONNECT)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(granted -> {
                            final Intent requestBtEnable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            try {
                                startActivityForResult(requestBtEnable, BT_REQUEST_CODE);
                            }
                            catch (Exception e) {
                                Timber.e(e);
                            }
                        }, e -> {
                            Timber.e(e);
                            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                        });
            } else {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BT_REQUEST_CODE);
            }
        }
    }

    @Override
    public void performBackClick() {
        onBackPressed();
    }

    private ProgressDialog mProgressDialog;
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public ScreenComponent getScreenComponent() {
        return mScreenComponent;
    }

    public Fragment getTopFragment() {
        // Whatever fragment currently sits in the container, or null if it is empty.
        return mFragmentManager.findFragmentById(getFragmentContainerId());
    }

    public boolean containFragment(String defaultTag) {
        return mFragmentManager.findFragmentByTag(defaultTag) != null;
    }

    public static String getFragmentDefaultTag(Fragment fragment) {
        Preconditions.checkNotNull(fragment);
        return getFragmentDefaultTag(fragment.getClass());
    }

    public static String getFragmentDefaultTag(Class<? extends Fragment> fragmentClass) {
        // The canonical class name is the tag, so all instances of one class share a tag;
        // containFragment and the back-stack names rely on this.
        return fragmentClass.getCanonicalName();
    }

    public void replaceFragment(Fragment fragment, boolean addBackStack) {
        replaceFragment(fragment, FragmentAnimation.NONE, addBackStack);
    }

    public void replaceFragment(Fragment fragment, FragmentAnimation fragmentAnimation, boolean addBackStack) {
        // Deferred through ScreenHandler, which was created on the main thread in init. The
        // transaction runs about 10 ms later, and onDestroy drops it if it is still pending.
        mScreenHandler.postAction(new Action(fragment, fragmentAnimation, addBackStack));
    }

    public void replaceFragmentImmediate(Fragment fragment, FragmentAnimation fragmentAnimation, boolean addBackStack) {
        // Without a back-stack entry the whole stack is cleared first, yet the new fragment is
        // still pushed under its tag. For example, stack [A, B] plus replacing with C and
        // addBackStack false ends as [C], and a back press then finishes the activity.
        if (!addBackStack) {
            closeAllFragments();
        }

        Preconditions.checkNotNull(fragment);
        String defaultTag = getFragmentDefaultTag(fragment);
        DeviceUtils.hideSoftKeyboard(this);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentAnimation.bind(fragmentTransaction);
        fragmentTransaction.addToBackStack(defaultTag);
        fragmentTransaction.replace(getFragmentContainerId(), fragment, defaultTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void addFragment(Fragment fragment) {
        // Dialog fragments are shown as dialogs with no container; other fragments are layered
        // over the current one and get a back-stack entry.
        if (fragment instanceof DialogFragment) {
            showDialogFragment((DialogFragment) fragment);
        }
        else {
            addFragment(fragment, FragmentAnimation.NONE);
        }
    }

    public void removeFragment(Fragment fragment) {
        // The removal is not recorded on the back stack, so back navigation cannot undo it.
        mFragmentManager.beginTransaction()
                .remove(Preconditions.checkNotNull(fragment, "Fragment is null!"))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result from the Bluetooth prompt sets the flag; other request codes are
        // ignored here.
        if (requestCode == BT_REQUEST_CODE && resultCode != RESULT_OK) {
            mJustAskedToTurnOnBluetooth = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so Nammu can complete its pending permission requests.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void addFragment(Fragment fragment, FragmentAnimation fragmentAnimation) {
        Preconditions.checkNotNull(fragment);
        String defaultTag = getFragmentDefaultTag(fragment);
        DeviceUtils.hideSoftKeyboard(this);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentAnimation.bind(fragmentTransaction);
        fragmentTransaction.addToBackStack(defaultTag);
        fragmentTransaction.add(getFragmentContainerId(), fragment, defaultTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void showDialogFragment(DialogFragment dialogFragment, String fragmentTag) {
        mFragmentManager.beginTransaction().add(dialogFragment, fragmentTag).commitAllowingStateLoss();
    }

    protected void showDialogFragment(DialogFragment dialogFragment) {
        showDialogFragment(dialogFragment, getFragmentDefaultTag(dialogFragment));
    }

    public void closeCurrentFragment() {
        // Marks fragment state as not saved before popping; each pop method below does the same
        // first.
        onStateNotSaved();
        mFragmentManager.popBackStack();
    }

    public void closeAllToFragment(String defaultTag) {
        onStateNotSaved();
        // Flags 0 keeps the named entry on top and pops everything above it.
        mFragmentManager.popBackStack(defaultTag, 0);
    }

    public void closeAllToFragmentImmediate(String defaultTag) {
        onStateNotSaved();
        mFragmentManager.popBackStackImmediate(defaultTag, 0);
    }

    /**
     * Popping inclusive to the first entry's name empties the whole back stack; the stack observer
     * is cleared to match.
     */
    protected void closeAllFragments() {
        onStateNotSaved();
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry firstEntry = mFragmentManager.getBackStackEntryAt(0);
            mFragmentManager.popBackStack(firstEntry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        mStackObserver.clear();
    }

    public void onStackEntryFragmentReady(StackEntry entry) {
        mStackObserver.addEntry(entry);
    }

    public void onStackEntryFragmentRemoving(StackEntry entry) {
        mStackObserver.removeEntry(entry);
    }

    public void startActivityAndClearStack(Class activityClass) {
        startActivityAndClearStack(activityClass, null);
    }

    /**
     * NEW_TASK together with CLEAR_TASK starts a task holding only the new activity, and this one
     * finishes as well.
     */
    public void startActivityAndClearStack(Class activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);

        // Closing everything opened and creating new top activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }

        startActivity(intent);
        finish();
    }

    protected FragmentStackObserver getStackObserver() {
        return mStackObserver;
    }

    @Override
    public void onBackPressed() {
        // The top BaseFragment gets the first chance to consume the press. Otherwise the stack
        // pops while more than one entry remains, so the last fragment is never popped into an
        // empty container; the activity finishes instead.
        Fragment lastFragment = getTopFragment();
        if (lastFragment != null
                && lastFragment instanceof BaseFragment
                && ((BaseFragment) lastFragment).onBackPressed()) {
            return;
        }

        if (mFragmentManager.getBackStackEntryCount() > 1) {
            mFragmentManager.popBackStack();
            mStackObserver.pop();
        }
        else {
            finish();
        }
    }

    /**
     * Called by ScreenHandler when a queued replace message is handled.
     */
    private void onAction(Action mAction) {
        replaceFragmentImmediate(mAction.mFragment, mAction.mFragmentAnimation, mAction.addBackStack);
    }

    @Override
    protected void onDestroy() {
        // Pending replace messages are removed first, so no fragment transaction runs after
        // destruction.
        mScreenHandler.cancel();
        mScreenHandler = null;
        clearSubscriptions();
        cancelProgressDialog();
        mStackObserver.clear();
        super.onDestroy();
    }

    /**
     * Carries the replace arguments from postAction until the handler runs them.
     */
    private static class Action {

        Fragment mFragment;
        FragmentAnimation mFragmentAnimation;
        boolean addBackStack;

        public Action(Fragment fragment, FragmentAnimation fragmentAnimation, boolean backStack) {
            this.mFragment = fragment;
            this.mFragmentAnimation = fragmentAnimation;
            this.addBackStack = backStack;
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity alive; a
     * message whose activity is gone is ignored.
     */
    public static class ScreenHandler extends Handler {
        private static final int ACTION_MESSAGE_ID = 122;
        private WeakReference<BaseActivity> mOnActionListener;

        public ScreenHandler(BaseActivity actionListener) {
            mOnActionListener = new WeakReference<>(actionListener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ACTION_MESSAGE_ID && mOnActionListener.get() != null) {
                mOnActionListener.get().onAction((Action) msg.obj);
            }
        }

        public void postAction(BaseActivity.Action action) {
            Message message = new Message();
            message.obj = action;
            message.what = ACTION_MESSAGE_ID;
            // Delivered about 10 ms later on the handler's looper.
            sendMessageDelayed(message, 10);
        }

        public void cancel() {
            removeMessages(ACTION_MESSAGE_ID);
        }
    }

    /**
     * Resource ids for the four setCustomAnimations slots (enter, exit, pop enter, pop exit); 0
     * leaves that slot without animation.
     */
    public static class FragmentAnimation {
        public static final FragmentAnimation NONE = new FragmentAnimation(0, 0, 0, 0);
        public static final FragmentAnimation SLIDE_FROM_RIGHT = new FragmentAnimation(R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        public static final FragmentAnimation SLIDE_FROM_LEFT = new FragmentAnimation(R.anim.slide_left_in, 0,
                0, R.anim.slide_left_out);
        public static final FragmentAnimation SLIDE_FROM_BOTTOM = new FragmentAnimation(R.anim.slide_bottom_in, 0,
                0, R.anim.slide_bottom_out);
        public static final FragmentAnimation SLIDE_IN_BOTTOM_OUT_RIGHT = new FragmentAnimation(R.anim.slide_bottom_in, 0,
                0, R.anim.slide_right_out);
        public static final FragmentAnimation SWIPE_FROM_RIGHT = new FragmentAnimation(R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        public static final FragmentAnimation FADE = new FragmentAnimation(R.anim.fade_in, R.anim.fade_out,
                0, 0);
        private int enter = 0;
        private int exit = 0;
        private int popEnter = 0;
        private int popExit = 0;

        private FragmentAnimation(int enter, int exit, int popEnter, int popExit) {
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
        }

        public void bind(FragmentTransaction fragmentTransaction) {
            fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }

        /**
         * The two-argument form leaves both pop animations at 0.
         */
        public static FragmentAnimation custom(int enterAnimation, int exitAnimation) {
            return new FragmentAnimation(enterAnimation, exitAnimation, 0, 0);
        }

        public static FragmentAnimation custom(int enterAnimation, int exitAnimation, int entePopAnimation, int exitPopAnimation) {
            return new FragmentAnimation(enterAnimation, exitAnimation, entePopAnimation, exitPopAnimation);
        }
    }

    /**
     * Receives the activity's pause and resume, and any pause sent through
     * dispatchPauseToCallbacks.
     */
    public interface ActivityStateCallback {

        void onPause();

        void onResume();
    }
}
