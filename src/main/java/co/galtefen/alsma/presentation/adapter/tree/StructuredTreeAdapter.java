/*
 * Shows a collapsible tree of StructuredTreeItem rows in a RecyclerView. Every row this adapter
 * creates gets the adapter as its collapse-toggle listener. A toggle flips the node's collapsed
 * flag and reports the inserted or removed rows. It then recomputes a row type and a
 * connector-line type for the rows around the node. Both values are stored on the items
 * themselves, and StructuredTreeViewHolder reads typeInList to choose the expand icon. The line
 * pass copies and adapts the line type of the row above, so rows must be processed top to bottom.
 */
package co.galtefen.alsma.presentation.adapter.tree;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.StructuredTreeItem;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.utils.CollapsingTree;

@Deprecated
public class StructuredTreeAdapter extends TreeAdapter implements StructuredTreeViewHolder.ToggleCollapseClickListener {
    public StructuredTreeAdapter(ListEndlessAdapter.ListEndlessCallback listEndlessCallback, IViewHolderFactory viewHolderFactory) {
        super(listEndlessCallback, viewHolderFactory);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        // The factory this adapter is given makes StructuredTreeViewHolder rows.
        StructuredTreeViewHolder structuredTreeViewHolder = (StructuredTreeViewHolder) mViewHolderFactory.provideViewHolder(viewGroup, viewType);
        // Registering the adapter here is how onToggleCollapseClick receives taps from every row
        // the adapter creates.
        structuredTreeViewHolder.setCollapseClickListener(this);
        return structuredTreeViewHolder;
    }

    @Override
    public void onToggleCollapseClick(StructuredTreeViewHolder holder) {
        // The position is read when the tap happens, so it reflects inserts and removals made
        // since the row was bound.
        toggleCollapsingItem(holder.getAdapterPosition());
    }

    @Override
    protected void toggleCollapsingItem(int absoluteAdapterPosition) {
        CollapsingTree<StructuredTreeItem> tree = getItemTree(absoluteAdapterPosition);
        TreeItem item = tree.getData();

        // Only nodes flagged as having children react; a toggle on a leaf changes nothing.
        if (item.isWithChildren()) {
            int childPosition = absoluteAdapterPosition + 1;
            if (tree.isCollapsed()) {
                // The count passed to the insert or remove notice is what getVisibleTreeSize
                // returns before the flag flips. The range starts on the row just after the node.
                int treeSize = tree.getVisibleTreeSize();
                tree.setCollapsed(false);
                notifyItemRangeInserted(childPosition, treeSize);
                // Relabels from two rows above the node, across the changed rows plus a margin,
                // because a row's type and lines depend on its neighbours. For example, a toggle
                // at position 5 with treeSize 3 covers positions 3 to 11, cut off at the end of
                // the loaded list.
                invalidateListPositions(absoluteAdapterPosition - 2, treeSize + 6);
            } else {
                int treeSize = tree.getVisibleTreeSize();
                tree.setCollapsed(true);
                notifyItemRangeRemoved(childPosition, treeSize);
                invalidateListPositions(absoluteAdapterPosition - 2, treeSize + 6);
            }
        }
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindDataViewHolder(holder, position);
    }

    //  *******************
    //  |  Handle list    |
    //  |  positions      |
    //  *******************

