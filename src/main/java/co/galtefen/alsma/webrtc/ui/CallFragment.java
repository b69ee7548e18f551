/*
 * Runs the on-screen side of a voice or video call. The fragment reads the chat and call flags
 * from its arguments, builds the header, and puts one of four inner call fragments into the
 * container, chosen by the private or group and audio or video Mode. It passes renderer,
 * connection, minimize and update requests on to whichever inner fragment is current. Connectivity
 * events and call-state changes drive a "connection lost" bar and a timer that hangs up after
 * about a minute offline. Minimizing hides the full screen and starts a foreground service;
 * maximizing stops it. Static fields expose the active media chat id and group id while a call
 * screen exists.
 */
package co.galtefen.alsma.webrtc.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.data.service.webrtc.WebRTCCallForegroundService;
import co.galtefen.alsma.interactor.DeviceEventsInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.support.LifecycleScopeHelper;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModelUpdateable;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.IComplexRenderer;
import co.galtefen.alsma.webrtc.ui.call_fragments.IConnectionChangesReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.IMinimizeListener;
import co.galtefen.alsma.webrtc.ui.call_fragments.IRendererProvider;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.GroupAudioCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_video.GroupVideoCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.private_audio.PrivateAudioCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.private_video.PrivateVideoCallFragment;
import co.galtefen.alsma.webrtc.ui.widget.NoAnswerButtons;
import co.galtefen.databinding.CallFragmentNewBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Implements ICallView for the presenter created in onCreateView. User actions go to that
 * presenter; the presenter's state and mode changes come back through setState and the show...Call
 * methods.
 */
public class CallFragment extends BaseFragment<CallFragment.CallRouter> implements ICallView, ICallVideoCallbacks, NoAnswerButtons.NoAnswerButtonsCallback {

    public static final String VIEW_MODEL_EXTRA = "V_M_EXTRA";
    private static final String TAG = "CallRTCClient";
    /**
     * Argument keys written by newInstance. onCreateView reads GROUP_BODY_EXTRA, IS_VIDEO_EXTRA
     * and IS_INCOME_CALL, and formModel reads IS_VIDEO_EXTRA again while no presenter exists.
     */
    public static final String GROUP_BODY_EXTRA = "GROUP_BODY_EXTRA";
    public static final String IS_VIDEO_EXTRA = "VIDEO_EXTRA";
    public static final String IS_ALREADY_CALLING = "IS_ALREADY_CALLING";
    public static final String IS_INCOME_CALL = "IS_INCOME_CALL";
    public static final String SHOULD_RING = "SHOULD_RING";

    public static final int VIDEO_WIDTH = 480;
    public static final int VIDEO_HEIGHT = 480;

