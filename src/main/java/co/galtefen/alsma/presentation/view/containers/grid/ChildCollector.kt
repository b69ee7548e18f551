package co.galtefen.alsma.presentation.view.containers.grid

import android.view.View

/** Collects child views into the given list. */
internal class ChildCollector(private val children: ArrayList<View>) : (View) -> Unit {
    override operator fun invoke(
        view: View
    ) {
        // Kept as a callable so it can be passed wherever a per-view action is expected.
        children.add(view)
    }
}
