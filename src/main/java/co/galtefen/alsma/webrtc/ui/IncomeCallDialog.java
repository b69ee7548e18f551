/*
 * Full-screen, non-cancelable dialog for an incoming call. It plays a looping ringtone while
 * resumed, animates the caller view, and offers answer and decline buttons that report to the host
 * activity through IncomeCallRouter and tell LifecycleScopeHelper that the call started or ended.
 * If no button is pressed within RtcCallHandler.NO_ANSWER_TIME milliseconds, the dialog declines
 * and dismisses itself. When a different call is already running, it shows that call, relabels the
 * buttons as keep-previous and answer-new, and listens to CallStateHolder so the running call's
 * duration label keeps updating.
 */
package co.galtefen.alsma.webrtc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.service.IncomingCallHeadsUpNotificationService;
import co.galtefen.alsma.presentation.fragment.support.LifecycleScopeHelper;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.databinding.DlgIncomeCallBinding;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class IncomeCallDialog extends DialogFragment implements ICallStateChangeListener {

    public static final String GROUP_EXTRA_ID = "GROUP_EXTRA_ID";
    public static final String ONGOING_CALL_GROUP_EXTRA_ID = "ONGOING_CALL_GROUP_EXTRA_ID";

    private DlgIncomeCallBinding mBinding;
    private MediaPlayer mPlayer;

    /**
     * Started in onCreateView and unsubscribed in onDestroy, together with the timeout.
     */
    private Subscription mAnimationsSubscription;
    private Subscription mTimeoutSubscription;

    private IncomeCallRouter mRouter;

    /**
     * The ongoing-call group is stored only when given, and onCreateView treats its absence as no
     * ongoing call. Because the dialog is not cancelable, back presses and outside touches do not
     * close it, so only the buttons or the timeout end it.
     */
    public static IncomeCallDialog newInstance(ChatStream group, ChatStream ongoingCallGroup){
        Bundle args = new Bundle();
        args.putParcelable(GROUP_EXTRA_ID, group);
        if (ongoingCallGroup != null)
            args.putParcelable(ONGOING_CALL_GROUP_EXTRA_ID, ongoingCallGroup);

        IncomeCallDialog dialog = new IncomeCallDialog();
        dialog.setArguments(args);
        dialog.setCancelable(false);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement IncomeCallRouter; otherwise this cast throws ClassCastException
        // on attach.
        mRouter = (IncomeCallRouter) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        IChatDataProvider dataProvider = App.getApplication(getContext()).getAppComponent().provideChatDataProvider();

        mBinding = DlgIncomeCallBinding.inflate(inflater, container, false);

        // newInstance always stores the group, so a missing bundle or group fails here at once.
        Bundle args = Preconditions.checkNotNull(getArguments(), "arguments are null");

        ChatStream group = Preconditions.checkNotNull(args.getParcelable(GROUP_EXTRA_ID), "group not found");
        ChatStream ongoingCallGroup = args.getParcelable(ONGOING_CALL_GROUP_EXTRA_ID);

        mBinding.setAnswerClickListener( v -> {
            // Unlike decline, answering does not dismiss the dialog here; the router is handed
            // this dialog instance instead.
            mRouter.onIncomeCallAnswer(this, group);
            LifecycleScopeHelper.INSTANCE.onCallStarted(dataProvider, group)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {}, Timber::e);
        });

        mBinding.setDeclineClickListener( v -> {
            // The router is told first. The dismissal allows state loss, so it does not throw if
            // the host has already saved its state.
            mRouter.onIncomeCallDismiss(group);
            dismissAllowingStateLoss();
            LifecycleScopeHelper.INSTANCE.onCallEnded(dataProvider, group)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {}, Timber::e);
        });

        // An ongoing call with the same group id counts as no ongoing call: the plain incoming
        // layout is shown and no state listener is added.
        boolean hasOngoingCall = ongoingCallGroup != null && !group.getId().equals(ongoingCallGroup.getId());

        mBinding.setHasOngoingCall(hasOngoingCall);
        if(hasOngoingCall){
            mBinding.activeCallView.setData(ongoingCallGroup);
            mBinding.declineBtn.setImageResource(R.drawable.keep_ongoing_call);
            mBinding.declineText.setTextCompat(SR.rtc_call_keepprevious);
            mBinding.answerText.setTextCompat(SR.rtc_call_answernew);

            // Added only in this case. onDestroy removes it either way, and removing a listener
            // that was never added simply finds nothing.
            CallStateHolder.addStateChangeListener(this);
        }

        mBinding.incomingCallView.setData(group);
        mAnimationsSubscription = mBinding.incomingCallView.startAnimation();

        // Auto-decline after the no-answer timeout, with the same steps as the decline button:
        // notify the router, end the call on the data side, then dismiss.
        mTimeoutSubscription = Observable.timer(RtcCallHandler.NO_ANSWER_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( l -> {
                    mRouter.onIncomeCallDismiss(group);
                    LifecycleScopeHelper.INSTANCE.onCallEnded(dataProvider, group)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(res -> {}, Timber::e);
                    dismissAllowingStateLoss();
                });

        return mBinding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This empty root only gives the dialog a window. The visible content comes from
        // onCreateView, and the transparent, match-parent window lets that content fill the
        // screen.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Lets the ringing dialog turn the screen on, appear over the lock screen, and keep the
        // screen awake.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        dialog.getWindow().getDecorView().setSystemUiVisibility(getSystemUiVisibility());

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ringtone player is created once here and set to loop. onResume starts it, onPause
        // pauses it, and onDestroy releases it.
        Uri myUri= Uri.parse("android.resource://" + getActivity().getPackageName() + "/2131886110");
        mPlayer = MediaPlayer.create(getActivity(), myUri);
        mPlayer.setLooping(true);
    }

    private static int getSystemUiVisibility() {
        int flags;

        // From KitKat on, immersive-sticky is added, so bars revealed by an edge swipe hide again;
        // older versions only hide the navigation and status bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        return flags;
    }

    @Override
    public void onCallDurationChanged(String time) {
        // Guards against a tick arriving before the binding exists.
        if (mBinding == null)
            return;

        mBinding.activeCallView.updateCallLabelText(time);
    }

    @Override
    public void onStateChanged(ICallView.State state) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The heads-up incoming-call notification service is stopped once the dialog is in front,
        // and the ringtone starts or resumes.
        IncomingCallHeadsUpNotificationService.Companion.stopService(getContext());
        mPlayer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayer.pause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // On dismissal, clears the keyguard, lock-screen and turn-on flags from the host
        // activity's window; getActivity can be null after detach.
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timeout, so it cannot reach the router after destruction, and the caller
        // animation, before the player is released.
        if(mTimeoutSubscription != null)
            mTimeoutSubscription.unsubscribe();

        if(mAnimationsSubscription != null)
            mAnimationsSubscription.unsubscribe();

        CallStateHolder.removeStateChangeListener(this);

        mPlayer.release();

        super.onDestroy();
    }

    public interface IncomeCallRouter {
        void onIncomeCallAnswer(IncomeCallDialog incomeCallDialog, ChatStream group);
        void onIncomeCallDismiss(ChatStream group);
    }
}
