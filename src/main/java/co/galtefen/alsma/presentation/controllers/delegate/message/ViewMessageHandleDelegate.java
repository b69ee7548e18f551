/*
 * Turns a view message that names an on-click view into navigation on a ContainerPresenter,
 * passing the message's item id and notification id as screen parameters. If the delegate's setup
 * has not finished, the message is held and shown from onSetupComplete instead.
 */
package co.galtefen.alsma.presentation.controllers.delegate.message;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.message.IViewMessage;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.controllers.ContainerPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BasePostSetupDelegate;

public class ViewMessageHandleDelegate extends BasePostSetupDelegate implements IMessageHandleDelegate {

    /**
     * Holds a message that arrived before setup finished; a second early message overwrites the
     * first, so only the latest one is shown.
     */
    IViewMessage mPostViewMessage;

    @Override
    public boolean handleMessage(IMessage message) {
        if (message instanceof IViewMessage && getPresenter() instanceof ContainerPresenter) {
            IViewMessage viewMessage = (IViewMessage) message;
            if (!TextUtils.isEmpty(viewMessage.getOnClickViewId())) {
                if (isSetupComplete()) {
                    show(viewMessage);
                } else {
                    mPostViewMessage = viewMessage;
                }
                // Returning true marks the message as consumed, whether it was shown now or
                // deferred; a message without an on-click view id falls through to false.
                return true;
            }
        }
        return false;
    }

    private void show(IViewMessage viewMessage) {
        Parameters parameters = Parameters.newBuilder()
                .itemId(viewMessage.getItemId())
                .setListItemOpenId(viewMessage.getNotifId())
                .build();

        getPresenter().showScreen(viewMessage.getOnClickViewId(), parameters, null);
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
        if (mPostViewMessage != null) {
            show(mPostViewMessage);
        }
    }
}
