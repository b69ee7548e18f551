/*
 * Holds a run of flat feed elements in the list the caller passes in, without copying it, so adds
 * and removes change that list and getAllElements returns it live.
 */
package co.galtefen.alsma.presentation.adapter.chat.flat_feed;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroup;
import co.galtefen.alsma.presentation.adapter.chat.data_structures.IGroupElement;

import java.util.List;

class FlatFeedGroup implements IGroup<IGroupElement<ChatMessage>> {
    private List<IGroupElement<ChatMessage>> mElements;


    public FlatFeedGroup(List<IGroupElement<ChatMessage>> elements) {
        this.mElements = elements;
    }

    @Override
    public void addToGroup(IGroupElement<ChatMessage> data) {
        mElements.add(data);
    }

    @Override
    public void removeFromGroup(IGroupElement<ChatMessage> element) {
        // Removes only the first element equal to the argument, by the element class's equals.
        mElements.remove(element);
    }

    @Override
    public IGroupElement<ChatMessage> getLastElement() {
        // Throws IndexOutOfBoundsException on an empty group.
        return mElements.get(mElements.size() - 1);
    }


    @Override
    public List<IGroupElement<ChatMessage>> getAllElements() {
        return mElements;
    }
}
