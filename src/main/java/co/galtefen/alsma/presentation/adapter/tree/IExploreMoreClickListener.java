/*
 * Hands over the tapped TreeItem itself, so the listener can open its children.
 */
package co.galtefen.alsma.presentation.adapter.tree;

import co.galtefen.alsma.data.model.TreeItem;

/**
 * Click on "explore more" of a tree item: opens the item's children.
 */
public interface IExploreMoreClickListener {
    void exploreMoreClick(TreeItem item);
}
