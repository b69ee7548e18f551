/*
 * Shows a levelled list of TreeItem rows as an expandable tree in a RecyclerView with endless
 * loading. Each incoming batch is kept both as a flat list, returned by getItems, and as a
 * CollapsingTree under a synthetic root, built by attaching each item to the newest node one level
 * above it. Adapter positions are mapped to nodes by a pre-order walk that skips collapsed
 * subtrees. After each insert or toggle, invalidateListPositions recomputes the typeInList code of
 * the affected rows, and TreeViewHolder turns that code into a connector icon and an indent, while
 * holders report toggle taps back to this adapter.
 */
package co.galtefen.alsma.presentation.adapter.tree;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.utils.CollapsingTree;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Deprecated
public class TreeAdapter extends ListEndlessAdapter implements TreeViewHolder.ToggleCollapseClickListener {
    /**
     * Synthetic root whose children are the top-level rows; its own data is never shown as a row,
     * clear empties its children, and addItems on an empty adapter replaces it with a new root.
     */
    private CollapsingTree<TreeItem> mTreeList;
    /**
     * Flat copy of every item received, in arrival order; null means nothing has been loaded since
     * construction or clear, which makes the next addItems rebuild the tree.
     */
    private List<? extends TreeItem> mItems;

    public TreeAdapter(ListEndlessCallback listEndlessCallback, IViewHolderFactory viewHolderFactory) {
        super(listEndlessCallback, viewHolderFactory);
        mTreeList = new CollapsingTree<>(new TreeItem(0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the view holder factory to create TreeViewHolder instances, and
        // registering the adapter here is what routes expand and collapse taps to
        // toggleCollapsingItem.
        final TreeViewHolder holder = (TreeViewHolder) super.onCreateDataViewHolder(parent, viewType);
        holder.setCollapseClickListener(this);

        return holder;
    }

    /**
     * Depth-first pre-order search over the whole tree, collapsed branches included, returning the
     * first node whose id equals the given one, or null when none matches.
     */
    private CollapsingTree<TreeItem> getItem(String id, List<CollapsingTree<TreeItem>> rawItems) {
        CollapsingTree<TreeItem> found;

        for (CollapsingTree<TreeItem> item : rawItems) {
            if (item.getData().getId().equals(id)) {
                return item;
            }
            found = getItem(id, item.getChildren());
            //if item has any chield it will check if any one or one of them chield has needed id
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public int getLoadedAmount() {
        // Caps the visible row count at one more than getViewMoreCount: with a count of 5, 8
        // visible rows return 6, while 4 visible rows return 4.
        final int visibleTreeSize = mTreeList.getVisibleTreeSize();

        if (visibleTreeSize > getViewMoreCount()) {
            return getViewMoreCount() + 1;
        } else {
            return visibleTreeSize;
        }
    }

    @Override
    public void addItems(List items, boolean isWidget) {
        if (mItems == null) {//empty source list
            // First batch: a new root is built, the whole list is reported changed, and row types
            // are computed from position 0 across as many positions as there are raw items.
            CollapsingTree<TreeItem> rootTree = mTreeList = new CollapsingTree<>(new TreeItem(0));
            mItems = (List<? extends TreeItem>) items;
            addItems(rootTree, (List<? extends TreeItem>) items);

            notifyDataSetChanged();
            invalidateListPositions(0, items.size());
        } else if (items.size() == 0) {//nothing to insert
            notifyDataSetChanged();
        } else {
            // Appending: the flat list is copied rather than mutated, and the loaded amount is
            // measured before and after attaching, so only the rows that actually became visible
            // are reported as inserted.
            final int prevLoadedSize = getLoadedAmount();
            final List<TreeItem> list = new ArrayList<>();
            list.addAll(mItems);
            list.addAll(items);
            mItems = list;

            addItems(mTreeList, (List<? extends TreeItem>) items);

            int loadedAmountAfter = getLoadedAmount();
            int newItemsCount = loadedAmountAfter - prevLoadedSize;

            if (newItemsCount != 0) {
                notifyItemRangeInserted(prevLoadedSize, newItemsCount);

                // When isWidget is set, the last adapter position is also refreshed after a
                // non-empty insertion.
                if (isWidget) {
                    notifyItemChanged(getItemCount() - 1);
                }
            }

            // Recomputation starts at the old last row because its icon depends on the row after
            // it, which may have just arrived; with nothing loaded before, it starts at 0.
            final int startPosition = (prevLoadedSize == 0) ? 0 : (prevLoadedSize - 1);
            invalidateListPositions(startPosition, loadedAmountAfter - startPosition);
        }
    }

    @Override
    public void addExtraItem(int index, IIdentifiable extraItem, boolean smooth) {

    }

    @Override
    public void addExtraItems(int startIndex, List items, boolean isWidget) {

    }

    @Override
    public void clear() {
        // Resetting mItems to null makes the next addItems take the first-batch path.
        mItems = null;
        mTreeList.getChildren().clear();
        super.clear();
    }

    @Override
    public List<? extends TreeItem> getItems() {
        return mItems;
    }

    @Override
    public void onToggleCollapseClick(TreeViewHolder viewHolder) {
        // The holder's current adapter position is used, so the toggle follows the row even after
        // earlier inserts or removals.
        toggleCollapsingItem(viewHolder.getAdapterPosition());
    }

    /**
     * Resolves a visible adapter position to its node; a position outside the visible rows throws
     * IllegalArgumentException rather than returning null.
     */
    protected CollapsingTree<? extends TreeItem> getItemTree(int position) {
        final CollapsingTree<TreeItem> out = getChildIgnoreCollapsed(mTreeList, position);
        if (out != null) {
            return out;
        } else {
            throw new IllegalArgumentException("Cant find item for position: " + position);
        }
    }

    @Override
    public TreeItem getItem(int position) {
        return getItemTree(position).getData();
    }

    /**
     * Walks the children in order: each child takes one slot and, if expanded, its visible
     * descendants follow it. The arithmetic treats getVisibleTreeSize as the number of visible
     * rows below a node, itself excluded. Example: with children A (expanded, two leaves) and B,
     * position 1 recurses into A with 0 and returns A's first leaf, while position 3 finds nothing
     * in A, advances the counter to 3 and returns B.
     */
    private CollapsingTree<TreeItem> getChildIgnoreCollapsed(CollapsingTree<TreeItem> tree, int position) {
        if (position >= tree.getVisibleTreeSize()) {
            return null;
        }

        int collectedChild = 0;
        for (CollapsingTree<TreeItem> rawSubTree : tree.getChildren()) {
            if (position == collectedChild) {
                return rawSubTree;
            }
            collectedChild++;

            if (!rawSubTree.isCollapsed()) {
                CollapsingTree<TreeItem> result = getChildIgnoreCollapsed(rawSubTree, position - collectedChild);
                if (result != null) {
                    return result;
                }
                collectedChild += rawSubTree.getVisibleTreeSize();
            }
        }

        return null;
    }

    /**
     * Same walk as getChildIgnoreCollapsed, but it counts every descendant through treeSize, so
     * collapsed flags are ignored.
     */
    private CollapsingTree<TreeItem> getChild(CollapsingTree<TreeItem> tree, int position) {
        if (position >= tree.treeSize()) {
            return null;
        }

        int collectedChild = 0;
        for (CollapsingTree<TreeItem> rawSubTree : tree.getChildren()) {
            if (position == collectedChild) {
                return rawSubTree;
            }
            collectedChild++;

            CollapsingTree<TreeItem> result = getChild(rawSubTree, position - collectedChild);
            if (result != null) {
                return result;
            }
            collectedChild += rawSubTree.treeSize();
        }

        return null;
    }

    /**
     * Only items flagged with children toggle. The subtree size is read before the flag changes
     * and serves as the inserted or removed range just below the clicked row. Row types are then
     * recomputed starting at the clicked row, whose icon switches between its open and closed
     * forms.
     */
    protected void toggleCollapsingItem(int position) {
        CollapsingTree<? extends TreeItem> itemTree = getItemTree(position);
        if (itemTree.getData().isWithChildren()) {
            final int itemPosition = position + 1;
            if (itemTree.isCollapsed()) {
                final int insertedAmount = itemTree.getVisibleTreeSize();
                itemTree.setCollapsed(false);
                notifyItemRangeInserted(itemPosition, insertedAmount);
                invalidateListPositions(itemPosition - 1, insertedAmount);
                scrollUpIfRequired(itemPosition, insertedAmount);
            } else {
                final int removedSize = itemTree.getVisibleTreeSize();
                itemTree.setCollapsed(true);
                notifyItemRangeRemoved(itemPosition, removedSize);
                invalidateListPositions(itemPosition - 1, 1);
            }
        }
    }

    /**
     * Gives each row in the range a typeInList code from its level, its children, its collapsed
     * state and its neighbours. A row links to the previous row when it is not at level 1 and that
     * row is at the same level or has children. It links to the next row when it is not at level 1
     * and the next loaded row is at the same level. Every position in the range must be a visible
     * row, or getItemTree throws.
     */
    protected void invalidateListPositions(int startPosition, int itemCount) {
        final int takenListSize = getLoadedAmount();
        final int prevItemPosition = startPosition - 1;
        int prevItemType = 0;

        CollapsingTree<? extends TreeItem> prevItem = null;
        if (prevItemPosition >= 0) {
            prevItem = getItemTree(prevItemPosition);
        }

        for (int i = 0; i < itemCount; i++) {
            final int currentPosition = startPosition + i;
            CollapsingTree<? extends TreeItem> currentItem = getItemTree(currentPosition);
            CollapsingTree<? extends TreeItem> nextItem = null;
            final int nextItemPosition = currentPosition + 1;
            // The next row is looked up only within the loaded amount, so the last loaded row
            // never links to the next row.
            if (nextItemPosition < takenListSize) {
                nextItem = getItemTree(nextItemPosition);
            }

            final boolean hasParent = currentItem.getData().getLevel() != 1;
            boolean isParentFlag = false;

            if (hasParent && prevItem != null) {
                isParentFlag = prevItem.getData().getLevel() == currentItem.getData().getLevel() ||
                        prevItem.getData().isWithChildren();
            }

            // Expanded parent: 4 or 5 when linked to the previous row, 10 or 11 when not, with the
            // first of each pair used when it has children.
            if (currentItem.getData().isWithChildren() && !currentItem.isCollapsed()) {
                boolean isChildren = !currentItem.getChildren().isEmpty();
                if (isParentFlag && isChildren) {
                    prevItemType = 4;
                } else if (!isParentFlag && isChildren) {
                    prevItemType = 10;
                } else if (isParentFlag && !isChildren) {
                    prevItemType = 5;
                } else if (!isParentFlag && !isChildren) {
                    prevItemType = 11;
                }
            } else {
                boolean isChildFlag = hasParent && nextItem != null &&
                        nextItem.getData().getLevel() == currentItem.getData().getLevel();

                // Collapsed parents get codes 6 to 9 and leaves get 0 to 3, chosen by the same
                // top, middle and bottom pattern.
                if (currentItem.getData().isWithChildren()) {
                    if (isChildFlag && isParentFlag) {//middle
                        prevItemType = 8;
                    } else if (!isChildFlag && isParentFlag) {//bottom
                        prevItemType = 9;
                    } else if (isChildFlag) {//top
                        prevItemType = 7;
                    } else {//auto
                        prevItemType = 6;
                    }
                } else {
                    // Example: a level 2 leaf between two level 2 siblings has both links and gets
                    // 2, while the last sibling, followed by a level 1 row, gets 3.
                    if (isChildFlag && isParentFlag) {//middle
                        prevItemType = 2;
                    } else if (!isChildFlag && isParentFlag) {//bottom
                        prevItemType = 3;
                    } else if (isChildFlag) {//top
                        prevItemType = 1;
                    } else {//auto
                        prevItemType = 0;
                    }
                }
            }

            // Every branch above assigns the code, so no value carries over from the previous row.
            currentItem.getData().setTypeInList(prevItemType);
            prevItem = currentItem;
        }
    }

    private void scrollUpIfRequired(int prevPosition, int insertedCount) {
    }

    /**
     * Items must arrive in pre-order with levels. Each one is attached to the node one level above
     * it on the newest branch, so levels 1, 2, 2, 1 give two top rows, with the first owning both
     * level 2 items. An item with no such node on that branch becomes a direct child of treeData.
     */
    private void addItems(CollapsingTree<TreeItem> treeData, List<? extends TreeItem> rawItemsData) {
        for (int i = 0; i < rawItemsData.size(); i++) {
            TreeItem rawTreeItem = rawItemsData.get(i);
            CollapsingTree<TreeItem> parent = findLastParent(treeData, rawTreeItem.getLevel());
            if (parent == null) {
                treeData.addChild(new CollapsingTree<>(rawTreeItem));
            } else {
                parent.addChild(rawTreeItem);
            }
        }
    }

    /**
     * Follows the last child at each step down from treeData and returns the first node whose
     * level is exactly one below the requested level, or null when the branch ends first.
     */
    private CollapsingTree<TreeItem> findLastParent(CollapsingTree<TreeItem> treeData, int level) {
        if (treeData.getData().getLevel() == level - 1) {
            return treeData;
        }
        if (!treeData.isEmpty()) {
            List<CollapsingTree<TreeItem>> children = treeData.getChildren();
            return findLastParent(children.get(children.size() - 1), level);
        }
        return null;
    }

    /**
     * Adapts the paged provider interface to cursor-style loading: page size, page number and
     * strategy are ignored, and the request is keyed only by the last item id, which stays null
     * until setLastItemId is called.
     */
    public static abstract class TreeAdapterDataProvider implements IDataEndlessAdapterDataProvider<TreeItem> {
        private String lastItemId;

        public void setLastItemId(String lastItemId) {
            this.lastItemId = lastItemId;
        }

        @Override
        public Observable<? extends IExploreResponse<? extends TreeItem>> getData(Integer pageSize, int page, DataStrategy requestBehaviour) {
            return getData(lastItemId);
        }

        public abstract Observable<? extends IExploreResponse<? extends TreeItem>> getData(String lastItemId);
    }

}
