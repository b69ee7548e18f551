/*
 * Lets callers ask whether the shown messages have a gap and at which position, whatever adapter
 * or wrapper implements it.
 */
package co.galtefen.alsma.presentation.adapter.chat;

/**
 * A discussion board list that may hold a data hole: a gap of messages between two loaded parts.
 */
public interface IDiscussionBoard {
    boolean hasDataHole();

    /**
     * Adapter position of the hole, or a negative value when there is none.
     */
    int getDataHoleIndex();
}
