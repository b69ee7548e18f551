/*
 * Any entry of a tree list exposes its tree id through one string getter.
 */
package co.galtefen.alsma.data.model;

/**
 * An item of a tree list; its tree id marks where the next page of the tree starts.
 */
public interface ITreeItem {
    String getTreeItemId();
}
