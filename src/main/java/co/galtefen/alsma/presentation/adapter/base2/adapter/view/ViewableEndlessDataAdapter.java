/*
 * Drives an endless, paged list of identifiable items in the same way as BaseEndlessAdapter, but
 * holders get no click listeners. The events listener is stored without any type check and is only
 * handed back to the parent through getEventsListener. There is no builder: the caller sets the
 * provider, listener and factory through setters before the list is shown. The "more" row triggers
 * forceLoad, and recycled Clearable holders are reset.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.view;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DataEndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.utils.Clearable;

public class ViewableEndlessDataAdapter<T extends IIdentifiable, VH extends BaseViewHolder<T>>
        extends DataEndlessAdapter<VH, DefaultMoreViewHolder, T> {

    private IDataEndlessAdapterDataProvider<? extends T> mDataProvider;
    private IDataEndlessAdapterEventsListener mEventsListener;
    private IViewHolderFactory<VH, T> mHolderFactory;

    public ViewableEndlessDataAdapter(int startPageLoadLimit, int pageLoadLimit) {
        super(startPageLoadLimit, pageLoadLimit);
    }

    public void setEventsListener(IDataEndlessAdapterEventsListener listener) {
        // Accepts any listener, null included.
        mEventsListener = listener;
    }

    public void setDataProvider(IDataEndlessAdapterDataProvider<? extends T> dataProvider) {
        mDataProvider = dataProvider;
    }

    public void setHolderFactory(IViewHolderFactory<VH, T> holderFactory) {
        mHolderFactory = holderFactory;
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The factory must be set before the first holder is requested; holders are returned
        // without any listener wiring.
        return mHolderFactory.provideViewHolder(parent, viewType);
    }

    @Override
    public DefaultMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        return DefaultMoreViewHolder.newInstance(parent, this::forceLoad);
    }

    @Override
    public void onBindDataViewHolder(VH holder, int position) {
        // The inherited getDataItem resolves the item at the adapter position being bound.
        holder.bind(getDataItem(position));
    }

    @Override
    protected IDataEndlessAdapterDataProvider<? extends T> getDataProvider() {
        return mDataProvider;
    }

    @Override
    protected IDataEndlessAdapterEventsListener getEventsListener() {
        return mEventsListener;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Runs after the parent's recycle handling and resets only holders that implement
        // Clearable.
        if (holder instanceof Clearable) {
            ((Clearable) holder).clear();
        }
    }
}
