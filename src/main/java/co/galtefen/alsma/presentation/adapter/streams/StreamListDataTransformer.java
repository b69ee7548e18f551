/*
 * Converts a list of ChatStream models into adapter holders. Streams flagged as not authorised are
 * skipped, and each remaining one is wrapped in a StreamItemData.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.presentation.adapter.ITransformer;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;
import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData;

import com.annimon.stream.Stream;

import java.util.List;

public class StreamListDataTransformer implements ITransformer<List<ChatStream>, List<IStreamsListDataHolder>> {

    @Override
    public void transform(List<ChatStream> from, List<IStreamsListDataHolder> to) {
        Stream.of(from)
                .filterNot(ChatStream::isNotAuthorised)
                .map(StreamItemData::new)
                .forEach(to::add);
    }
}
