/*
 * Requires implementers to expose one View through a read-only property.
 */
package co.galtefen.alsma.presentation.adapter.holder.filter

import android.view.View

interface IFilterOnToolbar {

    val view: View
}
