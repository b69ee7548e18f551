/*
 * Shows a screen where the user types a confirmation code, submits it, asks for a new code or
 * skips the step. The fragment takes its view model from the base class hooks, inflates the
 * data-binding layout, then wires click handlers and a text listener that allows submitting only
 * once six characters are typed. It forwards those actions to ActivationCodeViewModel and observes
 * its LiveData: loading toggles a progress indicator, a successful confirmation goes to the
 * router, and a resend response shows a message holding the server timestamp. Navigation itself is
 * left to the ConfirmationCodeRouter host.
 */
package co.galtefen.alsma.presentation.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.response.ResendValidationResponse
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarConfigurationHelper
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.viewModel.auth.ActivationCodeViewModel
import co.galtefen.alsma.utils.Extensions
import co.galtefen.databinding.FragmentActivationCodeBinding

import java.util.Date

class ConfirmationCodeFragment : BaseFragment<ConfirmationCodeFragment.ConfirmationCodeRouter>() {

    /**
     * Callbacks the host implements: one runs after the code is confirmed, the other when the user
     * skips.
     */
    interface ConfirmationCodeRouter {
        fun onCodeConfirmationCodeApproved()
        fun onCloseConfirmationCode()
    }

    private var binding: FragmentActivationCodeBinding? = null
    private var customToolbarModel: CustomToolbarModel? = null
    private var viewModel: ActivationCodeViewModel? = null

//region LifeCycle
    override fun onSetupWithComponent(screenComponent: ScreenComponent?) {
        // The handler is set only if onLoadViewModels has already assigned viewModel; the safe
        // call silently skips it otherwise.
        viewModel?.errorHandler = screenComponent?.provideSynergyErrorHandler()
    }

    override fun onLoadViewModels(viewModelProvider: ViewModelProvider) {
       viewModel = viewModelProvider.get(ActivationCodeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentActivationCodeBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onSetupWindowBehavior(): WindowBehavior? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbarConfig = ToolbarConfigurationHelper.generateDefaultConfig(view.context)
        updateActionBar()

        binding?.sendClickListener = View.OnClickListener {
            // Null text becomes an empty string, so the view model always receives a non-null
            // code.
            var currentConfirmationCode: String = binding?.codeEditText?.text() ?: ""
            viewModel?.sendConfirmationCode(currentConfirmationCode)
        }
        binding?.reSendClickListener = View.OnClickListener {
            viewModel?.resendActivationCode()
        }
        binding?.skipClickListener = View.OnClickListener{
            router?.onCloseConfirmationCode()
        }

        //region TextChangedListeners
        binding?.codeEditText?.setOnSimpleTextChangeListener {
            // A null text gives null, which is not 6, so the button stays disabled; "12345" has
            // length 5 and also leaves it disabled.
            val isValid = it?.length == 6
            binding?.continueBtn?.isEnabled = isValid
        }
        //endregion

        //region ObserveViewModel
        viewModel?.isLoading?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it) showProgress() else cancelProgress()
        })
        viewModel?.confirmationSendEvent?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Only a SUCCESS status navigates onward; any other status is ignored here.
            if (it?.status == Status.SUCCESS) router.onCodeConfirmationCodeApproved()
        })
        viewModel?.resendCodeEvents?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            (it?.data as ResendValidationResponse?)?.let { response ->
                val tsToDate = formatTimeStringFromTimeStamp(response.ts.toLong())
                // The formatted time is passed as the argument of the resent_code_success string
                // resource.
                val message = with(Extensions) { SR.resent_code_success.asString(context!!, tsToDate) };
                binding?.setResendCodeMessage(message)
            }
        })
        //endregion
    }

//endregion

//region Toolbar
    private fun updateActionBar() {
        // The getter below never returns null, so this block always runs and rebuilds the
        // toolbar's left and center views.
        toolbarModel?.let {
            binding!!.toolbarHolder.toolbarHolder.onStartUpdate()
            binding!!.toolbarHolder.toolbarHolder.setLeft(it.leftView)
            binding!!.toolbarHolder.toolbarHolder.setCenter(it.centerView)
            binding!!.toolbarHolder.toolbarHolder.onFinishUpdate()
        }
    }

    /**
     * Created on first access and cached in customToolbarModel, so later reads return the same
     * instance.
     */
    val toolbarModel: IToolbarModel
        get() {
            if (customToolbarModel == null) customToolbarModel = CustomToolbarModel()
            return customToolbarModel!!
        }
//endregion

    override fun getViewType(): IViewType<*>? {
        return null
    }

    private fun formatTimeStringFromTimeStamp(timeStamp: Long): String {
        // The date is formatted with the HH:mm:ss pattern, giving a 24-hour time of day with no
        // date part.
        return DateTimeUtils.getInstance().formatWithPattern(Date(timeStamp), RESEND_CODE_SUCCESS_TIME_STAMP_FORMAT, false)
    }

    companion object {
        private const val RESEND_CODE_SUCCESS_TIME_STAMP_FORMAT = "HH:mm:ss"
        fun newInstance(): ConfirmationCodeFragment {
            return ConfirmationCodeFragment()
        }
    }
}
