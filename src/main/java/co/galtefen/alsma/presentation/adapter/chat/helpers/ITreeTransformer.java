/*
 * One call turns one flat batch into trees and adds them to a target list that the caller owns and
 * supplies.
 */
package co.galtefen.alsma.presentation.adapter.chat.helpers;

import java.util.List;

/**
 * Builds trees of messages (a message with its replies) from a flat list, appending them to the
 * given list.
 *
 * @param <M> the messages
 * @param <T> the trees
 */
public interface ITreeTransformer<M, T> {
    void transform(List<M> from, List<T> to);
}
