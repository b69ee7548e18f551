/*
 * Sign-in screen that inflates a data-binding layout, builds a back-and-title toolbar, shows an
 * online or offline status bar, and passes user actions to a LoginViewModel and navigation to a
 * LoginRouter host. onCreateView registers observers on the view model's loading, third-party
 * links, auth and user-check data, and onViewCreated wires listeners and then calls
 * checkIfHasThirdParty. Third-party links become icon buttons that open an OAuth web view dialog,
 * whose callback asks the view model to check the auth status for that provider. Auth errors are
 * routed to terms and conditions, a welcome view or the error handler, and auth success goes to
 * the router. Between onAttach and onDetach the fragment listens on EventBus for connection
 * changes, and onResume runs the same connectivity check.
 */
package co.galtefen.alsma.presentation.fragment.auth

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.data.BooleanErrorData
import co.galtefen.alsma.data.error.data.StringErrorData
import co.galtefen.alsma.data.model.SynergyDimension
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.dialog.action_sheet.OAuthWebViewDialog
import co.galtefen.alsma.presentation.error.SynergyErrorHandler
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.OnWelcomeViewRouter
import co.galtefen.alsma.presentation.viewModel.auth.LoginViewModel
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.databinding.FragmentLoginBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.SingleSubscriber

import timber.log.Timber

class LoginFragment : BaseFragment<LoginFragment.LoginRouter>() {

