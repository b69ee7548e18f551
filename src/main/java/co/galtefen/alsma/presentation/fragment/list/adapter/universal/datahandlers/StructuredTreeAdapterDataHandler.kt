/*
 * Gives each visible row of a collapsible tree list two display codes, typeInList and lineType.
 * Both are worked out from the row's level, whether it has children and is expanded, and the rows
 * directly above and below. invalidateListPositions walks a range from top to bottom and calls
 * handleLines for each row. It carries the row just processed forward as the previous one, so each
 * lineType can build on the value already set for the row above. Rows outside the range keep their
 * stored codes and are read as they are.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.universal.datahandlers

import co.galtefen.alsma.data.model.StructuredTreeItem
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.utils.CollapsingTree

class StructuredTreeAdapterDataHandler(viewType: IViewType<*>) : TreeAdapterDataHandler(viewType) {

    /**
     * The generic cast is unchecked, so a tree holding other data fails only when its data is read
     * as StructuredTreeItem.
     */
    override fun getItemTree(position: Int): CollapsingTree<StructuredTreeItem> {
        return super.getItemTree(position) as CollapsingTree<StructuredTreeItem>
    }

    /**
     * Recomputes up to count rows starting at _start, treating a negative start as 0. It stops at
     * the end of the list, and a count of zero or less changes nothing.
     */
    override fun invalidateListPositions(_start: Int, count: Int) {
        val itemsCount = getItemsSize()

        var position = _start

        if (position < 0) {
            position = 0
        }

        // The row above the range seeds the previous row, so the first recomputed row links to its
        // stored codes.
        val previousItem = if (position - 1 >= 0) getItemTree(position - 1) else null
        var previousItemHC: CollapsingTree<StructuredTreeItem>? = previousItem

        for (i in 0 until count) {

            val currentPosition = position + i
            if (currentPosition >= itemsCount) {
                return
            }

            val currentItem = getItemTree(currentPosition)

            // determine next item
            val nextItem = if (currentPosition + 1 < itemsCount) getItemTree(currentPosition + 1) else null

            // check item type as first or last element in some nested items group
            val currentElementLevel = currentItem.data.level

            // Always false at level 1. Otherwise it is true when the row above is at the same
            // level or is a parent, for example a level-2 leaf directly under its level-1 parent.
            val previousItemWithThisLevelOrWithChildrenExists = currentElementLevel != 1 && previousItemHC?.let {
                it.data.level == currentElementLevel || it.data.isWithChildren()
            } ?: false

            // Expanded parents pick 4, 10, 5 or 11 from that flag and whether they have children.
            // Collapsed parents and leaves also check whether the next row shares their level,
            // which is always false at level 1. A level-1 leaf therefore always gets 0, and a
            // level-1 collapsed parent always gets 6.
            currentItem.data.typeInList = if (currentItem.data.isWithChildren() && !currentItem.isCollapsed) {
                val childrenIsNotEmpty = currentItem.children.isNotEmpty()

                if (previousItemWithThisLevelOrWithChildrenExists && childrenIsNotEmpty) {
                    4 // it is first child
                } else if (!previousItemWithThisLevelOrWithChildrenExists && childrenIsNotEmpty) {
                    10 // it is first child absolute
                } else if (previousItemWithThisLevelOrWithChildrenExists) {
                    5 // it is first in parent
                } else {
                    11 // it is first in parent and it is absolute first
                }
            } else {
                val nextItemWithThisLevelExists = currentElementLevel != 1 && nextItem != null && nextItem.data.level == currentElementLevel
                if (currentItem.data.isWithChildren()) {
                    // A collapsed parent gets 8 when both neighbour checks hold, 9 with only the
                    // row above, 7 with only the row below, and 6 with neither.
                    if (nextItemWithThisLevelExists && previousItemWithThisLevelOrWithChildrenExists) {
                        8
                    } else if (!nextItemWithThisLevelExists && previousItemWithThisLevelOrWithChildrenExists) {
                        9
                    } else if (nextItemWithThisLevelExists) {
                        7
                    } else {
                        6
                    }
                } else {

                    // Example: a level-2 leaf between two level-2 rows gets 2, and as the last
                    // child right after its level-1 parent it gets 3.
                    if (nextItemWithThisLevelExists && previousItemWithThisLevelOrWithChildrenExists) {
                        2 // standard element
                    } else if (!nextItemWithThisLevelExists && previousItemWithThisLevelOrWithChildrenExists) {
                        3 // is last element of this level
                    } else if (!nextItemWithThisLevelExists) {
                        0 // it is single element with this level in list

                    } else {
                        1 // it is first element of its level group
                    }
                }
            }

            // Runs before previousItemHC moves on, because the next row reads this row's new
            // lineType.
            handleLines(currentItem, previousItemHC, nextItem)

            previousItemHC = currentItem
        }

    }

    /**
     * Chooses lineType in three cases: expanded parent, collapsed parent and leaf. Several
     * branches read the lineType already stored on the row above, so the results depend on rows
     * being processed top-down.
     */
    private fun handleLines(currentItem: CollapsingTree<StructuredTreeItem>,
                            previousItem: CollapsingTree<StructuredTreeItem>?,
                            nextItem: CollapsingTree<StructuredTreeItem>?) {
        var lineType: Int
        if (currentItem.data.isWithChildren() && !currentItem.isCollapsed) {
            // A first row that is an expanded parent shows the vertical line only when the row
            // after it is at another level.
            if (previousItem == null) {
                if (nextItem != null && getLevel(currentItem) != getLevel(nextItem)) {
                    lineType = StructuredTreeItem.SHOW_VERTICAL_LINE
                } else {
                    lineType = StructuredTreeItem.HIDE_ALL_LINES
                }
            } else {
                if (getLevel(currentItem) > getLevel(previousItem)) {
                    // child level
                    lineType = StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES
                } else if (getLevel(currentItem) == getLevel(previousItem)) {
                    // At the same level as the row above, the vertical line continues if that row
                    // carried one. Otherwise a row above with any other visible line starts a
                    // branch, and one with hidden lines keeps this row hidden.
                    if (previousItem.data.lineType == StructuredTreeItem.SHOW_VERTICAL_LINE || previousItem.data.lineType == StructuredTreeItem.SHOW_VERTICAL_AND_HORIZONTAL_LINES || previousItem.data.lineType == StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES) {
                        lineType = StructuredTreeItem.SHOW_VERTICAL_LINE
                    } else {
                        if (previousItem.data.lineType != StructuredTreeItem.HIDE_ALL_LINES) {
                            lineType = StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES
                        } else {
                            lineType = StructuredTreeItem.HIDE_ALL_LINES
                        }
                    }
                } else {
                    // parent level
                    lineType = StructuredTreeItem.SHOW_VERTICAL_LINE
                }

                // An expanded parent followed by a row at its own level keeps the line running
                // instead of starting a child branch.
                if (nextItem != null && getLevel(nextItem) == getLevel(currentItem) && lineType == StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES) {
                    lineType = StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES
                }
            }
        } else if (currentItem.data.isWithChildren() && currentItem.isCollapsed) {
            if (previousItem == null) {
                lineType = StructuredTreeItem.HIDE_ALL_LINES
            } else {
                // Starts hidden, so a same-level row above with none of the listed line types
                // leaves this collapsed parent hidden.
                var baseLineType = StructuredTreeItem.HIDE_ALL_LINES
                if (getLevel(currentItem) > getLevel(previousItem)) {
                    baseLineType = StructuredTreeItem.SHOW_UPPER_LEFT_AND_HORIZONTAL_LINES
                } else if (getLevel(currentItem) == getLevel(previousItem)) {
                    if (previousItem.data.lineType == StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES || previousItem.data.lineType == StructuredTreeItem.SHOW_LEFT_VERTICAL_LINE) {
                        baseLineType = StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES
                    } else if (previousItem.data.lineType == StructuredTreeItem.SHOW_VERTICAL_LINE || previousItem.data.lineType == StructuredTreeItem.SHOW_VERTICAL_AND_HORIZONTAL_LINES || previousItem.data.lineType == StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES) {
                        baseLineType = StructuredTreeItem.SHOW_VERTICAL_LINE
                    }
                } else {
                    baseLineType = StructuredTreeItem.SHOW_VERTICAL_LINE
                }

                // A collapsed parent below level 1 with a row at its own level after it continues
                // the line; after a step down a level it also draws the vertical line.
                lineType = if (nextItem != null && getLevel(currentItem) == getLevel(nextItem) && getLevel(currentItem) > 1) {
                    // A row above with left vertical and horizontal lines, or with a left vertical
                    // line at the same level, makes this row continue that line. Otherwise an
                    // upper-left start is widened to include the vertical line, since rows at this
                    // level follow.
                    if (previousItem.data.lineType != StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES
                            && (previousItem.data.lineType != StructuredTreeItem.SHOW_LEFT_VERTICAL_LINE || getLevel(currentItem) != getLevel(previousItem))) {
                        if (baseLineType == StructuredTreeItem.SHOW_UPPER_LEFT_AND_HORIZONTAL_LINES) StructuredTreeItem.SHOW_UPPER_LEFT_HORIZONTAL_AND_VERTICAL_LINES else baseLineType
                    } else {
                        StructuredTreeItem.SHOW_LEFT_VERTICAL_AND_HORIZONTAL_LINES
                    }
                } else {
                    baseLineType
                }
            }
        } else {
            // A leaf that is the first row shows the left vertical line only when it is below
            // level 1 and more rows follow.
            if (previousItem == null) {
                lineType = if (nextItem != null && getLevel(currentItem) != 1) {
                    StructuredTreeItem.SHOW_LEFT_VERTICAL_LINE
                } else {
                    StructuredTreeItem.HIDE_ALL_LINES
                }
            } else {
                // Example: a level-3 leaf after a level-2 row gets the left vertical line, after a
                // level-3 row it copies that row's lineType, and after a level-4 row its lines are
                // hidden.
                if (getLevel(currentItem) > getLevel(previousItem)) {
                    lineType = StructuredTreeItem.SHOW_LEFT_VERTICAL_LINE
                } else if (getLevel(currentItem) == getLevel(previousItem)) {
                    lineType = previousItem.data.lineType
                } else {
                    lineType = StructuredTreeItem.HIDE_ALL_LINES
                }
            }
        }

        currentItem.data.lineType = lineType
    }

    private fun getLevel(item: CollapsingTree<StructuredTreeItem>): Int {
        return item.data.level
    }

}