    @Override
    protected void invalidateListPositions(int startPositon, int positionCount) {
        // Walks up to positionCount rows from the start, stopping at the last loaded row. For each
        // row it sets a type number from its expansion state, whether it has children, and whether
        // its neighbours count as siblings. Then handleLines sets the row's connector style.
        // previousItem carries over from one step to the next, so each row sees the type and lines
        // just computed for the row above it.
        int listSize = getLoadedAmount();
        int nextItemsParentPositionOffset = 1;

        // A toggle near the top passes a negative start (0 or 1 minus 2), and clamping keeps the
        // walk inside the list.
        if (startPositon < 0) {
            startPositon = 0;
        }

        int previousIndex = startPositon - 1;
        // The row just before the range is fetched too, so the first relabelled row still sees its
        // real predecessor, which keeps its earlier values. Position 0 has no predecessor.
        CollapsingTree<StructuredTreeItem> previousItem = previousIndex < 0 ? null : (CollapsingTree<StructuredTreeItem>) getItemTree(previousIndex);
        for (int i = 0; i < positionCount && startPositon + i < listSize; i++) {
            CollapsingTree<StructuredTreeItem> currentItem = getItemTree(startPositon + i);
            // nextItem is null on the last loaded row.
            CollapsingTree<StructuredTreeItem> nextItem = startPositon + i + nextItemsParentPositionOffset < listSize ?
                    getItemTree(startPositon + i + nextItemsParentPositionOffset) : null;

            int currentRowType;
            //if current isn't a root, and previous item has same level or has children
            boolean hasPreviousItemWithSameParent = currentItem.getData().getLevel() != 1 && previousItem != null && (previousItem.getData().getLevel() == currentItem.getData().getLevel() || previousItem.getData().isWithChildren());
            // An expanded parent gets 4 or 10 when its node has children and 5 or 11 when it has
            // none. It gets the first number of each pair when the previous-row flag is set. Note
            // that a row directly under any parent sets that flag, since that parent has children.
            if (currentItem.getData().isWithChildren() && !currentItem.isCollapsed()) {
                boolean hasChildren = !currentItem.getChildren().isEmpty();
                if (hasPreviousItemWithSameParent && hasChildren) {
                    currentRowType = 4;
                } else if (!hasPreviousItemWithSameParent && hasChildren) {
                    currentRowType = 10;
                } else if (hasPreviousItemWithSameParent) {
                    currentRowType = 5;
                } else {
                    currentRowType = 11;
                }
            } else {
                // Leaves and collapsed parents also check the next row. A leaf gets 2 with both
                // flags set, 3 with only the previous flag, 1 with only the next flag and 0 with
                // neither. Collapsed parents map the same cases to 8, 9, 7 and 6. Level-1 rows
                // never set either flag, so a level-1 leaf is always 0. For example, a level-2
                // leaf right after its parent and followed by a level-2 row gets 2.
                boolean hasNextItemWithSameParent = currentItem.getData().getLevel() != 1 && nextItem != null && nextItem.getData().getLevel() == currentItem.getData().getLevel();
                if (currentItem.getData().isWithChildren()) {
                    if (hasNextItemWithSameParent && hasPreviousItemWithSameParent) {
                        currentRowType = 8;
                    } else if (!hasNextItemWithSameParent && hasPreviousItemWithSameParent) {
                        currentRowType = 9;
                    } else if (hasNextItemWithSameParent) {
                        currentRowType = 7;
                    } else {
                        currentRowType = 6;
                    }
                } else {
                    if (hasNextItemWithSameParent && hasPreviousItemWithSameParent) {
                        currentRowType = 2;
                    } else if (!hasNextItemWithSameParent && hasPreviousItemWithSameParent) {
                        currentRowType = 3;
                    } else if (hasNextItemWithSameParent) {
                        currentRowType = 1;
                    } else {
                        currentRowType = 0;
                    }
                }
            }

            currentItem.getData().setTypeInList(currentRowType);

            // This runs before previousItem moves on, so the comparison inside uses the line type
            // of the row above from this same pass.
            handleLines(currentItem, previousItem, nextItem);

            previousItem = currentItem;
        }
    }

