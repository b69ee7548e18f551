/*
 * Builds and refreshes a chat screen's toolbar from a ChatStream: the title, a participant-count
 * subtitle and a participants widget, plus audio call, video call and overflow buttons for
 * authorised streams. setSynergyStream stores the stream and redraws, and updateToolbar needs a
 * stream already set. The buttons are tagged views inside actionsMenu, so repeated updates find
 * them rather than adding them again, and only toggle their visibility. User actions go back to
 * the owner through IChatToolbarEventsListener.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.content.Context;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.dialog.ToolbarOverflowMenu;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.MenuToolbarView;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.webrtc.ui.CallFragment;
import co.galtefen.databinding.ChatToolbarBinding;

import java.util.ArrayList;
import java.util.List;

class ChatToolbarHandler {

    /**
     * Tags mark the buttons already present in actionsMenu, so updateToolbar can find them instead
     * of creating duplicates.
     */
    private static final String AUDIO_CALL_TAG = "AUDIO_CALL";
    private static final String VIDEO_CALL_TAG = "VIDEO_CALL";
    private static final String OVERFLOW_TAG = "OVERFLOW";

    private ChatStream mStream;
    private final ChatToolbarBinding mBinding;
    private IChatToolbarEventsListener mListener;
    private IStringResources mStringResources;

    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    ChatToolbarHandler(ChatToolbarBinding binding, IStringResources stringResources, IChatToolbarEventsListener listener, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        mBinding = binding;
        mListener = listener;
        mStringResources = stringResources;
        mToolbarStyle = toolbarStyle;
    }

    void setSynergyStream(ChatStream chatStream) {
        mStream = chatStream;
        updateToolbar();
    }

    private Context getContext() {
        return mBinding.getRoot().getContext();
    }

    void updateToolbar() {
        // Without a context, color resources and the network check are unavailable, so nothing is
        // redrawn.
        if(getContext() == null) return;

        IColorResources colors = App.getApplication(getContext()).getColorResources();

        // The back listener and background are reapplied on every update.
        mBinding.setBackClickListener((v) -> mListener.onBack());
        mBinding.getRoot().setBackgroundColor(mToolbarStyle.getBackgroundColor());

        if(mStream.isAuthorised()) {
            MenuToolbarView menu = new MenuToolbarView();

            // True only when both media chat ids are non-null and equal.
            boolean isCurrentCallInChatWindow =
                    mStream.getMediaChatId() != null &&
                            CallFragment.getActiveMediaChatId() != null &&
                            mStream.getMediaChatId().equals(CallFragment.getActiveMediaChatId());

            InstancePreferences instancePreferences = InstanceManager.getCurrentInstancePreferencesWithoutDb();
            // With no instance preferences the limit defaults to 2 users.
            int maxUsersPerCall = instancePreferences == null ? 2:instancePreferences.getWebRTCMaxUsersPerCall();

            // Example: with no preferences, a chat of 3 users hides both call buttons; a chat of 2
            // users with no media chat id, a connection and no active call here shows them.
            boolean isCallsAvailable =
                    mStream.getMediaChatId() == null
                            && mStream.getUsersCount() <= maxUsersPerCall //chat must not exceed the per-call user limit
                            && NetworkUtil.isConnected(getContext())
                            && !isCurrentCallInChatWindow;

            // On the first update each button is created, added to the menu, tagged, and given its
            // initial visibility.
            if(mBinding.actionsMenu.findViewWithTag(AUDIO_CALL_TAG) == null) {
                ImageToolbarView audioCall = new ImageToolbarView();
                audioCall.setImage(R.drawable.ic_chat_audio_call_header);
                audioCall.setOnClickListener((v) -> mListener.onStartCall(false));
                audioCall.setOverlayColor(colors.getColorInt(CR.toolbar_content_color));
                menu.addMenuItem(audioCall);
                View audioCallView = audioCall.getView(mBinding.actionsMenu);
                audioCallView.setTag(AUDIO_CALL_TAG);
                audioCallView.setVisibility(isCallsAvailable ? View.VISIBLE : View.GONE);
            }

            if(mBinding.actionsMenu.findViewWithTag(VIDEO_CALL_TAG) == null) {
                ImageToolbarView videoCall = new ImageToolbarView();
                videoCall.setImage(R.drawable.ic_chat_video_call_header);
                videoCall.setOnClickListener((v) -> mListener.onStartCall(true));
                videoCall.setOverlayColor(colors.getColorInt(CR.toolbar_content_color));
                menu.addMenuItem(videoCall);
                View videoCallView = videoCall.getView(mBinding.actionsMenu);
                videoCallView.setTag(VIDEO_CALL_TAG);
                videoCallView.setVisibility(isCallsAvailable ? View.VISIBLE : View.GONE);
            }

            // When the creation blocks are skipped on later calls, these lookups refresh
            // visibility as call availability changes.
            View foundAudioCallButton = mBinding.actionsMenu.findViewWithTag(AUDIO_CALL_TAG);
            if(foundAudioCallButton != null) {
                foundAudioCallButton.setVisibility(isCallsAvailable ? View.VISIBLE : View.GONE);
            }

            View foundVideoCallButton = mBinding.actionsMenu.findViewWithTag(VIDEO_CALL_TAG);
            if(foundVideoCallButton != null) {
                foundVideoCallButton.setVisibility(isCallsAvailable ? View.VISIBLE : View.GONE);
            }

            if(mBinding.actionsMenu.findViewWithTag(OVERFLOW_TAG) == null) {
                ImageToolbarView overflow = new ImageToolbarView();
                overflow.setImage(R.drawable.ic_overflow_menu);
                overflow.setOverlayColor(colors.getColorInt(CR.toolbar_content_color));
                overflow.setOnClickListener((v) -> showToolbarOverflowMenu(v));
                menu.addMenuItem(overflow);
                View overflowView = overflow.getView(mBinding.actionsMenu);
                overflowView.setTag(OVERFLOW_TAG);

                // The menu view is added to actionsMenu only in the pass that creates the overflow
                // button, so it is attached once.
                View menuView = menu.getView(mBinding.actionsMenu);

                mBinding.actionsMenu.addView(menuView);
            }
        }

        // Example: a default private group, or a chat with exactly one other participant, gives 0
        // and so an empty subtitle; a group of 4 users with 3 others gives 4.
        int personsCount = !mStream.isDefaultPrivateGroup() && mStream.getParticipantsWithOutMe().size() != 1 ? mStream.getUsersCount() : 0;

        mBinding.setTitle(mStream.getGroupName());
        // Unauthorised streams also get an empty subtitle, whatever the count.
        mBinding.setSubTitle((mStream.isNotAuthorised() || personsCount == 0) ? "" : ChatGroupItemView.getParticipants(getContext(), personsCount));

        setParticipants(mStream.getParticipantsWithOutMe());
    }

    private void setParticipants(List<User> participants) {
        mBinding.participantsWidget.setParticipants(participants);
    }

    private boolean isSmallChat() {
        return mStream.getUsersCount() < 10;
    }

    /**
     * Menu ids 0, 1 and 2 match the switch cases below; the leave item exists only for chats that
     * are not the default private group.
     */
    private void showToolbarOverflowMenu(View anchor) {
        List<ToolbarOverflowMenu.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new ToolbarOverflowMenu.MenuItem(0, R.drawable.ic_add_16_0, SR.add_people_text));
        menuItems.add(new ToolbarOverflowMenu.MenuItem(1, R.drawable.ic_chat_settings_16, SR.settings_text));
        if(!mStream.isDefaultPrivateGroup()) {
            menuItems.add(new ToolbarOverflowMenu.MenuItem(2, R.drawable.ic_leave_group, SR.leave_chat_text));
        }
        ToolbarOverflowMenu menu = new ToolbarOverflowMenu(getContext(), (menuDialog, item) -> {
            switch (item.menuId) {
                case 0: {
                    mListener.showPeopleFragment();
                    menuDialog.dismiss();
                } break;
                case 1: {
                    mListener.showChatSettings();
                    menuDialog.dismiss();
                } break;
                case 2: {
                    // Leaving needs confirmation: onLeaveGroupClick runs only from the positive
                    // button, while the overflow menu is closed right away and the alert stays
                    // open.
                    DeviceUtils.createAlertDialogBuilder(getContext())
                            .setMessage(mStringResources.getString(SR.confirmation_leave_chat_text))
                            .setPositiveButton(mStringResources.getString(SR.leave_btn_text), (dialog, which) -> {
                                dialog.dismiss();
                                mListener.onLeaveGroupClick();
                            })
                            .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                    menuDialog.dismiss();
                } break;
            }
        });
        menu.show(anchor, menuItems);
    }

    /**
     * Implemented by the toolbar's owner; onStartCall receives true for a video call and false for
     * an audio call.
     */
    interface IChatToolbarEventsListener {
        void onBack();
        void onLeaveGroupClick();
        void showPeopleFragment();
        void showChatSettings();
        void onStartCall(boolean isVideoCall);
    }
}
