/*
 * A mosaic view item that can be built from a table layout element by copying that element's
 * styles. Its identifiers, click reaction and context all resolve to null, so equality and hashing
 * rest solely on the held list model item.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement;

import com.google.gson.JsonElement;

import java.util.Objects;

/**
 * Prototype of future object which represents view of some object in mosaic layout, such as Note, Photo, VideoCall, File, etc.
 */

public class ObjectAdIdea extends ViewAdIdea implements IClickable {

    public static final String NAME = "group_object";
    private IExploreListModel item;

    public ObjectAdIdea() {
    }


    /**
     * Only the styles are taken over. Position, size and the other layout values keep the unset
     * state of the parent class.
     */
    public ObjectAdIdea(ITableLayoutElement elementItem) {
        this.setStyles(elementItem.getStyles());
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getItemId() {
        return null;
    }

    public IExploreListModel getItem() {
        return item;
    }

    @Override
    public boolean isWithoutContext() {
        return false;
    }

    @Override
    public JsonElement getContext() {
        return null;
    }

    @Override
    public ClickReaction getClickReaction() {
        return null;
    }

    /**
     * Two instances are equal when their items are equal, including when both are null, so styles
     * and layout fields play no part.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ObjectAdIdea idea = (ObjectAdIdea) o;
        return Objects.equals(this.item, idea.item);
    }

    @Override
    public int hashCode() {

        return Objects.hash(this.item);
    }
}
