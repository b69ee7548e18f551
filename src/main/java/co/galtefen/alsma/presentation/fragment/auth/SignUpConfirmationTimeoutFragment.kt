/*
 * Shows the sign-up confirmation timeout screen, whose only action forwards a sign-up button click
 * to the router's onSignUpClick. The binding is inflated in onCreateView and the click listener is
 * set in onViewCreated. If the router is null, the click does nothing.
 */
package co.galtefen.alsma.presentation.fragment.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.presentation.ScreenComponent
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior
import co.galtefen.databinding.FragmentSignupConfirmationTimeoutBinding

class SignUpConfirmationTimeoutFragment : BaseFragment<SignUpConfirmationTimeoutFragment.SignUpConfirmationTimeoutRouter>() {

    private var binding : FragmentSignupConfirmationTimeoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, so the container's layout parameters are not applied; apply
        // also stores the binding, which the outer assignment repeats.
        binding = FragmentSignupConfirmationTimeoutBinding.inflate(inflater).apply {
            this@SignUpConfirmationTimeoutFragment.binding = this
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.signUpClickListener = View.OnClickListener { _: View? ->
            router?.onSignUpClick()
        }
    }

    /**
     * Supplies no window behavior for this screen.
     */
    override fun onSetupWindowBehavior(): WindowBehavior? = null

    /**
     * Left empty: this screen takes nothing from the screen component.
     */
    override fun onSetupWithComponent(screenComponent: ScreenComponent) {
    }

    /**
     * Contract for the router type parameter; the sign-up click is its only callback.
     */
    interface SignUpConfirmationTimeoutRouter {
        fun onSignUpClick()
    }

    companion object {
        fun newInstance(): SignUpConfirmationTimeoutFragment {
            return SignUpConfirmationTimeoutFragment()
        }
    }
}
