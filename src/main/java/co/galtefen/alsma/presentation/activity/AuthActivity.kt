/*
 * Runs the app's entry and sign-in screens. On a plain start it shows a splash, prepares the
 * application and registers the instance; when started through one of the companion's intent
 * factories it shows login or sign-up instead. The login, password, sign-up, terms and
 * confirmation fragments call back through the router interfaces it implements, and each callback
 * swaps in the next fragment or ends in onLoginSuccess. A finished login runs prepareApp, then
 * registerInstanceId, which may load chat streams, then onGotResponse, which opens MainActivity or
 * falls back to login. Preferences and styles are loaded in a coroutine started in onCreate and
 * stay null until it finishes.
 */
package co.galtefen.alsma.presentation.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.AlsmaRegisterFlow
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.database.instance.dao.InstanceDao
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.error.RequiredUpdateError
import co.galtefen.alsma.data.error.data.BooleanErrorData
import co.galtefen.alsma.data.error.data.StringErrorData
import co.galtefen.alsma.data.error.data.WizardErrorData
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.LinkOptionInfo
import co.galtefen.alsma.data.model.MenuItem
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.data.response.AuthUserResponse
import co.galtefen.alsma.data.response.ChatStreamsResponse
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.data.service.IncomingCallHeadsUpNotificationService
import co.galtefen.alsma.presentation.activity.base.BaseActivity.FragmentAnimation
import co.galtefen.alsma.presentation.activity.base.GoogleServicesDependedActivity
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.AuthWatcher
import co.galtefen.alsma.presentation.fragment.AuthWatcher.Holder
import co.galtefen.alsma.presentation.fragment.auth.BasePasswordFragment
import co.galtefen.alsma.presentation.fragment.auth.ConfirmSignUpFragment
import co.galtefen.alsma.presentation.fragment.auth.ConfirmSignUpFragment.IConfirmSignUpRouter
import co.galtefen.alsma.presentation.fragment.auth.ConfirmationCodeFragment
import co.galtefen.alsma.presentation.fragment.auth.ConfirmationCodeFragment.ConfirmationCodeRouter
import co.galtefen.alsma.presentation.fragment.auth.CreatePasswordFragment
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment.LoginRouter
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment
import co.galtefen.alsma.presentation.fragment.auth.SignUpConfirmationTimeoutFragment.SignUpConfirmationTimeoutRouter
import co.galtefen.alsma.presentation.fragment.auth.SignUpFragment
import co.galtefen.alsma.presentation.fragment.auth.SignUpFragment.SignUpRouter
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment.TermsAndCondsRouter
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle
import co.galtefen.alsma.presentation.fragment.offline.OfflineHolderFragment
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler
import co.galtefen.alsma.presentation.model.IExplorableContainerData
import co.galtefen.alsma.presentation.model.MenuStyle
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IExplorableContainer
import co.galtefen.alsma.presentation.router.IExplorableRouter
import co.galtefen.alsma.presentation.router.INestedChild
import co.galtefen.alsma.presentation.router.IPasswordRouter
import co.galtefen.alsma.presentation.router.OnWelcomeViewRouter
import co.galtefen.alsma.presentation.view.SwipeGestureListener
import co.galtefen.alsma.presentation.view.SwipeGestureListener.SwipeListener
import co.galtefen.alsma.usecase.wizard.WizardUseCaseRx
import co.galtefen.alsma.utils.ColorStateListBuilder
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Keyboard
import co.galtefen.alsma.utils.SoftInputAssist
import com.annimon.stream.Stream
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Serves as the root explorable container and router. Fragments go into android.R.id.content,
 * there is no parent router, and many of the navigation entry points that the main screens use do
 * nothing here.
 */
