/*
 * Shows the screen that confirms a sign-up. newInstance stores the e-mail in the fragment
 * arguments. onViewCreated builds the confirmation message around that e-mail, colours the e-mail
 * part and sets the message on the layout binding. It also binds back and finish click handlers,
 * which call the router from the base fragment.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.FragmentConfirmSignUpBinding;

public class ConfirmSignUpFragment extends BaseFragment<ConfirmSignUpFragment.IConfirmSignUpRouter> {

    private static final String KEY_EMAIL = "KEY_EMAIL_CONFIRM";

    public static ConfirmSignUpFragment newInstance(String email) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EMAIL, email);

        ConfirmSignUpFragment fragment = new ConfirmSignUpFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private FragmentConfirmSignUpBinding mBinding;
    private IStringResources mStringResources;

    /**
     * Nothing is injected for this screen.
     */
    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        mBinding = FragmentConfirmSignUpBinding.inflate(inflater, container, false);

        setCurrentScreenName(this.getClass());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStringResources = App.getApplication(getContext()).getStringResources();
        // This expects the fragment to have been made through newInstance, which sets the
        // arguments bundle.
        String email = getArguments().getString(KEY_EMAIL);
        // toString drops any styling from the formatted text, so only the colour span below
        // applies.
        String message = mStringResources.getString(SR.confirm_email_text, email).toString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message);
        // highlight the e-mail inside the message, clamped to the message bounds
        int start = Math.max(message.indexOf(email), 0);
        int end = Math.min(start + email.length(), message.length());
        // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the span also takes the
        // colour.
        stringBuilder.setSpan(new ForegroundColorSpan(ResourcesUtils.getColorCompat(getContext(), R.color.colorSynergy)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mBinding.setMessage(stringBuilder);

        mBinding.setBackClickListener(v -> getRouter().onBackFromConfirmSignUp());
        mBinding.setFinishClickListener(v -> getRouter().onFinishConfirmSignUp());
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    public interface IConfirmSignUpRouter {
        void onBackFromConfirmSignUp();
        void onFinishConfirmSignUp();
    }
}
