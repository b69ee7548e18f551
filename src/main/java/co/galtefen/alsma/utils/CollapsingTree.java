/*
 * Each node owns a value, a mutable child list and a collapsed flag. Trees are built through
 * addChild, which returns the new child so that deeper levels can be added to it. Counting and
 * flattening walk the children recursively and always start below the node they are called on.
 * getVisibleTreeSize always equals flatten().size(), because both descend through the same open
 * children.
 */
package co.galtefen.alsma.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A tree of values whose nodes can be collapsed, hiding their subtrees. The root holds a
 * placeholder value and is itself never shown; "visible" counts and lists leave it out.
 */
public class CollapsingTree<T> {

    private final T mData;
    private final List<CollapsingTree<T>> mChildren = new ArrayList<>();
    /**
     * New nodes start collapsed, so only the top level shows until the user opens a node.
     */
    private boolean mCollapsed = true;

    public CollapsingTree(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    /**
     * Returns the live list, so changes made through it change the tree.
     */
    public List<CollapsingTree<T>> getChildren() {
        return mChildren;
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    public void setCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
    }

    public boolean isEmpty() {
        return mChildren.isEmpty();
    }

    /**
     * Wraps the value in a new, collapsed node and returns that node, not this one.
     */
    public CollapsingTree<T> addChild(T child) {
        return addChild(new CollapsingTree<>(child));
    }

    public CollapsingTree<T> addChild(CollapsingTree<T> child) {
        mChildren.add(child);
        return child;
    }

    /**
     * Removes every node holding the value (and its subtree) anywhere below this node.
     */
    public void removeItem(T item) {
        Iterator<CollapsingTree<T>> iterator = mChildren.iterator();
        while (iterator.hasNext()) {
            CollapsingTree<T> child = iterator.next();
            // Values are compared with null-safe equality. A matching child is removed together
            // with its whole subtree, and its descendants are not searched. A child that does not
            // match is searched recursively. The value of the node this is called on is never
            // compared.
            if (child.mData == null ? item == null : child.mData.equals(item)) {
                iterator.remove();
            } else {
                child.removeItem(item);
            }
        }
    }

    /**
     * Number of all nodes below this one, collapsed or not.
     */
    public int treeSize() {
        int size = 0;
        for (CollapsingTree<T> child : mChildren) {
            // Example: two children, the first with three descendants and the second with none,
            // give (1+3)+(1+0)=5.
            size += 1 + child.treeSize();
        }
        return size;
    }

    /**
     * Number of nodes below this one that show when this node is open: each child, plus the
     * visible nodes of the children that are open. The node's own collapsed state is not looked at.
     */
    public int getVisibleTreeSize() {
        int size = 0;
        for (CollapsingTree<T> child : mChildren) {
            size += 1;
            // The descendants of a collapsed child are neither counted nor visited, whatever their
            // own flags say.
            if (!child.mCollapsed) size += child.getVisibleTreeSize();
        }
        return size;
    }

    /**
     * The values below this node that show, in display (depth-first) order.
     */
    public List<T> flatten() {
        List<T> result = new ArrayList<>();
        flattenInto(result);
        return result;
    }

    private void flattenInto(List<T> result) {
        for (CollapsingTree<T> child : mChildren) {
            result.add(child.mData);
            if (!child.mCollapsed) child.flattenInto(result);
        }
    }
}
