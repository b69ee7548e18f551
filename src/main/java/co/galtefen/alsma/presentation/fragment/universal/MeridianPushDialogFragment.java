/*
 * Shows a push message from a parcelable view model that newInstance stores in the fragment
 * arguments. The model is bound to a data-binding layout. The open button builds parameters from
 * the model's id and the current language id, asks the parent explorable router to show the
 * model's target view, and then dismisses. The close button only dismisses.
 */
package co.galtefen.alsma.presentation.fragment.universal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.model.MeridianPushDialogViewModel;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.databinding.DialogFragmentMeridianPushBinding;

public class MeridianPushDialogFragment extends BaseDialogFragment<IExplorableContainer> {

    public static final String TAG = "MeridianPushDialogFragment";
    /**
     * Key shared by newInstance, which writes the model, and getViewModel, which reads it back.
     */
    private static final String VIEW_MODEL_KEY = "VIEW_MODEL_KEY";

    private SynergySDK mSynergySDK;
    private DialogFragmentMeridianPushBinding mBinding;

    public static MeridianPushDialogFragment newInstance(MeridianPushDialogViewModel viewModel) {
        Bundle bundle = new Bundle();
        // Keeping the model in the arguments bundle lets a recreated fragment find it again.
        bundle.putParcelable(VIEW_MODEL_KEY, viewModel);
        MeridianPushDialogFragment view = new MeridianPushDialogFragment();
        view.setArguments(bundle);
        return view;
    }


    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    protected int getProgressStyle() {
        return R.style.ProgressBarDialog_OfContentDialog;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent presentationComponent) {
        mSynergySDK = presentationComponent.getAlsmSdk();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onViewCreated can reach the close and open views and set the
        // model.
        mBinding = DialogFragmentMeridianPushBinding.inflate(inflater, container, true);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final MeridianPushDialogViewModel viewModel = getViewModel();
        mBinding.setViewModel(viewModel);
        final AbsTextView closeView = mBinding.close;
        final View openView = mBinding.open;

        openView.setOnClickListener(v -> {
            final Parameters parameters = Parameters.newBuilder().itemId(viewModel.getId())
                    .setLanguageId(((LangsEntity) mSynergySDK.getCurrentLanguage().get()).getId())
                    .build();
            // No subscriber is passed, so the result of the opened screen is not observed.
            getRouter().getExplorableRouter().showScreen(viewModel.getOnClickViewId(), parameters, null);
            // The dialog closes right after it hands over the navigation request.
            dismiss();
        });

        closeView.setOnClickListener(v -> dismiss());
    }

    private MeridianPushDialogViewModel getViewModel() {
        // Relies on the fragment having been created through newInstance, which sets the
        // arguments.
        final Bundle arguments = getArguments();
        return arguments.getParcelable(VIEW_MODEL_KEY);
    }
}
