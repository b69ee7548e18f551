/*
 * Sorts SynergyGridLayout rows ascending by their order value; each argument is cast to Row, so
 * any other element type throws.
 */
package co.galtefen.alsma.presentation.view.containers.grid

/** Compares rows by their order. */
internal class RowOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val orderA = (a as SynergyGridLayout.Row).order
        val orderB = (b as SynergyGridLayout.Row).order
        return compareValues(orderA, orderB)
    }
}
