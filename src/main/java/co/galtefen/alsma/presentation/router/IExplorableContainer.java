/*
 * Lets code walk a tree of screens. Each container exposes its own router, its parent's router,
 * what it shows and its nested children, so an update for a view id and item id can be offered
 * container by container through checkAndUpdateViewIfNecessary.
 */
package co.galtefen.alsma.presentation.router;

import co.galtefen.alsma.presentation.model.IExplorableContainerData;

import java.util.List;

/**
 * A screen (activity, fragment or dialog) that shows view types: it gives the router that opens
 * screens inside it, the router of its parent, the bounds and view type it shows, and the
 * containers nested in it.
 */
public interface IExplorableContainer {

    IExplorableRouter getExplorableRouter();

    /**
     * The router of the container this one sits in; null for a root container.
     */
    IExplorableRouter getParentExplorableRouter();

    /**
     * Null while the container shows nothing.
     */
    IExplorableContainerData getExplorableContainerData();

    List<IExplorableContainer> getNestedChildren();

    /**
     * Reloads the shown view when it is the one named by viewId (and itemId); true when it did.
     */
    boolean checkAndUpdateViewIfNecessary(String viewId, String itemId);
}
