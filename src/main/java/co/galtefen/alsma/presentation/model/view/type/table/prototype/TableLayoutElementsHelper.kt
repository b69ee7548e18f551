/*
 * Orders IMosaicableItem table elements by column or by row and finds which elements sit above a
 * given one. An element's end row is startRow plus getOccupiedRows, and the lookups compare that
 * end with the target's startRow. A list of top elements maps to an AttachType by its size.
 */
package co.galtefen.alsma.presentation.model.view.type.table.prototype

import co.galtefen.alsma.data.model.IMosaicableItem
import co.galtefen.alsma.presentation.model.view.type.table.AttachType

object TableLayoutElementsHelper {

    fun <T : IMosaicableItem> sortTableLayoutElements(tableLayoutElementsList: List<T>): List<T> {
        // Sorts by startSpan, then by startRow for ties; sortedWith is stable, so fully equal
        // elements keep their input order.
        return tableLayoutElementsList.sortedWith(
            compareBy(
                { it.startSpan() },
                { it.startRow() }
            ))
    }

    fun <T : IMosaicableItem> sortTableLayoutElementsByRowsFirst(tableLayoutElementsList: List<T>): List<T> {
        return tableLayoutElementsList.sortedWith(
            compareBy({ it.startRow() }, { it.startSpan() })
        )
    }

    fun <T : IMosaicableItem> isPreviousElementFlexible(
        element: T,
        elements: List<T>
    ): Boolean {
        val previousRowOfElements = getPreviousRowOfElements(element, elements)
        // Needed because all on an empty list returns true, which would report a flexible previous
        // row when there is none.
        if (previousRowOfElements.isEmpty()) {
            return false
        }
        return previousRowOfElements.all { it.isFlexible() }
    }

    fun <T : IMosaicableItem> shouldAttachToPreviousElement(
        element: T,
        topElements: List<T>
    ): AttachType {
        // Zero tops give None, exactly one gives Direct, and two or more give Barrier over the
        // whole list.
        if (topElements.isEmpty()) {
            return AttachType.None()
        }
        if (topElements.size == 1) {
            return AttachType.Direct(topElements[0])
        }
        return AttachType.Barrier(topElements)
    }

    fun <T : IMosaicableItem> getDirectTopElements(element: T, elements: List<T>): List<T> {
        // For example, an element at startRow 2 occupying 2 rows ends at 4, so it matches a target
        // at startRow 4.
        return elements
            .filter { it.startRow() + it.getOccupiedRows() == element.startRow() }
    }

    fun <T : IMosaicableItem> getLowestTopElements(element: T, elements: List<T>): List<T> {
        val elementsList = elements
            .filter { it.startRow() + it.getOccupiedRows() <= element.startRow() }
            .filter { isInHorizontalRange(element, it) }

        // Keeps every element sharing the greatest end row: with ends 1, 3 and 3 above a target at
        // row 4, both elements ending at 3 are returned.
        val lowestTopElement =
            elementsList.maxByOrNull {it.startRow() + it.getOccupiedRows()}
        if (lowestTopElement == null) {
            return emptyList()
        }

        return elementsList.filter {
            it.startRow() + it.getOccupiedRows() == lowestTopElement.startRow() + lowestTopElement.getOccupiedRows()
        }
    }

    fun <T : IMosaicableItem> getPreviousRowOfElements(element: T, elements: List<T>): List<T> {
        // For a target at row 3, a candidate at row 2 spanning 1 row ends at 3 and is kept, while
        // one spanning 2 rows ends at 4 and is dropped.
        return elements
            .filter { it.startRow() == element.startRow() - 1  }
            .filter { it.startRow() + it.getOccupiedRows() <= element.startRow()  }
    }

    fun <T : IMosaicableItem> isInHorizontalRange(element: T, otherElement: T): Boolean {
        // every element is treated as being in horizontal range
        return true
    }
}
