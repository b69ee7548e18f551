/*
 * A mutable tree node. Children are added or removed by value or by node, while flatten and
 * treeSize read the whole subtree below it.
 */
package co.galtefen.alsma.utils;

import java.util.List;

/**
 * A node of a tree that holds one value and its child nodes.
 */
public interface ITree<T> {

    /**
     * Adds the value as a child node; returns the position it took.
     */
    int addChild(T child);

    void addAll(List<T> children);

    void removeChild(T child);

    void removeChild(ITree<T> child);

    void update(T value);

    ITree<T> getParent();

    T getData();

    /**
     * The values of the node's subtree, in depth-first order.
     */
    List<T> flatten();

    int treeSize();
}
