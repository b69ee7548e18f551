/*
 * An immutable pair of a label and the action to run on a chat message; both are set in the
 * constructor and only read afterwards.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.models.chat.ChatMessage;

import rx.functions.Action1;

public class ChatBottomMenuItem {
    private CharSequence mText;
    private Action1<ChatMessage> mMessageAction;

    public ChatBottomMenuItem(CharSequence text, Action1<ChatMessage> action) {
        mText = text;
        mMessageAction = action;
    }

    public CharSequence getText() {
        return mText;
    }

    public Action1<ChatMessage> getAction() {
        return mMessageAction;
    }
}
