/*
 * Abstract base for call screens. It gives empty bodies to the connection-loss, connection-back,
 * minimize and stack-position callbacks, so subclasses override only the ones they react to, while
 * onConnected, onDisconnected and onUpdated are left for each subclass to implement.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments;

import co.galtefen.alsma.presentation.fragment.base.BaseFragment;

public abstract class BaseCallFragment<Router extends ICallControlCallbacks> extends BaseFragment<Router> implements IConnectionChangesReceiver, IMinimizeListener {


    @Override
    public void onLosingConnection(String remoteId) {

    }


    @Override
    public void onMyConnectionBack() {

    }

    @Override
    public void onLosingMyConnection() {


    }

    @Override
    public void onMinimized() {

    }

    @Override
    public void onMaximized() {

    }

    @Override
    public void onTopOfStack() {

    }

    @Override
    public void onStackedInBack() {

    }
}
