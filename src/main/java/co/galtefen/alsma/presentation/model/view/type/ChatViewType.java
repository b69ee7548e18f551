/*
 * Supplies the "chat" view type, which hands the parameters straight to ChatContainerFragment. Two
 * static helpers put the data for starting a chat into a Bundle under the public keys. The type
 * reports no explore response class (null), does not allow editing and is always multilingual.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;

import rx.SingleSubscriber;

public class ChatViewType extends BaseViewType<BaseExploreResponse<?>> {
    public static final String NAME = "chat";
    public static final String KEY_START_CHAT_PARTICIPANTS = "START_CHAT_PARTICIPANTS";
    public static final String KEY_START_CHAT_GROUP = "START_CHAT_GROUP";

    /**
     * Writes the participants of the chat to start into the bundle.
     */
    public static void writeParticipantsToBundle(Bundle bundle, String... participants) {
        // Varargs, so calling with no participants stores an empty array under the key.
        bundle.putStringArray(KEY_START_CHAT_PARTICIPANTS, participants);
    }

    public static void writeStartGroupToBundle(Bundle bundle, String chatGroup) {
        // A null group is stored as a null value under the key.
        bundle.putString(KEY_START_CHAT_GROUP, chatGroup);
    }

    @Override
    public Fragment provideView(final Parameters params,
                                final SingleSubscriber<Boolean> changesSubscriber,
                                final ParentActionsSubscriber parentActionsSubscriber) {
        // Both subscribers are ignored; only the parameters reach the fragment.
        return ChatContainerFragment.newInstance(params);
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // Callers get null here, not an exception, so they must check for it.
        return null;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(final ViewState viewState) {
        return true;
    }
}
