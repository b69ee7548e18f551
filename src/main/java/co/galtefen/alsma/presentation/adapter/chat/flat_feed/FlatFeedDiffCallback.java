/*
 * Compares an old and a new flat feed for list diffing. The superclass works on the bare messages
 * unwrapped from each element. Content equality also requires the wrapper's grouping flags to
 * match, so a message whose place in its thread changes is redrawn.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.ChatDiffCallback;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

class FlatFeedDiffCallback extends ChatDiffCallback {
    private List<IGroupElement<ChatMessage>> mOld;
    private List<IGroupElement<ChatMessage>> mNew;

    /**
     * Unwrapping keeps both order and size, so a position in the message lists given to super
     * indexes the same element in mOld and mNew.
     */
    public FlatFeedDiffCallback(List<IGroupElement<ChatMessage>> oldData,
                                List<IGroupElement<ChatMessage>> newData) {
        //list without groups
        super(Stream.of(oldData).map(IGroupElement::get).collect(ArrayList::new, ArrayList::add),
                Stream.of(newData).map(IGroupElement::get).collect(ArrayList::new, ArrayList::add));
        mOld = oldData;
        mNew = newData;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // The superclass check runs first, so the flags are compared only when the messages
        // already match. For example, an unchanged message whose isLast went from true to false
        // still reports changed contents.
        return super.areContentsTheSame(oldItemPosition, newItemPosition) &&
                areElementPropertiesTheSame(mOld.get(oldItemPosition), mNew.get(newItemPosition));
    }

    //some properties will change(isParent, hasQuote) so we need to compare it too.
    private boolean areElementPropertiesTheSame(IGroupElement e1, IGroupElement e2) {
        return e1.isFirst() == e2.isFirst() &&
                e1.isLast() == e2.isLast() &&
                e1.isParent() == e2.isParent() &&
                e1.hasQuote() == e2.hasQuote();
    }
}
