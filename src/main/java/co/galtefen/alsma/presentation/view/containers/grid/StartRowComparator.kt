/*
 * Sorts child views ascending by the startRow in their SynergyGridLayout layout params.
 */
package co.galtefen.alsma.presentation.view.containers.grid

import android.view.View

internal class StartRowComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        // Throws if a view has no layout params or has params of another type.
        val startA = (a as View).layoutParams!! as SynergyGridLayout.LayoutParams
        val startB = (b as View).layoutParams!! as SynergyGridLayout.LayoutParams

        return compareValues(startA.startRow, startB.startRow)
    }
}
