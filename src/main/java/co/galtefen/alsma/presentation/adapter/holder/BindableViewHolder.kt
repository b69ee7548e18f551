package co.galtefen.alsma.presentation.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder

/**
 * Реализация общего поведения [ViewHolder]
 * с биндящейся начинкой
 */
abstract class BindableViewHolder<T>(view: View) :
        RecyclerView.ViewHolder(view), IBindableHolder<T>
