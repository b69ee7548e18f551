/*
 * Shows the terms-and-conditions step for entering a community, keeps the agree button disabled
 * until the required code and agreement switch are filled in, then calls the SDK. The register
 * flow only checks the community code, and the login flow joins the community. The factory methods
 * pack the data, the flow flag and the optional accounts, network and account id into arguments.
 * onCreateView unpacks them and wires the toolbar, the optional account picker, the linked
 * agreement text and the listeners. On success the session network stack is pushed or popped, an
 * optional action runs and the router is told. Connectivity events from EventBus switch the status
 * bar between online and offline.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.SynergyNetwork;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.InstanceAgreement;
import co.galtefen.alsma.data.model.MultipleAccountsData;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.TermsAndConditionsData;
import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.data.models.device.ReferralDetails;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.auth.accounts.AccountsAdapter;
import co.galtefen.alsma.presentation.fragment.auth.accounts.SearchDelegate;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.spans.InstanceAgreementSpan;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.databinding.FragmentTermsAndCondsBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import timber.log.Timber;

/**
 * Fragment whose host router receives every outcome. Results only reach the host through
 * getRouter() callbacks; the fragment never navigates on its own.
 */
public class TermsAndCondsFragment extends BaseFragment<TermsAndCondsFragment.TermsAndCondsRouter> {

    /**
     * Callbacks the host implements. termsAndCondsCodeValid follows a successful register-flow
     * code check, and onTermsAndCondsSuccess follows a successful join. termsAndCondsClose comes
     * from the cancel, OK and back controls. showScreen opens a tapped agreement by its view id
     * and id.
     */
    public interface TermsAndCondsRouter {
        void termsAndCondsCodeValid(String code, TermsAndConditionsData data);

        void termsAndCondsClose();

        void onTermsAndCondsSuccess();

        void showScreen(String multiViewId, String id);
    }

    /**
     * Argument keys. The accounts, network and account id keys are written only when the value is
     * non-null, so reading them back yields null when they were not supplied.
     */
    private static final String ACCOUNTS = "ACCOUNTS_TO_ENTER";
    private static final String ACCOUNTS_NETWORK = "ACCOUNTS_NETWORK";
    private static final String ACCOUNT_ID = "ACCOUNT_ID";
    public static final String TERMS_AND_CONDS_DATA_KEY = "TERMS_AND_CONDS_DATA_KEY";
    public static final String TERMS_AND_CONDS_REGISTER_KEY = "TERMS_AND_CONDS_REGISTER_KEY";

    private FragmentTermsAndCondsBinding mBinding;
    private ErrorHandler mErrorHandler;
    private TermsAndConditionsData mData;
    private AccountsAdapter mAdapter;
    private boolean isRegister;
    /**
     * Set only by the action-taking factory and kept outside the arguments bundle, so only this
     * instance holds it. It runs after a successful request, before the router callback.
     */
    private Action0 mAction;
    private SynergyNetwork mNetwork;
    private StatusBarDelegate mStatusBarDelegate;
    private CustomToolbarModel mToolbarModel;
    private SearchDelegate mSearchDelegate;
    /**
     * Stays null unless an accounts list was passed. A non-empty list makes the agree button open
     * the account picker instead of applying at once.
     */
    private MultipleAccountsData mAccounts = null;
    private String mAccountId;
    private IStringResources mStringResources;
    private IDeviceDataProvider mDeviceDataProvider;

    @NonNull
    public static TermsAndCondsFragment createInstance(TermsAndConditionsData data, String accountId, Action0 action) {
        TermsAndCondsFragment fragment = createInstance(data, false, null, null, accountId);
        fragment.mAction = action;
        return fragment;
    }

    @NonNull
    public static TermsAndCondsFragment createInstance(TermsAndConditionsData data) {
        return createInstance(data, false, null, null, null);
    }

    @NonNull
    public static TermsAndCondsFragment createInstance(TermsAndConditionsData data, MultipleAccountsData accounts, SynergyNetwork network_id) {
        return createInstance(data, false, accounts, network_id, null);
    }

