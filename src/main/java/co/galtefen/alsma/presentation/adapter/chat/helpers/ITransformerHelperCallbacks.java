package co.galtefen.alsma.presentation.adapter.chat.helpers;

import java.util.List;

/**
 * Callbacks a tree transformation uses to hand the built trees to the adapter that shows them.
 *
 * @param <M> the messages
 * @param <T> the trees built of them
 */
public interface ITransformerHelperCallbacks<M, T> {

    /**
     * A first load is starting: the trees shown so far are dropped.
     */
    void prepareFirstLoad();

    /**
     * True when the adapter already holds the parent of the message.
     */
    boolean hasParentAvailable(M message);

    /**
     * Trees whose parent is known (or that are roots).
     */
    void onAddedWithParent(List<T> trees);

    /**
     * Trees whose parent is neither in the batch nor in the adapter.
     */
    void onAddedParentless(List<T> trees);

    /**
     * All trees of the batch were handed over.
     */
    void onReady(boolean firstLoad);
}
