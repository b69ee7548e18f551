/*
 * Abstract base for password sign-in screens that share one PasswordViewModel, a
 * SynergyErrorHandler and string resources, all set up by the fragment lifecycle hooks. Subclasses
 * call initViewModel to observe the view model's loading state and authentication results. A
 * success goes to the router. An error is routed by its error data and errorSn to terms and
 * conditions, a welcome wizard, a forced password change, or a generic message. onSignInClick
 * validates the fields through the subclass's checkInputFields, then passes their text to the view
 * model.
 */
package co.galtefen.alsma.presentation.fragment.auth

import android.content.Context
import android.view.Gravity
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.data.BooleanErrorData
import co.galtefen.alsma.data.error.data.StringErrorData
import co.galtefen.alsma.data.model.TermsAndConditionsData
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.data.response.WizardElementRequest
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.error.SynergyErrorHandler
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView
import co.galtefen.alsma.presentation.resources.CR
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.router.IPasswordRouter
import co.galtefen.alsma.presentation.viewModel.auth.PasswordViewModel
import co.galtefen.alsma.utils.DeviceUtils

import com.google.android.material.textfield.TextInputEditText

import rx.SingleSubscriber

import timber.log.Timber

abstract class BasePasswordFragment : BaseFragment<IPasswordRouter>() {

    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
        mStringResources = App.getApplication(context).stringResources
        errorHandler = screenComponent.provideSynergyErrorHandler()
        // The handler reaches the view model only if onLoadViewModels has already set it;
        // otherwise this line does nothing.
        viewModel?.let { it.errorHandler = errorHandler }
    }

    override fun onLoadViewModels(viewModelProvider: ViewModelProvider) {
        viewModel = viewModelProvider.get(PasswordViewModel::class.java)
    }


    /**
     * Non-null view of the resources; reading it before onSetupWithComponent has run throws a
     * NullPointerException.
     */
    protected val stringResources
        get() = mStringResources!!


    /**
     * Shows a modal alert with one OK button; tapping it also reopens the soft keyboard on the
     * given field, if there is one.
     */
    protected fun showErrorMessage(aMess: CharSequence, aEditText: EditText?) {
        DeviceUtils.createAlertDialogBuilder(requireContext())
                .setMessage(aMess)
                .setPositiveButton(stringResources.getString(SR.ok_btn_text)) { dialog, _ ->
                    dialog.dismiss()
                    aEditText?.let { DeviceUtils.showSoftKeyboard(activity, it) }
                }
                .create()
                .show()
    }

    protected fun initViewModel(aPasswordTextInput: TextInputEditText,
                                aNewPasswordTextInput: TextInputEditText?,
                                aConfirmNewPasswordTextInput: TextInputEditText?,
                                aKeyRestart: String) {
        // Bound to viewLifecycleOwner, so the progress indicator follows loading only while the
        // view exists.
        viewModel?.isLoading?.observe(viewLifecycleOwner, { aIsLoading ->
            if (aIsLoading) {
                showProgress()
            } else {
                cancelProgress()
            }
        })
        // When the argument is missing, the default is true.
        viewModel?.withRestart = requireArguments().getBoolean(aKeyRestart, true)

        viewModel?.authenticationEvents?.observe(viewLifecycleOwner, { aResource ->
            if (aResource?.status == Status.SUCCESS) {
                router?.onLoginSuccess()
            } else if (aResource?.status == Status.ERROR) {
                // Errors are handled only while the subclass's field check passes; otherwise the
                // observer returns silently.
                if (!checkInputFields()) return@observe
                val error = aResource?.error
                if (error is ApiError) {
                    // Terms data is checked before errorSn, and the cast requires that key to hold
                    // TermsAndConditionsData.
                    if (error.getErrorData("terms_and_conds") !== (null)) {
                        val data = error.getErrorData("terms_and_conds") as TermsAndConditionsData
                        router?.onTermsAndConditionFromPasswordFragment(data, this)
                    } else if ("welcome_view_is_needed" == error.errorSn) {
                        val wizardView = error.getErrorData("welcome_view_id") as? StringErrorData
                        // True only when the entry is a BooleanErrorData whose isValue is true; a
                        // missing or other-typed entry gives false.
                        val isLastViewSkippable = (error.getErrorData("role_already_defined") as? BooleanErrorData)?.isValue == true
                        // For example, no welcome_view_id but role_already_defined true still
                        // opens the welcome view; with neither, the generic API error is shown.
                        if (wizardView?.value != null || isLastViewSkippable) {
                            // The first callback retries sign-in with the wizard answers; the
                            // subscriber retries without them only on true and logs any failure.
                            router?.onWelcomeView(error,
                                    { wizard -> onSignInClick(aPasswordTextInput, aNewPasswordTextInput, aConfirmNewPasswordTextInput, wizard) },
                                    object : SingleSubscriber<Boolean>() {
                                        override fun onSuccess(value: Boolean?) {
                                            if (true == value)
                                                onSignInClick(aPasswordTextInput, aNewPasswordTextInput, aConfirmNewPasswordTextInput)
                                        }

                                        override fun onError(error: Throwable) {
                                            Timber.e(error)
                                        }
                                    })
                        } else {
                            errorHandler?.showApiError(error)
                        }
                    } else if ("pwd_should_be_changed" == error.errorSn) {
                        router?.onPasswordShouldBeChanged()
                    } else {
                        errorHandler?.showApiError(error)
                    }
                } else {
                    // Any non-ApiError, including a null error, gets the generic undefined-error
                    // text and no field focus.
                    showErrorMessage(stringResources.getString(SR.undefined_error_text), null)
                }
            }
        })
    }

    /**
     * Built once and cached, so a later call with another aTextId still returns the first title.
     */
    protected fun getToolbarModel(aContext: Context, aTextId: SR): IToolbarModel {
        if (mToolbarModel == null) {
            mToolbarModel = CustomToolbarModel()
            val resources = App.getApplication(aContext).colorResources
            // The back arrow uses the navigation bar text color only when that color resolves to a
            // value, and falls back to the toolbar content color otherwise.
            val isManuallyChanged = (resources.getColorInt(CR.mobile_navigation_bar_text_color) != null)
            mToolbarModel!!.leftToolbarView = TextToolbarView().apply {
                    setText(SR.back_text)
                    setGravity(Gravity.START)
                    setDrawable(R.drawable.ic_arrow_back_20_0)
                    setDrawableTint(if (isManuallyChanged) CR.mobile_navigation_bar_text_color else CR.toolbar_content_color)
                    // The listener uses router!!, so a click while router is null throws.
                    setOnClickListener { router!!.onBackFromPassword() } }
            mToolbarModel!!.centerToolbarView = TitleToolbarView().apply {
                    setTitle(aTextId) }
        }
        return mToolbarModel!!
    }

    /**
     * Subclass validation; returning false stops both sign-in and the error routing in
     * initViewModel.
     */
    abstract fun checkInputFields(): Boolean

    protected fun onSignInClick(aPasswordTextInput: TextInputEditText,
                                aNewPasswordTextInput: TextInputEditText? = null,
                                aConfirmNewPasswordTextInput: TextInputEditText? = null,
                                wizard: List<WizardElementRequest>? = null) {
        if (!checkInputFields()) return
        DeviceUtils.hideSoftKeyboard(activity, aPasswordTextInput)
        // Absent optional fields send null, while a present but empty field sends "", so the view
        // model can tell the two cases apart.
        viewModel?.onLoginClick(aPasswordTextInput.text.toString(),
                aNewPasswordTextInput?.text?.toString(),
                aConfirmNewPasswordTextInput?.text?.toString(),
                wizard)
    }

    /**
     * Returns null, so these screens request no window behavior.
     */
    override fun onSetupWindowBehavior(): WindowBehavior? = null

    /**
     * Empty hook for subclasses to react after terms are accepted.
     */
    open fun onTermsAndConditionsSuccess() {}


    private var mStringResources: IStringResources? = null
    private var errorHandler: SynergyErrorHandler? = null
    /**
     * Cached by getToolbarModel and never cleared here.
     */
    private var mToolbarModel: CustomToolbarModel? = null

    private var viewModel: PasswordViewModel? = null
}