    @NonNull
    public static TermsAndCondsFragment createInstance(TermsAndConditionsData data, boolean isRegister, MultipleAccountsData accounts, SynergyNetwork network, String accountId) {
        TermsAndCondsFragment fragment = new TermsAndCondsFragment();
        Bundle args = new Bundle();
        args.putParcelable(TERMS_AND_CONDS_DATA_KEY, data);
        args.putBoolean(TERMS_AND_CONDS_REGISTER_KEY, isRegister);
        if (accounts != null) {
            args.putParcelableArrayList(ACCOUNTS, accounts);
        }
        if (network != null) {
            args.putParcelable(ACCOUNTS_NETWORK, network);
        }
        if (accountId != null) {
            args.putString(ACCOUNT_ID, accountId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCurrentScreenName(getClass());
        // Read before mData so the picker can be built further down when accounts were supplied.
        ArrayList<StructuredListItem> mAccountsToEnter = getArguments().getParcelableArrayList(ACCOUNTS);

        mData = getArguments().getParcelable(TERMS_AND_CONDS_DATA_KEY);
        // The whole screen binds to mData, so a missing data argument fails fast rather than later
        // in binding or checkCodeEdit.
        if (mData == null) {
            throw new IllegalStateException("Null mData for terms and conds fragment");
        }

        isRegister = getArguments().getBoolean(TERMS_AND_CONDS_REGISTER_KEY);
        mBinding = FragmentTermsAndCondsBinding.inflate(inflater, container, false);
        mStatusBarDelegate = new StatusBarDelegate(mBinding.statusBar);
        mBinding.setData(mData);
        mNetwork = getArguments().getParcelable(ACCOUNTS_NETWORK);
        mAccountId = getArguments().getString(ACCOUNT_ID);
        // When accounts are present the network argument must be present too, because its network
        // id is read straight away. The three-argument factory passes both together.
        if (mAccountsToEnter != null) {
            mAccounts = new MultipleAccountsData(mAccountsToEnter);
            mAccounts.setNetworkId(mNetwork.getNetworkId());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mAdapter = new AccountsAdapter(mAccounts);
            mBinding.accountsList.setLayoutManager(mLayoutManager);
            mBinding.accountsList.setAdapter(mAdapter);
            SearchViewConfiguration searchViewConfiguration = new SearchViewConfiguration(getContext());
            mSearchDelegate = new SearchDelegate(mAdapter, mBinding.search, searchViewConfiguration);
            mBinding.setSearchConfig(searchViewConfiguration);
            mBinding.search.setSearchConfiguration(searchViewConfiguration);
            mBinding.search.executePendingBindings();
            // Called here because onAttach runs before onCreateView, when the delegate did not yet
            // exist.
            mSearchDelegate.onAttach();
        }

        mBinding.termsOpenPass.cancelBtn.setOnClickListener((v) -> getRouter().termsAndCondsClose());
        mBinding.termsClose.ok.setOnClickListener((v) -> getRouter().termsAndCondsClose());
        mBinding.cancelLabel.setOnClickListener((v) -> mBinding.accountsContainer.setVisibility(View.GONE));
        // The select label applies only once an account is picked. It uses the data's network id,
        // not the network argument, which is used only for the session stack.
        mBinding.seletLabel.setOnClickListener((v) -> {
            if (mAdapter != null && mAdapter.getPicked().isPresent()) {
                apply(mAdapter.getPicked().get().getId(), mData.getNetworkId());
            }
        });
        Context context = mBinding.getRoot().getContext();
        ToolbarLayoutManager.ToolbarConfiguration configuration = ToolbarConfigurationHelper.INSTANCE.generateDefaultConfig(context);
        mBinding.setToolbarConfig(configuration);
        // The toolbar height is measured from the holder view and used as the status bar's
        // vertical offset, so the bar sits against the toolbar.
        int barHeight = configuration.getToolbarHeight().getValue(mBinding.toolbarHolder.toolbarHolder);
        mStatusBarDelegate.setOffsetYWithoutStandardHeight(barHeight);
        updateActionBar();

        // The same button reads as enter in the register flow and as agree in the login flow.
        mBinding.termsOpenPass.agreeBtn.setTextCompat(isRegister ? SR.enter_btn_text : SR.agree_btn_text);

        mBinding.termsOpenPass.codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the button on every keystroke, so clearing the code disables it
                // again immediately.
                checkCodeEdit();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Relies on mStringResources, which onSetupWithComponent assigns, so that setup has to run
        // before the view is created. Tapping a linked agreement opens it through the router.
        mBinding.termsOpenPass.agreeLabel.setText(getAgreeText(mData, mStringResources, this::showInstanceAgreementScreen));
        // Without this movement method, the clickable agreement spans inside the label would not
        // receive taps.
        mBinding.termsOpenPass.agreeLabel.setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.termsOpenPass.agreeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> checkCodeEdit());
        mBinding.termsOpenPass.agreeBtn.setOnClickListener((v) -> onAgreeButtonClick());

        // A password community asks for a code with a flow-specific title. An open community hides
        // the code field and its label. Otherwise the title stays as the layout binding set it.
        if (mData.isPassword()) {
            CharSequence titleFormatted = mStringResources.getStringSpannable(isRegister ? SR.force_to_enter_code_signup_text : SR.force_to_enter_code_signin_text, mData.getCommunityName());
            mBinding.termsOpenPass.title.setText(titleFormatted);
        } else if (mData.isOpen()) {
            CharSequence titleFormatted_n = getOpenTitleText(mData);
            mBinding.termsOpenPass.title.setText(titleFormatted_n);
            mBinding.termsOpenPass.codeEdit.setVisibility(View.GONE);
            mBinding.termsOpenPass.codeLabel.setVisibility(View.GONE);
        }

        // The agreement switch and its label are hidden in the register flow and whenever the
        // community type is null.
        if (isRegister || mData.getCommunityType() == null) {
            mBinding.termsOpenPass.agreeSwitch.setVisibility(View.GONE);
            mBinding.termsOpenPass.agreeLabel.setVisibility(View.GONE);
        }

        // Initial evaluation so the button starts in the right enabled state and opacity before
        // the user types anything.
        checkCodeEdit();

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check is posted so that it reads view bounds after layout. If the visible code
        // field, offset by the divider's bottom, reaches past the scroll view's height, the view
        // scrolls to the divider. For example, divider bottom 300 plus field bottom 500 is 800,
        // which is more than a height of 700, so it scrolls.
        mBinding.setScrollListener((sX, sY) -> mBinding.getRoot().post(() -> {
            if (mBinding.termsOpenPass.codeEdit.getVisibility() == View.VISIBLE && mBinding.divider.getBottom() + mBinding.termsOpenPass.codeEdit.getBottom() > mBinding.scrollableView.getHeight()) {
                mBinding.scrollableView.smoothScrollTo(0,mBinding.divider.getTop());
            }
        }));
    }

    /**
     * The keyboard is hidden first so it does not cover the account picker or the progress
     * indicator.
     */
    private void onAgreeButtonClick() {
        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.termsOpenPass.codeEdit);
        // With accounts to choose from, the picker opens and the select label later calls apply.
        // Otherwise apply runs directly with the preset account id, which may be null.
        if (mAccounts != null && !mAccounts.isEmpty()) {
            mBinding.accountsContainer.setVisibility(View.VISIBLE);
        } else {
            apply(mAccountId, mData == null ? null : mData.getNetworkId());
        }
    }

