/*
 * Builds a screen for replacing a password: the user enters the current password, a new one and a
 * confirmation, and the input is checked before it is submitted. onCreateView inflates the
 * binding, and onViewCreated then fills the toolbar, title and hint. It also wires the sign-in and
 * help icons and passes the three fields and the restart key to initViewModel in the base class.
 * checkInputFields stops at the first rule that fails and shows that rule's message on the
 * matching field. The binding is nullable and read with !!, so these methods work only after
 * onCreateView has set it.
 */
package co.galtefen.alsma.presentation.fragment.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.LocaleUtils
import co.galtefen.databinding.FragmentCreatePasswordBinding

class CreatePasswordFragment : BasePasswordFragment() {

    /**
     * Set in onCreateView; every later access unwraps it with !!, so using it before inflation
     * throws.
     */
    private var mBinding: FragmentCreatePasswordBinding? = null
    /**
     * Its strength data is loaded in onViewCreated, after which checkInputFields calls
     * testPasswordStrength and reads errorString.
     */
    private val passwordStrengthHelper: PasswordStrengthHelper = PasswordStrengthHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = FragmentCreatePasswordBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val defaultConfig = ToolbarConfigurationHelper.generateDefaultConfig(view.context)
        mBinding!!.toolbarConfig = defaultConfig
        // Loads the strength rules from the view's context before any field can be validated.
        passwordStrengthHelper.initPasswordStrengthInfo(view.context)
        updateActionBar()
        mBinding!!.titleText = stringResources.getString(SR.create_password_text)
        mBinding!!.inputTextHint = stringResources.getString(SR.type_here)
        if (LocaleUtils.isRtl(mBinding!!.scrollableView)) {
            // Prefix with a right-to-left embedding mark so the hint renders in RTL order
            mBinding!!.inputTextHint = "\u202B" + mBinding!!.inputTextHint
        }
        // Hands all three input fields to the base class's onSignInClick, which works from these
        // views rather than copied text.
        mBinding!!.setSignInClickListener { v: View? -> onSignInClick(mBinding!!.password, mBinding!!.newPassword, mBinding!!.confirmPassword) }
        val passStrengthMess: CharSequence = stringResources.getString(SR.password_strength_hint_text)
        // Both help icons show the same strength hint, each anchored on its own field.
        mBinding!!.iconQuestionNewPass.setOnClickListener { v: View? -> showErrorMessage(passStrengthMess, mBinding!!.newPassword) }
        mBinding!!.iconQuestionConfirmPass.setOnClickListener { v: View? -> showErrorMessage(passStrengthMess, mBinding!!.confirmPassword) }
        // Passes the key under which newInstance stored the restart flag, not the flag itself.
        initViewModel(mBinding!!.password, mBinding!!.newPassword, mBinding!!.confirmPassword, KEY_RESTART)
    }

    private fun updateActionBar() {
        val mToolbarModel = getToolbarModel(mBinding!!.root.context, SR.sign_in_btn_text)
        // The setLeft and setCenter calls are bracketed by onStartUpdate and onFinishUpdate.
        mBinding!!.toolbarHolder.toolbarHolder.onStartUpdate()
        mBinding!!.toolbarHolder.toolbarHolder.setLeft(mToolbarModel.leftView)
        mBinding!!.toolbarHolder.toolbarHolder.setCenter(mToolbarModel.centerView)
        mBinding!!.toolbarHolder.toolbarHolder.onFinishUpdate()
    }

    override fun checkInputFields(): Boolean {
        val passwordStr: String = mBinding!!.password.text.toString()
        val newPasswordStr: String = mBinding!!.newPassword.text.toString()
        val confirmPasswordStr: String = mBinding!!.confirmPassword.text.toString()
        // Checks run in a fixed order: empty current, empty new and empty confirmation, then
        // strength of new, strength of confirmation, mismatch, and reuse of the current password.
        // For example, current "abc" with new and confirmation both "abc" that pass the strength
        // test reaches the last check and fails there.
        if (TextUtils.isEmpty(passwordStr)) {
            val message: CharSequence = stringResources.getString(SR.mandatory_field_text, stringResources.getString(SR.password_text))
            showErrorMessage(message, mBinding!!.password)
            return false
        }
        if (TextUtils.isEmpty(newPasswordStr)) {
            val message: CharSequence = stringResources.getString(SR.mandatory_field_text, stringResources.getString(SR.new_password_text))
            showErrorMessage(message, mBinding!!.newPassword)
            return false
        }
        if (TextUtils.isEmpty(confirmPasswordStr)) {
            val message: CharSequence = stringResources.getString(SR.mandatory_field_text, stringResources.getString(SR.confirm_new_password_text))
            showErrorMessage(message, mBinding!!.confirmPassword)
            return false
        }
        if (!passwordStrengthHelper.testPasswordStrength(newPasswordStr)) {
            // The message is read from the helper just after the test on this string has failed.
            val message: CharSequence = passwordStrengthHelper.errorString
            showErrorMessage(message, mBinding!!.newPassword)
            return false
        }
        if (!passwordStrengthHelper.testPasswordStrength(confirmPasswordStr)) {
            val message: CharSequence = passwordStrengthHelper.errorString
            showErrorMessage(message, mBinding!!.confirmPassword)
            return false
        }
        // Kotlin's != on strings compares content, so two separately typed equal passwords pass
        // this check.
        if (newPasswordStr != confirmPasswordStr) {
            val errNonMatchPasswordsStr: CharSequence = stringResources.getString(SR.passwords_do_not_match)
            showErrorMessage(errNonMatchPasswordsStr, mBinding!!.confirmPassword)
            return false
        }
        // The new password must differ from the entered current password; this
        // runs only after both new fields match, so the error is shown on the confirmation field.
        if (newPasswordStr == passwordStr) {
            val errTempPasswordChangeStr: CharSequence = stringResources.getString(SR.change_temp_password)
            showErrorMessage(errTempPasswordChangeStr, mBinding!!.confirmPassword)
            return false
        }
        return true
    }

    companion object {
        private const val KEY_RESTART = "KEY_RESTART"

        /**
         * JvmOverloads also gives Java callers a no-argument form, in which the restart flag
         * defaults to true.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(withRestart: Boolean = true): CreatePasswordFragment {
            val fragment: CreatePasswordFragment = CreatePasswordFragment()
            val args = Bundle()
            args.putBoolean(KEY_RESTART, withRestart)
            fragment.arguments = args
            return fragment

        }
    }
}
