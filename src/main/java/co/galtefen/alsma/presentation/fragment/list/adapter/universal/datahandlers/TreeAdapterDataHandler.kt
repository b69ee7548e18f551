/*
 * Keeps the list's rows in step with a collapsible tree of TreeItem nodes. Data rows (type
 * DATA_ITEM) are threaded into the tree by level and shown as the tree's flattening after the
 * other rows, while non-data rows go straight through processNewItems. Most changes snapshot the
 * old rows, rebuild adapterItems, pass the diff or a notify call to the AdapterUpdater, then
 * recompute each tree row's typeInList code from its neighbours. Collapse clicks from
 * TreeViewHolder hide or show a node's descendants and report the removed or inserted range, and
 * every row position is resolved by walking the tree's visible nodes.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers

import co.galtefen.alsma.data.model.ICachedItem
import co.galtefen.alsma.data.model.IIdentifiable
import co.galtefen.alsma.data.model.IItemIdentificable
import co.galtefen.alsma.data.model.TreeItem
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.presentation.adapter.holder.FilterDataConsumer
import co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterDataItem
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.AdapterUpdater
import co.galtefen.alsma.utils.CollapsingTree

open class TreeAdapterDataHandler(viewType: IViewType<*>) : BaseAdapterDataHandler(viewType), TreeViewHolder.ToggleCollapseClickListener {

    private var adapterUpdater: AdapterUpdater? = null
    /**
     * Positions are counted from this root's children, so the root itself has no row position;
     * setItems, and addItems or addItem on an empty list, replace it with a fresh root.
     */
    private var collapsableTree = CollapsingTree<TreeItem>(TreeItem(0))

    override fun getAdapterUpdater(): AdapterUpdater? {
        return adapterUpdater
    }

    override fun setAdapterUpdater(adapterUpdater: AdapterUpdater?) {
        this.adapterUpdater = adapterUpdater
    }

    override fun hasViewModel(): Boolean {
        return false
    }

    override fun setItems(items: List<AdapterDataItem>) {
        collapsableTree = CollapsingTree<TreeItem>(TreeItem(0))
        adapterItems.clear()

        // Non-data rows are processed before the flattened tree so they sit ahead of the tree's
        // rows.
        processNewItems(items
                .filter { it.adapterDataItemType != AdapterDataItem.Type.DATA_ITEM }
                .toMutableList())

        // Items are attached in the given order below the most recent node one level up, so they
        // must arrive depth-first.
        addItems(collapsableTree, items.filterIsInstance<TreeItem>())

        processNewItems(collapsableTree.flatten().toMutableList())
        getAdapterUpdater()?.notifyDataSetChanged()

        // Every position is resolved through the tree, so list types are recomputed only when the
        // first row is a tree node, as in removeItem.
        if (adapterItems.firstOrNull() is TreeItem) invalidateListPositions(0, adapterItems.size)
    }

    override fun updateItems(items: List<AdapterDataItem>) {
        val oldItems = adapterItems.toList()
        // Only data rows are dropped here, and the tree is left as it was; distinct below removes
        // duplicates that the new items reintroduce.
        adapterItems.removeAll(adapterItems.filter { it.adapterDataItemType == AdapterDataItem.Type.DATA_ITEM })
        processNewItems(items.toMutableList())
        adapterItems = adapterItems.distinct().toMutableList()
        getAdapterUpdater()?.update(oldItems, adapterItems)

        invalidateListPositions(0, adapterItems.size)
    }

    override fun addItems(items: List<AdapterDataItem>) {
        if (items.isEmpty()) return

        val oldItems = adapterItems.toList()

        // On an empty list the tree starts over; otherwise cached rows are taken out of the tree
        // before merging, and each such row must be a TreeItem or the cast throws.
        if (adapterItems.isEmpty())
            collapsableTree = CollapsingTree(TreeItem(0))
        else
            adapterItems.filter { (it as? ICachedItem)?.getIsCached() ?: false }.forEach { collapsableTree.removeItem(it as TreeItem) }

        val newItems = checkNewDataWithCacheData(items)

        // If any data row arrives, the tree is extended and re-flattened; otherwise the rows are
        // processed as given and the tree is untouched.
        if (newItems.any { it.adapterDataItemType == AdapterDataItem.Type.DATA_ITEM })
        {
            addItems(collapsableTree, newItems.filterIsInstance<TreeItem>())

            processNewItems(newItems
                    .filter { it.adapterDataItemType != AdapterDataItem.Type.DATA_ITEM }
                    .toMutableList())

            processNewItems(collapsableTree.flatten().toMutableList())
        } else {
            processNewItems(newItems.toMutableList())
        }

        adapterItems = adapterItems.distinct().toMutableList()
        getAdapterUpdater()?.update(oldItems, adapterItems)

        invalidateListPositions(0, adapterItems.size)
    }

    override fun addItem(item: AdapterDataItem) {
        val oldItems = adapterItems.toList()

        if (adapterItems.isEmpty()) collapsableTree = CollapsingTree<TreeItem>(TreeItem(0))

        if (item.adapterDataItemType == AdapterDataItem.Type.DATA_ITEM) {
            addItems(collapsableTree, listOf(item as TreeItem))
            processNewItems(collapsableTree.flatten().toMutableList())
        } else {
            processNewItems(mutableListOf(item))
        }

        adapterItems = adapterItems.distinct().toMutableList()
        getAdapterUpdater()?.update(oldItems, adapterItems)
        // When hasNotDataItems() is true, the type codes are not recomputed.
        if (hasNotDataItems()) return

        invalidateListPositions(0, adapterItems.size)
    }

    override fun removeItem(item: AdapterDataItem) {
        // A copy of the list taken before the removal, used as the diff source.
        val oldItems = adapterItems.toList()

        if (item.adapterDataItemType == AdapterDataItem.Type.DATA_ITEM) {
            // A data row is removed from the tree, and the row list is rebuilt from it and sent as
            // a diff.
            collapsableTree.removeItem(item as TreeItem)
            showVisibleRows()

            adapterItems = adapterItems.distinct().toMutableList()
            getAdapterUpdater()?.update(oldItems, adapterItems)
        } else {
            // Non-tree rows are removed by index with a single removal notification; a missing row
            // is ignored.
            val index = adapterItems.indexOf(item)
            if (index >= 0) {
                adapterItems.removeAt(index)
                getAdapterUpdater()?.notifyItemRemoved(index)
            }
        }

        if (adapterItems.size > 0 && adapterItems[0] !is TreeItem) return

        invalidateListPositions(0, adapterItems.size)
    }

    override fun removeItems(items: List<IIdentifiable>) {
        for (item in items)
            removeItem(item as AdapterDataItem)

        // Runs once more after the per-item passes, whatever the first row is.
        invalidateListPositions(0, adapterItems.size)
    }

    override fun clear() {
        adapterItems.clear()
        // Keeps the root node itself, so later insertions attach to the same root.
        collapsableTree.children.clear()
        getAdapterUpdater()?.notifyDataSetChanged()
    }

    override fun getItemsSize(): Int {
        return adapterItems.size
    }

    override fun getItemAt(position: Int): AdapterDataItem {
        return adapterItems[position]
    }

    override fun getItems(): List<AdapterDataItem> {
        return adapterItems
    }

    override fun getItemsAsItemIdentificable(): MutableList<IItemIdentificable> {
        // An unchecked cast of the same list object, so callers get the live rows.
        return adapterItems as MutableList<IItemIdentificable>
    }

    override fun feedFilters(filters: List<FilterAutocompleteItem>, filterItems: List<IFilterItem>?): Boolean {
        val oldItems = adapterItems.toList()
        checkFiltersInList(filters, filterItems)
        val items = adapterItems.filterIsInstance<FilterDataConsumer>()
        for (item: FilterDataConsumer in items) item.feed(filters)
        getAdapterUpdater()?.update(oldItems, adapterItems)

        // True only when at least one row consumed the filters.
        return items.isNotEmpty()
    }

    override fun onToggleCollapseClick(holder: TreeViewHolder) {
        toggleCollapsingItem(holder.adapterPosition)
    }

    /**
     * The size is read before the flag flips. With a node at row 4 whose visibleTreeSize is 3
     * while open, collapsing reports rows 5 to 7 removed and recomputes only row 4. Expanding
     * reports size rows inserted at row 5 and recomputes from row 4.
     */
    private fun toggleCollapsingItem(position: Int) {
        val item = getItemTree(position)

        // Nodes whose data reports no children ignore the click.
        if (!item.data.isWithChildren()) return

        val childPosition = position + 1
        if (item.isCollapsed) {
            val size = item.visibleTreeSize
            item.isCollapsed = false
            showVisibleRows()
            getAdapterUpdater()?.notifyItemRangeInserted(childPosition, size)
            invalidateListPositions(childPosition - 1, size)
        } else {
            val size = item.visibleTreeSize
            item.isCollapsed = true
            showVisibleRows()
            getAdapterUpdater()?.notifyItemRangeRemoved(childPosition, size)
            invalidateListPositions(childPosition - 1, 1)
        }
    }

    // The rows follow the tree's open nodes: non-tree rows first, then the tree's visible flattening
    private fun showVisibleRows() {
        // Non-data rows keep their order, and all data rows are replaced by the tree's current
        // flattening.
        adapterItems = (adapterItems.filter { it.adapterDataItemType != AdapterDataItem.Type.DATA_ITEM } + collapsableTree.flatten()).toMutableList()
    }

    // Recomputes the list type of each visible item from its neighbours' levels and children
    protected open fun invalidateListPositions(position: Int, itemsCount: Int) {
        val size = getItemsSize()
        var prev = if (position - 1 < 0) null else getItemTree(position - 1)
        for (i in 0 until itemsCount) {
            val item = getItemTree(position + i)
            val next = if (position + i + 1 < size) getItemTree(position + i + 1) else null
            // For example, a level-2 leaf right after its level-1 parent that has children gets
            // true, since the levels differ and the previous node has children; if a level-2
            // sibling follows it gets 2, and the last sibling, followed by a level-1 row, gets 3.
            val isWithPrevParent = if (item.data.level == 1 || prev == null) false
            else if (prev.data.level != item.data.level) prev!!.data.isWithChildren() else true

            // Open nodes flagged with children use codes 4, 5, 10 or 11, from the previous link
            // and whether they hold child nodes; the next row is not consulted.
            item.data.typeInList = if (item.data.isWithChildren() && !item.isCollapsed) {
                val hasChildren = item.children.isNotEmpty()
                when {
                    isWithPrevParent && hasChildren -> 4
                    !isWithPrevParent && hasChildren -> 10
                    isWithPrevParent && !hasChildren -> 5
                    else -> 11
                }
            } else {
                val isWithNextParent = if (item.data.level == 1 || next == null) false
                else next.data.level == item.data.level

                // Closed nodes flagged with children get 6 to 9, and plain leaves get 0 to 3, each
                // from the previous and next link pair.
                if (item.data.isWithChildren()) when {
                    isWithPrevParent && isWithNextParent -> 8
                    !isWithPrevParent && isWithNextParent -> 7
                    isWithPrevParent && !isWithNextParent -> 9
                    else -> 6
                } else when {
                    isWithPrevParent && isWithNextParent -> 2
                    !isWithPrevParent && isWithNextParent -> 1
                    isWithPrevParent && !isWithNextParent -> 3
                    else -> 0
                }
            }
            prev = item
        }
    }

    /**
     * Throws IllegalAccessException for a position past the tree's visible rows.
     */
    protected open fun getItemTree(position: Int): CollapsingTree<out TreeItem> {
        return getVisibleChild(collapsableTree, position)
                ?: throw IllegalAccessException("Can't find item for position: $position")
    }

    // Finds the node shown at the given position, counting only visible descendants
    private fun getVisibleChild(parent: CollapsingTree<TreeItem>, position: Int): CollapsingTree<TreeItem>? {
        // For example, with root children A (open, visibleTreeSize 2) and B, position 3 skips A at
        // 0, misses in A for 2, adds 2 to make last 3, and returns B.
        if (position >= parent.visibleTreeSize) return null
        var last = 0
        for (child in parent.children) {
            if (position == last) return child
            last++
            if (!child.isCollapsed) {
                val item = getVisibleChild(child, position - last)

                if (item == null)
                    last += child.visibleTreeSize
                else
                    return item
            }
        }
        return null
    }

    private fun findLastParent(tree: CollapsingTree<TreeItem>, level: Int): CollapsingTree<TreeItem>? {
        // Descends only through the last child until it reaches a node one level above; from a
        // level-1 node A whose last child B is level 2, level 3 resolves to B and level 2 to A.
        if (tree.data.level == level - 1) return tree
        if (!tree.isEmpty()) return findLastParent(tree.children.last(), level)

        return null
    }

    protected fun addItems(parent: CollapsingTree<TreeItem>, items: List<TreeItem>) {
        for (item in items) {
            val lastParentForItem = findLastParent(parent, item.level)
            // Items with no such parent become direct children of the given node.
            if (lastParentForItem == null)
                parent.addChild(CollapsingTree<TreeItem>(item))
            else lastParentForItem.addChild(item)
        }
    }
}
