/*
 * Receives the data hole's index and the scroll direction once scrolling reaches the hole; the
 * discussion board adapter answers by filling the hole in that direction.
 */
package co.galtefen.alsma.presentation.adapter.chat;

import co.galtefen.alsma.presentation.adapter.chat.scroll_listener.DataHoleScrollListener;

/**
 * Told when the scrolled window of a discussion board reaches its data hole (a gap of messages
 * not loaded yet), so the gap can be filled.
 */
public interface IDataHoleScrollListener {
    void onEnteringDataHole(int dataHoleIndex, DataHoleScrollListener.DataHoleScrollDirection direction);
}