    /**
     * The toolbar is changed between onStartUpdate and onFinishUpdate so that the left and center
     * views are applied together.
     */
    private void updateActionBar() {
        IToolbarModel toolbarModel = getToolbarModel();
        mBinding.toolbarHolder.toolbarHolder.onStartUpdate();
        mBinding.toolbarHolder.toolbarHolder.setLeft(toolbarModel.getLeftView());
        mBinding.toolbarHolder.toolbarHolder.setCenter(toolbarModel.getCenterView());
        mBinding.toolbarHolder.toolbarHolder.onFinishUpdate();
    }

    /**
     * The model is built lazily once and reused; later calls return the same instance with its
     * back button.
     */
    IToolbarModel getToolbarModel() {
        if (mToolbarModel == null) {
            mToolbarModel = new CustomToolbarModel();

            Context context = mBinding.getRoot().getContext();
            Integer textColor = App.getApplication(context).getColorResources().getColorInt(CR.mobile_navigation_bar_text_color);

            TextToolbarView backView = new TextToolbarView();
            backView.setText(SR.back_text);
            backView.setGravity(Gravity.START);
            backView.setDrawable(R.drawable.ic_arrow_back_20_0);
            // If the navigation bar text color resolves to null, the arrow is tinted with the
            // generic toolbar content color instead.
            backView.setDrawableTint(textColor == null ? CR.toolbar_content_color : CR.mobile_navigation_bar_text_color);
            backView.setOnClickListener(v -> {
                getRouter().termsAndCondsClose();
            });

            mToolbarModel.setLeftToolbarView(backView);
        }
        return mToolbarModel;
    }

