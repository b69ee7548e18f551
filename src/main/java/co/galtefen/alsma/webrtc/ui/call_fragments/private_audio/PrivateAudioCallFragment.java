/*
 * Screen for a two-party audio call. Arguments carry the ChatStream and a CallViewModel.
 * onCreateView inflates the binding, creates the presenter that subscribes to the call buttons,
 * shows the other participant, and registers with CallStateHolder, which onDestroy undoes.
 * Connection callbacks switch between a connecting wave, with the video button disabled, and the
 * normal view. mIsLosingConnection keeps the call duration from overwriting the subtitle while
 * reconnecting.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.private_audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.webrtc.ui.CallStateHolder;
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.BaseCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModelUpdateable;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallControlCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.databinding.FragmentCallAudioPrivateBinding;

import rx.Observable;

public class PrivateAudioCallFragment
        extends BaseCallFragment<ICallControlCallbacks>
        implements ICallStateChangeListener, IUpdateable<ChatStream>, CallViewModelUpdateable {
    /**
     * Set by onLosingConnection and cleared by onUpdated; while true, duration updates leave the
     * subtitle alone.
     */
    private boolean mIsLosingConnection = false;

    private static final String KEY_GROUP = "KEY_GROUP";
    private FragmentCallAudioPrivateBinding mBinding;
    private ChatStream mGroup;
    private PrivateAudioCallPresenter mPresenter;

    public static PrivateAudioCallFragment newInstance(ChatStream group, CallViewModel callViewModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_GROUP, group);
        // onCreateView reads the view model back under this same key.
        bundle.putParcelable("V_M_EXTRA", callViewModel);
        PrivateAudioCallFragment fragment = new PrivateAudioCallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentCallAudioPrivateBinding.inflate(inflater, container, false);

        // Created only after the binding exists, because the presenter's constructor subscribes to
        // buttonsEvents(), which reads mBinding.
        mPresenter = new PrivateAudioCallPresenter(this);
        ChatStream chatStream = getChatGroup();

        mBinding.callTitle.setText(chatStream.getGroupName());
        // The first participant other than the current user gives the avatar; an empty participant
        // list throws here.
        User user = chatStream.getParticipantsWithOutMe().get(0);
        mBinding.callImage.setData(user);
        CallViewModel callViewModel = getArguments().getParcelable("V_M_EXTRA");
        mBinding.bigButtons.setCallViewModel(callViewModel);
        mBinding.callSubtitle.setTextCompat(SR.rtc_call_connecting);

        CallStateHolder.addStateChangeListener(this);
        // Posted so the state check runs later on the view's message queue, by which point the
        // binding may already be gone.
        mBinding.callImage.post(() -> {
            //sometimes it might be null
            if (mBinding == null || mBinding.callImage == null) return;
            if (CallStateHolder.getState() == ICallView.State.CALLING) {
                mBinding.callImage.startAnimation();
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The starting layout follows the router's connecting flag, using the same two handlers
        // the connection callbacks use.
        if (getRouter().shouldShowConnecting())
            onLosingMyConnection();
        else
            onMyConnectionBack();
    }

    @Override
    public void onMyConnectionBack() {
        super.onMyConnectionBack();
        mBinding.waveView.stopAnimation();
        mBinding.waveView.setVisibility(View.INVISIBLE);
        mBinding.bigButtons.setEnabledVideoButton(true);
    }

    @Override
    public void onLosingMyConnection() {
        super.onLosingMyConnection();
        // The subtitle is hidden while the wave shows, and onMyConnectionBack does not show it
        // again; onUpdated and the CALLING state do.
        mBinding.callSubtitle.setVisibility(View.INVISIBLE);
        mBinding.waveView.setVisibility(View.VISIBLE);
        mBinding.waveView.startAnimation();
        mBinding.bigButtons.setEnabledVideoButton(false);
    }

    @Override
    public void onCallDurationChanged(@NonNull String duration) {
        if (mBinding != null && !mIsLosingConnection)
            mBinding.callSubtitle.setText(duration);
    }

    @Override
    public void onStateChanged(ICallView.State state) {
        // Only CALLING shows the connecting text and animates the avatar; every other state stops
        // the animation.
        if (state.equals(ICallView.State.CALLING)) {
            mBinding.callSubtitle.setTextCompat(SR.rtc_call_connecting);
            mBinding.callSubtitle.setVisibility(View.VISIBLE);
            mBinding.callImage.startAnimation();
        } else {
            mBinding.callImage.stopAnimation();
        }
    }

    /**
     * Read from the arguments on first use; update(ChatStream) replaces the cached value
     * afterwards.
     */
    ChatStream getChatGroup() {
        if (mGroup == null) {
            mGroup = getArguments().getParcelable(KEY_GROUP);
        }
        return mGroup;
    }

    Observable<CallButtonsWidgetEvents> buttonsEvents() {
        return mBinding.bigButtons.buttonEvents();
    }


    @Override
    public void update(CallViewModel model) {
        if (mBinding != null) mBinding.bigButtons.setCallViewModel(model);
    }

    @Override
    public void update(ChatStream group) {
        mGroup = group;
    }

    @Override
    public void onConnected(String remoteId) {
        // The avatar animates after a connect until onUpdated or onDisconnected stops it.
        mBinding.callImage.startAnimation();
    }

    @Override
    public void onUpdated(String remoteId, boolean videoState) {
        mBinding.callImage.stopAnimation();
        mIsLosingConnection = false;
        // Clears the flag and restores the normal layout, then shows the subtitle again, which
        // onMyConnectionBack alone does not do.
        onMyConnectionBack();
        mBinding.callSubtitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDisconnected(String remoteId) {
        mBinding.callImage.stopAnimation();
    }

    @Override
    public void onLosingConnection(String remoteId) {
        super.onLosingConnection(remoteId);
        mIsLosingConnection = true;
        onLosingMyConnection();
        mBinding.callImage.startAnimation();
        // With no context, as when the fragment is detached, the toast is skipped but the subtitle
        // still changes.
        if (getContext() != null) {
            CharSequence text = App.getApplication(getContext()).getStringResources().getString(SR.rtc_call_connecting);
            Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        }
        mBinding.callSubtitle.setTextCompat(SR.rtc_call_connecting);
    }

    @Override
    public void onDestroy() {
        // The presenter goes first to release its button subscription, then the listener is
        // removed so state changes no longer reach this fragment.
        mPresenter.onDestroy();
        CallStateHolder.removeStateChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {

    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }
}
