/*
 * Supplies chat stream data to the streams adapter. It adds a network id and a filter text that
 * shape queries, a request for changes since a given time, and a separate request for streams of
 * the kind StreamsLoadDelegate shows in a header.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;

import java.util.List;

import rx.Observable;

public interface IStreamsDataProvider extends IAdapterDataProvider<List<ChatStream>> {

    void setQueryNetworkId(String id);
    void setFilterText(String filterText);

    /**
     * Emits the streams changed since the given timestamp.
     */
    Observable<List<ChatStream>> provideDiffSinceTime(Long lastRequestedTime);
    Observable<ChatStreamsResponse> provideNotAuthStreams();
}