    companion object {

        /**
         * Argument key for the restart flag; onCreateView copies it into the view model's
         * withRestart and falls back to true when the key is absent.
         */
        private const val KEY_RESTART = "KEY_RESTART"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            withRestart: Boolean = true,
        ): LoginFragment {
            val args = Bundle().also {
                it.putBoolean(KEY_RESTART, withRestart)
            }
            return LoginFragment().also { it.arguments = args }
        }
    }

    /**
     * Set in onCreateView and mostly dereferenced with !!, so the methods that use it must run
     * only while the view exists.
     */
    private var binding: FragmentLoginBinding? = null
    /**
     * Created in onCreateView from the binding's status bar view, then used by onViewCreated,
     * onConnectionChange and onDestroy.
     */
    private lateinit var statusBarDelegate: StatusBarDelegate
    private var mStringResources: IStringResources? = null
    private var mSynergyErrorHandler: SynergyErrorHandler? = null
    /**
     * Built on first access by the toolbarModel getter and reused for the rest of the fragment's
     * life.
     */
    private var mToolbarModel: CustomToolbarModel? = null
    private var viewModel: LoginViewModel? = null

    override fun onLoadViewModels(viewModelProvider: ViewModelProvider) {
        viewModel = viewModelProvider.get(LoginViewModel::class.java)
    }

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        mSynergyErrorHandler = screenComponent.provideSynergyErrorHandler()
        // The safe call skips this assignment when onLoadViewModels has not yet set the view
        // model.
        viewModel?.errorHandler = mSynergyErrorHandler

        mStringResources = App
            .getApplication(context)
            .stringResources
    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentLoginBinding.inflate(inflater, container, false)

        // Runs right after inflation, so the dark logo is chosen before the view is shown.
        testDarkModeUI()
        statusBarDelegate = StatusBarDelegate(binding!!.statusBar)


        binding?.setBackClickListener { router!!.onBackFromLogin() }

        binding?.forgotPassword?.setUnderline(true)

        setCurrentScreenName(javaClass)

        // Every observer is tied to viewLifecycleOwner, so it is removed with the view and
        // registered again if the view is recreated.
        viewModel?.isLoading?.observe(viewLifecycleOwner) {
            if (it) showProgress() else cancelProgress()
        }

        // Relies on the arguments bundle that newInstance always sets; a LoginFragment created
        // without arguments would throw here.
        viewModel?.withRestart = arguments!!.getBoolean(KEY_RESTART, true)

        viewModel?.thirdPartyLinksCheck?.observe(viewLifecycleOwner) {
            // Only the login map of the response is used; a null response, data or login map adds
            // no buttons.
            it?.data?.login?.let { links ->
                showThirdPartySignIn(links)
            }
        }

        viewModel?.authEvent?.observe(viewLifecycleOwner) { resource ->
            if (resource != null && resource.status == Status.ERROR) {
                Timber.e(resource.error)
                val error = resource.error
                if (error is ApiError) {
                    // Terms and conditions take priority over the welcome-view check; the cast is
                    // unchecked, so data under this key must be TermsAndConditionsData.
                    if (error.getErrorData("terms_and_conds") != null) {
                        val data =
                            error.getErrorData("terms_and_conds") as TermsAndConditionsData
                        router?.onTermsAndConditionFromLoginFragment(data)
                    } else if ("welcome_view_is_needed" == error.errorSn) {
                        val welcomeViewId =
                            error.getErrorData("welcome_view_id") as? StringErrorData
                        val alreadyDefined =
                            error.getErrorData("role_already_defined") as? BooleanErrorData
                        // True only when the flag is present and its value is true.
                        val roleAlreadyDefined = alreadyDefined != null && alreadyDefined.isValue
                        // For example, with no welcome_view_id and role_already_defined false, the
                        // code falls through to showApiError.
                        if (welcomeViewId?.value != null || roleAlreadyDefined) {
                            // The router gets the error, a callback that retries login through
                            // retryWithWizard with the list the welcome view returns, and a
                            // subscriber that moves on only when the result is true.
                            router?.onWelcomeView(error,
                                { list -> viewModel?.retryWithWizard(list) },
                                object : SingleSubscriber<Boolean>() {
                                    override fun onSuccess(value: Boolean?) {
                                        if (value == true) {
                                            router?.onLoginFromThirdPartyAuth()
                                        }
                                    }

                                    override fun onError(error: Throwable) {
                                        Timber.e(error)
                                    }
                                })
                        } else {
                            mSynergyErrorHandler?.showApiError(error)
                        }
                    }
                }
            } else if (resource?.status == Status.SUCCESS) {
                router?.onLoginFromThirdPartyAuth()
            }
        }

        // A recognised user is handed to the router with email and name; errors are only logged,
        // and null data or hasUser false leaves the screen as it is.
        viewModel?.userCheck?.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                Status.ERROR -> Timber.e(result.error)
                Status.SUCCESS -> {
                    val data = result.data
                    when (data) {
                        null -> return@observe
                        else -> if (data.hasUser) router?.onUserRecognized(data.userEmail,
                            data.userName)
                    }
                }
                else -> {}
            }
        }

        return binding!!.root
    }

    /**
     * The authLogoDark preference only works as a switch; the drawable is looked up by the fixed
     * name login_logo_dark, and an id of 0 (not found) keeps the default logo.
     */
    private fun testDarkModeUI() {
        if (InstanceManager.isDarkModeEnable()) {
            binding!!.setDarkModeEnable(true)

            InstanceManager.getCurrentInstancePreferencesWithoutDb()?.authLogoDark?.let {
                val id = ResourcesUtils.getResourceId(binding!!.root.context,
                    ResourcesUtils.ResourceType.drawable,
                    "login_logo_dark")
                if (id > 0) {
                    binding!!.imgLogo.setImageResource(id)
                }
            }
        }
    }

    /**
     * Each entry maps a provider name (key) to its sign-in link (value).
     */
    private fun showThirdPartySignIn(links: Map<String, String>) {
        binding?.hasThirdPartySignIn = true

        val context = binding!!.root.context
        val size =
            context.resources.getDimensionPixelSize(R.dimen.third_party_auth_btn_size)
        val margin = context.resources.getDimensionPixelSize(R.dimen.margin_small)

        // i counts every entry, including those without an icon, so only the last map entry loses
        // its end margin.
        var i = 0
        for ((key, value) in links) {
            i++
            val icon = getIconByName(key)
            if (icon != null) {
                val btn = ImageView(context)
                btn.setImageDrawable(icon)

                val params = LinearLayout.LayoutParams(size, size)
                // The tag keeps the link on the view as well as in the click handler.
                btn.tag = value
                btn.setOnClickListener { onThirdPartyClick(key, value) }
                // With two recognised links, the first gets margin_small at its end and the second
                // gets 0.
                params.marginEnd = if (i < links.size) margin else 0
                binding?.thirdPartyAuthContainer?.addView(btn, params)
            }
        }
    }

    /**
     * Only "facebook" has an icon; any other name returns null and its button is skipped.
     */
    private fun getIconByName(name: String): Drawable? {
        val context = binding!!.root.context

        if (name == "facebook") {
            return ContextCompat.getDrawable(context, R.drawable.ic_facebook)
        }
        return null
    }

    /**
     * Names without a matching behavior are only logged and open no dialog.
     */
    private fun onThirdPartyClick(thirdParty: String, link: String) {
        val context = binding!!.root.context
        val behavior =
            getBehaviorFromThirdPartyName(thirdParty, link)
        if (behavior == null) {
            Timber.e("No behavior found for $thirdParty")
            return
        }
        OAuthWebViewDialog.show(context, behavior)
    }

    private fun getBehaviorFromThirdPartyName(
        name: String,
        link: String,
    ): OAuthWebViewDialog.Behavior? {
        if (name == "facebook") {
            // When the dialog fires its callback, the view model is asked to check the auth status
            // for this provider name.
            return OAuthWebViewDialog.FaceBookBehavior(link) {
                viewModel?.checkThirdPartyAuthStatus(
                    name
                )
            }
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar height is resolved against the toolbar holder view, and the resulting pixel
        // offset places the status bar below the toolbar.
        val config =
            ToolbarConfigurationHelper.generateDefaultConfig(view.context)
        binding!!.setToolbarConfig(config)

        val toolbarHeight: SynergyDimension =
            config.getToolbarHeight()
        val heightPx: Int = toolbarHeight.getValue(binding!!.toolbarHolder.toolbarHolder)
        statusBarDelegate.setOffsetYWithoutStandardHeight(heightPx)

        updateActionBar()

        // Posted so the check runs after layout; for example, if usernameView's bottom is 900px
        // and the scroll view is 800px tall, the view scrolls to the header's top.
        binding!!.setScrollListener { v, scrollY ->
            binding!!.root.post {
                if (binding!!.usernameView.getBottom() > binding!!.scrollableView.getHeight()) {
                    binding!!.scrollableView.smoothScrollTo(0, binding!!.header.getTop())
                }
            }
        }

        // The sign-up prompt is formatted with the app name.
        binding!!.setNewToText(mStringResources!!.getString(SR.sign_up_text,
            getString(R.string.app_name)))

        binding!!.setNextClickListener { onNextClick() }
        binding!!.setSignUpClickListener { onSignUpClick() }
        binding!!.forgotPassword.setOnClickListener { router!!.onForgotPasswordClick() }

        val gson = SynergySDK.getInstance().api.gson
        // Preferences arrive through a callback and are pushed into the binding for the layout to
        // use.
        InstanceManager.getCurrentInstancePreferences(
            gson
        ) { preferences ->
            binding!!.setPreferences(preferences)
        }

        // GO, SEND and DONE all submit like the Next button, and true consumes the action; any
        // other action returns false so the default handling runs.
        binding!!.usernameView.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
                    onNextClick()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        // Called last, after all observers and listeners are in place.
        viewModel?.checkIfHasThirdParty()
    }


    /**
     * The set calls sit between onStartUpdate and onFinishUpdate so the holder treats them as one
     * update.
     */
    private fun updateActionBar() {
        val model = toolbarModel
        binding!!.toolbarHolder.toolbarHolder.onStartUpdate()

        binding!!.toolbarHolder.toolbarHolder.setLeft(model.leftView)
        binding!!.toolbarHolder.toolbarHolder.setCenter(model.centerView)
        binding!!.toolbarHolder.toolbarHolder.onFinishUpdate()
    }

    /**
     * Reads the context from the binding, so the first access must happen while the view exists;
     * later calls return the cached model.
     */
    val toolbarModel: IToolbarModel
        get() {
            if (mToolbarModel == null) {
                mToolbarModel = CustomToolbarModel()

                val colorResources =
                    App.getApplication(binding!!.root.context).colorResources
                val textColorResource: Int? =
                    colorResources.getColorInt(CR.mobile_navigation_bar_text_color)

                val back = TextToolbarView()
                back.setText(SR.back_text)
                back.setGravity(Gravity.START)
                back.setDrawable(R.drawable.ic_arrow_back_20_0)
                // Uses the navigation bar text color when it is defined, otherwise the generic
                // toolbar content color.
                back.setDrawableTint(if (textColorResource == null) CR.toolbar_content_color else CR.mobile_navigation_bar_text_color)
                back.setOnClickListener {
                    // close the keyboard
                    DeviceUtils.hideSoftKeyboard(activity, binding!!.usernameView)
                    router!!.onBackFromLogin()
                }
                mToolbarModel!!.leftToolbarView = back

                val title = TitleToolbarView()
                title.setTitle(SR.sign_in_title_text)
                mToolbarModel!!.centerToolbarView = title
            }
            return mToolbarModel!!
        }

    private fun onSignUpClick() {
        // close the keyboard
        DeviceUtils.hideSoftKeyboard(activity, binding!!.usernameView)
        router!!.onSignUpClick()
    }

    private fun onNextClick() {
        // Passes the raw username text; any checking of it is left to the view model.
        viewModel?.onNextClick(binding!!.usernameView.text())
    }

    override fun onResume() {
        super.onResume()
        // Rechecks connectivity on every resume; the argument is null because onConnectionChange
        // ignores it and asks NetworkUtil directly.
        onConnectionChange(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChange(connectionChange: ConnectionChange?) {
        // EventBus can deliver events whenever the fragment is attached, including while there is
        // no view, so this returns early in that case.
        if (binding == null) return
        val connected = NetworkUtil.isConnected(context!!)
        if (connected) {
            statusBarDelegate.setOnline()
        } else {
            statusBarDelegate.setOffline()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This registration is paired with the unregister in onDetach, so events arrive only while
        // the fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.unbind()
    }

    override fun onDestroy() {
        // The delegate is destroyed with the fragment, not with the view.
        statusBarDelegate.destroy()
        super.onDestroy()
    }

    /**
     * Navigation callbacks the host supplies; onWelcomeView, used in the auth observer, comes from
     * OnWelcomeViewRouter.
     */
    interface LoginRouter : OnWelcomeViewRouter {
        fun onForgotPasswordClick()
        fun onSignUpClick()
        fun onBackFromLogin()
        fun onTermsAndConditionFromLoginFragment(termsAndConditionsData: TermsAndConditionsData?)
        fun onUserRecognized(userEmail: String?, userName: String?)
        fun onLoginFromThirdPartyAuth()
    }

}
