/*
 * Screen that asks the backend to send a password reset for an email address. onCreate binds the
 * layout, fills in the email from the intent's "email" extra, builds the back and title toolbar
 * and colours the system bars. The send button either shows a required-field dialog or calls
 * resetPassword through the screen's ErrorHandler policy, and on success shows a confirmation that
 * leaves the screen. Between onStart and onStop the activity is registered on the default EventBus
 * so that ConnectionChange events switch the status bar between online and offline, and onResume
 * runs the same check once with a null event.
 */
package co.galtefen.alsma.presentation.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.databinding.ActivityForgotPasswordBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Set in onCreate; onConnectionChange treats null as "not yet bound" and does nothing.
     */
    ActivityForgotPasswordBinding mBinding;
    IStringResources mStringResources;
    private CustomToolbarModel mToolbarModel;
    private StatusBarDelegate mStatusBarDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched first because the dialogs and the success message built later all read their
        // text through it.
        mStringResources = App.getApplication(this).getStringResources();

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
        mStatusBarDelegate = new StatusBarDelegate(mBinding.statusBar);
        // getStringExtra gives null when the caller passed no "email" extra, so the field then
        // starts empty.
        mBinding.setEmail(getIntent().getStringExtra("email"));
        mBinding.setBackClickListener(view -> onBackPressed());
        mBinding.setSendClickListener(view -> {
            // An empty field never reaches the network: the dialog names the missing field, and
            // its OK button puts the keyboard back on the email view.
            if (mBinding.emailView.isEmpty()) {
                DeviceUtils.createAlertDialogBuilder(this)
                        .setMessage(mStringResources.getString(SR.required_text, mStringResources.getString(SR.email_adr_text)))
                        .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (di, i) -> {
                            di.dismiss();
                            DeviceUtils.showSoftKeyboard(this, mBinding.emailView);
                        })
                        .show();
            } else {
                DeviceUtils.hideSoftKeyboard(this);
                // Progress is shown when the request is subscribed and cancelled when it is
                // unsubscribed, so the spinner tracks the subscription rather than a particular
                // outcome.
                addSubscription(SynergySDK.getInstance()
                        .getApi()
                        .resetPassword(mBinding.emailView.text())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .compose(getScreenComponent().getErrorHandler().builder()
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                .createPolicySingle())
                        .subscribe(response -> {
                            // Only the success path shows a dialog from this class; it leaves the
                            // screen once acknowledged.
                            successMessage();
                        }, throwable -> {
                            Timber.e(throwable, "Error send reset request");
                        }));
            }
        });
        // The toolbar height is read from the holder view once the config is set, and that height
        // becomes the status bar delegate's vertical offset.
        ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = ToolbarConfigurationHelper.INSTANCE.generateDefaultConfig(this);
        mBinding.setToolbarConfig(toolbarConfig);
        int toolbarHeight = toolbarConfig.getToolbarHeight().getValue(mBinding.toolbarHolder.toolbarHolder);
        mStatusBarDelegate.setOffsetYWithoutStandardHeight(toolbarHeight);
        // Runs after the config is applied so the toolbar holder already has its configuration
        // when left and center views are installed.
        updateActionBar();
        // Forces the queued binding values (dark mode, email, listeners, toolbar config) onto the
        // views now instead of on the next frame, before the keyboard is shown.
        mBinding.executePendingBindings();
        DeviceUtils.showSoftKeyboard(this, mBinding.emailView);

        setScreenName(getClass());
        IColorResources colorRes = App.getApplication(this).getColorResources();
        Window window = getWindow();
        // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set because
        // the platform only honours setStatusBarColor and setNavigationBarColor under that
        // combination.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorRes.getColorInt(CR.colorPrimaryDark));
        window.setNavigationBarColor(colorRes.getColorInt(CR.colorPrimaryDark));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so connection events are delivered only while
        // the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event argument is unused by onConnectionChange, so null simply forces a fresh
        // connectivity check on every resume.
        onConnectionChange(null);

    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, mirroring the register call made after super.onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ConnectionChange change) {
        if (mBinding == null) {
            return;
        }
        if (NetworkUtil.isConnected(this)) {
            mStatusBarDelegate.setOnline();
        } else {
            mStatusBarDelegate.setOffline();
        }
    }

    private void updateActionBar() {
        // The toolbar holder is changed inside onStartUpdate and onFinishUpdate so both side views
        // are set as one update.
        IToolbarModel customToolbarModel = getToolbarModel();
        mBinding.toolbarHolder.toolbarHolder.onStartUpdate();
        mBinding.toolbarHolder.toolbarHolder.setLeft(customToolbarModel.getLeftView());
        mBinding.toolbarHolder.toolbarHolder.setCenter(customToolbarModel.getCenterView());
        mBinding.toolbarHolder.toolbarHolder.onFinishUpdate();
    }

    /**
     * Builds the model on the first call and caches it; later calls return the same instance with
     * the same views and listener.
     */
    IToolbarModel getToolbarModel() {
        if (mToolbarModel == null) {
            mToolbarModel = new CustomToolbarModel();
            IColorResources colorRes = App.getApplication(mBinding.getRoot().getContext()).getColorResources();
            Integer navigationBarValue = colorRes.getColorInt(CR.mobile_navigation_bar_text_color);

            TextToolbarView back = new TextToolbarView();
            back.setText(SR.back_text);
            back.setGravity(Gravity.START);
            back.setDrawable(R.drawable.ic_arrow_back_20_0);
            // When the navigation bar text colour resolves to null, the back arrow falls back to
            // the toolbar content colour; otherwise it uses the navigation bar text colour.
            back.setDrawableTint(navigationBarValue == null
                    ? CR.toolbar_content_color
                    : CR.mobile_navigation_bar_text_color);
            back.setOnClickListener(v -> onBackPressed());
            mToolbarModel.setLeftToolbarView(back);

            TitleToolbarView title = new TitleToolbarView();
            title.setTitle(SR.reset_password);
            mToolbarModel.setCenterToolbarView(title);
        }
        return mToolbarModel;
    }

    /**
     * The message is the localized prefix, a space, then the email currently in the field; OK
     * dismisses and goes back, which closes this screen.
     */
    private void successMessage() {
        DeviceUtils.createAlertDialogBuilder(this)
                .setMessage(mStringResources.getString(SR.password_sent_to) + " " + mBinding.emailView.text())
                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (di, i) -> {
                    di.dismiss();
                    onBackPressed();
                })
                .create()
                .show();
    }

    @Override
    protected void onDestroy() {
        // The status bar delegate is destroyed before super.onDestroy so it is released while the
        // activity still exists.
        mStatusBarDelegate.destroy();
        super.onDestroy();
    }

    @Override
    public int getFragmentContainerId() {
        // 0 because this screen hosts no fragment container.
        return 0;
    }
}