class AuthActivity : GoogleServicesDependedActivity(),
        LoginRouter,
        IPasswordRouter,
        SignUpRouter,
        Holder,
        TermsAndCondsRouter,
        IConfirmSignUpRouter,
        IExplorableContainer,
        IExplorableRouter,
        ISwipeDelegateCallbacks,
        ConfirmationCodeRouter, SignUpConfirmationTimeoutRouter, OnWelcomeViewRouter {

    /**
     * Created in onCreate; being lateinit, getAuthWatcher throws if it is called before then.
     */
    private lateinit var authWatcher: AuthWatcher
    override fun getAuthWatcher(): AuthWatcher = authWatcher
    /**
     * Set only in onCreate, when a link carrying a reg_token arrives while nobody is logged in. It
     * stops onLoginSuccess from hiding the keyboard or finishing with a result, and makes the
     * terms-close and code-close handlers call startApp.
     */
    private var isRegTokenCase = false
    /**
     * Both are created in startApp. Until then dispatchTouchEvent skips the detector, and
     * add/removeOnSwipeListener throw through their !!.
     */
    private var mDetector: GestureDetectorCompat? = null
    private var mGestureListener: SwipeGestureListener? = null
    /**
     * Null means defaults apply: login stays allowed and sign-up ends on the code confirmation
     * screen.
     */
    private var mInstancePreferences: InstancePreferences? = null
    private var mStringResources: IStringResources? = null
    private var menuStyle: MenuStyle? = null
    override fun getMenuStyle(): MenuStyle? = menuStyle
    /**
     * Remembered when terms are opened from the password screen, so onTermsAndCondsSuccess can
     * return to that screen; cleared on back from password.
     */
    private var passwordFragment: BasePasswordFragment? = null
    private var softInputAssist: SoftInputAssist? = null
    private var toolbarStyle: ToolbarStyle? = null
    override fun getToolbarStyle(): ToolbarStyle? = toolbarStyle
    /**
     * False only when the launching intent has KEY_FOR_NO_RESTART; passed on to the login,
     * password and create-password fragments.
     */
    private var mWithRestart = true
    /**
     * Taken from the instance preferences' login feature flag. When it is false, leaving the
     * sign-up confirmation finishes the activity instead of opening login.
     */
    private var mCanLogin = true

    /**
     * Hides the system UI on the splash screen.
     */
    private fun hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        val decorView = window.decorView
        // With the plain IMMERSIVE flag, a swipe from the edge brings the bars back and clears the
        // hide flags, so onWindowFocusChanged has to set them again.
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only splash starts re-hide the bars; login, register and for-result starts keep the
        // normal bars.
        if (hasFocus && isSplash) {
            hideSystemUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once into a local, because the getter checks the intent extras on every access.
        val isSplash = isSplash
        if (isSplash) {
            // ON SPLASH (initial start of app)
            IncomingCallHeadsUpNotificationService.removeNotification(this)
            hideSystemUI()
        }
        val intent = intent
        mWithRestart = !intent.hasExtra(KEY_FOR_NO_RESTART)
        setContentView(R.layout.activity_auth)
        // The splash image is shown only on splash starts.
        findViewById<View>(R.id.splash_image).visibility = if (isSplash) View.VISIBLE else View.GONE
        authWatcher = AuthWatcher(this, this)

        val gson = SynergySDK.getInstance().api.gson
        // lifecycleScope runs this on the main thread. The preferences, styles and the startApp
        // call all happen after the preferences load, which can be after onCreate has returned, so
        // softInputAssist below is usually set first.
        lifecycleScope.launch {
            mInstancePreferences = InstanceManager.getDefaultPreferences(gson)
            InstancePreferences.setDarkModeOn(DeviceUtils.isDarkThemeOn(this@AuthActivity))
            // A missing preferences object leaves login allowed.
            mCanLogin = if (mInstancePreferences != null) mInstancePreferences!!.isLoginFeature else true

            val colorResources = App.getApplication(this@AuthActivity).colorResources
            // Menu items use the toolbar content color when selected, and the disabled color when
            // unselected or by default.
            val menuStateList = ColorStateListBuilder.newBuilder()
                    .addState(intArrayOf(android.R.attr.state_selected), colorResources.getColorInt(CR.toolbar_content_color))
                    .addState(intArrayOf(-android.R.attr.state_selected), colorResources.getColorInt(CR.toolbar_content_disabled_color))
                    .addDefaultState(colorResources.getColorInt(CR.toolbar_content_disabled_color))
                    .build()
            // Fragment content is tinted only when selected; every other state is transparent.
            val fragmentContentColorStateList = ColorStateListBuilder.newBuilder()
                    .addState(intArrayOf(android.R.attr.state_selected), colorResources.getColorInt(CR.toolbar_content_color))
                    .addState(intArrayOf(-android.R.attr.state_selected), Color.TRANSPARENT)
                    .addDefaultState(Color.TRANSPARENT)
                    .build()
            menuStyle = MenuStyle(
                    colorResources.getColorInt(CR.colorPrimary),
                    menuStateList,
                    fragmentContentColorStateList
            )
            toolbarStyle = ToolbarStyle(colorResources.getColorInt(CR.colorPrimary))

            // A view intent with the app scheme and a reg_token query parameter logs in by that
            // token, but only when nobody is logged in yet. In that case startApp is skipped here:
            // the splash's server sequence runs first, as a first start has no session yet. The
            // terms-close and code-close handlers call startApp later instead.
            if (Intent.ACTION_VIEW == intent.action) {
                // Only links whose scheme matches the app_schema string resource are checked for a
                // token.
                val data = intent.data
                if (data != null
                        && getString(R.string.app_schema) == data.scheme) {
                    val regToken = data.getQueryParameter("reg_token")
                    regToken?.also {
                        if (!SynergySDK.getInstance().isLoggedIn) {
                            isRegTokenCase = true
                            // Runs on GlobalScope. It requests configuration and registers,
                            // blocking this background coroutine until the last value arrives. Any
                            // error becomes false, so the token login is attempted whatever that
                            // outcome was.
                            GlobalScope.launch {
                                AlsmaRegisterFlow.getInstance().run {
                                    prepareApplication(applicationContext, true).toObservable().concatWith(register(this@AuthActivity))
                                }.onErrorReturn { false }.toBlocking().lastOrDefault(false)
                                // The screen's error handler loads its error texts while the token is checked
                                screenComponent.provideSynergyErrorHandler()
                                // authByRegToken moves the network call to IO and each UI step to
                                // Main itself, so calling it from this background coroutine is
                                // fine.
                                authByRegToken(it)
                            }
                        }
                    }
                }
            }
            // Without a token case the normal start runs at once.
            if (!isRegTokenCase) {
                startApp()
            }
        }
        // Its lifecycle is forwarded in onResume, onPause and onDestroy.
        softInputAssist = SoftInputAssist(this)
    }

    /**
     * Maps the token-login result to a screen. Terms data opens the terms screen. A
     * "welcome_view_is_needed" error opens the welcome view, or passes the error to the error
     * handler when no welcome view id comes with it. Any other error is shown and the app starts
     * as it does without the link (the login screen); a success continues as a login. UI work is
     * always switched to the main dispatcher.
     */
    private suspend fun handleAuthByRegTokenResponse(regToken: String, response: Resource<out AuthUserResponse>) {
        if (response.status == Status.ERROR) {
            val apiError = response.error as? ApiError

            // Terms data is checked first, so an error that carries both terms and welcome-view
            // data opens the terms screen.
            if (apiError != null && apiError.getErrorData("terms_and_conds") != null) {
                val data = apiError.getErrorData("terms_and_conds") as TermsAndConditionsData
                withContext(Dispatchers.Main) {
                    onTermsAndCondition(data)
                }
                return
            } else if (apiError != null && "welcome_view_is_needed" == apiError.errorSn) {
                val errorHandler = screenComponent.provideSynergyErrorHandler()

                val regTokenWelcome = apiError.getErrorData("welcome_view_id")
                if ((regTokenWelcome as? StringErrorData)?.value != null) {
                    val handled = withContext(Dispatchers.Main) {
                        // The coroutine waits here until the continuation handed to
                        // WelcomeSuccessSubscriber is resumed with a Boolean.
                        suspendCoroutine<Boolean> { subscriber ->
                            onWelcomeView(apiError, null, WelcomeSuccessSubscriber(subscriber))
                        }
                    }
                    if (handled) {
                        // A true result sends the same token again. If the server answers with
                        // welcome_view_is_needed once more, the welcome view opens again.
                        authByRegToken(regToken)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        handleAuthByRegTokenResponseAfter(errorHandler, apiError)
                    }
                }
                return
            } else {
                withContext(Dispatchers.Main) {
                    // An error that is not an ApiError skips the error handler and only starts the
                    // app.
                    if (apiError != null) handleAuthByRegTokenResponseAfter(screenComponent.provideSynergyErrorHandler(), apiError)
                    startApp()
                }
                return
            }
        } else {
            withContext(Dispatchers.Main) {
                onLoginSuccess()
            }
        }
    }

    /**
     * Runs authByRegTokenResponse on the IO dispatcher, then handles its Resource on the caller's
     * dispatcher; handleAuthByRegTokenResponse switches to Main wherever it touches the UI.
     */
    suspend fun authByRegToken(regToken: String) {
        val container = App.getApplication(this).appComponent
        val interactor = container.authenticationInteractor

        val response = withContext(Dispatchers.IO) {
            authByRegTokenResponse(interactor, regToken)
        }
        handleAuthByRegTokenResponse(regToken, response)
    }


    /**
     * Starts the application
     */
    private fun startApp() {
        val context: Context = this
        val colorResources = App.getApplication(context).colorResources
        // Any of the result, login or register extras opens the auth UI directly under AuthTheme.
        // Every other start is a splash start, and configuration is requested only for a
        // network-change intent.
        if (intent.hasExtra(KEY_FOR_RESULT) || intent.hasExtra(KEY_FOR_LOGIN) || intent.hasExtra(KEY_FOR_REGISTER)) {
            setTheme(R.style.AuthTheme)
            // Loaded before the fragments are shown; processError reads mStringResources through
            // !!.
            initStringResources()
            if (intent.hasExtra(KEY_FOR_REGISTER)) {
                // The register extra takes precedence when both it and the login extra are
                // present.
                onSignUpClick()
            } else {
                showLogin()
            }
        } else {
            prepareApp(intent.hasExtra(KEY_FOR_ENTER_NETWORK))
        }
        // Swipe detection begins only here, so on the reg-token path no swipes are seen until
        // startApp runs.
        mGestureListener = SwipeGestureListener(context)
        mDetector = GestureDetectorCompat(context, mGestureListener!!)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = colorResources.getColorInt(CR.colorPrimaryDark)
        // Only non-splash starts recolor the navigation bar; the splash keeps its hidden
        // navigation.
        if (!isSplash) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.navigationBarColor = colorResources.getColorInt(CR.colorPrimaryDark)
        }
    }

    /**
     * True whenever none of the three extras is present, so network-change and push intents count
     * as splash starts as well.
     */
    private val isSplash: Boolean
        get() = (!intent.hasExtra(KEY_FOR_RESULT) && !intent.hasExtra(KEY_FOR_LOGIN)
                && !intent.hasExtra(KEY_FOR_REGISTER))

    private fun initStringResources() {
        mStringResources = App.getApplication(this).stringResources
    }

    private fun showLogin() {
        Keyboard.hide(this)
        // Replaced immediately, with no animation and no back-stack entry, so the login screen is
        // the root of the auth flow.
        replaceFragmentImmediate(LoginFragment.newInstance(mWithRestart), FragmentAnimation.NONE, false)
    }

    override fun onUserRecognized(email: String?, userName: String?) {
        Keyboard.hide(this)
        // Added to the back stack, so back returns to the login screen.
        replaceFragment(PasswordFragment.newInstance(email, userName, mWithRestart), FragmentAnimation.SWIPE_FROM_RIGHT, true)
    }

    override fun onBackFromLogin() {
        onBackPressed()
    }

    override fun onBackFromPassword() {
        passwordFragment = null
        onBackPressed()
    }

    override fun onWelcomeView(
        welcomeViewError: ApiError,
        wizardForRequest: Function1<List<WizardElementRequest>, Unit>?,
        changesSubscriber: SingleSubscriber<Boolean>?
    ) {
        // A safe cast, so a missing or differently typed entry counts as an undefined role.
        val roleAlreadyDefined = welcomeViewError.getErrorData("role_already_defined") as? BooleanErrorData
        // When the role is already defined and wizardForRequest is given, the wizard path runs.
        // Otherwise the welcome view is opened with back-on-submit prevented. The
        // changes subscriber is passed on only on that second path.
        if (roleAlreadyDefined?.isValue == true && wizardForRequest != null) {
            // Without wizard data this path does nothing.
            val wizardData = welcomeViewError.getErrorData("wizard") as? WizardErrorData
            wizardData?.also {
                // Shows and hides progress through the callbacks. The resulting fragment is added
                // through showScreen(Fragment) on the main thread; errors are only logged.
                WizardUseCaseRx(
                    wizardForRequest!!,
                    it,
                    null,
                    { showProgress() },
                    { cancelProgress() })
                    .execute().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { fragment -> showScreen(fragment) },
                        { error -> Timber.e(error) }
                    )
            }
        } else {
            val welcomeViewId = (welcomeViewError.getErrorData("welcome_view_id") as? StringErrorData)?.value
            welcomeViewId?.also {
                // The welcome view is opened with blank parameters apart from the back-on-submit
                // flag.
                val params = Parameters.empty()
                params.setPreventPerformBackOnSubmit(true)
                showScreen(it, params, changesSubscriber, null)
            }
        }
    }

    override fun onSignUpClick() {
        Keyboard.hide(this)
        // Progress is cancelled on both the success path and the error path.
        showProgress()
        SynergySDK.getInstance()
                .api.getTermsAndConditionsData(null)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { error: Throwable ->
                    if (error is NetworkError) {
                        // On a NetworkError the terms come from the local database instead. They
                        // are loaded on the IO scheduler through instanceDaoProvider and
                        // termsAndConditionsLoader and mapped on the main thread.
                        Single.just(SynergySDK.getInstance().synergyDatabase)
                                .map { synergyDb -> instanceDaoProvider(synergyDb) }
                                .flatMap { instanceDao: InstanceDao? -> termsAndConditionsLoader(instanceDao!!) }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map { terms -> termsAndConditionsDataMapper(terms) }
                    } else {
                        // Any other error goes to the error callback, which only logs it and hides
                        // progress.
                        Single.error(error)
                    }
                }.subscribe(
                        { data: TermsAndConditionsData? ->
                            cancelProgress()
                            // Example: communityTypeString "x" with isOpen false opens the terms
                            // screen first; isOpen true, or no community type, goes straight to
                            // sign-up, possibly with null data.
                            if (data?.communityTypeString != null && !data.isOpen) {
                                replaceFragment(
                                        TermsAndCondsFragment.createInstance(data, true, null, null, null),
                                        FragmentAnimation.SWIPE_FROM_RIGHT, true
                                )
                            } else {
                                replaceFragment(SignUpFragment.newInstance(null, data), FragmentAnimation.SWIPE_FROM_RIGHT, true)
                            }
                        }
                ) { error: Throwable? ->
                    Timber.e(error, "Error getting terms and conds")
                    cancelProgress()
                }
    }

    override fun onLoginFromThirdPartyAuth() {
        val firstLoginInProgress = authWatcher.isFirstLogin
        Keyboard.hide(this)
        // A for-result caller gets RESULT_OK only if this is not a first login; a first login
        // always goes through prepareApp(true).
        if (intent.hasExtra(KEY_FOR_RESULT) && !firstLoginInProgress) {
            setResult(RESULT_OK)
            finish()
        } else
            prepareApp(true)
    }

    override fun onTermsAndConditionFromLoginFragment(data: TermsAndConditionsData?) {
        onTermsAndCondition(data)
    }

    override fun onLoginSuccess() {
        val firstLogin = authWatcher.isFirstLogin
        if (!isRegTokenCase)
            Keyboard.hide(this)
        // On a token login the activity never finishes with a result; it always continues into
        // preparation and registration.
        if (intent.hasExtra(KEY_FOR_RESULT) && !firstLogin && !isRegTokenCase) {
            setResult(RESULT_OK)
            finish()
        } else
            prepareApp(true)
    }

    private fun prepareApp(requestConfiguration: Boolean) {
        App.getApplication(this).shouldCallStartSeance(false)
        val prepareObservable = AlsmaRegisterFlow
                .getInstance()
                .prepareApplication(applicationContext, requestConfiguration)
                .observeOn(AndroidSchedulers.mainThread())

        // Success loads the string resources and then registers the instance. Failure loads them
        // too, because processError's update dialog reads them, and then handles the error.
        addSubscription(prepareObservable.subscribe({
            initStringResources()
            registerInstanceId()
        }) { error: Throwable? ->
            Timber.e(error, "prepareApp: ")
            initStringResources()
            processError(error)
        })
    }

    override fun onForgotPassword(email: String?) {
        Keyboard.hide(this)
        // The email is passed on as the "email" extra; onForgotPasswordClick passes an empty
        // string.
        startActivity(Intent(this, ForgotPasswordActivity::class.java).putExtra("email", email))
    }

    override fun onPasswordShouldBeChanged() {
        Keyboard.hide(this)
        replaceFragment(CreatePasswordFragment.newInstance(mWithRestart), FragmentAnimation.SWIPE_FROM_RIGHT, true)
    }

    private fun onTermsAndCondition(data: TermsAndConditionsData?) {
        Keyboard.hide(this)
        replaceFragment(TermsAndCondsFragment.createInstance(data), FragmentAnimation.SWIPE_FROM_RIGHT, true)
    }

    override fun onTermsAndConditionFromPasswordFragment(data: TermsAndConditionsData?, aPasswordFragment: BasePasswordFragment?) {
        passwordFragment = aPasswordFragment
        onTermsAndCondition(data)
    }

    override fun onForgotPasswordClick() {
        onForgotPassword("")
    }

    override fun onSignUpSuccess(email: String?) {
        if (shouldShowCodeConfirmationScreen()) {
            showConfirmationCodeScreen()
        } else {
            showSignUpConfirmationScreen(email)
        }
    }

    private fun shouldShowCodeConfirmationScreen(): Boolean {
        // Example: null preferences give true (the code screen). Either activation flag set gives
        // false, which leads to ConfirmSignUpFragment; only with both flags false is the code
        // screen shown.
        return mInstancePreferences == null ||
                !(mInstancePreferences!!.isAccountActivationInRegisterFlowDisabled || mInstancePreferences!!.isAccountActivationNotRequired)
    }

    private fun showConfirmationCodeScreen() {
        replaceFragmentImmediate(ConfirmationCodeFragment.newInstance(), FragmentAnimation.SLIDE_FROM_RIGHT, false)
    }

    private fun showSignUpConfirmationScreen(email: String?) {
        // Requires a non-null email on this path; the !! throws otherwise.
        replaceFragmentImmediate(ConfirmSignUpFragment.newInstance(email!!), FragmentAnimation.SLIDE_FROM_RIGHT, false)
    }

    override fun onBackFromConfirmSignUp() {
        // When login is disabled for the instance there is no login screen to return to, so the
        // activity finishes.
        if (mCanLogin) {
            Keyboard.hide(this)
            // Created without mWithRestart, unlike showLogin.
            replaceFragmentImmediate(LoginFragment.newInstance(), FragmentAnimation.SLIDE_FROM_LEFT, false)
        } else {
            finish()
        }
    }

    override fun onFinishConfirmSignUp() {
        if (mCanLogin) {
            Keyboard.hide(this)
            replaceFragmentImmediate(LoginFragment.newInstance(), FragmentAnimation.SLIDE_FROM_LEFT, false)
        } else {
            finish()
        }
    }

    /**
     * Registers the app instance and, when logged in, loads the chat streams before continuing.
     */
    private fun registerInstanceId() {
        // Registration errors go through the screen's error handler, with a policy built from
        // NETWORK_ERROR_POLICY_TRY_AGAIN and 1.
        val registrationObservable = AlsmaRegisterFlow
                .getInstance()
                .register(this)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(screenComponent
                        .errorHandler
                        .builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .createPolicy()
                )
        // Work after registration moves to the IO scheduler. A logged-out user just passes the
        // registration result through.
        val chatObservable = registrationObservable.observeOn(Schedulers.io()).flatMap { registered: Boolean ->
            if (SynergySDK.getInstance().isLoggedIn) {
                // load chats after registration
                val lastActualDt = runBlocking {
                    fetchLastTimeOnline()
                }?.lastActualDt
                // The two requests differ in their third argument, and only the first carries
                // lastActualDt.
                val oReq = GetSynergyStreamsRequest(null, null, 0, null, lastActualDt, null)
                val gReq = GetSynergyStreamsRequest(null, null, 1, null, null, null)

                runBlocking { unreadResponse(oReq) }
                    .run {
                        // A NetworkError is replaced by an empty ChatStreamsResponse so an offline
                        // start still continues. Any other error fails the chain, which leads to
                        // processError.
                        if (status == Status.ERROR) {
                            if (error is NetworkError) Observable.just(ChatStreamsResponse()) else
                                Observable.error(error)
                        } else Observable.just(data)
                    }.flatMap { loadChatStreams(gReq, it) }
                    .subscribeOn(Schedulers.io())
                    .flatMap { finishRegistration(registered, it) }
            } else {
                Observable.just(registered)
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Success goes to onGotResponse whatever value was emitted; failure goes to processError.
        addSubscription(chatObservable.subscribe(
                { onGotResponse() }
        ) { error: Throwable? ->
            Timber.e(error, "startRegisterFlow: ")
            processError(error)
        })
    }

    private fun onGotResponse() {
        val loggedIn = authWatcher.isLoggedIn
        if (loggedIn)
            // A logged-in result marks the first login as consumed. Later logins with the result
            // extra can then finish with RESULT_OK.
            authWatcher.setConsumedFirstLogin()
        // Only when the required_auth resource is true does a logged-out user land back on login;
        // otherwise MainActivity opens with the original extras.
        if (resources.getBoolean(R.bool.required_auth) && !loggedIn) {
            showLogin()
        } else {
            startActivityAndClearStack(MainActivity::class.java, intent.extras)
        }
    }

    override fun startActivityAndClearStack(activity: Class<*>?, data: Bundle?) {
        val intent = Intent(this, activity)
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, and finish closes this
        // screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (data != null)
            intent.putExtras(data)
        startActivity(intent)
        finish()
    }

    private fun processError(throwable: Throwable?) {
        // A RequiredUpdateError shows a dialog whose buttons both finish the activity, and the
        // update button first opens the app's store page. Any other error finishes at once.
        if (throwable is RequiredUpdateError) {
            DeviceUtils.createAlertDialogBuilder(this)
                    .setMessage(mStringResources!!.getString(SR.new_version_update_android_text))
                    .setPositiveButton(mStringResources!!.getString(SR.update_text)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        DeviceUtils.showApplicationLoadPage(this, packageName)
                        finish()
                    }
                    .setNegativeButton(mStringResources!!.getString(SR.close_text)) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        finish()
                    }
                    .show()
        } else
            finish()
    }

    override fun onTermsAndCondsSuccess() {
        if (passwordFragment != null) {
            // Back to the password screen, which observes the retried sign-in's answer
            onBackPressed()
            // Called after the back navigation, so the password screen is current again when it
            // learns the terms were accepted.
            passwordFragment!!.onTermsAndConditionsSuccess()
        } else {
            onLoginSuccess()
        }
    }

    override fun termsAndCondsClose() {
        // On the token path the normal start still has to run after the terms screen closes.
        onBackPressed()
        if (isRegTokenCase)
            startApp()
    }

    override fun termsAndCondsCodeValid(code: String, data: TermsAndConditionsData) {
        // A valid community code opens sign-up with that code and the terms data.
        replaceFragment(SignUpFragment.newInstance(code, data), FragmentAnimation.SWIPE_FROM_RIGHT, true)
    }

    override fun onCloseConfirmationCode() {
        finish()
        if (isRegTokenCase)
            startApp()
    }

    override fun onCodeConfirmationCodeApproved() {
        // Approving the code continues the same way as a login.
        onLoginSuccess()
    }

    override fun showScreen(viewId: String?, itemId: String?) {
        // A null view id is ignored. Otherwise the parameters carry the item id and the current
        // language id.
        viewId?.let {
            showScreen(
                viewId,
                Parameters.newBuilder().itemId(itemId)
                    .setLanguageId(SynergySDK.getInstance().currentLanguage.get().id)
                    .build(),
                null,
                null
            )
        }
    }

    override fun getExplorableRouter(): IExplorableRouter {
        return this
    }

    override fun getNestedChildren(): List<IExplorableContainer> {
        // Keeps only the fragments that pass explorableContainerFilter, casts them and collects
        // them into a new ArrayList.
        val fragments = supportFragmentManager.fragments
        return Stream.of(fragments)
                .filter(explorableContainerFilter)
                .map(explorableContainerCast)
                .collect(
                        { ArrayList() },
                        explorableContainerAdder
                )!!
    }

    override fun showScreen(viewId: String, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        // Shows progress, fetches the view info, applies the auth-watcher check, then maps the
        // info to a fragment through fragmentFor. Errors only cancel progress and are logged.
        showProgress()
        val screenObservable = SynergySDK.getInstance().getViewInfoByIdSingle(viewId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(authWatcher.withAuthCheckingSingle())
        addSubscription(
                screenObservable.map {viewInfo -> fragmentFor(parameters, changesSubscriber, parentActionsSubscriber, viewInfo)}
                .subscribe(
                { fragment ->
                    cancelProgress()
                    if (fragment is OfflineHolderFragment)
                        // An offline placeholder gets a reload action that retries with the same
                        // view id, parameters and subscribers.
                        fragment.onReloadAction = { reloadScreen(viewId, parameters, changesSubscriber, parentActionsSubscriber) }
                    addFragment(fragment)
                }, { t ->
                    cancelProgress()
                    Timber.e(t, "Error open screen")
                }))
    }

    override fun showScreen(view: Fragment) {
        addFragment(view)
    }

    /**
     * Return fragment stack position.
     *
     * @param fragment target fragment.
     * @return position primal stack.
     */
    @Throws(IllegalArgumentException::class)
    override fun getStackPosition(fragment: Fragment): Int {
        // Returns the fragment's index among BaseFragment entries only, by subtracting the
        // non-BaseFragment entries seen before it. Example: [other, base B, base C] with C gives 2
        // − 1 = 1. A fragment that is not found returns 0, the same as the first one.
        var position = 0
        val fragments = supportFragmentManager.fragments
        val fragmentCount = fragments.size
        for (i in 0 until fragmentCount) {
            val debugFragment = fragments[i]
            if (debugFragment is BaseFragment<*>) {
                if (debugFragment === fragment)
                    return i - position
            } else
                ++position
        }
        return 0
    }

    override fun requestToolbarUpdate(toolbarHandler: ToolbarHandler?) {
        // The handler is asked to update with null.
        toolbarHandler?.updateToolbar(null)
    }

    override fun addOnSwipeListener(swipeListener: SwipeListener) {
        mGestureListener!!.addSwipeListener(swipeListener)
    }

    override fun removeOnSwipeListener(swipeListener: SwipeListener) {
        mGestureListener!!.removeSwipeListener(swipeListener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (mDetector != null)
            // Every touch is shown to the swipe detector first. Its result is ignored, so a swipe
            // never consumes the event.
            mDetector!!.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun getViewStack(): FragmentStackObserver {
        return stackObserver
    }

    override fun onResume() {
        super.onResume()
        softInputAssist?.onResume()
    }

    override fun onPause() {
        softInputAssist?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        softInputAssist?.onDestroy()
        super.onDestroy()
    }

    override fun getExplorableContainerData(): IExplorableContainerData? {
        return null
    }

    override fun isRoot(): Boolean {
        return true
    }

    override fun getFragmentContainerId(): Int {
        // Fragments are placed in the window's content root.
        return android.R.id.content
    }

    override fun getParentExplorableRouter(): IExplorableRouter? {
        return null
    }

    /**
     * Always false: there is no starting screen to return to.
     */
    override fun backToStartingScreen(): Boolean {
        return false
    }

    override fun connectChildren(nestedChild: INestedChild) {
        // ignore
    }

    /**
     * This and the entry points below that only hold a comment do nothing here; calls to them are
     * dropped.
     */
    override fun showMainMenu(anchor: View, items: List<MenuItem>?) {
        // not supported
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, parentActionsSubscriber: ParentActionsSubscriber?) {
        // not supported here
    }

    override fun showScreen(viewType: IViewType<*>, parameters: Parameters, changesSubscriber: SingleSubscriber<Boolean>?, parentActionsSubscriber: ParentActionsSubscriber?) {
        // not supported here
    }

    override fun showScreen(
        viewId: String,
        parameters: Parameters,
        parentActionsSubscriber: ParentActionsSubscriber?
    ) {
        // not supported here
    }

    override fun replaceViewStack(viewType: IViewType<*>, parameters: Parameters) {
        // not supported
    }

    override fun showShoppingCart() {
        // not supported
    }

    override fun showEditModeScreen(anchor: View) {
        // not supported
    }

    override fun showChatGroupScreen(groupId: String) {
        // not supported
    }

    override fun showChatGroupScreen(chatItem: ChatStream, response: ChatStreamsResponse?) {
        // not supported
    }

    /**
     * Always false: no view is ever updated from here.
     */
    override fun checkAndUpdateViewIfNecessary(viewCode: String, itemId: String): Boolean {
        return false
    }

    override fun showAppModeManageScreen() {
        // ignore
    }

    override fun showScreen(containers: List<IMediaContainer>, selectedContainer: IMediaContainer?) {
        // ignore
    }

    override fun showScreen(container: IMediaContainer) {
        // ignore
    }

    override fun handleAction(action: Any?, activity: AlsmaActivity?) {
        // ignore
    }

    override fun handleLinkOption(action: LinkOptionInfo, container: Parameters?) {
        // ignore
    }

    override fun showScreen(clickable: IClickable, parentActionsSubscriber: ParentActionsSubscriber?) {
        // ignore
    }

    /**
     * The intent factories below pick the start mode through these extras. isSplash checks only
     * the result, login and register keys.
     */
    companion object {
        private const val KEY_FOR_RESULT = "FOR_RESULT"
        private const val KEY_FOR_NO_RESTART = "FOR_NO_RESTART"
        private const val KEY_FOR_LOGIN = "FOR_LOGIN"
        private const val KEY_FOR_REGISTER = "FOR_REGISTER"
        private const val KEY_FOR_ENTER_NETWORK = "FOR_ENTER_NETWORK"
        @JvmStatic
        fun intentForResult(context: Context?): Intent {
            return Intent(context, AuthActivity::class.java).putExtra(KEY_FOR_RESULT, true)
        }

        @JvmStatic
        fun intentForResultWithoutRestart(context: Context?): Intent {
            // Carries both the no-restart and the result extras, so fragments get withRestart
            // false while the result flow stays the same.
            return Intent(context, AuthActivity::class.java)
                    .putExtra(KEY_FOR_NO_RESTART, true)
                    .putExtra(KEY_FOR_RESULT, true)
        }

        fun intentForLogin(context: Context?): Intent {
            return Intent(context, AuthActivity::class.java).putExtra(KEY_FOR_LOGIN, true)
        }

        fun intentForRegister(context: Context?): Intent {
            // isSplash is false for this intent, so startApp goes straight to onSignUpClick.
            return Intent(context, AuthActivity::class.java).putExtra(KEY_FOR_REGISTER, true)
        }

        @JvmStatic
        fun intentForNetworkChange(context: Context?): Intent {
            // A network-change intent counts as a splash start and is the only start that calls
            // prepareApp(true).
            return Intent(context, AuthActivity::class.java).putExtra(KEY_FOR_ENTER_NETWORK, true)
        }

        @JvmStatic
        fun intentForOpenMeridianPush(context: Context?, info: InterceptorInfo?): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            // These keys are plain strings outside the companion constants, so this intent also
            // counts as a splash start.
            intent.putExtra("KEY_TO_OPEN_BOOTH_DETAILS", true)
            intent.putExtra("push_info", info)
            return intent
        }
    }
}
