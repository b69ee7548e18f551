package co.galtefen.alsma.presentation.adapter.chat.helpers;

import co.galtefen.alsma.presentation.adapter.chat.IAdapterChangesListener;

/**
 * Observer of the changes of the flat feed adapter's data.
 */
public class FlatFeedAdapterChangesObserver implements IAdapterChangesListener {
}
