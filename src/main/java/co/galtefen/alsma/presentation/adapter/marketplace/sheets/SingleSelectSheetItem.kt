/*
 * Base sheet row holder; the in-variance lets a holder of Any stand in for narrower item types.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.sheets

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class SingleSelectSheetItem<in T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
