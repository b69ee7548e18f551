/*
 * Handles chat messages that carry a chat group id, on presenters that can route. The group screen
 * opens at once if the presenter's setup is done; otherwise the message waits in one field until
 * onSetupComplete shows it.
 */
package co.galtefen.alsma.presentation.controllers.delegate.message;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.message.IChatMessage;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.presentation.controllers.delegate.BasePostSetupDelegate;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

/**
 * Opens the chat group of a chat message on a menu screen; a message that arrives before the
 * presenter's setup is complete is shown once it is.
 */
public class ChatMessageHandlerDelegate extends BasePostSetupDelegate implements IMessageHandleDelegate {

    /**
     * Only the latest pending message is kept; a second message arriving before setup replaces the
     * first.
     */
    private IChatMessage mPostChatMessage;

    @Override
    public boolean handleMessage(IMessage message) {
        if (message instanceof IChatMessage && getPresenter() instanceof IExplorableRouter) {
            IChatMessage chatMessage = (IChatMessage) message;
            if (!TextUtils.isEmpty(chatMessage.getChatGroupId())) {
                if (isSetupComplete()) {
                    show(chatMessage);
                } else {
                    mPostChatMessage = chatMessage;
                }
                // True even when the message was only deferred, so it counts as handled.
                return true;
            }
        }
        return false;
    }

    private void show(IChatMessage chatMessage) {
        ((IExplorableRouter) getPresenter()).showChatGroupScreen(chatMessage.getChatGroupId());
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
        if (mPostChatMessage != null) {
            IChatMessage message = mPostChatMessage;
            // Cleared before showing, so the message opens once and a later onSetupComplete finds
            // nothing.
            mPostChatMessage = null;
            show(message);
        }
    }
}