    /**
     * Register flow: only the entered code is checked, and accountId and networkId are ignored.
     * Login flow: the community is joined with the code, the account, the network and any stored
     * referral. Both paths show progress on subscribe and share the same error policy.
     */
    private void apply(String accountId, String networkId) {
        if (isRegister) {
            addSubscription(SynergySDK
                    .getInstance()
                    .getApi()
                    .checkCommunityPwd(mBinding.termsOpenPass.codeEdit.text())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnCompleted(this::cancelProgress)
                    .compose(mErrorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe(response -> {
                        // the "pop" network id means returning to the previous network
                        if (mNetwork != null && !mNetwork.getNetworkId().equals("pop")) {
                            // Success first updates the session network stack, then hides
                            // progress, runs the optional action and finally notifies the router.
                            // The stack is left untouched when no network argument was passed.
                            SessionManager.addNetworkToStack(mNetwork);
                        } else if (mNetwork != null && mNetwork.getNetworkId().equals("pop")) {
                            SessionManager.popLastNetwork();
                        }
                        cancelProgress();
                        if (mAction != null) {
                            mAction.call();
                        }
                        // Passes on the code exactly as entered together with the bound data
                        // object.
                        getRouter().termsAndCondsCodeValid(mBinding.termsOpenPass.codeEdit.text(), mBinding.getData());

                    }, e -> {
                        // Errors that reach this handler after the error-handler policy are only
                        // logged, once progress is hidden; the screen stays open so the user can
                        // retry.
                        cancelProgress();
                        Timber.e(e, "Error login");
                    }));
        } else {
            // The referral details are read before the request so that the same object can be
            // removed after the server applies it.
            ReferralDetails referralDetails = mDeviceDataProvider.getReferralDetails();
            addSubscription(SynergySDK
                    .getInstance()
                    .joinCommunity(mBinding.termsOpenPass.codeEdit.text(), accountId, networkId, referralDetails)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnCompleted(this::cancelProgress)
                    .compose(mErrorHandler.builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe(response -> {
                        // The stored referral is dropped only when the server reports it applied
                        // and there was one to send, so an unused referral is kept for later.
                        if (response.isRefApplied() && referralDetails != null){
                            mDeviceDataProvider.removeReferralDetails(referralDetails);
                        }
                        if (mNetwork != null && !mNetwork.getNetworkId().equals("pop")) {
                            SessionManager.addNetworkToStack(mNetwork);
                        } else if (mNetwork != null && mNetwork.getNetworkId().equals("pop")) {
                            SessionManager.popLastNetwork();
                        }
                        cancelProgress();
                        if (mAction != null) {
                            mAction.call();
                        }
                        getRouter().onTermsAndCondsSuccess();

                    }, e -> {
                        cancelProgress();
                        Timber.e(e, "Error login");
                    }));
        }
    }

    /**
     * Enabling rules: password with register needs a non-empty code; password with login needs a
     * code and the switch on; open needs only the switch. For example, a login with code "1234"
     * and the switch off leaves the button disabled at half opacity. For any other community type
     * the enabled state is left as it was.
     */
    private void checkCodeEdit() {
        if (mBinding.getData().isPassword()) {
            if (isRegister) {
                //for register make required only code field
                if (mBinding.termsOpenPass.codeEdit.getText().length() != 0) {
                    mBinding.termsOpenPass.agreeBtn.setEnabled(true);
                } else {
                    mBinding.termsOpenPass.agreeBtn.setEnabled(false);
                }
            } else {
                //for login require both code and switch
                if (mBinding.termsOpenPass.codeEdit.getText().length() != 0 && mBinding.termsOpenPass.agreeSwitch.isChecked()) {
                    mBinding.termsOpenPass.agreeBtn.setEnabled(true);
                } else {
                    mBinding.termsOpenPass.agreeBtn.setEnabled(false);
                }
            }
        } else if (mBinding.getData().isOpen()) {
            if (mBinding.termsOpenPass.agreeSwitch.isChecked()) {
                mBinding.termsOpenPass.agreeBtn.setEnabled(true);
            } else {
                mBinding.termsOpenPass.agreeBtn.setEnabled(false);
            }
        }
        // Opacity always follows the final enabled state, whichever branch ran.
        mBinding.termsOpenPass.agreeBtn.setAlpha(mBinding.termsOpenPass.agreeBtn.isEnabled() ? 1f : 0.5f);
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mErrorHandler = component.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
        mDeviceDataProvider = App.getApplication(getContext()).getAppComponent().getDeviceDataProvider();
    }

    /**
     * Makes the whole text one clickable span that carries the agreement and a full URL. A single
     * leading slash is dropped before the path is appended to the API base URL, so "/terms"
     * becomes "terms".
     */
    private static SpannableString getUrlString(final String text, final @Nullable String url, final InstanceAgreement instanceAgreement, InstanceAgreementSpan.InstanceAgreementClickListener listener) {
        String subUrl = url;
        if (subUrl != null && subUrl.startsWith("/"))
            subUrl = subUrl.substring(1);
        InstanceAgreementSpan mAgreementSpan = new InstanceAgreementSpan(instanceAgreement, listener, SynergySDK.getInstance().getApi().getBaseUrl() + subUrl);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(mAgreementSpan, 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    private void showInstanceAgreementScreen(InstanceAgreement agreement) {
        getRouter().showScreen(agreement.getViewId(), agreement.getId());
    }

    /**
     * Static builder for the agreement label. With no URLs on either side it returns plain text
     * with no links. If one side has neither a URL nor an agreement, only the other side is
     * linked. Otherwise both the community link and the platform link go into the double-privacy
     * string.
     */
    public static CharSequence getAgreeText(TermsAndConditionsData data, IStringResources stringResources, InstanceAgreementSpan.InstanceAgreementClickListener listener) {

        CharSequence instanceAgreementText = null;

        if (data.getInstanceAgreementUrl() == null && data.getSynergyInstanceAgreementUrl() == null) {
            CharSequence synergyInstancePrivacy = stringResources.getString(SR.synergy_community_name_text);
            synergyInstancePrivacy = stringResources.getString(SR.confirm_privacy_linked_text, synergyInstancePrivacy);
            instanceAgreementText = stringResources.getString(SR.agree_to_single_privacy_text, synergyInstancePrivacy);
        } else if ((data.getInstanceAgreementUrl() == null && data.getInstanceAgreement() == null) || (data.getSynergyInstanceAgreementUrl() == null && data.getSynergyInstanceAgreement() == null)) {
            // Reaching this branch means at least one side is missing both its URL and its
            // agreement. If the community side is missing them, the platform link is used;
            // otherwise the platform side is the missing one.
            if (data.getInstanceAgreementUrl() == null && data.getInstanceAgreement() == null) {
                CharSequence synergyInstancePrivacy = stringResources.getString(SR.synergy_community_name_text);
                synergyInstancePrivacy = stringResources.getString(SR.confirm_privacy_linked_text, synergyInstancePrivacy);

                instanceAgreementText = stringResources.getStringSpannable(SR.agree_to_single_privacy_text, getUrlString(synergyInstancePrivacy.toString(), data.getSynergyInstanceAgreementUrl(), data.getSynergyInstanceAgreement(), listener));
            } else {
                CharSequence instancePrivacy = stringResources.getString(SR.confirm_privacy_linked_text, data.getCommunityName());
                instanceAgreementText = stringResources.getStringSpannable(SR.agree_to_single_privacy_text, getUrlString(instancePrivacy.toString(), data.getInstanceAgreementUrl(), data.getInstanceAgreement(), listener));
            }

        } else {
            CharSequence instancePrivacy = stringResources.getString(SR.confirm_privacy_linked_text, data.getCommunityName());
            CharSequence synergyPrivacy = stringResources.getString(SR.synergy_community_name_text);
            synergyPrivacy = stringResources.getString(SR.confirm_privacy_linked_text, synergyPrivacy);
            instanceAgreementText = stringResources.getStringSpannable(SR.agree_to_double_privacy_text, getUrlString(instancePrivacy.toString(), data.getInstanceAgreementUrl(), data.getInstanceAgreement(), listener), getUrlString(synergyPrivacy.toString(), data.getSynergyInstanceAgreementUrl(), data.getSynergyInstanceAgreement(), listener));
        }
        return instanceAgreementText;
    }

    @Override
    public void onDestroyView() {
        // The delegate is cleared and nulled with the view, so a later onAttach does not reattach
        // one bound to destroyed views.
        if (mSearchDelegate != null) {
            mSearchDelegate.clear();
            mSearchDelegate = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        if (mSearchDelegate != null) {
            mSearchDelegate.onAttach();
        }
        // Registration lasts from attach to detach, matching the unregister in onDetach, so
        // connectivity events arrive even while the view is gone. The handler guards against that
        // case.
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the status bar with the current connectivity on every resume. The handler ignores
        // its argument, so null is accepted.
        onConnectionChange(null);
    }

    @Override
    public void onDetach() {
        if (mSearchDelegate != null) {
            mSearchDelegate.onDetach();
        }
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Delivered on the main thread. It checks connectivity itself rather than reading the event,
     * and does nothing before the binding exists.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ConnectionChange change){
        if (mBinding == null) { return; }
        if (NetworkUtil.isConnected(getContext())) {
            mStatusBarDelegate.setOnline();
        } else {
            mStatusBarDelegate.setOffline();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open account picker and consumes the press; only after that does
        // the base class handle it.
        if (mBinding != null && mBinding.accountsContainer.getVisibility() == View.VISIBLE) {
            mBinding.accountsContainer.setVisibility(View.GONE);
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Title for open communities. With no URLs, or with only the platform URL, the
     * single-agreement text names the platform twice. With both URLs it names the community twice
     * and then the platform. With only the community URL it names the community twice.
     */
    private CharSequence getOpenTitleText(TermsAndConditionsData data) {
        CharSequence text;
        if (data.getInstanceAgreementUrl() == null && data.getSynergyInstanceAgreementUrl() == null) {
            text = mStringResources.getString(
                    SR.agree_single_privacy_on_login_text,
                    mStringResources.getString(SR.synergy_community_name_text),
                    mStringResources.getString(SR.synergy_community_name_text)
            );
        } else if (data.getInstanceAgreementUrl() != null && data.getSynergyInstanceAgreementUrl() != null) {
            text = mStringResources.getString(
                    SR.agree_double_privacy_on_login_text,
                    data.getCommunityName(),
                    data.getCommunityName(),
                    mStringResources.getString(SR.synergy_community_name_text)
            );
        } else if (data.getInstanceAgreementUrl() != null) {
            text = mStringResources.getString(
                    SR.agree_single_privacy_on_login_text,
                    data.getCommunityName(),
                    data.getCommunityName()
            );
        } else {
            text = mStringResources.getString(
                    SR.agree_single_privacy_on_login_text,
                    mStringResources.getString(SR.synergy_community_name_text),
                    mStringResources.getString(SR.synergy_community_name_text)
            );
        }
        return text;
    }
}
