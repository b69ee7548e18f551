/*
 * Links the fragment's button event stream to call actions and to the visibility of the self-view.
 * The constructor hands the stream to a ButtonsCallbackHandler built with the router, and adds its
 * own subscription that hides the local renderer on VIDEO_OFF and shows it on VIDEO_ON. onDestroy
 * stops both before the base presenter is destroyed.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.private_video;

import android.view.View;

import co.galtefen.alsma.webrtc.ui.call_fragments.BasePresenter;
import co.galtefen.alsma.webrtc.ui.call_fragments.ButtonsCallbackHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;

import rx.Subscription;

import timber.log.Timber;

class PrivateVideoCallPresenter extends BasePresenter<PrivateVideoCallFragment, ICallVideoCallbacks> {

    private final ButtonsCallbackHandler mCallbackHandler;
    private Subscription mButtonsSubscription;

    public PrivateVideoCallPresenter(PrivateVideoCallFragment aView) {
        super(aView);
        mCallbackHandler = new ButtonsCallbackHandler(getRouter());
        mCallbackHandler.initCallbacks(getView().buttonEvents());

        // This is a second subscriber to the same stream; an error is logged through Timber and
        // ends only this subscription.
        mButtonsSubscription = getView().buttonEvents().subscribe(event -> {
            if (event.equals(CallButtonsWidgetEvents.VIDEO_OFF)) {
                getView().provideMyRenderer().setVisibility(View.GONE);
            } else if (event.equals(CallButtonsWidgetEvents.VIDEO_ON)) {
                getView().provideMyRenderer().setVisibility(View.VISIBLE);
            }
        }, Timber::e);
    }

    @Override
    public void onDestroy() {
        mCallbackHandler.onDestroy();
        mButtonsSubscription.unsubscribe();
        super.onDestroy();
    }
}
