/*
 * Shows a group video call with three tiles for remote peers, a tile for the local user, a
 * horizontal member list and the call buttons. onCreateView creates a GroupVideoCallPresenter, and
 * call events such as connect, update, disconnect, speaking, top users, losing connection and
 * maximize are forwarded to it. The presenter reaches back through the package-level getters and
 * setters to fill tiles and the list. The group and a CallViewModel arrive as parcelable
 * arguments, and the fragment is registered with CallStateHolder from view creation until
 * onDestroy.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.webrtc.call.RtcCallHandler;
import co.galtefen.alsma.webrtc.call.Stats;
import co.galtefen.alsma.webrtc.ui.CallStateHolder;
import co.galtefen.alsma.webrtc.ui.ICallStateChangeListener;
import co.galtefen.alsma.webrtc.ui.ICallView;
import co.galtefen.alsma.webrtc.ui.call_fragments.BaseCallFragment;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModel;
import co.galtefen.alsma.webrtc.ui.call_fragments.CallViewModelUpdateable;
import co.galtefen.alsma.webrtc.ui.call_fragments.ICallVideoCallbacks;
import co.galtefen.alsma.webrtc.ui.call_fragments.IComplexRenderer;
import co.galtefen.alsma.webrtc.ui.call_fragments.ITopUsersReceiver;
import co.galtefen.alsma.webrtc.ui.call_fragments.IUpdateable;
import co.galtefen.alsma.webrtc.ui.widget.CallButtonsWidgetEvents;
import co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView;
import co.galtefen.databinding.FragmentCallVideoGroupBinding;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.bradarex.apprtc.util.MirrorSurfaceViewRenderer;

import rx.Observable;

import timber.log.Timber;

public class GroupVideoCallFragment extends BaseCallFragment<ICallVideoCallbacks> implements IComplexRenderer,
        ICallStateChangeListener, IUpdateable<ChatStream>, CallViewModelUpdateable, ITopUsersReceiver {

    /**
     * Argument keys for the parcelable group and CallViewModel stored by newInstance.
     */
    private static final String GROUP_BODY_EXTRA = "GROUP_BODY_EXTRA";
    private static final String V_M_EXTRA = "V_M_EXTRA";

    public static GroupVideoCallFragment newInstance(ChatStream group, CallViewModel viewModel) {
        Bundle args = new Bundle();
        args.putParcelable(GROUP_BODY_EXTRA, group);
        args.putParcelable(V_M_EXTRA, viewModel);
        GroupVideoCallFragment fragment = new GroupVideoCallFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Remote-peer tiles, refilled on each view creation; pipVideoView3 stays out of this list
     * because it shows the local user.
     */
    private final List<WidgetCallerView> mCallers = new ArrayList<>();
    private FragmentCallVideoGroupBinding mBinding;
    private GroupVideoCallPresenter mPresenter;
    private ChatStream mGroup;
    private ObjectAnimator mButtonsAnimator;
    private ObjectAnimator mTilesAnimator;
    /**
     * Whether the buttons and member list are on screen; flipped on each tap of the root view.
     */
    private boolean mIsShown = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentCallVideoGroupBinding.inflate(inflater, container, false);
        // The list is an instance field that outlives the view, so it is emptied before the new
        // binding's tiles are added; otherwise a recreated view would keep the tiles of the
        // previous binding.
        if(!mCallers.isEmpty()) {
            mCallers.clear();
        }
        mCallers.add(mBinding.pipVideoView1);
        mCallers.add(mBinding.pipVideoView2);
        mCallers.add(mBinding.pipVideoView4);

        // All remote tiles start hidden; updateCallerViewInfo shows a tile once it is given a
        // user.
        Stream.of(mCallers).forEach(WidgetCallerView::hide);
        mPresenter = new GroupVideoCallPresenter(this);
        // Passes mGroup as it stands; it is only assigned by update(ChatStream) or getGroup.
        mPresenter.updateGroup(mGroup);

        // Posted to the first surface's queue, so the router hears the surfaces are ready only
        // after the view is attached; the null check skips the call when no router is set.
        mBinding.pipVideoView1.getSurface().post(() -> {
            if (getRouter() != null) {
                getRouter().onSurfacesReady();
            }
        });
        CallViewModel model = getArguments().getParcelable(V_M_EXTRA);
        // tapping the screen slides the buttons and the member tiles out of view or back in
        mBinding.getRoot().setOnClickListener(v -> {
            // Hiding moves the buttons down by their measured height and the list up by its own,
            // and showing returns both to 0. E.g. with buttons 120 px tall, the first tap animates
            // translationY to 120 and the next back to 0.
            float buttonTranslation = mIsShown ? mBinding.buttons.getMeasuredHeight() : 0f;
            // A running animation is cancelled first, so a quick second tap starts from the
            // current position instead of running against the first animation.
            if (mButtonsAnimator != null) {
                mButtonsAnimator.cancel();
            }
            mButtonsAnimator = ObjectAnimator.ofFloat(mBinding.buttons, "translationY", buttonTranslation);
            mButtonsAnimator.setDuration(150);
            mButtonsAnimator.start();

            if(mTilesAnimator != null) {
                mTilesAnimator.cancel();
            }
            float listTranslation = mIsShown ? -mBinding.groupMembersList.getMeasuredHeight() : 0f;
            mTilesAnimator = ObjectAnimator.ofFloat(mBinding.groupMembersList, "translationY", listTranslation);
            mTilesAnimator.setDuration(150);
            mTilesAnimator.start();

            mIsShown = !mIsShown;
        });
        mBinding.buttons.setCallViewModel(model);
        ((SimpleItemAnimator)mBinding.groupMembersList.getItemAnimator()).setSupportsChangeAnimations(false);
        CallStateHolder.addStateChangeListener(this);
        return mBinding.getRoot();
    }

    /**
     * Fills the local-user tile, which is always marked connected; its video surface is shown only
     * when the argument CallViewModel says the call is video.
     */
    public void setMyUser(User user) {
        CallViewModel model = getArguments().getParcelable(V_M_EXTRA);
        updateCallerViewInfo(user, mBinding.pipVideoView3);
        mBinding.pipVideoView3.setConnectedStatus(true);
        mBinding.pipVideoView3.setSurfaceVisible(model.isVideo());
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
    }

    @Override
    public MirrorSurfaceViewRenderer provideRenderer(String remoteId) {
        return mPresenter.provideRenderer(remoteId);
    }

    @Override
    public List<MirrorSurfaceViewRenderer> provideRenderers(List<RtcCallHandler.ConnectionDetails> details) {

        // Only connections with video are kept, and for each one whose remote id equals the tag of
        // a tile's surface, the presenter updates that renderer.
        List<RtcCallHandler.ConnectionDetails> videoDetails = Stream.of(details).filter(value -> value.hasVideo)
                .collect(ArrayList::new, ArrayList::add);
        Stream.of(videoDetails)
                .forEach(connectionDetails -> Stream.of(mCallers)
                        .filter(value -> value.getSurface().getTag() != null && value.getSurface().getTag().equals(connectionDetails.remoteId))
                        .findFirst()
                        .executeIfPresent(value -> mPresenter.updateRenderer(connectionDetails.remoteId, connectionDetails.hasVideo)));
        return null;
    }

    /**
     * A tile is free while its surface has no tag, the tag being what provideRenderers compares
     * with remote ids. Tiles are checked in the fixed order 1, 2, 4, and null means all three are
     * taken.
     */
    public WidgetCallerView provideFirstFreeCallerView() {
        if (mBinding.pipVideoView1.getSurface().getTag() == null) return mBinding.pipVideoView1;
        if (mBinding.pipVideoView2.getSurface().getTag() == null) return mBinding.pipVideoView2;
        if (mBinding.pipVideoView4.getSurface().getTag() == null) return mBinding.pipVideoView4;
        return null;
    }

    @Override
    public void update(CallViewModel newModel) {
        // The model can arrive before onCreateView has created the binding, in which case it is
        // dropped.
        if (mBinding != null) {
            mBinding.buttons.setCallViewModel(newModel);
        }
    }

    List<WidgetCallerView> getCallerViews() {
        return mCallers;
    }

    @Override
    public void updateRenderer(String id, boolean hasVideo) {
        mPresenter.updateRenderer(id, hasVideo);
    }

    @Override
    public MirrorSurfaceViewRenderer provideMyRenderer() {
        return mBinding.pipVideoView3.getSurface();
    }

    Observable<CallButtonsWidgetEvents> buttonEvents() {
        return mBinding.buttons.buttonEvents();
    }

    void setAdapter(RecyclerView.Adapter adapter) {
        // Lays the member list out horizontally before attaching the given adapter.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.groupMembersList.setLayoutManager(manager);
        mBinding.groupMembersList.setAdapter(adapter);
    }

    @Override
    public void update(ChatStream model) {
        Timber.d("updated group");
        mGroup = model;
        mPresenter.updateGroup(mGroup);
    }

    /**
     * Reads the group from the argument bundle on first access and caches it; once
     * update(ChatStream) has run, that newer group is returned instead.
     */
    ChatStream getGroup() {
        if (mGroup == null) {
            mGroup = getArguments().getParcelable(GROUP_BODY_EXTRA);
        }
        return mGroup;
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    public void setListVisibility(boolean visible) {
        mBinding.groupMembersList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(ICallView.State state) {

    }

    @Override
    public void onConnected(String peerId) {
        mPresenter.onPeerConnected(peerId);
    }

    public void updateCallerViewInfo(User user, WidgetCallerView view) {
        view.setUserName(user.getName());
        view.setUserAvatar(user);
        view.show();
    }

    @Override
    public void onUpdated(String id, boolean hasVideo) {
        mPresenter.onPeerUpdated(id, hasVideo);
    }

    @Override
    public void onDisconnected(String id) {
        mPresenter.onPeerDisconnected(id);
    }

    @Override
    public void onStats(List<Stats> stats) {

    }

    @Override
    public void onCallDurationChanged(String callDuration) {

    }

    @Override
    public void onSpeakingChanged(String userId, boolean isSpeaking) {
        // Ignored until onCreateView has created the presenter.
        if (mPresenter == null) return;
        mPresenter.onSpeakingChanged(userId, isSpeaking);
    }

    @Override
    public void onTopUsers(List<String> mostActiveSpeakers) {
        mPresenter.onTopUsers(mostActiveSpeakers);
    }

    WidgetCallerView getMyCallerView() {
        return mBinding.pipVideoView3;
    }

    @Override
    public void onLosingConnection(String id) {
        super.onLosingConnection(id);
        mPresenter.onLosingConnectionWithUser(id);
    }

    @Override
    public void onMaximized() {
        super.onMaximized();
        mPresenter.onMaximized();
    }

    @Override
    public void onMinimized() {
        super.onMinimized();
        // INVISIBLE hides the member list while keeping its space in the layout.
        mBinding.groupMembersList.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        // The presenter is null when the view was never created, so it is released only when
        // present, and the state listener is removed before super.onDestroy.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        CallStateHolder.removeStateChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onMyConnectionBack() {
        super.onMyConnectionBack();
        // The video button is enabled while the local connection is up and disabled again by
        // onLosingMyConnection.
        mBinding.buttons.setEnabledVideoButton(true);
    }

    @Override
    public void onLosingMyConnection() {
        super.onLosingMyConnection();
        mBinding.buttons.setEnabledVideoButton(false);
    }
}
