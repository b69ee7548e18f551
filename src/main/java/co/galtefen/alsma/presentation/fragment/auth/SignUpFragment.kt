/*
 * Runs the sign-up screen: it collects first name, last name, email and password, checks them
 * locally, then passes them to SignUpViewModel.onSignUp, and reports the submitted email to the
 * router once a SUCCESS event arrives. onCreateView inflates the binding and subscribes to the
 * view model's LiveData; onViewCreated reads the arguments from newInstance and wires the toolbar,
 * password filter, agreement switch and buttons. Third-party sign-up links become icon buttons
 * that open an OAuth dialog, whose callback asks the view model to check that provider's status.
 * Between attach and detach the fragment listens on the default EventBus and switches the status
 * bar between online and offline.
 */
package co.galtefen.alsma.presentation.fragment.auth

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.model.InstanceAgreement
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.dialog.action_sheet.OAuthWebViewDialog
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
import co.galtefen.alsma.presentation.router.IAbsActivityRouter
import co.galtefen.alsma.presentation.viewModel.auth.SignUpViewModel
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.NetworkUtil
import co.galtefen.databinding.FragmentSignupBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class SignUpFragment : BaseFragment<SignUpFragment.SignUpRouter>() {
    /**
     * Host contract: onSignUpSuccess receives the email captured at the last sign-up click, and
     * showScreen opens an agreement by its viewId and id.
     */
    interface SignUpRouter : IAbsActivityRouter {

        fun onSignUpSuccess(email: String?)

        fun showScreen(viewId: String?, itemId: String?)
    }

    /**
     * Comes from the arguments; if it is null or has no communityType, the agreement row is hidden
     * and the continue button is always enabled.
     */
    private var termsData: TermsAndConditionsData? = null
    /**
     * Passed through unchanged to onSignUp.
     */
    private var communityCode: String? = null
    private lateinit var statusBarDelegate: StatusBarDelegate
    /**
     * Set in onCreateView; onConnectionChange tests it for null because bus events can arrive
     * before the view exists.
     */
    private var binding: FragmentSignupBinding? = null
    private var stringResources: IStringResources? = null
    private val passwordStrengthHelper = PasswordStrengthHelper()
    private var viewModel: SignUpViewModel? = null
    /**
     * Written on every sign-up click, even when validation then fails, and read by the
     * signUpEvents observer when it reports success.
     */
    private var email: String? = null
    /**
     * Built once, on the first call to getToolbarModel.
     */
    private var mToolbarModel: CustomToolbarModel? = null

    /**
     * Later code dereferences stringResources with !!, so this must have run before onViewCreated
     * and before any input check.
     */
    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        stringResources = App.getApplication(context).stringResources
        viewModel?.errorHandler = screenComponent.provideSynergyErrorHandler()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view; each one is
     * attached only if viewModel was already loaded, because of the safe calls.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSignupBinding.inflate(inflater, container, false)
        if (InstanceManager.isDarkModeEnable()) {
            binding!!.setDarkModeEnable(InstanceManager.isDarkModeEnable())
            val endIconDrawable = binding!!.passwordLayout.endIconDrawable
            // In dark mode the password field's end icon is tinted with the dark label colour.
            endIconDrawable!!.setTint(
                ContextCompat.getColor(
                    binding!!.passwordLayout.context,
                    co.galtefen.R.color.label_dark_mode_color
                )
            )
        }
        statusBarDelegate = StatusBarDelegate(binding!!.statusBar)
        setCurrentScreenName(javaClass)
        // Only Status.SUCCESS leads anywhere, and only when an email was captured by a click; all
        // other results are ignored here.
        viewModel?.signUpEvents?.observe(viewLifecycleOwner)
        { res ->
            if (res?.status === Status.SUCCESS)
                email?.let { router?.onSignUpSuccess(it) }
        }
        // The signUp map pairs provider names (the keys) with their auth links.
        viewModel?.authLinksEvents?.observe(viewLifecycleOwner)
        { res ->
            res?.data?.signUp?.run { showThirdPartySignUp(this) }
        }
        viewModel?.thirdPartyStatus?.observe(viewLifecycleOwner)
        { res ->
            val thirdPartyStatusResponse = res?.data
            thirdPartyStatusResponse?.run {
                binding?.email?.setText(email)
                binding?.firstName?.setText(firstName)
                binding?.lastName?.setText(lastName)
            }
        }
        // The emitted tag is compared with each icon's tag, which showThirdPartySignUp set to the
        // provider key; the matching ImageView gets the checked icon, and nothing changes if no
        // child matches.
        viewModel?.successThirdPartyProvider?.observe(viewLifecycleOwner)
        { tag ->
            tag?.let {
                (binding?.thirdPartyAuthContainer?.children?.firstOrNull { tag == it.tag } as? ImageView)?.setImageDrawable(
                    getIconByName(it, true)
                )
            }
        }
        viewModel?.isLoading?.observe(viewLifecycleOwner)
        {
            if (it) showProgress()
            else cancelProgress()
        }
        return binding!!.root
    }

    /**
     * Adds one icon per provider that getIconByName knows and skips any other key.
     */
    private fun showThirdPartySignUp(links: Map<String, String>) {
        binding?.hasThirdPartyRegistration = true
        val context = binding!!.root.context
        val size = context.resources.getDimensionPixelSize(co.galtefen.R.dimen.third_party_auth_btn_size)
        val margin = context.resources.getDimensionPixelSize(co.galtefen.R.dimen.margin_small)
        links.onEachIndexed { index, entry ->
            val drawable = getIconByName(entry.key, false)
            if (drawable != null) {
                val imageView = ImageView(context)
                imageView.setImageDrawable(drawable)
                val params = LinearLayout.LayoutParams(size, size)
                imageView.tag = entry.key
                imageView.setOnClickListener { onThirdPartyClick(entry.key, entry.value) }
                // The margin test uses the entry's position in the whole map. For example, with
                // two links, index 0 gets the margin and index 1 gets 0, even when an earlier
                // entry was skipped.
                params.marginEnd = if (index + 1 < links.size) margin else 0
                binding?.thirdPartyAuthContainer?.addView(imageView, params)
            }
        }
    }

    /**
     * Only "facebook" has drawables; isChecked picks the checked variant, and every other name
     * returns null.
     */
    private fun getIconByName(name: String, isChecked: Boolean): Drawable? {
        val context = binding!!.root.context
        return when (name) {
            "facebook" -> {
                if (isChecked) ContextCompat.getDrawable(context, co.galtefen.R.drawable.ic_facebook_checked)
                else ContextCompat.getDrawable(context, co.galtefen.R.drawable.ic_facebook)
            }
            else -> null
        }
    }

    private fun onThirdPartyClick(thirdParty: String, link: String) {
        val context = binding!!.root.context
        val behavior = getBehaviorFromThirdPartyName(thirdParty, link)
        // A provider with no behavior is only logged, and the tap does nothing else.
        if (behavior == null) Timber.e("No behavior found for $thirdParty")
        else OAuthWebViewDialog.show(context, behavior)
    }

    private fun getBehaviorFromThirdPartyName(name: String, link: String): OAuthWebViewDialog.Behavior? {
        return when (name) {
            "facebook" -> OAuthWebViewDialog.FaceBookBehavior(link) {
                viewModel?.checkThirdPartyStatus(name)
            }
            else -> null
        }
    }

    override fun onLoadViewModels(viewModelProvider: ViewModelProvider) {
        // Until this runs, every viewModel?. call in the fragment does nothing.
        viewModel = viewModelProvider[SignUpViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val config = ToolbarConfigurationHelper.generateDefaultConfig(context)
        binding!!.toolbarConfig = config

        // The toolbar height becomes the Y offset of the status bar, so the two do not overlap.
        val offset = config.getToolbarHeight().getValue(binding!!.toolbarHolder.toolbarHolder)
        statusBarDelegate.setOffsetYWithoutStandardHeight(offset)
        // The strength hint is shown only when the helper reports that strength info was set up.
        if (passwordStrengthHelper.initPasswordStrengthInfo(binding!!.root.context)) {
            binding!!.passwordStrengthHintText.visibility = View.VISIBLE
        }
        updateActionBar()
        // requireArguments throws if there are no arguments; newInstance always supplies all three
        // keys.
        communityCode = requireArguments().getString(COMMUNITY_CODE_KEY)
        termsData = requireArguments().getParcelable(TERMS_AND_CONDS_DATA_KEY)
        // rejects input that contains whitespace
        val filter = InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                // One whitespace character rejects the whole inserted chunk. Pasting "ab c"
                // inserts nothing, while returning null keeps the input as typed.
                if (Character.isWhitespace(source[i]))
                    return@InputFilter ""
            }
            null
        }
        // If terms data is missing, the title shows the literal text "null" as the community name.
        val communityName = termsData?.communityName ?: "null"
        // Defaults to true when the key is absent.
        viewModel?.withRestart = requireArguments().getBoolean(KEY_RESTART, true)
        binding!!.titleText = stringResources!!.getString(SR.sign_up_as_text, communityName)
        binding!!.password.filters = arrayOf(filter)
        binding!!.backClickListener = View.OnClickListener { router!!.performBackClick() }
        binding!!.signUpClickListener = View.OnClickListener { onSignUpClick() }
        // The keyboard's Send or Done action behaves like the sign-up button; returning true marks
        // the action handled.
        binding!!.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                onSignUpClick()
                return@setOnEditorActionListener true
            }
            false
        }
        // The agreement text gets clickable links that open the agreement screen, and every switch
        // toggle re-evaluates the continue button.
        if (termsData?.communityType != null) {
            val text = TermsAndCondsFragment.getAgreeText(termsData, stringResources) { onAgreementTextClick(it) }
            binding!!.agreeLabel.text = text
            binding!!.agreeLabel.movementMethod = LinkMovementMethod.getInstance()
            binding!!.agreeSwitch.setOnCheckedChangeListener { _, _ -> checkContinueButtonEnable() }
        } else {
            // community type is unknown, so skip agreement
            binding!!.agreeLayout.visibility = View.GONE
        }
        // Sets the button state once at start-up; after that only the switch listener updates it.
        checkContinueButtonEnable()
        viewModel?.onViewOpen()
        binding!!.executePendingBindings()
    }

    /**
     * The start and finish update calls bracket the changes to the left and centre views.
     */
    private fun updateActionBar() {
        val toolbarModel = getToolbarModel()
        binding!!.toolbarHolder.toolbarHolder.onStartUpdate()
        binding!!.toolbarHolder.toolbarHolder.setLeft(toolbarModel.leftView)
        binding!!.toolbarHolder.toolbarHolder.setCenter(toolbarModel.centerView)
        binding!!.toolbarHolder.toolbarHolder.onFinishUpdate()
    }

    override fun onSetupWindowBehavior(): WindowBehavior? = null

    /**
     * The back button's tint falls back to the generic toolbar content colour when the
     * navigation-bar text colour resolves to null.
     */
    fun getToolbarModel(): IToolbarModel {
        if (mToolbarModel == null) {
            mToolbarModel = CustomToolbarModel()
            val colorResources = App.getApplication(binding!!.root.context).colorResources
            val headerTextColor = colorResources.getColorInt(CR.mobile_navigation_bar_text_color)

            val btnToolbarView = TextToolbarView().apply {
                setText(SR.back_text)
                setGravity(Gravity.START)
                setDrawable(co.galtefen.R.drawable.ic_arrow_back_20_0)
                setDrawableTint(if (headerTextColor == null) CR.toolbar_content_color else CR.mobile_navigation_bar_text_color)
                setOnClickListener {
                    // Hides the keyboard for all four inputs before going back.
                    val activity = activity as Activity?
                    DeviceUtils.hideSoftKeyboard(
                        activity,
                        binding!!.lastName,
                        binding!!.password,
                        binding!!.email,
                        binding!!.firstName
                    )
                    router!!.performBackClick()
                }
            }
            mToolbarModel!!.run {
                leftToolbarView = btnToolbarView
                centerToolbarView = TitleToolbarView().apply { setTitle(SR.sign_up_menu_text) }
            }
        }
        return mToolbarModel!!
    }

    private fun onAgreementTextClick(agreement: InstanceAgreement) {
        router!!.showScreen(agreement.viewId, agreement.id)
    }

    /**
     * With the agreement row hidden, the button is enabled at alpha 1; with it shown and the
     * switch off, the button is disabled at alpha 0.5.
     */
    private fun checkContinueButtonEnable() {
        if (binding!!.agreeLayout.visibility == View.GONE)
            binding!!.continueBtn.isEnabled = true
        else
            binding!!.continueBtn.isEnabled = binding!!.agreeSwitch.isChecked
        binding!!.continueBtn.alpha = if (binding!!.continueBtn.isEnabled) 1f else 0.5f
    }

    /**
     * The only caller passes no externalProviders, so they stay null. An empty password is sent as
     * null, and a null email as an empty string.
     */
    private fun onSignUpClick(externalProviders: List<String>? = null) {
        val fName = binding!!.firstName.text.toString()
        val lName = binding!!.lastName.text.toString()
        email = binding!!.email.text.toString()
        val password = binding!!.password.text.toString()
        if (checkInputFields()) {
            viewModel?.onSignUp(fName, lName, email ?: "", password.ifEmpty { null }, communityCode, externalProviders)
        }
    }

    /**
     * Pressing OK closes the dialog and reopens the keyboard on the field that failed, if one was
     * given.
     */
    private fun showErrorMessage(text: CharSequence?, view: EditText?) {
        val builder = DeviceUtils.createAlertDialogBuilder(requireContext())
        builder.setMessage(text)
            .setPositiveButton(stringResources!!.getString(SR.ok_btn_text)) { dialog, _ ->
                dialog.dismiss()
                if (view != null) DeviceUtils.showSoftKeyboard(activity as Activity?, view)
            }
            .create()
            .show()
    }

    /**
     * Runs the checks in order and stops at the first failure, so only one dialog appears. Names
     * come first, then empty email, email format, the strength helper's rule, and finally minimum
     * length.
     */
    private fun checkInputFields(): Boolean {
        if (binding!!.firstName.isEmpty()) {
            val errorMsg = stringResources!!.getString(SR.mandatory_field_text, stringResources!!.getString(SR.first_name_text))
            showErrorMessage(errorMsg, binding!!.firstName)
            return false
        }
        if (binding!!.lastName.isEmpty()) {
            val errorMsg = stringResources!!.getString(SR.mandatory_field_text, stringResources!!.getString(SR.last_name_text))
            showErrorMessage(errorMsg, binding!!.lastName)
            return false
        }
        if (TextUtils.isEmpty(binding!!.email.text.toString())) {
            val errorMsg = stringResources!!.getString(SR.mandatory_field_text, stringResources!!.getString(SR.email_adr_text))
            showErrorMessage(errorMsg, binding!!.email)
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(binding!!.email.text.toString()).matches()) {
            val errorMsg = stringResources!!.getString(SR.incorrect_email_format_text)
            showErrorMessage(errorMsg, binding!!.email)
            return false
        }
        if (!passwordStrengthHelper.testPasswordStrength(binding!!.password.text.toString())) {
            val err = passwordStrengthHelper.errorString
            showErrorMessage(err, binding!!.password)
            return false
        }
        // Only lengths 1 to 6 fail here. For example, "abc" (length 3) shows the minimum-character
        // error, while an empty password passes this check.
        if (binding!!.password.text.toString().length in 1 until MIN_PASSWORD_LENGTH) {
            val errorMsg = stringResources!!.getString(
                SR.min_char_limit_text, stringResources!!.getString(SR.password_text),
                MIN_PASSWORD_LENGTH
            )
            showErrorMessage(errorMsg, binding!!.password)
            return false
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The registration lasts from attach to detach, longer than the view, which is why the
        // handler tests binding first.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Called with null to refresh the online state, since the network may have changed while
        // the fragment was paused.
        onConnectionChange(null)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * Delivered on the main thread; the event's contents are ignored and the state is read again
     * from NetworkUtil.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionChange(connectionChange: ConnectionChange?) {
        if (binding == null) return
        val isConnected = NetworkUtil.isConnected(requireContext())
        if (isConnected) statusBarDelegate.setOnline()
        else statusBarDelegate.setOffline()
    }

    companion object {

        const val COMMUNITY_CODE_KEY = "COMMUNITY_CODE_KEY"
        const val TERMS_AND_CONDS_DATA_KEY = "TERMS_AND_CONDS_DATA_KEY"
        private const val KEY_RESTART = "KEY_RESTART"
        /**
         * Used for both the length check and the error message text.
         */
        private const val MIN_PASSWORD_LENGTH = 7

        @JvmStatic
        @JvmOverloads
        fun newInstance(code: String? = null, data: TermsAndConditionsData? = null, withRestart: Boolean = true) =
            SignUpFragment().apply {
                arguments = Bundle().apply {
                    putString(COMMUNITY_CODE_KEY, code)
                    putParcelable(TERMS_AND_CONDS_DATA_KEY, data)
                    putBoolean(KEY_RESTART, withRestart)
                }
            }
    }
}
