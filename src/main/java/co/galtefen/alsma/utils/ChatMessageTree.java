/*
 * Holds chat messages as a tree and flattens it into an ordered list. The root carries null data
 * and level -1. Each node keeps its children in a TreeSet ordered by the comparator, so two
 * messages that compare equal occupy a single entry. Insertion walks down by depth and
 * direct-parent id and returns an index or -1. A message whose parent is absent can be held at the
 * root as parentless and is moved under its parent when that parent is added through
 * addChild(ChatMessageTree). Each node caches its flattened list, which the insert, remove, update
 * and search paths reset to null. A static flag tells socket insertions whether all history is
 * loaded.
 */
package co.galtefen.alsma.utils;

import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.ParentPair;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class ChatMessageTree implements ISearchableByLevelTree<ChatMessage> {
    /**
     * Static, so one flag is shared by every tree in the process; calling setAllDataLoaded on any
     * instance changes it for all.
     */
    private static boolean sIsAllDataLoaded;
    private ChatMessageTree mParent;
    /**
     * Orders children by the time of the last ParentPair in each parents trail, then by id, but
     * only when both ids are non-zero. Every child's trail must be non-empty. The TreeSet uses
     * this comparator for add and remove, so equal time with ids 0 and 5 counts as the same
     * element.
     */
    private Comparator<ChatMessageTree> mMessageComparator = (node1, node2) -> {
        List<ParentPair> parentsTrail1 = node1.getData().getParentsTrail();
        List<ParentPair> parentsTrail2 = node2.getData().getParentsTrail();
        int compare = Long.compare(parentsTrail1.get(parentsTrail1.size() - 1).getTimeLong(),
            parentsTrail2.get(parentsTrail2.size() - 1).getTimeLong());

        if (compare == 0 && node1.getData().getId() != 0 && node2.getData().getId() != 0) {
            compare = Long.compare(node1.getData().getId(), node2.getData().getId());
        }

        return compare;
    };
    private TreeSet<ChatMessageTree> mChildren = new TreeSet<>(mMessageComparator);
    /**
     * -1 marks the root; an attached child gets its parent's level plus one.
     */
    private int mLevel = -1;
    private ChatMessage mData;
    /**
     * Cached pre-order list of this node's data and all descendants; null means it must be
     * rebuilt.
     */
    private List<ChatMessage> __flatten = null;
    /**
     * Set for a child held at the root before its parent is known; checkParentless clears it when
     * the child is moved.
     */
    private boolean mIsParentless = false;

    public ChatMessageTree(ChatMessage data) {
        this.mData = data;
    }

    /**
     * Wrap data into a new node and add it to tree
     *
     * @param child message to add
     */
    @Override
    public int addChild(ChatMessage child) {
        return addChildUniversal(new ChatMessageTree(child));
    }

    public void setAllDataLoaded(boolean isAllDataLoaded) {
        sIsAllDataLoaded = isAllDataLoaded;
    }

    /**
     * Marks the tree as parentless. Socket messages go through the timestamp check; others are
     * added directly to this node's children. It returns the node's index in sorted order, found
     * by identity. If the comparator matched an existing child, the add does nothing and -1 is
     * returned.
     */
    public int addParentless(ChatMessageTree childTree, boolean isFromSocket) {
        childTree.setParentless(true);
        if (isFromSocket) {
            return addParentlessFromSocket(childTree);
        }

        __flatten = null;
        mChildren.add(childTree);
        Optional<IntPair<ChatMessageTree>> position = Stream.of(mChildren).indexed()
            .filter(pair -> pair.getSecond() == childTree).findFirst();
        return position.isPresent() ? position.get().getFirst() : -1;
    }

    /**
     * With no children, the message goes in directly. Otherwise, while sIsAllDataLoaded is false,
     * a message created at or before the first child's creation time is dropped. For example, if
     * the first child is at 1000, a message at 1000 returns -1 and one at 1001 is added.
     */
    public int addRootMessageFromSocket(ChatMessage chatMessage) {
        ChatMessageTree rootChild = new ChatMessageTree(chatMessage);

        if (mChildren.isEmpty()) {
            return addChildUniversal(rootChild);
        }

        long firstLoadedTimeStamp = mChildren
            .first()
            .getData()
            .getConvertedDateCreationInMillis();
        if (rootChild.getData().getConvertedDateCreationInMillis() <= firstLoadedTimeStamp && !sIsAllDataLoaded) {
            return -1;
        }

        return addChildUniversal(rootChild);
    }

    /**
     * Accepts only messages strictly newer than the first child. An empty set or an older or equal
     * timestamp returns -1 without adding, whatever sIsAllDataLoaded holds.
     */
    private int addParentlessFromSocket(ChatMessageTree childTree) {
        if (!mChildren.isEmpty()) {
            long firstLoadedTimeStamp = mChildren
                .first()
                .getData()
                .getConvertedDateCreationInMillis();

            if (childTree.getData().getConvertedDateCreationInMillis() > firstLoadedTimeStamp) {
                mChildren.add(childTree);
                __flatten = null;

                Optional<IntPair<ChatMessageTree>> position = Stream.of(mChildren).indexed()
                    .filter(pair -> pair.getSecond() == childTree).findFirst();
                if (position.isPresent()) {
                    return position.get().getFirst();
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    private boolean areSiblings(ChatMessageTree... chatMessageTrees) {
        ParentPair directParentFirst = chatMessageTrees[0].getData().getDirectParent();
        String firstIdString = directParentFirst == null ? null : directParentFirst.getId();
        for (int i = 1; i < chatMessageTrees.length - 1; i++) {
            if (chatMessageTrees[i].getData().getDirectParent() == null && firstIdString != null ||
                !chatMessageTrees[i].getData().getDirectParent().getId().equals(firstIdString)) {
                return false;
            }
        }
        return true;
    }

    private boolean isParentless() {
        return mIsParentless;
    }

    private void setParentless(boolean isParentless) {
        this.mIsParentless = isParentless;
    }

    @Override
    public void update(ChatMessage value) {
        __flatten = null;
        this.mData = value;
    }

    /**
     * If a child with the same id string exists, its subtree is copied into the new node. The
     * remove-then-add is needed because TreeSet.add keeps an entry the comparator finds equal, so
     * without it the old data and parent would stay. setLevel re-levels the copied subtree before
     * insertion.
     */
    private void addChildToList(ChatMessageTree chatTreeMessage) {
        for (ChatMessageTree messageTree : mChildren) {
            if (messageTree.mData.getIdString().equals(chatTreeMessage.mData.getIdString())) {
                chatTreeMessage.mChildren.addAll(messageTree.mChildren);
                break;
            }
        }
        chatTreeMessage.setParent(this);
        chatTreeMessage.setLevel(mLevel + 1);
        mChildren.remove(chatTreeMessage);
        mChildren.add(chatTreeMessage);
    }

    /**
     * Add existed tree
     */
    public void addChild(ChatMessageTree childWrapped) {
        // At the root, it first adopts any parentless children whose direct parent is this node,
        // then inserts the node.
        if (childWrapped.getData() == null) {
            throw new IllegalArgumentException("Only Non-null messages. Null can be root only");
        }

        if (mLevel == -1) {
            checkParentless(childWrapped);
        }
        addChildUniversal(childWrapped);
    }

    /**
     * Sets the new node's level from its message depth, then moves matching parentless root
     * children under it. Removals are collected and applied after the stream, so mChildren is not
     * changed while it is being iterated.
     */
    private void checkParentless(ChatMessageTree childTree) {
        childTree.setLevel(childTree.getData().getDepthNonNull());
        List<ChatMessageTree> childrenToRemove = new ArrayList<>();
        Stream.of(mChildren)
            .filter(child -> child.isParentless())
            .filter(child -> child.getData().getDirectParent().getId().equals(getIdOfTree(childTree)))
            .forEach(child -> {
                childTree.addChildUniversal(child);
                child.setParentless(false);
                childrenToRemove.add(child);
            });
        Stream.of(childrenToRemove)
            .forEach(mChildren::remove);
    }

    private String getIdOfTree(ChatMessageTree tree) {
        return tree.getData().getIdString();
    }

    /**
     * Linear scan in sorted order that matches on the id string.
     */
    private int positionOfChild(ChatMessage child) {
        Iterator<ChatMessageTree> iterator = mChildren.iterator();
        int i = 0;
        // when not found, the index of the last child (or 0) is returned
        int lastIndex = 0;
        while (iterator.hasNext()) {
            ChatMessageTree treeChild = iterator.next();
            if (treeChild.getData().getIdString().equals(child.getIdString())) {
                return i;
            }
            lastIndex = i;
            i++;
        }
        return lastIndex;
    }

    private boolean isCurrentLevel(ChatMessage tree) {
        return (mLevel == -1 && tree.getDirectParent() == null) ||
            tree.getDepthNonNull() == mLevel + 1;
    }

    /**
     * There are three cases. A top-level message at the root goes straight into this node's set. A
     * message one level below this node goes in only if its direct parent id equals this node's
     * id; otherwise the result is -1. A deeper message is offered to each child in order, and the
     * first non-negative result is returned as child index plus that result: for example, the
     * second child (i = 1) returning 3 gives 4.
     */
    private int addChildUniversal(ChatMessageTree childTree) {
        ChatMessage child = childTree.getData();
        if (child == null) {
            throw new IllegalArgumentException("Only tree root should have data == null");
        }

        if (child.getDirectParent() == null && mLevel == -1) {
            __flatten = null;

            addChildToList(childTree);
            return positionOfChild(child);
        }

        if (mLevel + 1 == child.getDepthNonNull()) {
            if (child.getDirectParent().getId().equals(mData.getIdString())) {
                __flatten = null;

                addChildToList(childTree);
                return positionOfChild(child);
            } else {
                return -1;
            }
        }

        int position = -1;
        if (mLevel + 1 < child.getDepthNonNull()) {
            Iterator<ChatMessageTree> iterator = mChildren.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                ChatMessageTree aChild = iterator.next();
                position = aChild.addChildUniversal(childTree);
                if (position >= 0) {
                    __flatten = null;

                    return i + position;
                }
                i++;
            }
        }

        return position;
    }

    @Override
    public void addAll(List<ChatMessage> children) {
        __flatten = null;
        Stream.of(children)
            .map(ChatMessageTree::new)
            .forEach(child -> {
                child.setParent(this);
                child.setLevel(this.getLevel() + 1);
                this.getChildren().add(child);
            });
    }

    @Override
    public void removeChild(ChatMessage child) {
        __flatten = null;
        Iterator<ChatMessageTree> iterator = mChildren.iterator();

        while (iterator.hasNext()) {
            ChatMessageTree aChild = iterator.next();
            if (aChild.getData().getIdString().equals(child.getIdString())) {
                mChildren.remove(aChild);
                break;
            }
        }
    }

    private void setParent(ChatMessageTree parent) {
        this.mParent = parent;
    }

    private int getLevel() {
        return mLevel;
    }

    /**
     * Re-levels the whole subtree recursively, keeping each descendant one level deeper than its
     * parent.
     */
    private void setLevel(int level) {
        this.mLevel = level;
        Iterator<ChatMessageTree> iterator = mChildren.iterator();
        while (iterator.hasNext()) {
            ChatMessageTree child = iterator.next();
            child.setLevel(level + 1);
        }
    }

    @Override
    public ChatMessageTree getParent() {
        return mParent;
    }

    @Override
    public ChatMessage getData() {
        return mData;
    }

    @Override
    public List<ChatMessage> flatten() {
        if (__flatten == null) {
            __flatten = new ArrayList<>();

            if (mData != null) {
                __flatten.add(mData);
            }

            for (ChatMessageTree child : mChildren) {
                __flatten.addAll(child.flatten());
            }
        }

        return __flatten;
    }

    @Override
    public Optional<ChatMessage> findChildAtLevel(int level, String childId) {
        Optional<? extends ITree<ChatMessage>> childWrapper = findChildTreeAtLevel(level, childId);
        return childWrapper.map(ITree::getData);
    }

    @Override
    public Optional<? extends ISearchableByLevelTree<ChatMessage>> findChildTreeAtLevel(int level, String childId) {
        // When this node is at the parent level, only its direct children are checked. A match
        // resets the caches of this node and the found child. The result is returned, empty or
        // not, without descending further.
        if (mLevel == level - 1) {
            return Stream.of(mChildren)
                .filter(child -> child.getData() != null)
                .filter(child -> child.getData().getIdString().equals(childId))
                .findFirst()
                .executeIfPresent(child -> {
                    __flatten = null;
                    child.__flatten = null;
                });
        }

        // Otherwise the search goes depth-first through the children; the first hit stops the loop
        // and clears the caches along the path back up.
        Optional<? extends ISearchableByLevelTree<ChatMessage>> result = Optional.empty();

        Iterator<ChatMessageTree> iterator = mChildren.iterator();
        while (iterator.hasNext()) {
            ChatMessageTree aChild = iterator.next();
            result = aChild.findChildTreeAtLevel(level, childId);
            if (result.isPresent()) {
                aChild.__flatten = null;
                __flatten = null;
                break;
            }
        }

        return result;
    }

    @Override
    public int treeSize() {
        return flatten().size();
    }

    @Override
    public void removeChild(ITree<ChatMessage> childWrapped) {

    }

    public TreeSet<ChatMessageTree> getChildren() {
        return mChildren;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessageTree that = (ChatMessageTree) o;
        return mData != null ? mData.equals(that.mData) : that.mData == null;
    }

    @Override
    public int hashCode() {
        return mData != null ? mData.hashCode() : 0;
    }
}
