/*
 * Provides the large call control panel, with mute, speaker, video and end-call buttons, and
 * reports each press as a CallButtonsWidgetEvents value on one event stream. Every constructor
 * fills the label map before calling init. init inflates the layout, applies the labels, creates
 * the subject and wires the buttons to it. setCallViewModel sets the toggle buttons from the
 * current call settings, and setEnabledVideoButton lets the caller block the video button.
 */
package co.galtefen.alsma.webrtc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.CheckableImageButton;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BigButtonsWidget extends RelativeLayout {

    private ImageButton mEndCallButton;
    private CheckableImageButton mSpeakerButton;
    private ImageButton mVideoButton;
    private CheckableImageButton mMuteButton;
    /**
     * A PublishSubject, so subscribers receive only the presses made after they subscribe.
     */
    private PublishSubject<CallButtonsWidgetEvents> mSubject;
    /**
     * Maps each label view id to its string resource; it is filled in the constructors before init
     * reads it.
     */
    private SparseArray<SR> mTexts = new SparseArray<>(4);

    public BigButtonsWidget(Context context) {
        super(context);
        mTexts.put(R.id.btn_mute_text, SR.rtc_callsettings_mute);
        mTexts.put(R.id.btn_video_text, SR.rtc_callsettings_video);
        mTexts.put(R.id.btn_speaker_text, SR.rtc_callsettings_speaker);
        init();
    }

    public BigButtonsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTexts.put(R.id.btn_mute_text, SR.rtc_callsettings_mute);
        mTexts.put(R.id.btn_video_text, SR.rtc_callsettings_video);
        mTexts.put(R.id.btn_speaker_text, SR.rtc_callsettings_speaker);
        init();
    }

    public BigButtonsWidget(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTexts.put(R.id.btn_mute_text, SR.rtc_callsettings_mute);
        mTexts.put(R.id.btn_video_text, SR.rtc_callsettings_video);
        mTexts.put(R.id.btn_speaker_text, SR.rtc_callsettings_speaker);
        init();
    }

    public BigButtonsWidget(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mTexts.put(R.id.btn_mute_text, SR.rtc_callsettings_mute);
        mTexts.put(R.id.btn_video_text, SR.rtc_callsettings_video);
        mTexts.put(R.id.btn_speaker_text, SR.rtc_callsettings_speaker);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_call_buttons_big, this);

        // Every id in the map must name an AbsTextView in layout_call_buttons_big, because the
        // result of findViewById is used without a check.
        for (int i = 0; i < mTexts.size(); i++) {
            int id = mTexts.keyAt(i);
            AbsTextView view = findViewById(id);
            view.setTextCompat(mTexts.get(id));
        }

        // The subject is created before any listener is attached, because every listener calls
        // onNext on it.
        mSubject = PublishSubject.create();

        mMuteButton = findViewById(R.id.btn_call_mute_big);
        mVideoButton = findViewById(R.id.btn_call_video_big);
        mSpeakerButton = findViewById(R.id.btn_call_speaker_big);
        mEndCallButton = findViewById(R.id.btn_call_end_big);

        mSpeakerButton.setOnCheckedChangeListener(checked -> {
            mSubject.onNext(checked ? CallButtonsWidgetEvents.SPEAKER_ON : CallButtonsWidgetEvents.SPEAKER_OFF);
        });
        // A checked mute button means the microphone is live, so checking it emits UNMUTE and
        // unchecking it emits MUTE.
        mMuteButton.setOnCheckedChangeListener(checked -> {
            mSubject.onNext(checked ? CallButtonsWidgetEvents.UNMUTE : CallButtonsWidgetEvents.MUTE);
        });
        // Every click emits VIDEO_ON; this button keeps no on/off state of its own.
        mVideoButton.setOnClickListener(v -> {
            mSubject.onNext(CallButtonsWidgetEvents.VIDEO_ON);
        });
        mEndCallButton.setOnClickListener(v -> {
            mSubject.onNext(CallButtonsWidgetEvents.END);
        });
    }

    public void setCallViewModel(CallViewModel aViewModel) {
        // The inversion matches the listener above: for example, isMute true leaves the mute
        // button unchecked.
        mMuteButton.setChecked(!aViewModel.isMute(), false);
        mSpeakerButton.setChecked(aViewModel.isSpeaker(), false);
    }

    public Observable<CallButtonsWidgetEvents> buttonEvents() {
        return mSubject;
    }

    /**
     * aEnable is a boxed Boolean, so passing null throws when it is unboxed for setEnabled.
     */
    public void setEnabledVideoButton(Boolean aEnable) {
        mVideoButton.setEnabled(aEnable);
    }
}
