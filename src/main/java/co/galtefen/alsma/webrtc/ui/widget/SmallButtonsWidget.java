/*
 * Inflates a compact row of call controls and turns each click or toggle into a
 * CallButtonsWidgetEvents value pushed through one PublishSubject. Callers subscribe through
 * buttonEvents, seed the toggle states from a CallViewModel with setCallViewModel, and can read or
 * disable the video toggle. Because the subject is a PublishSubject, subscribers see only events
 * emitted after they subscribe; earlier clicks are not replayed.
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.CheckableImageButton;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SmallButtonsWidget extends LinearLayout {

    /**
     * Created at field initialisation, so it already exists when init wires the listeners that
     * emit into it.
     */
    private PublishSubject<CallButtonsWidgetEvents> mSubject = PublishSubject.create();

    private ImageButton mSwitchVideoButton;
    private CheckableImageButton mMuteButton;
    private CheckableImageButton mVideoButton;
    private CheckableImageButton mSpeakerButton;
    private ImageButton mEndCallButton;

    public SmallButtonsWidget(Context context) {
        super(context);
        init();
    }

    public SmallButtonsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallButtonsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SmallButtonsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The layout is inflated into this view itself, so the findViewById calls below search its
        // children and the listeners can be attached right away.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_call_buttons_small, this);

        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_small_widgets_gradient);

        mSwitchVideoButton = findViewById(R.id.btn_call_switch_video);
        mMuteButton = findViewById(R.id.btn_call_mute_small);
        mVideoButton = findViewById(R.id.btn_call_video_small);
        mSpeakerButton = findViewById(R.id.btn_call_speaker_small);
        mEndCallButton = findViewById(R.id.btn_call_end_small);

        mSwitchVideoButton.setOnClickListener(v -> mSubject.onNext(CallButtonsWidgetEvents.SWITCH_VIDEO));
        mEndCallButton.setOnClickListener(v -> mSubject.onNext(CallButtonsWidgetEvents.END));

        // A checked mute toggle means sound is on: checked emits UNMUTE and unchecked emits MUTE.
        mMuteButton.setOnCheckedChangeListener(
                isChecked -> mSubject.onNext(isChecked ? CallButtonsWidgetEvents.UNMUTE : CallButtonsWidgetEvents.MUTE));

        mVideoButton.setOnCheckedChangeListener(
                isChecked -> mSubject.onNext(isChecked ? CallButtonsWidgetEvents.VIDEO_ON : CallButtonsWidgetEvents.VIDEO_OFF));

        mSpeakerButton.setOnCheckedChangeListener(
                isChecked -> mSubject.onNext(isChecked ? CallButtonsWidgetEvents.SPEAKER_ON : CallButtonsWidgetEvents.SPEAKER_OFF));
    }

    public void setCallViewModel(final CallViewModel aVm) {
        // Inverted to match that listener, so a muted call leaves the mute toggle unchecked.
        mMuteButton.setChecked(!aVm.isMute(), false);
        mSpeakerButton.setChecked(aVm.isSpeaker(), false);
        mVideoButton.setChecked(aVm.isVideo(), false);
    }

    public boolean isVideoOn() {
        return mVideoButton.isChecked();
    }

    /**
     * share() gives all subscribers one shared subscription to the subject; this class never
     * completes the stream.
     */
    public Observable<CallButtonsWidgetEvents> buttonEvents() {
        return mSubject.share();
    }

    /**
     * The argument is a boxed Boolean, so passing null throws when it is unboxed for setEnabled.
     */
    public void setEnabledVideoButton(final Boolean aEnable) {
        mVideoButton.setEnabled(aEnable);
    }
}
