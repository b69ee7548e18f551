/*
 * Contract the call presenter uses to reach its screen. Through it the presenter gets the router,
 * interactors, chat data provider and error handler, sends state, group and participant-count
 * updates, and obtains video renderers and the receivers for connection and top-user changes. The
 * nested State enum names the call phases that the view shares with CallStateHolder.
 */
package co.galtefen.alsma.webrtc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.interactor.DeviceEventsInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.webrtc.ui.call_fragments.IConnectionChangesReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public interface ICallView {

    /**
     * CallStateHolder runs its duration ticker only while the state is CALL, and stops it for
     * every other value and for null.
     */
    enum State {
        CALLING, // waiting for users answer
        CALL, // call in progress
        NO_ANSWER, // display a message about the no response from the other users and exit button and an ability to call
        DECLINED // when private call was declined
    }

    IExplorableRouter getRouter();

    DeviceEventsInteractor getDeviceEventsInteractor();

    Activity getActivity();

    void cancelProgress();

    void showProgress();

    ErrorHandler getErrorHandler();

    ViewInfoInteractor getInfoInteractor();

    void setParticipantCount(int onlineCount, int totalCount);

    CompositeSubscription addSubscription(Subscription subscription);

    void setGroup(ChatStream group);

    void setState(State state);

    void hideLosingConnection();

    void showLosingConnection();

    Fragment getFragment();

    MirrorSurfaceViewRenderer getRenderer(boolean fromConfig, String fromConfigString);

    void updateRendererForUser(String userID, boolean update);

    Bundle getArguments();

    void close();

    ITopUsersReceiver getTopUsersReceiver();

    State getState();

    IChatDataProvider getChatDataProvider();

    void showGroupVideoCall();

    void showGroupAudioCall();

    void showPrivateVideoCall();

    void showPrivateAudioCall();

    IConnectionChangesReceiver getCurrentReceiver();

    View getView();
}