    /**
     * Chosen once, when the class loads, from the running SDK level. From Android 13 (TIRAMISU)
     * on, the three granular READ_MEDIA_* permissions take the place of WRITE_EXTERNAL_STORAGE;
     * the other six entries are the same in both arrays.
     */
    public static final String[] MANDATORY_PERMISSIONS;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MANDATORY_PERMISSIONS = new String[] {
                    "android.permission.MODIFY_AUDIO_SETTINGS",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.INTERNET",
                    "android.permission.CAMERA",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_IMAGES",
            };
        } else {
            MANDATORY_PERMISSIONS = new String[] {
                    "android.permission.MODIFY_AUDIO_SETTINGS",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.INTERNET",
                    "android.permission.CAMERA",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
        }
    }

    /**
     * Static, so other code can ask which call screen is active without holding a reference.
     * onCreateView and setGroup set both fields, close and onDestroy clear both, and onCallHangUp
     * clears only sMediaChatId.
     */
    private static String sMediaChatId;
    private static String sGroupId;

    public static String getActiveMediaChatId() {
        return sMediaChatId;
    }

    public static String getActiveGroupId() {
        return sGroupId;
    }

    /**
     * The third argument, call, is stored under IS_INCOME_CALL and the fourth, isCall, under
     * IS_ALREADY_CALLING. For example, newInstance(g, true, true, false, false) makes an incoming
     * video call screen that does not ring.
     */
    public static CallFragment newInstance(ChatStream groupBody, boolean isVideo, boolean call, boolean isCall, boolean shouldRing) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(GROUP_BODY_EXTRA, groupBody);
        arguments.putBoolean(IS_VIDEO_EXTRA, isVideo);
        arguments.putBoolean(IS_INCOME_CALL, call);
        arguments.putBoolean(IS_ALREADY_CALLING, isCall);
        arguments.putBoolean(SHOULD_RING, shouldRing);
        CallFragment fragment = new CallFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as the five-argument factory, with shouldRing set to false.
     */
    public static CallFragment newInstance(ChatStream groupBody, boolean isVideo, boolean call, boolean isCall) {
        return newInstance(groupBody, isVideo, call, isCall, false);
    }

    private CallFragmentNewBinding mBinding;
    private ICallPresenter mPresenter;

    /**
     * Handle and seconds counter for the one-minute hang-up countdown;
     * startTimerAfterLosingConnection and stopTimerAfterLosingConnection manage both.
     */
    private Subscription mLosingConnectionTimer = null;
    private long mTimeSecAfterLosingConnection = 0;
    /**
     * The saved flag makes sure the handler in place before this screen is captured only once. If
     * onCreateView ran again without it, the lambda installed here would be saved as the
     * "previous" handler and would call itself.
     */
    private Thread.UncaughtExceptionHandler mPreviousExceptionHandler = null;
    private boolean mPreviousExceptionHandlerSaved = false;

    private ViewInfoInteractor mViewInfoInteractor;
    private ErrorHandler mErrorHandler;
    private DeviceEventsInteractor mDeviceEventsInteractor;
    private IChatDataProvider mChatDataProvider;

    /**
     * Stores the injected dependencies; the getters further down hand them to the presenter side
     * unchanged.
     */
    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        mViewInfoInteractor = component.getViewInfoInteractor();
        mErrorHandler = component.getErrorHandler();
        mDeviceEventsInteractor = component.getDeviceEventsInteractor();
        mChatDataProvider = component.provideChatDataProvider();
    }

    /**
     * Volatile because setGroup can swap the chat while other threads read it through the getters.
     */
    private volatile ChatStream mGroup;
    private ObjectAnimator mLosingConnectionBarAnimator;
    private List<User> __usersToShow = null;
    /**
     * The state starts at CALLING and the mode at NONE, so the first show...Call request always
     * replaces the inner fragment and never tries to update one.
     */
    private ICallView.State mState = ICallView.State.CALLING;
    private Mode mMode = Mode.NONE;
    private boolean mIsVideo = false;
    private boolean mIsIncomingCall = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = CallFragmentNewBinding.inflate(inflater, container, false);
        // Both flags default to false when the arguments lack them.
        mIsVideo = getArguments().getBoolean(IS_VIDEO_EXTRA, false);
        mIsIncomingCall = getArguments().getBoolean(IS_INCOME_CALL, false);

        ChatStream groupBody = getArguments().getParcelable(GROUP_BODY_EXTRA);
        mGroup = groupBody;
        mBinding.participantsWidget.setParticipants(mGroup.getParticipantsWithOutMe());
        sMediaChatId = mGroup == null ? null : mGroup.getMediaChatId();
        sGroupId = mGroup == null ? null : mGroup.getStringId();
        updateGroupInfo();
        mBinding.btnCallBackHeader.setOnClickListener(orig -> minimize());
        mBinding.btnCallChatHeader.setOnClickListener(orig -> onChat());
        mBinding.btnAddParticipants.setOnClickListener(orig -> onAddParticipant());
        mBinding.minimizedView.setOnClickListener(orig -> maximize());
        updateChatImage(mGroup);
        // The presenter is created only after the binding and header exist, so its calls back into
        // this view find mBinding ready. formModel falls back to the arguments until this line has
        // run.
        mPresenter = new CallPresenter(this);
        mBinding.setNoAnswerVisibility(false);
        mBinding.noAnswerButtons.setButtonsListener(CallFragment.this);
        // With the initial CALLING state this hides the no-answer buttons and leaves the
        // background unchanged.
        updateCallControls();

        // A new call screen takes the whole window and can show over the lock screen from the
        // start.
        enterFullScreen();
        enableScreenAlwaysOn();
        // Uncaught exceptions are logged while the call screen is alive, then passed to the previous handler
        if (!mPreviousExceptionHandlerSaved) {
            mPreviousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            mPreviousExceptionHandlerSaved = true;
        }
        Thread.setDefaultUncaughtExceptionHandler((t,e) -> {
            Timber.e(e);
            if (mPreviousExceptionHandler != null) {
                mPreviousExceptionHandler.uncaughtException(t, e);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onStop() {
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Timber.e(e);
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInternetConnectionChanged(ConnectionChange connectionChange) {
        // Only the current connectivity is checked; the event's contents are not used.
        // getCurrentReceiver returns null when the inner fragment is not an
        // IConnectionChangesReceiver; in that case only this screen is updated.
        IConnectionChangesReceiver receiver = getCurrentReceiver();
        if (NetworkUtil.isConnected(getContext())) {
            hideLosingConnection();
            if (receiver != null) {
                receiver.onMyConnectionBack();
            }
        } else {
            showLosingConnection();
            if (receiver != null) {
                receiver.onLosingMyConnection();
            }
        }
    }

    public boolean isIncomingCall() {
        return mIsIncomingCall;
    }

    /**
     * Cancels any running bar animation first, so two animators never move the same view. The bar
     * then slides from its current offset down by its measured height. A positive translationY is
     * the signal shouldShowConnecting reads.
     */
    @Override
    public void showLosingConnection() {
        if (mBinding == null) {
            return;
        }
        if (mLosingConnectionBarAnimator != null) {
            mLosingConnectionBarAnimator.cancel();
        }
        mLosingConnectionBarAnimator = ObjectAnimator.ofFloat(mBinding.connectionLostBar,
                "translationY", mBinding.connectionLostBar.getTranslationY(),
                mBinding.connectionLostBar.getMeasuredHeight());
        mBinding.waveView.startAnimation();
        mBinding.semiTransparentImageView.setVisibility(View.VISIBLE);
        mBinding.interruptedText.setVisibility(View.VISIBLE);
        mBinding.waveView.setVisibility(View.VISIBLE);
        mLosingConnectionBarAnimator.start();
        // Restarts the countdown each time, so repeated loss events push the hang-up back rather
        // than stacking timers.
        startTimerAfterLosingConnection();
    }

    private void startTimerAfterLosingConnection() {
        mTimeSecAfterLosingConnection = 0;
        // Each tick adds one second until the count reaches 60, so the call is hung up on roughly
        // the 61st tick after the connection drops. Calling this again resets the count and
        // replaces the previous timer after unsubscribing it.
        stopTimerAfterLosingConnection();
        mLosingConnectionTimer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // The interval's own count is ignored. The field counter is used instead, so a
                    // restart can reset it to zero.
                    if (mTimeSecAfterLosingConnection >= 60) {
                        mLosingConnectionTimer.unsubscribe();
                        mLosingConnectionTimer = null;
                        // Ends the call through the presenter, just as the user's hang-up button
                        // does.
                        mPresenter.onCallHangUp();
                        Timber.d("After Losing Connection time: Hang Up");
                    } else {
                        mTimeSecAfterLosingConnection++;
                    }
                }, error -> {
                    Timber.e( error, "Error in time interval update after LosingConnection");
                });
    }

    /**
     * True while offline, or while the bar is shown or still sliding, that is with translationY
     * above 0. During a hide animation this stays true until the bar reaches 0.
     */
    @Override
    public boolean shouldShowConnecting() {
        if (mBinding == null) {
            return false;
        }
        return (!NetworkUtil.isConnected(getContext()) || mBinding.connectionLostBar.getTranslationY() > 0);
    }

    /**
     * Mirror of showLosingConnection. The bar animates back to offset 0, the overlay views become
     * invisible, and the countdown is cancelled. A reconnect within the 60 seconds therefore keeps
     * the call alive.
     */
    @Override
    public void hideLosingConnection() {
        if (mBinding == null) {
            return;
        }
        if (mLosingConnectionBarAnimator != null) {
            mLosingConnectionBarAnimator.cancel();
        }
        mLosingConnectionBarAnimator = ObjectAnimator.ofFloat(mBinding.connectionLostBar, "translationY",
                mBinding.connectionLostBar.getTranslationY(), 0f);
        mLosingConnectionBarAnimator.start();
        mBinding.semiTransparentImageView.setVisibility(View.INVISIBLE);
        mBinding.interruptedText.setVisibility(View.INVISIBLE);
        mBinding.waveView.setVisibility(View.INVISIBLE);
        mBinding.waveView.stopAnimation();

        stopTimerAfterLosingConnection();
    }

    private void stopTimerAfterLosingConnection() {
        if (mLosingConnectionTimer != null) {
            mLosingConnectionTimer.unsubscribe();
            mLosingConnectionTimer = null;
        }
    }

    /**
     * With more than two participants, both the header and the minimized view show the group icon.
     * Otherwise the first participant other than the user is loaded into both image views, with an
     * initials placeholder and a circular crop. For example, a count of 2 shows that one contact's
     * avatar.
     */
    private void updateChatImage(ChatStream group) {
        if (group.getParticipantsCount() > 2) {
            mBinding.chatImage.setImageResource(R.drawable.group_call);
            mBinding.minimizedViewImage.setImageResource(R.drawable.group_call);
        } else {
            User user = mGroup.getParticipantsWithOutMe().get(0);
            ImageData data = ImageData.ofRelativeUrl(user.getImgFileUrl());
            String ava = user.getAvaLine();
            Glide.with(getContext())
                    .load(data)
                    .placeholder(new InitialsDrawable(getContext(), ava))
                    .transform(new CircleStrokeTransformation(getContext(), 0, 0))
                    .into(mBinding.chatImage);

            Glide.with(getContext())
                    .load(data)
                    .placeholder(new InitialsDrawable(getContext(), ava))
                    .transform(new CircleStrokeTransformation(getContext(), 0, 0))
                    .into(mBinding.minimizedViewImage);
        }
    }

    private void updateGroupInfo() {
        mBinding.lblCallName.setText(mGroup.getGroupName());
    }

    /**
     * Takes a snapshot of the local controls for an inner fragment. Before the presenter exists
     * the values are video from the arguments, mic not muted and speaker on. After that they
     * mirror the presenter.
     */
    private CallViewModel formModel() {
        boolean isVideoEnabled = mPresenter == null ? getArguments().getBoolean(IS_VIDEO_EXTRA) : mPresenter.isLocalVideoEnabled();
        boolean isAudioOff = mPresenter == null ? false : mPresenter.isMute();
        boolean isSpeakerEnabled = mPresenter == null ? true : mPresenter.isSpeakerOn();
        return new CallViewModel(isVideoEnabled, isAudioOff, isSpeakerEnabled);
    }

    @Override
    public void onHangUp() {
        mPresenter.onCallHangUp();
    }

    @Override
    public void onAddParticipants() {
        onAddParticipant();
    }

    /**
     * The view reports "muted", while the presenter takes "mic enabled", so the flag is inverted:
     * onMute(true) becomes setMicEnabled(false).
     */
    @Override
    public void onMute(boolean isMute) {
        mPresenter.setMicEnabled(!isMute);
    }

    @Override
    public void onVideo(boolean isVideo) {
        mPresenter.setLocalVideoEnabled(isVideo);
    }

    @Override
    public void onSpeaker(boolean isSpeaker) {
        mPresenter.setSpeakerEnabled(isSpeaker);
    }

    @Override
    public Set<String> getUserIdsToShow() {
        return mPresenter.getUsersToShow();
    }

    @Override
    public List<User> getAllUsersFromGroup() {
        return mGroup.getParticipants();
    }

    @Override
    public List<User> getAllUsersWithoutMe() {
        return mGroup.getParticipantsWithOutMe();
    }

    /**
     * Keeps the participants other than the user whose id string is in the presenter's set. The
     * set is fetched again for each user; with ids {"7"}, users 7 and 9 give [7].
     */
    @Override
    public List<User> getUsersToShow() {
        return Stream.of(mGroup.getParticipantsWithOutMe())
                .filter(u -> getUserIdsToShow().contains(u.getIdAsString()))
                .collect(ArrayList::new, ArrayList::add);
    }

    @Override
    public RtcCallHandler getCall() {
        return mPresenter.getCall();
    }

    @Override
    public void onSurfacesReady() {
        mPresenter.onSurfacesReady();
    }

    /**
     * Minimizes first, so the call keeps running in the background while the presenter opens the
     * add-participants flow.
     */
    private void onAddParticipant() {
        minimize();
        mPresenter.onAddParticipantsClick();
    }

    /**
     * Minimizes first, so the call keeps running while the router shows the chat.
     */
    private void onChat() {
        minimize();
        getRouter().showChatFromCall(mGroup);
    }

    public ChatStream getChatGroup() {
        return mGroup;
    }

    /**
     * Pairs the window FULLSCREEN flag with the immersive system UI flags. exitFullScreen clears
     * the flag and resets visibility to 0.
     */
    private void enterFullScreen() {
        getActivity().getWindow().addFlags((WindowManager.LayoutParams.FLAG_FULLSCREEN));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(getSystemUiVisibility());
    }

    private void exitFullScreen() {
        getActivity().getWindow().clearFlags((WindowManager.LayoutParams.FLAG_FULLSCREEN));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
    }

    /**
     * Lets the call screen show over the lock screen, dismiss the keyguard, turn the display on
     * and keep it on. Without an attached activity it returns and does nothing.
     */
    private void enableScreenAlwaysOn() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void disableScreenAlwaysOn() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Hides the navigation and status bars. On KitKat and later, sticky immersive mode brings the
     * bars back only for a moment after a swipe.
     */
    private static int getSystemUiVisibility() {
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        return flags;
    }

    /**
     * Applies mState to the window. CALLING only hides the no-answer buttons. CALL switches to the
     * dark call background. NO_ANSWER also maximizes, so the buttons are seen even if the screen
     * was minimized. Without a binding it returns and does nothing.
     */
    public void updateCallControls() {
        if(mBinding == null){
            return;
        }
        switch (mState) {
            case CALLING:
                mBinding.setNoAnswerVisibility(false);
                break;
            case CALL:
                mBinding.root.setBackgroundColor(Color.parseColor("#0d2230"));
                mBinding.setNoAnswerVisibility(false);
                break;
            case NO_ANSWER:
                maximize();
                mBinding.root.setBackgroundColor(Color.parseColor("#0d2230"));
                mBinding.setNoAnswerVisibility(true);
                break;
            default:
                break;
        }
    }

    /**
     * Reports the call as ended through the chat provider and ignores the result, logging only
     * errors. It then clears the static ids, stops the countdown and destroys the presenter. Last,
     * it restores the window flags and the previous uncaught exception handler.
     */
    @Override
    public void onDestroy() {
        LifecycleScopeHelper.INSTANCE.onCallEnded(mChatDataProvider, mGroup)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((t) -> {}, Timber::e);
        sMediaChatId = null;
        sGroupId = null;
        stopTimerAfterLosingConnection();
        mPresenter.onDestroy();
        exitFullScreen();
        disableScreenAlwaysOn();
        if (mPreviousExceptionHandlerSaved) {
            Thread.setDefaultUncaughtExceptionHandler(mPreviousExceptionHandler);
        }
        super.onDestroy();
    }

    @Override
    public ViewInfoInteractor getInfoInteractor() {
        return mViewInfoInteractor;
    }

    @Override
    public ErrorHandler getErrorHandler() {
        return mErrorHandler;
    }

    @Override
    public IChatDataProvider getChatDataProvider() {
        return mChatDataProvider;
    }

    /**
     * NO_ANSWER to DECLINED is dropped, so the retry and chat buttons stay on screen. CALL back to
     * CALLING is treated as a lost connection, and CALLING to CALL as a restored one. The bar
     * changes run on the caller's thread, but the control refresh is posted to the UI thread.
     */
    @Override
    public void setState(State state) {
        if (mState == State.NO_ANSWER && state == State.DECLINED) {
            return;
        } else if (mState == State.CALL && state == State.CALLING) {
            showLosingConnection();
        } else if (mState == State.CALLING && state == State.CALL) {
            hideLosingConnection();
        }
        mState = state;
        getActivity().runOnUiThread(() -> {
            if (mState == State.NO_ANSWER) {
                // A call nobody answered turns local video off before the no-answer buttons
                // appear.
                onVideo(false);
            }
            updateCallControls();
        });
    }

    @Override
    public State getState() {
        return mState;
    }

    @Override
    public DeviceEventsInteractor getDeviceEventsInteractor() {
        return mDeviceEventsInteractor;
    }

    /**
     * Routes to the chat first and then adopts the new chat. It refreshes the participants, static
     * ids, image and title, maximizes, and passes the chat to the inner fragment if that fragment
     * can take updates.
     */
    @Override
    public void setGroup(ChatStream group) {
        getRouter().showChatFromCall(group);
        mGroup = group;
        mBinding.participantsWidget.setParticipants(mGroup.getParticipantsWithOutMe());
        sMediaChatId = mGroup.getMediaChatId();
        sGroupId = mGroup.getStringId();
        __usersToShow = Stream.of(group.getParticipantsWithOutMe())
                .filter(u -> getUserIdsToShow().contains(u.getIdAsString()))
                .collect(ArrayList::new, ArrayList::add);
        updateChatImage(mGroup);
        updateGroupInfo();
        maximize();
        Fragment inner = getChildFragmentManager().findFragmentById(R.id.container);
        if (inner instanceof IUpdateable) {
            ((IUpdateable) inner).update(mGroup);
        }
    }

    /**
     * The screen-on flags are cleared even without a router. The static ids and mode are reset,
     * and the router is asked to close the screen, only when a router is present.
     */
    @Override
    public void close() {
        disableScreenAlwaysOn();
        if (getRouter() != null) {
            sMediaChatId = null;
            sGroupId = null;
            mMode = Mode.NONE;
            getRouter().onCallClose(this);
        }
    }

    /**
     * Ends the call through the presenter's no-reject path and then closes the screen.
     */
    public void closeCallWithoutReject() {
        mPresenter.hangUpWithoutReject();
        close();
    }

    /**
     * Clears only the media chat id; the group id stays until close or onDestroy.
     */
    public void onCallHangUp() {
        sMediaChatId = null;
        mPresenter.onCallHangUp();
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the screen when there was no answer and otherwise minimizes; true means the
        // back press was used here.
        return minimize();
    }

    /**
     * In NO_ANSWER the screen is closed and no service is started. In any other state the
     * foreground service starts with the current mute and speaker values, or false and true with
     * no presenter. The return is true only when a visible full-screen layout was hidden. The
     * inner fragment gets onMinimized in both branches.
     */
    private boolean minimize() {
        if (mState == ICallView.State.NO_ANSWER) {
            close();
        }

        if (mState != ICallView.State.NO_ANSWER) {
            final boolean isMute = mPresenter != null && mPresenter.isMute();
            final boolean speakerOn = mPresenter == null || mPresenter.isSpeakerOn();
            WebRTCCallForegroundService.Companion.show(mBinding.getRoot().getContext(), mGroup, mIsVideo, mIsIncomingCall, isMute, speakerOn);
        }

        if (isAdded() && mBinding.root.getVisibility() == View.VISIBLE) {
            mBinding.root.setVisibility(View.GONE);
            mBinding.minimizedView.setVisibility(View.VISIBLE);
            exitFullScreen();
            Fragment inner = getChildFragmentManager().findFragmentById(R.id.container);
            if (inner instanceof IMinimizeListener) {
                ((IMinimizeListener) inner).onMinimized();
            }
            return true;
        } else {
            Fragment inner = getChildFragmentManager().findFragmentById(R.id.container);
            if (inner instanceof IMinimizeListener) {
                ((IMinimizeListener) inner).onMinimized();
            }
            return false;
        }
    }

    /**
     * Reverse of minimize. It stops the foreground service, restores the full-screen layout and
     * screen-on flags, hides the keyboard, and tells the inner fragment it was maximized.
     */
    private void maximize() {
        WebRTCCallForegroundService.Companion.stopService(mBinding.getRoot().getContext());
        mBinding.root.setVisibility(View.VISIBLE);
        mBinding.minimizedView.setVisibility(View.INVISIBLE);
        enterFullScreen();
        enableScreenAlwaysOn();
        DeviceUtils.hideSoftKeyboard(getActivity());

        Fragment inner = getChildFragmentManager().findFragmentById(R.id.container);
        if (inner instanceof IMinimizeListener) {
            ((IMinimizeListener) inner).onMaximized();
        }
    }

    /**
     * If the mode is already PRIVATE_AUDIO, the current inner fragment only gets a fresh model.
     * Otherwise the mode changes and a new inner fragment replaces the old one. For example,
     * moving from GROUP_AUDIO to here swaps fragments, while a repeat call only updates. The other
     * three show methods follow the same pattern.
     */
    @Override
    public void showPrivateAudioCall() {
        if (mMode.equals(Mode.PRIVATE_AUDIO)) {
            CallViewModelUpdateable inner = findCallViewModelUpdateable();
            if (inner != null) {
                inner.update(formModel());
            }
            return;
        }
        mMode = Mode.PRIVATE_AUDIO;
        replaceInnerFragment(PrivateAudioCallFragment.newInstance(mGroup, formModel()));
    }

    @Override
    public void showGroupAudioCall() {
        if (mMode.equals(Mode.GROUP_AUDIO)) {
            CallViewModelUpdateable inner = findCallViewModelUpdateable();
            if (inner != null) {
                inner.update(formModel());
            }
            return;
        }
        mMode = Mode.GROUP_AUDIO;
        replaceInnerFragment(GroupAudioCallFragment.newInstance(mGroup, formModel()));
    }

    @Override
    public void setParticipantCount(int connected, int all) {

    }

    @Override
    public void showPrivateVideoCall() {
        if (mMode.equals(Mode.PRIVATE_VIDEO)) {
            CallViewModelUpdateable inner = findCallViewModelUpdateable();
            if (inner != null) {
                inner.update(formModel());
            }
            return;
        }
        mMode = Mode.PRIVATE_VIDEO;
        replaceInnerFragment(PrivateVideoCallFragment.newInstance(mGroup, formModel()));
    }

    @Override
    public void showGroupVideoCall() {
        if (mMode.equals(Mode.GROUP_VIDEO)) {
            CallViewModelUpdateable inner = findCallViewModelUpdateable();
            if (inner != null) {
                inner.update(formModel());
            }
            return;
        }
        mMode = Mode.GROUP_VIDEO;
        replaceInnerFragment(GroupVideoCallFragment.newInstance(mGroup, formModel()));
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    /**
     * Walks the child fragments from the last one back to the first and returns the first that
     * accepts a CallViewModel, or null if none does.
     */
    private CallViewModelUpdateable findCallViewModelUpdateable() {
        CallViewModelUpdateable result = null;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for(int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof CallViewModelUpdateable) {
                result = (CallViewModelUpdateable) fragment;
                break;
            }
        }
        return result;
    }

    @Override
    public void onRetryClicked() {
        mPresenter.onRetryClick();
    }

    @Override
    public void onChatClicked() {
        onChat();
    }

    /**
     * commitAllowingStateLoss does not throw when the state has already been saved. The swap can
     * then be lost if the activity is restored.
     */
    private void replaceInnerFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Asks the current inner fragment for the local renderer or for a remote user's renderer. The
     * result is null when that fragment is not an IRendererProvider.
     */
    @Override
    public MirrorSurfaceViewRenderer getRenderer(boolean isLocal, String userId) {
        Fragment inner = getChildFragmentManager().findFragmentById(R.id.container);
        if (inner instanceof IRendererProvider) {
            IRendererProvider provider = (IRendererProvider) inner;
            if (isLocal) {
                return provider.provideMyRenderer();
            } else {
                return provider.provideRenderer(userId);
            }
        } else {
            return null;
        }
    }

    /**
     * Does nothing unless the current inner fragment implements IComplexRenderer.
     */
    @Override
    public void updateRendererForUser(String userId, boolean animate) {
        Fragment inner = getChildFragmentManager().findFragmentById(R.id.container);
        if (inner instanceof IComplexRenderer) {
            ((IComplexRenderer) inner).updateRenderer(userId, animate);
        }
    }

    @Override
    public void onSurfaceReadyForUser(String userId, String active) {
        mPresenter.onSurfaceReadyForUser(userId, active);
    }

    @Override
    public void onSwitchVideo() {
        mPresenter.switchVideo();
    }

    /**
     * Returns the inner fragment as a connection-change receiver, or null;
     * onInternetConnectionChanged checks for that null.
     */
    @Override
    public IConnectionChangesReceiver getCurrentReceiver() {
        Fragment inner = getChildFragmentManager().findFragmentById(R.id.container);
        if (inner instanceof IConnectionChangesReceiver) {
            return (IConnectionChangesReceiver) inner;
        } else {
            return null;
        }
    }

    /**
     * Returns the inner fragment as a top-users receiver, or null when it does not implement
     * ITopUsersReceiver.
     */
    @Override
    public ITopUsersReceiver getTopUsersReceiver() {
        Fragment inner = getChildFragmentManager().findFragmentById(R.id.container);
        if (inner instanceof ITopUsersReceiver) {
            return (ITopUsersReceiver) inner;
        } else {
            return null;
        }
    }

    /**
     * The kind of inner fragment in the container. NONE means none has been chosen yet, or the
     * screen was closed, so the next show request always replaces.
     */
    enum Mode {
        PRIVATE_AUDIO,
        GROUP_AUDIO,
        PRIVATE_VIDEO,
        GROUP_VIDEO,
        NONE
    }

    /**
     * Navigation the host must supply: closing this call screen and opening the chat for a given
     * ChatStream.
     */
    public interface CallRouter extends IExplorableRouter {
        void onCallClose(CallFragment fragment);

        void showChatFromCall(ChatStream groupBody);
    }
}
