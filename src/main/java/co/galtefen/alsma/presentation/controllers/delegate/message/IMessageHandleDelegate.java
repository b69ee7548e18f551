package co.galtefen.alsma.presentation.controllers.delegate.message;

import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate that handles a message sent to the presenter.
 */
public interface IMessageHandleDelegate extends IDelegate {
    /**
     * @return true when the message was handled, so that no further delegate gets it
     */
    boolean handleMessage(IMessage message);
}
