/*
 * Joins RecyclerView.ViewHolder with the IBindableHolder contract so holders can be bound
 * generically.
 */
package co.galtefen.alsma.presentation.adapter.holder.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView), IBindableHolder<T>