    private void handleLines(CollapsingTree<StructuredTreeItem> currentItem, CollapsingTree<StructuredTreeItem> previousItem, CollapsingTree<StructuredTreeItem> nextItem) {
        // Picks one StructuredTreeItem line constant. The choice depends on the row's expansion
        // state and on its level compared with the rows before and after it. It often copies or
        // adapts the previous row's line type, so the result depends on the rows above having been
        // handled first.
        int lineType;
        //  If current item has children and isn't collapsed
        if (currentItem.getData().isWithChildren() && !currentItem.isCollapsed()) {
            // previousItem is null only when the walk starts at position 0. In that case an
            // expanded parent shows a vertical line only if the next row is at a different level.
            if (previousItem == null) {
                //  If current item has a next one with a different level
                if (nextItem != null && getLevel(currentItem) != getLevel(nextItem)) {
                    lineType = StructuredTreeItem.SHOW_VERTICAL_LINE;
                } else {
                    lineType = StructuredTreeItem.HIDE_ALL_LINES;
                }
            } else {
                //  If current item has previous one with same OR lower level than current item
                if (getLevel(currentItem) <= getLevel(previousItem)) {
                    //  If current item has the SAME LEVEL with previous one
                    if (getLevel(currentItem) == getLevel(previousItem)) {
                        if (previousItem.getData().getLineType() == StructuredTreeItem.SHOW_VERTICAL_LINE || previousItem.getData().getLineType() == StructuredTreeItem.SHOW_VERTICAL_AND_HORIZONTAL_LINES || previousItem.getData().getLineType() == StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES) {
                            lineType = StructuredTreeItem.SHOW_VERTICAL_LINE;
                        } else {
                            if (previousItem.getData().getLineType() == StructuredTreeItem.HIDE_ALL_LINES) {
                                lineType = StructuredTreeItem.HIDE_ALL_LINES;
                            } else {
                                lineType = StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES;
                            }
                        }
                    } else {
                        lineType = StructuredTreeItem.SHOW_VERTICAL_LINE;
                    }
                } else {
                    lineType = StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES;
                }
                //  In case when there is a next item with same level
                if (nextItem != null && getLevel(nextItem) == getLevel(currentItem)) {
                    // An expanded parent that would use the upper-left style switches to the
                    // left-vertical-and-horizontal style when a row at its own level follows it.
                    if (lineType == StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES) {
                        lineType = StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES;
                    }
                }
            }
        } else {
            //  If current item doesn't have children
            if (!currentItem.getData().isWithChildren() || !currentItem.isCollapsed()) {
                // Given the outer branch, the test above holds exactly for leaves. A leaf deeper
                // than the row above gets the left vertical line. A leaf at the same level copies
                // that row's line type, and a shallower leaf hides all lines.
                if (previousItem != null) {
                    if (getLevel(currentItem) <= getLevel(previousItem)) {
                        //  If current item has the SAME LEVEL as previous, repeat lineType of previous item
                        if (getLevel(currentItem) == getLevel(previousItem)) {
                            lineType = previousItem.getData().getLineType();
                        } else {
                            lineType = StructuredTreeItem.HIDE_ALL_LINES;
                        }
                    } else {
                        lineType = StructuredTreeItem.SHOW_LEFT_VERTICAL_LINE;
                    }
                } else {
                    // Leaf at the top of the walk: it shows the left line only below level 1 and
                    // only when another row follows.
                    if (nextItem != null && getLevel(currentItem) != 1) {
                        lineType = StructuredTreeItem.SHOW_LEFT_VERTICAL_LINE;
                    } else {
                        lineType = StructuredTreeItem.HIDE_ALL_LINES;
                    }
                }
            } else {
                //  Draw as item with children but collapsed
                if (previousItem != null) {
                    // Stays HIDE_ALL_LINES when the previous row is at the same level but its line type is
                    // HIDE_ALL_LINES or SHOW_UPPER_LEFT_AND_HORIZONTAL_LINES.
                    int baseLineType = StructuredTreeItem.HIDE_ALL_LINES;
                    // Collapsed parent: the base style comes from the row above. A deeper row uses
                    // upper-left and horizontal, a shallower row uses vertical, and a row at the
                    // same level follows the line type of the row above. The result is then
                    // adjusted when a row at the same level, below level 1, follows.
                    if (getLevel(currentItem) > getLevel(previousItem)) {
                        baseLineType = StructuredTreeItem.SHOW_UPPER_LEFT_AND_HORIZONTAL_LINES;
                    } else if (getLevel(currentItem) == getLevel(previousItem)) {
                        if (previousItem.getData().getLineType() == StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES || previousItem.getData().getLineType() == StructuredTreeItem.SHOW_LEFT_VERTICAL_LINE) {
                            baseLineType = StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES;
                        } else if (previousItem.getData().getLineType() == StructuredTreeItem.SHOW_VERTICAL_LINE || previousItem.getData().getLineType() == StructuredTreeItem.SHOW_VERTICAL_AND_HORIZONTAL_LINES || previousItem.getData().getLineType() == StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES) {
                            baseLineType = StructuredTreeItem.SHOW_VERTICAL_LINE;
                        }
                    } else {
                        baseLineType = StructuredTreeItem.SHOW_VERTICAL_LINE;
                    }
                    if (nextItem != null && getLevel(currentItem) == getLevel(nextItem) && getLevel(currentItem) > 1) {
                        if (previousItem.getData().getLineType() == StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES
                                || (previousItem.getData().getLineType() == StructuredTreeItem.SHOW_LEFT_VERTICAL_LINE && getLevel(currentItem) == getLevel(previousItem))) {
                            lineType = StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES;
                        } else {
                            // For example, a level-3 collapsed parent after a level-2 row whose
                            // line type is not left-vertical-and-horizontal, and followed by a
                            // level-3 row, ends as SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES.
                            lineType = baseLineType == StructuredTreeItem.SHOW_UPPER_LEFT_AND_HORIZONTAL_LINES ? StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES : baseLineType;
                        }
                    } else {
                        lineType = baseLineType;
                    }
                } else {
                    if (nextItem != null && getLevel(currentItem) == getLevel(nextItem)) {
                    }
                    // A collapsed parent with no row above hides all lines, whatever follows it.
                    lineType = StructuredTreeItem.HIDE_ALL_LINES;
                }
            }
        }

        currentItem.getData().setLineType(lineType);
    }

    private int getLevel(CollapsingTree<StructuredTreeItem> item) {
        return item.getData().getLevel();
    }

    @Override
    protected CollapsingTree<StructuredTreeItem> getItemTree(int adapterPosition) {
        // Narrowing cast of the base tree node; it assumes every loaded node holds a
        // StructuredTreeItem.
        return (CollapsingTree<StructuredTreeItem>) super.getItemTree(adapterPosition);
    }
}
