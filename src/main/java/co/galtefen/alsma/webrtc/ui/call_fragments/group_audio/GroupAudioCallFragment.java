/*
 * Screen for a group audio call. It shows a horizontal participant list, the group title, a
 * subtitle with duration and participant count, and the call buttons. onCreateView builds the
 * binding, then a GroupAudioCallPresenter that fills the list and listens to the buttons, and
 * registers for call-state updates. Peer connection, speaking and group updates are forwarded to
 * the presenter, which keeps the adapter in step. onDestroy unregisters the listener and releases
 * the presenter.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.webrtc.call.Stats;
import co.galtefen.alsma.webrtc.ui.CallStateHolder;
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.BaseCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModelUpdateable;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallControlCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.databinding.FragmentCallAudioGroupBinding;

import java.util.List;

import rx.Observable;

public class GroupAudioCallFragment extends BaseCallFragment<ICallControlCallbacks> implements ICallStateChangeListener, IUpdateable<ChatStream>, ITopUsersReceiver, CallViewModelUpdateable {

    private static final String KEY_GROUP = "KEY_GROUP";

    private FragmentCallAudioGroupBinding mBinding;

    private GroupAudioCallPresenter mPresenter;

    /**
     * Cached group; it is filled lazily from the arguments and replaced by update(ChatStream).
     */
    private ChatStream mGroup;

    public static GroupAudioCallFragment newInstance(ChatStream chatStream, CallViewModel callViewModel) {

        Bundle args = new Bundle();
        args.putParcelable(KEY_GROUP, chatStream);
        // Same key that onCreateView reads the model back from.
        args.putParcelable("V_M_EXTRA", callViewModel);

        GroupAudioCallFragment fragment = new GroupAudioCallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentCallAudioGroupBinding.inflate(inflater, container, false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.groupMembersList.setLayoutManager(manager);

        // Created only after mBinding and the layout manager exist, because the presenter
        // constructor calls setAdapter, setCallTitle and buttonsEvents, which all use the binding.
        mPresenter = new GroupAudioCallPresenter(this);

        CallViewModel callViewModel = getArguments().getParcelable("V_M_EXTRA");
        // Sets the initial button states from the model that newInstance stored.
        mBinding.bigButtons.setCallViewModel(callViewModel);

        // Registration is paired with the removal in onDestroy, so duration ticks stop reaching a
        // destroyed fragment.
        CallStateHolder.addStateChangeListener(this);

        return mBinding.getRoot();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mBinding.groupMembersList.setAdapter(adapter);
    }

    public void setCallTitle(String groupName) {
        mBinding.callTitle.setText(groupName);
    }

    @Override
    public void onStateChanged(ICallView.State state) {
    }

    @Override
    public void onCallDurationChanged(String duration) {

        // Guards against a duration tick before onCreateView has created the binding.
        if (mBinding == null)
            return;
        // Subtracts one from the group's user count; for example, duration 01:15 and four users
        // give "01:15 / 3 participants".
        mBinding.callSubtitle.setText(duration + " / " + (getChatGroup().getUsersCount() - 1) + " participants");
    }

    @Override
    public void onStats(List<Stats> stats) {
    }

    @Override
    public void update(CallViewModel callViewModel) {

        if (mBinding != null)
            mBinding.bigButtons.setCallViewModel(callViewModel);
    }

    @Override
    public void onLosingConnection(String remoteId) {
        super.onLosingConnection(remoteId);
        // The super call is empty; the presenter marks that user as losing connection in the list.
        mPresenter.onLosingConnection(remoteId);
    }

    @Override
    public synchronized void onSpeakingChanged(String id, boolean isSpeaking) {
        // The presenter is null until onCreateView runs, so earlier speaking events are ignored.
        if (mPresenter == null)
            return;

        mPresenter.onUserSpeakingChanged(id, isSpeaking);
    }

    @Override
    public void onTopUsers(List<String> ids) {

        mPresenter.onTopUsers(ids);
    }

    /**
     * Reads the group from the arguments on first use; after update(ChatStream), the newer group
     * is returned.
     */
    ChatStream getChatGroup() {
        if (mGroup == null)
            mGroup = getArguments().getParcelable(KEY_GROUP);

        return mGroup;
    }

    @Override
    public void update(ChatStream chatStream) {
        // Replacing the cache lets later subtitles and the title lookup use the updated group.
        mGroup = chatStream;
        mPresenter.onGroupUpdated(mGroup);
    }

    /**
     * Package-private stream that the presenter subscribes to in its constructor.
     */
    Observable<CallButtonsWidgetEvents> buttonsEvents() {
        return mBinding.bigButtons.buttonEvents();
    }

    @Override
    public void onConnected(String remoteId) {
        mPresenter.onPeerConnected(remoteId);
    }

    @Override
    public void onUpdated(String remoteId, boolean hasVideoTrack) {
        mPresenter.onPeerUpdated(remoteId);
    }

    @Override
    public void onDisconnected(String remoteId) {
        mPresenter.onPeerDisconnected(remoteId);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the presenter is released, which also unsubscribes the button events.
        CallStateHolder.removeStateChangeListener(this);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMyConnectionBack() {
        super.onMyConnectionBack();
        // The video button is enabled again only when the local connection comes back.
        mBinding.bigButtons.setEnabledVideoButton(true);
    }

    @Override
    public void onLosingMyConnection() {
        super.onLosingMyConnection();
        mBinding.bigButtons.setEnabledVideoButton(false);
    }
}
