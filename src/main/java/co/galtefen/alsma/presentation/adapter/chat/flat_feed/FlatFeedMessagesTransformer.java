/*
 * Wraps each message in a fresh element with all flags unset, sorts the elements by time and
 * appends them to the destination, which is not cleared first.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.ParentPair;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import com.annimon.stream.Stream;

import java.util.Comparator;
import java.util.List;

class FlatFeedMessagesTransformer implements IFlatFeedTransformer {
    //orders by the time of the last entry in the parents trail
    private final Comparator<IGroupElement<ChatMessage>> mMessageComparator = (data1, data2) -> {
        List<ParentPair> list1 = data1.get().getParentsTrail();
        List<ParentPair> list2 = data2.get().getParentsTrail();

        // Ascending by the last trail entry's time, so times 200 and 100 put the 100 entry first.
        // An empty trail throws when indexed.
        return Long.compare(list1.get(list1.size() - 1).getTimeLong(),
                list2.get(list2.size() - 1).getTimeLong());
    };

    @Override
    public void transform(List<ChatMessage> messages, List<IGroupElement<ChatMessage>> destination) {
        Stream
                .of(messages)
                .map(FlatMessageGroupElement::new)
                .sorted(mMessageComparator)
                .forEach(destination::add);
    }
}
