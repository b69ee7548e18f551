/*
 * Links the audio call fragment's buttons to the router's call callbacks. A ButtonsCallbackHandler
 * built from the router subscribes to the fragment's button events in the constructor, so the
 * fragment's binding must exist before the presenter is made. onDestroy releases the handler
 * before the base presenter.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.private_audio;

import co.galtefen.alsma.webrtc.ui.call_fragments.BasePresenter;
import co.galtefen.alsma.webrtc.ui.call_fragments.ButtonsCallbackHandler;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallControlCallbacks;

class PrivateAudioCallPresenter extends BasePresenter<PrivateAudioCallFragment, ICallControlCallbacks> {

    private final ButtonsCallbackHandler mCallbacksHandler = new ButtonsCallbackHandler(getRouter());

    public PrivateAudioCallPresenter(PrivateAudioCallFragment fragment) {
        super(fragment);
        // Field initializers run after super(fragment), so the handler and getView() are both
        // ready by this line.
        mCallbacksHandler.initCallbacks(getView().buttonsEvents());
    }

    @Override
    public void onDestroy() {
        mCallbacksHandler.onDestroy();
        super.onDestroy();
    }
}
