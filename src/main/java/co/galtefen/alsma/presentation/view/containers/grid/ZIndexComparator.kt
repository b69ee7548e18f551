/*
 * Sorts indexed child views ascending by z, taking getZIndex when the view implements
 * ZIndexApplicable and View.z otherwise.
 */
package co.galtefen.alsma.presentation.view.containers.grid

import android.view.View

import co.galtefen.alsma.data.model.form.style.inversion.ZIndexApplicable

internal class ZIndexComparator<T> : Comparator<IndexedValue<T>> {

    override fun compare(a: IndexedValue<T>, b: IndexedValue<T>): Int {
        val viewA: View = a.value as View
        val actualZA: Float = if (viewA is ZIndexApplicable) viewA.getZIndex() else viewA.z

        val viewB = b.value as View
        val actualZB: Float = if (viewB is ZIndexApplicable) viewB.getZIndex() else viewB.z
        // Equal z values compare as 0, and the index is not used to break the tie.
        return compareValues(actualZA, actualZB)
    }

}
