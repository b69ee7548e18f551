/*
 * Turns the stream of call button events into calls on an ICallControlCallbacks router.
 * initCallbacks subscribes and turns each event into one callback call, and onDestroy ends that
 * subscription. initCallbacks must run before onDestroy, because onDestroy unsubscribes the stored
 * subscription without a null check.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class ButtonsCallbackHandler {

    private ICallControlCallbacks mCallbacks;
    private Subscription mSubscription;

    public ButtonsCallbackHandler(ICallControlCallbacks callbacks) {

        mCallbacks = callbacks;
    }

    public void initCallbacks(Observable<CallButtonsWidgetEvents> observable) {
     mSubscription = observable.subscribe(
             (event) -> {
             Timber.v("Click: %s", "on next received");
             switch (event) {

                 case ADD:
                     mCallbacks.onAddParticipants();
                     break;
                 case END:
                     mCallbacks.onHangUp();
                     break;
                 case MUTE:
                     mCallbacks.onMute(true);
                     break;
                 case UNMUTE:
                     mCallbacks.onMute(false);
                     break;
                 case SPEAKER_ON:
                     mCallbacks.onSpeaker(true);
                     break;
                 case SPEAKER_OFF:
                     mCallbacks.onSpeaker(false);
                     break;
                 case VIDEO_ON:
                     mCallbacks.onVideo(true);
                     break;
                 case VIDEO_OFF:
                     mCallbacks.onVideo(false);
                     break;
                 // The camera switch reaches the callbacks only when they also implement
                 // ICallVideoCallbacks; otherwise the event is dropped.
                 case SWITCH_VIDEO:
                     if (mCallbacks instanceof ICallVideoCallbacks) {
                         ((ICallVideoCallbacks) mCallbacks).onSwitchVideo();
                     }
                     break;
             }},
             (error) -> Timber.e(error, "Error in callbacks"));
    }

    public void onDestroy() {
        // Unsubscribing before clearing the field keeps late events from calling into a null
        // reference.
        mSubscription.unsubscribe();
        mCallbacks = null;
    }
}
