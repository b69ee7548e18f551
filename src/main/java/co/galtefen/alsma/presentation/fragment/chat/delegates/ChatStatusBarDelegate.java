/*
 * Thin subclass that hands the chat layout binding, the SDK and the string resources to
 * StatusBarDelegate unchanged. Its only addition is a public onConnectionChanged, which forwards
 * to the inherited onConnectionChange.
 */
package co.galtefen.alsma.presentation.fragment.chat.delegates;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.databinding.ChatLayoutBinding;

/**
 * The chat screen's status bar: the connecting / updating bar of StatusBarDelegate, under the name
 * the chat fragment uses.
 */
public class ChatStatusBarDelegate extends StatusBarDelegate {

    public ChatStatusBarDelegate(ChatLayoutBinding binding, SynergySDK synergySDK, IStringResources stringResources) {
        super(binding, synergySDK, stringResources);
    }

    public void onConnectionChanged() {
        onConnectionChange();
    }
}
