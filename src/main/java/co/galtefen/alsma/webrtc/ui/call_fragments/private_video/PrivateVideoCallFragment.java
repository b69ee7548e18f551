/*
 * Runs the screen for a one-to-one video call, with the remote video full screen, the user's own
 * camera in a small picture-in-picture surface, and the caller's name and avatar shown while there
 * is no remote video. The arguments bundle carries the chat stream and the call view model.
 * onCreateView binds the layout, shows the other participant and creates the presenter, which
 * subscribes to the button panel. Router callbacks (onConnected, onUpdated, onLosingConnection,
 * onDisconnected) switch between video and avatar through setVideoVisibility. The
 * renderer-provider methods give the router the two video surfaces, and onDestroy releases them.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.private_video;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.ui.CallStateHolder;
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.BaseCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModelUpdateable;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.IRendererProvider;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar;
import co.galtefen.databinding.FragmentCallVideoPrivateBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

import rx.Observable;

import timber.log.Timber;

public class PrivateVideoCallFragment extends BaseCallFragment<ICallVideoCallbacks> implements
        ICallStateChangeListener, IRendererProvider, IUpdateable<ChatStream>, CallViewModelUpdateable
{
    /**
     * Null until onCreateView runs; update, onStateChanged, onConnected and onUpdated check it and
     * return early before then.
     */
    private FragmentCallVideoPrivateBinding mBinding;
    private PrivateVideoCallPresenter mPresenter;

    private TextView mCallerName;
    private TextView mCallingText;
    private WidgetCallerAvatar mCallerImage;
    /**
     * Read lazily from the arguments by getChatGroup, and replaced whenever update(ChatStream) is
     * called.
     */
    private ChatStream mGroup;
    private ViewGroup mContentContainer;

    /**
     * Whether the buttons panel is on screen; starts true and is flipped on every tap of the root
     * view.
     */
    private boolean mIsShown = true;
    /**
     * Kept so that a new tap can cancel a slide still running before it starts the next one.
     */
    private ObjectAnimator mButtonsAnimator;

    /**
     * The bundle keys written here must match the ones read in onCreateView and getChatGroup.
     */
    public static PrivateVideoCallFragment newInstance(ChatStream aGroup, CallViewModel aViewModel) {
        Bundle b = new Bundle();
        b.putParcelable("GROUP_BODY_EXTRA", aGroup);
        b.putParcelable("V_M_EXTRA", aViewModel);

        PrivateVideoCallFragment frag = new PrivateVideoCallFragment();
        frag.setArguments(b);

        return frag;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentCallVideoPrivateBinding.inflate(inflater, container, false);
        // Draws the small self-view SurfaceView above the full-screen remote surface; onMinimized
        // and onMaximized switch this off and on.
        mBinding.pipVideoView1.setZOrderOnTop(true);
        mContentContainer = mBinding.contentContainer;
        mCallerName = mContentContainer.findViewById(R.id.caller_name);
        mCallerImage = mContentContainer.findViewById(R.id.caller_avatar);
        mCallingText = mContentContainer.findViewById(R.id.call_status);

        // The presenter constructor calls buttonEvents(), which reads mBinding.buttons, so it must
        // be created after the binding is inflated.
        mPresenter = new PrivateVideoCallPresenter(this);

        CallViewModel vm = getArguments().getParcelable("V_M_EXTRA");
        mBinding.buttons.setCallViewModel(vm);
        // In a private call the first participant other than me is the remote user, so at least
        // one other participant is expected.
        setUser(getChatGroup().getParticipantsWithOutMe().get(0));

        // post delays the router's surfaces-ready signal until the self-view is attached to the
        // window; the null check covers a router that is gone by then.
        mBinding.pipVideoView1.post(() ->
        {
            if (getRouter() != null) {
                getRouter().onSurfacesReady();
            }
        });

        // Picks the avatar animation from the global call state once the view is attached: it
        // pulses while still CALLING and is still otherwise.
        mCallerImage.post(() ->
        {
            if (mCallerImage == null)
                return;

            if (CallStateHolder.getState() == ICallView.State.CALLING) {
                mCallerImage.startAnimation();
            } else {
                mCallerImage.stopAnimation();
            }
        });

        // Tapping the screen slides the buttons panel out of view or back in
        mBinding.getRoot().setOnClickListener(v ->
        {
            // For a panel measured at 200 px, the first tap animates translationY to 200 (pushed
            // below the screen) and the next tap animates it back to 0.
            float offset = mIsShown ? mBinding.buttons.getMeasuredHeight() : 0.f;
            if (mButtonsAnimator != null) {
                mButtonsAnimator.cancel();
            }

            mButtonsAnimator = ObjectAnimator.ofFloat(mBinding.buttons, "translationY", offset);
            mButtonsAnimator.setDuration(150);
            mButtonsAnimator.start();

            // The flag is flipped after the animation starts, and a one-value ObjectAnimator
            // starts from the current translation, so a tap in mid-slide reverses from where the
            // panel is.
            mIsShown = !mIsShown;
        });

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Brings the no-connection banner and the video button in line with the router's
        // connection state as soon as the view exists.
        if (getRouter().shouldShowConnecting()) {
            onLosingMyConnection();
        } else {
            onMyConnectionBack();
        }
    }

    @Override
    public void update(CallViewModel aViewModel) {
        if (mBinding != null) {
            mBinding.buttons.setCallViewModel(aViewModel);
        }
    }

    private void setUser(User aUser) {
        final String name = aUser.getName();
        // Tags the remote renderer with the user id; onDestroy clears the tag.
        mBinding.fullscreenVideoView.setTag(aUser.getIdAsString());
        mCallerName.setText(name);
        mBinding.callerNameText.setText(name);
        mCallerImage.setData(aUser);
    }

    @Override
    public void onMyConnectionBack() {
        super.onMyConnectionBack();
        mBinding.noConnectionView.setVisibility(View.INVISIBLE);
        mBinding.waveView.stopAnimation();
        mBinding.buttons.setEnabledVideoButton(true);
    }

    @Override
    public void onLosingMyConnection() {
        super.onLosingMyConnection();
        mBinding.waveView.startAnimation();
        mBinding.noConnectionView.setVisibility(View.VISIBLE);
        mBinding.buttons.setEnabledVideoButton(false);
    }

    /**
     * Used by the presenter both for the button callbacks and for self-view visibility.
     */
    Observable<CallButtonsWidgetEvents> buttonEvents() {
        return mBinding.buttons.buttonEvents();
    }

    /**
     * Returns the stream last passed to update(ChatStream) if there was one, and otherwise the one
     * from the arguments.
     */
    ChatStream getChatGroup() {
        if (mGroup == null) {
            mGroup = getArguments().getParcelable("GROUP_BODY_EXTRA");
        }

        return mGroup;
    }

    @Override
    public void onStateChanged(ICallView.State aState) {
        if (mBinding != null) {
            if (aState.equals(ICallView.State.CALLING)) {
                mCallingText.setVisibility(View.VISIBLE);
            } else {
                mCallingText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void update(ChatStream aChatStream) {
        Timber.e("updated group");
        mGroup = aChatStream;
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        mBinding.fullscreenVideoView.release();
        mBinding.pipVideoView1.release();
        mBinding.fullscreenVideoView.setTag(null);
        mBinding.pipVideoView1.setTag(null);
        super.onDestroy();
    }

    @Override
    public MirrorSurfaceViewRenderer provideRenderer(String aRemoteId) {
        return mBinding.fullscreenVideoView;
    }

    @Override
    public MirrorSurfaceViewRenderer provideMyRenderer() {
        return mBinding.pipVideoView1;
    }

    /**
     * Shows the avatar with its pulse for the participant whose id matches aDeviceId, and keeps
     * the video hidden until onUpdated reports video; if no participant matches, nothing changes.
     */
    @Override
    public void onConnected(String aDeviceId) {
        if (mBinding == null)
            return;

        Optional<User> user = Stream.of(mGroup.getParticipantsWithOutMe())
                .filter(u -> aDeviceId.equals(u.getIdAsString()))
                .findFirst();

        if (user.isPresent()) {
            setUser(user.get());
            setVideoVisibility(false);
            mCallerImage.startAnimation();
        }
    }

    @Override
    public void onUpdated(String aDeviceId, boolean aHasVideo) {
        if (mBinding == null)
            return;

        onMyConnectionBack();
        setVideoVisibility(aHasVideo);
        mCallerImage.stopAnimation();
    }

    /**
     * The two views are set to opposite states; the container goes INVISIBLE rather than GONE, so
     * it keeps its place in the layout.
     */
    private void setVideoVisibility(boolean aVisible) {
        mBinding.fullscreenVideoView.setVisibility(aVisible ? View.VISIBLE : View.GONE);
        mContentContainer.setVisibility(aVisible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDisconnected(String aDeviceId) {
        mCallerImage.stopAnimation();
    }

    @Override
    public void onLosingConnection(String aDeviceId) {
        super.onLosingConnection(aDeviceId);
        setVideoVisibility(false);
        mCallerImage.startAnimation();
        onLosingMyConnection();
        if (getContext() != null) {
            CharSequence text = App.getApplication(getContext()).getStringResources().getString(SR.rtc_call_connecting);
            Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCallDurationChanged(String aDuration) {

    }

    @Override
    protected void onSetupWithComponent(ScreenComponent aComponent) {

    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public List<MirrorSurfaceViewRenderer> provideRenderers(List<RtcCallHandler.ConnectionDetails> set) {
        return null;
    }

    @Override
    public void onMinimized() {
        super.onMinimized();
        mBinding.pipVideoView1.setVisibility(View.GONE);
        mBinding.pipVideoView1.setZOrderOnTop(false);
    }

    @Override
    public void onMaximized() {
        super.onMaximized();
        boolean videoOn = mBinding.buttons.isVideoOn();
        mBinding.pipVideoView1.setVisibility(videoOn ? View.VISIBLE : View.GONE);
        mBinding.pipVideoView1.setZOrderOnTop(true);
    }
}
