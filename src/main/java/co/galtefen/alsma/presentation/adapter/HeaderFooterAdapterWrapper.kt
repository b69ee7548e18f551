/*
 * Wraps a RecyclerView adapter so that header holders come before its items and footer holders
 * after them, all in one position space. Positions below the header count map to headers,
 * positions past the headers plus the wrapped items map to footers, and the rest are shifted down
 * by the header count and delegated. Header and footer holders are ready-made instances: each
 * holder's hash code is its view type, and creating a holder for that type returns the stored
 * instance. While attached to a RecyclerView, an internal observer hears this wrapper's own
 * notifications and repeats the data-range ones to the wrapped adapter in its own positions.
 */
package co.galtefen.alsma.presentation.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

open class HeaderFooterAdapterWrapper<T : RecyclerView.ViewHolder> (
    val adapter: Adapter<T>
) : Adapter<RecyclerView.ViewHolder>() {
    /**
     * Header holders in display order; a header's index here equals its wrapper position.
     */
    private val headers = mutableListOf<Header>()
    private val footers = mutableListOf<Footer>()
    /**
     * Observers registered on this wrapper, kept without duplicates.
     */
    private val observables = mutableListOf<AdapterDataObserver>()

    override fun getItemCount(): Int {
        // Example: 2 headers, 5 wrapped items and 1 footer give 8 positions.
        return headers.size + adapter.itemCount + footers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type that matches a stored header or footer returns that holder instance instead
        // of creating one; any other type is created by the wrapped adapter.
        return findByViewType(viewType)?: adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer holders are prebuilt, so they are never bound.
        if (isHeader(position) || isFooter(position)) return
        adapter.onBindViewHolder(holder as T, dataPosition(position))
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isHeader(position) || isFooter(position) -> if (isHeader(position)) {
                headers[position].hashCode()
            } else {
                // Footer index is the position minus headers and wrapped items: with 2 headers and
                // 5 items, position 7 gives footer 0.
                footers[position - headers.size - adapter.itemCount].hashCode()
            }
            else -> adapter.getItemViewType(dataPosition(position))
        }
    }

    private fun findByViewType(viewType: Int) = headers.find { it.hashCode() == viewType }?: footers.find { it.hashCode() == viewType }

    /**
     * Maps a wrapper position to a wrapped-adapter position, so with 2 headers position 3 becomes
     * 1; realViewPosition does the reverse.
     */
    fun dataPosition(it: Int): Int = it - headers.size
    fun realViewPosition(it: Int) = it + headers.size

    open fun addHeader(viewHolder: Header) {
        headers.add(viewHolder)
        // The new header is last among the headers, so its position is the new header count minus
        // one.
        notifyItemInserted(headers.size - 1)
    }

    open fun addFooter(viewHolder: Footer) {
        footers.add(viewHolder)
        // itemCount already includes the new footer, so its position is the last one.
        notifyItemInserted(itemCount - 1)
    }

    open fun removeFooter(viewHolder: Footer) {
        val indexOf = footers.indexOf(viewHolder)

        if (indexOf < 0) return
        footers.removeAt(indexOf)
        // Footer positions start after all headers and wrapped items.
        notifyItemRemoved(headers.size + adapter.itemCount + indexOf)
    }

    open fun removeHeader(viewHolder: Header) {
        val indexOf = headers.indexOf(viewHolder)

        if (indexOf < 0) return
        headers.removeAt(indexOf)
        notifyItemRemoved(indexOf)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (isHeader(position) || isFooter(position)) return
        adapter.onBindViewHolder(holder as T, dataPosition(position), payloads)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Header and footer holders do not belong to the wrapped adapter, so only other holders
        // are cast to T and passed on.
        if (holder is Item) return
        adapter.onViewDetachedFromWindow(holder as T)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return if (holder is Item) super.onFailedToRecycleView(holder) else adapter.onFailedToRecycleView(holder as T)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        adapter.onAttachedToRecyclerView(recyclerView)
        // Registered through super so it stays out of observables; from here on it hears this
        // wrapper's notify calls until detach unregisters it.
        super.registerAdapterDataObserver(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        adapter.onDetachedFromRecyclerView(recyclerView)
        super.unregisterAdapterDataObserver(observer)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Item) return
        adapter.onViewRecycled(holder as T)
    }

    override fun registerAdapterDataObserver(dataObserver: AdapterDataObserver) {
        super.registerAdapterDataObserver(dataObserver)
        // Repeated registration is recorded in observables only once.
        if (!observables.contains(dataObserver)) observables.add(dataObserver)
    }

    override fun unregisterAdapterDataObserver(dataObserver: AdapterDataObserver) {
        super.unregisterAdapterDataObserver(dataObserver)
        if (observables.contains(dataObserver)) observables.remove(dataObserver)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is Item) return
        adapter.onViewAttachedToWindow(holder as T)
    }

    /**
     * Empty hooks for subclasses; the internal observer calls each range hook before forwarding
     * the change.
     */
    protected open fun onChanged()
            = Unit

    protected open fun isHeader(position: Int) = position < headers.size
    /**
     * The footer region begins right after the headers and the wrapped items.
     */
    protected open fun isFooter(position: Int) = position >= headers.size + adapter.itemCount

    protected open fun onItemRangeRemoved(positionStart: Int, itemCount: Int)
            = Unit

    protected open fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int)
            = Unit

    protected open fun onItemRangeInserted(positionStart: Int, itemCount: Int)
            = Unit

    protected open fun onItemRangeChanged(positionStart: Int, itemCount: Int)
            = Unit

    protected open fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?)
            = Unit

    // Passes changes of this wrapper on to the wrapped adapter, shifted past the headers
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() {
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            this@HeaderFooterAdapterWrapper.onItemRangeRemoved(positionStart, itemCount)
            if (!isFooter(positionStart) && !isHeader(positionStart)) {
                // With 2 headers, a removal starting at wrapper position 4 reaches the wrapped
                // adapter as starting at 2.
                adapter.notifyItemRangeRemoved(dataPosition(positionStart), itemCount)
            }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            this@HeaderFooterAdapterWrapper.onItemRangeMoved(fromPosition, toPosition, itemCount)
            if (!isFooter(fromPosition) && !isHeader(fromPosition)) {
                // Both ends of the move are shifted by the header count.
                adapter.notifyItemMoved(dataPosition(fromPosition), dataPosition(toPosition))
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            this@HeaderFooterAdapterWrapper.onItemRangeInserted(positionStart, itemCount)
            if (!isFooter(positionStart) && !isHeader(positionStart)) {
                adapter.notifyItemRangeInserted(dataPosition(positionStart), itemCount)
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            this@HeaderFooterAdapterWrapper.onItemRangeChanged(positionStart, itemCount)
            if (!isFooter(positionStart) && !isHeader(positionStart)) {
                adapter.notifyItemRangeChanged(dataPosition(positionStart), itemCount)
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            this@HeaderFooterAdapterWrapper.onItemRangeChanged(positionStart, itemCount, payload)
            if (!isFooter(positionStart) && !isHeader(positionStart)) {
                adapter.notifyItemRangeChanged(dataPosition(positionStart), itemCount, payload)
            }
        }
    }

    /**
     * Base for holders owned by the wrapper itself; the lifecycle callbacks use it to tell them
     * apart from the wrapped adapter's holders.
     */
    open class Item(view: View) : RecyclerView.ViewHolder(view)

    open class Header (view: View) : Item(view)

    open class Footer (view: View) : Item(view)
}
