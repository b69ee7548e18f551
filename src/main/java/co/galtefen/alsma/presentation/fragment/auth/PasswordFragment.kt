/*
 * Shows the password step of sign-in. newInstance packs the email, display name and a restart flag
 * into the arguments, and onViewCreated reads them back to fill the binding and the greeting. The
 * binding is created in onCreateView and every later method dereferences it with !!, so they must
 * run only after that point. Sign-in goes to onSignInClick with the password field from the
 * button, from the keyboard's go, send or done action, and again after terms and conditions
 * succeed. checkInputFields is the override that rejects an empty password. In dark mode the end
 * icon is tinted and, when the instance preferences carry a dark auth logo, the logo drawable is
 * swapped.
 */
package co.galtefen.alsma.presentation.fragment.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IPasswordRouter
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Keyboard
import co.galtefen.alsma.utils.ResourcesUtils
import co.galtefen.databinding.FragmentPasswordBinding

class PasswordFragment : BasePasswordFragment() {

    /**
     * Holds the inflated view binding; it is set in onCreateView and not reset in this class, so
     * every access uses !! and assumes the view exists.
     */
    private var mBinding: FragmentPasswordBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = FragmentPasswordBinding.inflate(inflater, container, false)
        // Runs before the root is returned, so the tint and logo are in place before the first
        // layout.
        testDarkModeUI()
        return mBinding!!.root
    }

    private fun testDarkModeUI() {
        if(InstanceManager.isDarkModeEnable()) {
            mBinding!!.darkModeEnable = true
            // The end icon drawable is asserted non-null, so in dark mode the layout must define
            // an end icon or this throws.
            mBinding!!.passwordLayout.endIconDrawable!!.setTint(ContextCompat.getColor(mBinding!!.passwordLayout.context, R.color.label_dark_mode_color))

            val instancePrefs = InstanceManager.getCurrentInstancePreferencesWithoutDb()
            // Only the presence of authLogoDark matters; its value is not read, and the drawable
            // is looked up by a fixed name.
            val resourceId = if ((instancePrefs != null) && (instancePrefs.authLogoDark != null)) {
                ResourcesUtils.getResourceId(mBinding!!.root.context, ResourcesUtils.ResourceType.drawable,
                        "login_logo_dark")
            } else {
                0
            }

            // An id of 0 or below leaves the layout's default logo in place.
            if (resourceId > 0) {
                mBinding!!.imgLogo.setImageResource(resourceId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.toolbarConfig = ToolbarConfigurationHelper.generateDefaultConfig(view.context)

        updateActionBar()

        // Scroll the password header into view when the field sits below the visible area
        mBinding!!.setScrollListener { _, _ ->
            mBinding!!.root.post {
                // Example: with the password layout's bottom at 900 px and a scroll view 700 px
                // high, the view scrolls to the header's top; with the bottom at 600 px nothing
                // moves.
                if (mBinding!!.passwordLayout.bottom > mBinding!!.scrollableView.height){
                    mBinding!!.scrollableView.smoothScrollTo(0, mBinding!!.passwordHeaderContainer.top)
                }
            }
        }

        mBinding!!.email = requireArguments().getString(KEY_EMAIL)
        // The name argument may be null when newInstance was given a null name.
        mBinding!!.titleText = stringResources.getString(SR.hello_text, requireArguments().getString(KEY_NAME))
        mBinding!!.signInClickListener = View.OnClickListener { onSignInClick(mBinding!!.password) }
        mBinding!!.forgotClickListener = View.OnClickListener { onForgotPasswordClick() }

        Keyboard.show(activity, mBinding!!.password)
        mBinding!!.password.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                onSignInClick(mBinding!!.password)
                // Returning true consumes the action; any other action returns false and keeps its
                // default handling.
                return@setOnEditorActionListener true
            }
            false
        }
        // Passes the key under which newInstance stored the restart flag.
        initViewModel(mBinding!!.password, null, null, KEY_RESTART)
    }

    private fun updateActionBar() {
        val toolbarModel = getToolbarModel(mBinding!!.root.context, SR.sign_in_title_text)
        mBinding!!.toolbarHolder.toolbarHolder.onStartUpdate()
        mBinding!!.toolbarHolder.toolbarHolder.setLeft(toolbarModel.leftView)
        mBinding!!.toolbarHolder.toolbarHolder.setCenter(toolbarModel.centerView)
        mBinding!!.toolbarHolder.toolbarHolder.onFinishUpdate()
    }

    private fun onForgotPasswordClick() {
        DeviceUtils.hideSoftKeyboard(activity, mBinding!!.password)
        (router as IPasswordRouter).onForgotPassword(requireArguments().getString(KEY_EMAIL))
    }

    override fun checkInputFields(): Boolean {
        // Only an empty string fails; a password of spaces passes, since isEmpty does not trim.
        if (TextUtils.isEmpty(mBinding!!.password.text.toString())) {
            showErrorMessage(stringResources.getString(SR.mandatory_field_text, stringResources.getString(SR.password_text)), mBinding!!.password)
            return false
        }
        return true
    }

    override fun onTermsAndConditionsSuccess() {
        // Retries sign-in with the same password field once the terms are accepted.
        onSignInClick(mBinding!!.password)
    }

    companion object {
        private const val KEY_EMAIL = "EMAIL"
        private const val KEY_NAME = "NAME"
        private const val KEY_RESTART = "KEY_RESTART"
        @JvmStatic
        @JvmOverloads
        fun newInstance(email: String?, name: String?, withRestart: Boolean = true): PasswordFragment {
            val fragment = PasswordFragment()
            val bundle = Bundle()
            bundle.putString(KEY_EMAIL, email)
            bundle.putString(KEY_NAME, name)
            bundle.putBoolean(KEY_RESTART, withRestart)
            // Values go through the arguments bundle because it survives fragment recreation,
            // unlike constructor parameters.
            fragment.arguments = bundle
            return fragment
        }
    }
}
