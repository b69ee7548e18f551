/*
 * Drives a RecyclerView list of clickable items that loads page by page, filling the hooks that
 * DataEndlessAdapter overrides ask for. A data provider, an events listener and a view holder
 * factory are kept in fields. The factory both picks a view type for each item and builds the
 * holder for that type. Each new holder gets the events listener, cast to the activity click
 * interface and to the item click interface. The nested builder fixes the setup order: provider,
 * then listener, then factory, then build, with both page limits set to 15.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.endless;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DataEndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.utils.Clearable;

public class BaseEndlessAdapter<T extends IClickable, VH extends BaseViewHolder<T>> 
        extends DataEndlessAdapter<VH, DefaultMoreViewHolder, T> {

    /**
     * Passed by builder() as both the first-page limit and the later-page limit.
     */
    private static final int DEFAULT_PAGE_LOAD_LIMIT = 15;

    /**
     * All three fields stay null until their setters run; mHolderFactory is dereferenced when
     * holders are created and typed, so it must be set before the RecyclerView asks for them.
     */
    private IDataEndlessAdapterDataProvider<? extends T> mDataProvider;
    private IDataEndlessAdapterEventsListener mEventsListener;
    private IViewHolderFactory<VH, T> mHolderFactory;

    public BaseEndlessAdapter(int startPageLoadLimit, int pageLoadLimit) {
        super(startPageLoadLimit, pageLoadLimit);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only holders that implement Clearable are reset on recycling; others are left as they
        // are.
        if (holder instanceof Clearable) {
            ((Clearable) holder).clear();
        }
    }

    @Override
    protected IDataEndlessAdapterDataProvider<? extends T> getDataProvider() {
        return mDataProvider;
    }

    @Override
    public boolean isInSearch() {
        // A provider that is not an IExploreDataProvider, null included, never reports search, so
        // this returns false.
        return mDataProvider instanceof IExploreDataProvider
                && ((IExploreDataProvider) mDataProvider).isInSearch();
    }

    @Override
    protected IDataEndlessAdapterEventsListener getEventsListener() {
        return mEventsListener;
    }

    public void setEventsListener(IDataEndlessAdapterEventsListener listener) {
        // Both checks are needed because onCreateDataViewHolder casts the listener to each
        // interface; a bad listener fails here, at setup, rather than with a ClassCastException
        // when the first holder is made. A null listener fails both instanceof tests and also
        // throws.
        if (listener instanceof IActivityClickListener && listener instanceof IClickableClickListener) {
            mEventsListener = listener;
        } else {
            throw new IllegalArgumentException("BaseEndlessAdapter : Events listener must " +
                    "implement IActivityClickListener and IClickableClickListener");
        }
    }

    public void setDataProvider(IDataEndlessAdapterDataProvider<? extends T> dataProvider) {
        mDataProvider = dataProvider;
    }

    public void setHolderFactory(IViewHolderFactory<VH, T> holderFactory) {
        mHolderFactory = holderFactory;
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // viewType is the value that getDataItemViewType got from this same factory.
        VH holder = mHolderFactory.provideViewHolder(parent, viewType);
        holder.setActivityClickListener((IActivityClickListener) mEventsListener);
        holder.setClickListener((IClickableClickListener) mEventsListener);
        return holder;
    }

    @Override
    public int getDataItemViewType(int position) {
        // The factory maps the item at this position to a view type, so it controls both the type
        // mapping and holder creation.
        return mHolderFactory.getViewType(getDataItem(position));
    }

    @Override
    public DefaultMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        // The inherited forceLoad is handed to the "more" row as its callback.
        return DefaultMoreViewHolder.newInstance(parent, this::forceLoad);
    }

    @Override
    public void onBindDataViewHolder(VH holder, int position) {
        holder.bind(getDataItem(position));
    }

    /**
     * The staged builder starts here with the provider already set, so it returns the listener
     * step; the caller then continues with setViewHolderFactory and build.
     */
    public static <T extends IClickable, VH extends BaseViewHolder<T>> EventsListenerStep<T, VH> builder(IDataEndlessAdapterDataProvider<T> provider) {
        return new AdapterBuilder<T, VH>(DEFAULT_PAGE_LOAD_LIMIT)
                .setDataProvider(provider);
    }

    /**
     * Each step interface exposes only the next setter, so the compiler enforces the order;
     * builder() already moves past this first step.
     */
    public interface DataProviderStep<T extends IClickable, VH extends BaseViewHolder<T>> {

        EventsListenerStep<T, VH> setDataProvider(IDataEndlessAdapterDataProvider<T> dataProvider);
    }

    public interface EventsListenerStep<T extends IClickable, VH extends BaseViewHolder<T>> {
        ViewHolderFactoryStep<T, VH> setEventsListener(IDataEndlessAdapterEventsListener listener);
    }

    public interface ViewHolderFactoryStep<T extends IClickable, VH extends BaseViewHolder<T>> {
        FinalAdapterStep<T, VH> setViewHolderFactory(IViewHolderFactory<VH, T> viewHolderFactory);
    }

    public interface FinalAdapterStep<T extends IClickable, VH extends BaseViewHolder<T>> {
        BaseEndlessAdapter<T, VH> build();
    }

    /**
     * One object implements every step and returns itself as the next step's type; the adapter is
     * created up front and filled in by each step.
     */
    private static class AdapterBuilder<T extends IClickable, VH extends BaseViewHolder<T>>
implements DataProviderStep<T, VH>, EventsListenerStep<T, VH>, ViewHolderFactoryStep<T, VH>, FinalAdapterStep<T, VH> {

        private final BaseEndlessAdapter<T, VH> adapter;

        public AdapterBuilder(int loadLimit) {
            adapter = new BaseEndlessAdapter<T, VH>(loadLimit, loadLimit);
        }

        @Override
        public EventsListenerStep<T, VH> setDataProvider(IDataEndlessAdapterDataProvider<T> dataProvider) {
            adapter.setDataProvider(dataProvider);
            return this;
        }

        @Override
        public ViewHolderFactoryStep<T, VH> setEventsListener(IDataEndlessAdapterEventsListener listener) {
            // The adapter's own validation runs here, so a listener lacking either click interface
            // throws IllegalArgumentException during building.
            adapter.setEventsListener(listener);
            return this;
        }



        @Override
        public FinalAdapterStep<T, VH> setViewHolderFactory(IViewHolderFactory<VH, T> viewHolderFactory) {
            adapter.setHolderFactory(viewHolderFactory);
            return this;
        }

        @Override
        public BaseEndlessAdapter<T, VH> build() {
            // Returns the single adapter made in the constructor, so calling build twice gives the
            // same instance.
            return adapter;
        }
    }
}
