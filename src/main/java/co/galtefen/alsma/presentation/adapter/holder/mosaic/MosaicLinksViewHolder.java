/*
 * Shows a titled block of links as an inner grid that holds only as many links as fit in its
 * height, tinted with the item's background and font colors. The constructor wires up the grid,
 * its adapter and a layout-change listener. bind passes the LinksItem to the adapter and recolors
 * the card and title backgrounds. Each layout change works out how many rows fit and sets a cap on
 * the adapter. The adapter then posts a refresh through a runnable instead of notifying inside the
 * layout pass, and that runnable is removed when the adapter leaves its RecyclerView.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.MosaicLinkItem;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.databinding.ItemMosaicLinksItemBinding;

import java.lang.ref.WeakReference;
import java.util.List;

public class MosaicLinksViewHolder extends BaseViewHolder<LinksItem> {
    private TextView mTitle;
    private final LinksAdapter mAdapter;

    public static MosaicLinksViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication, int columnCount) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_links, parent, false);
        return new MosaicLinksViewHolder(view, screenCommunication, columnCount);
    }

    private MosaicLinksViewHolder(View view, ScreenCommunication screenCommunication, int columnCount) {
        super(view, screenCommunication);
        mTitle = view.findViewById(android.R.id.title);
        RecyclerView recyclerView = view.findViewById(android.R.id.list);
        final GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), columnCount);
        layoutManager.setRecycleChildrenOnDetach(false);
        mAdapter = new LinksAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(mAdapter);
        // The decoration assumes exactly two columns, with even positions on the left and odd ones
        // on the right, so it is added only for that layout.
        if (columnCount == 2) {
            recyclerView.addItemDecoration(new LinksDecoration(view.getContext()));
        }
        final int height = view.getResources().getDimensionPixelSize(R.dimen.item_mosaic_links_item_height);
        // Works out the cap from the grid's current height on every layout change. Example: a
        // height of 300 px, top and bottom padding of 10 px each and an item height of 70 px give
        // 280 / 70 = 4 whole rows, since the division floors. With 2 columns that shows at most 8
        // links. A grid shorter than one row gets a cap of 0.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int paddings = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
            int availableHeight = recyclerView.getHeight() - paddings;
            availableHeight /= height;
            mAdapter.setMaxItemsCount(availableHeight * columnCount);
        });
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mAdapter.setClickableClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        // empty
    }

    @Override
    public void bind(LinksItem data) {
        final Resources res = mTitle.getResources();
        mAdapter.setItems(data);
        mTitle.setText(data.getHeader());
        mTitle.setTextColor(data.getFontColor());
        Drawable background = itemView.getBackground();
        // mutate gives this view its own drawable state, so recoloring does not change other views
        // built from the same background resource.
        if (background != null && background instanceof LayerDrawable) {
            background.mutate();

            final LayerDrawable layerDrawable = (LayerDrawable) background;
            final int layers = layerDrawable.getNumberOfLayers();
            // Only layers with id links_bg_solid that are GradientDrawables are recolored; the
            // other layers keep their resource colors.
            for (int i = 0; i < layers; i++) {
                if (layerDrawable.getId(i) == R.id.links_bg_solid) {
                    Drawable drawable = layerDrawable.getDrawable(i);
                    if (drawable != null && drawable instanceof GradientDrawable) {
                        ((GradientDrawable) drawable).setColor(data.getBgColor());

                        drawable.invalidateSelf();
                    }
                }
            }
        }

        background = mTitle.getBackground();
        if (background != null && background instanceof LayerDrawable) {
            background.mutate();

            final LayerDrawable layerDrawable = (LayerDrawable) background;
            final int layers = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < layers; i++) {
                if (layerDrawable.getId(i) == R.id.title_view) {
                    Drawable drawable = layerDrawable.getDrawable(i);
                    if (drawable != null && drawable instanceof GradientDrawable) {
                        // getFraction scales a parent-relative (%p) value by 256 and a plain %
                        // value by the base of 0, so the resource gives an alpha only in %p form.
                        // For example, 50%p yields 128, which replaces the font color's alpha for
                        // the underline stroke.
                        final float transparencyFraction = res.getFraction(R.fraction.item_links_title_underline_transparency, 0, 256);
                        final int lineColor = ColorUtils.setAlphaComponent(data.getFontColor(), (int) transparencyFraction);
                        final int lineWidth = res.getDimensionPixelSize(R.dimen.item_mosaic_links_title_underline_width);
                        ((GradientDrawable) drawable).setStroke(lineWidth, lineColor);

                        drawable.invalidateSelf();
                    }
                }
            }
        }
    }

    public static int getViewType() {
        return R.layout.item_mosaic_links;
    }

    static class LinksDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel gap on the inner side of each column; two neighboring cells end up spaced twice
         * this value apart.
         */
        int betweenMargin;

        public LinksDecoration(Context context) {
            betweenMargin = context.getResources().getDimensionPixelSize(R.dimen.item_mosaic_links_column_between_margin);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            // Even adapter positions are left-column cells and get space on their right, while odd
            // ones get it on their left. A view without an adapter position returns -1, and -1 % 2
            // is -1 in Java, so it takes the odd branch.
            if (position % 2 == 0) {
                outRect.right = betweenMargin;
            } else {
                outRect.left = betweenMargin;
            }
        }
    }

    static class LinksAdapter extends RecyclerView.Adapter<LinksViewHolder> {
        /**
         * The link list of mLinksItem; setItems replaces both together.
         */
        private List<MosaicLinkItem> items;
        private LinksItem mLinksItem;
        private IClickableClickListener mClickableClickListener;
        private RecyclerView mRecyclerView;
        /**
         * Starts unbounded, so all links show until the first layout change sets a cap.
         */
        private int maxItemsCount = Integer.MAX_VALUE;
        /**
         * Created once, so the same instance can be posted in setMaxItemsCount and removed in
         * onDetachedFromRecyclerView.
         */
        private final Runnable updateRunnable = new UpdateAdapterTask(this);

        public void setItems(LinksItem items) {
            this.items = items.getLinks();
            mLinksItem = items;
            // Each holder is given the current LinksItem again when it is bound.
            notifyDataSetChanged();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = null;
            // Drops a pending refresh so it cannot run after the adapter has left this view.
            recyclerView.removeCallbacks(updateRunnable);
        }

        public boolean setMaxItemsCount(int maxItemsCount) {
            // Only a changed cap triggers a refresh, so layout passes that keep the same row count
            // post nothing. Posting defers notifyDataSetChanged until after the current layout
            // pass.
            if (this.maxItemsCount != maxItemsCount) {
                this.maxItemsCount = maxItemsCount;
                mRecyclerView.post(updateRunnable);
                return true;
            }
            return false;
        }

        public void setClickableClickListener(IClickableClickListener clickableClickListener) {
            mClickableClickListener = clickableClickListener;
        }

        @Override
        public LinksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemMosaicLinksItemBinding binding = ItemMosaicLinksItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new LinksViewHolder(binding, mClickableClickListener, mLinksItem);
        }

        @Override
        public void onBindViewHolder(LinksViewHolder holder, int position) {
            holder.mBinding.setParentItem(mLinksItem);
            // A listener set after this holder was created reaches the binding only here.
            holder.mBinding.setClickListener(mClickableClickListener);
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            final int size = items.size();
            // Returns the smaller of the list size and the cap. For example, 10 links with a cap
            // of 8 gives 8, and 5 links give 5.
            return size <= maxItemsCount ? items.size() : maxItemsCount;
        }
    }

    static class LinksViewHolder extends RecyclerView.ViewHolder implements IBindableHolder<MosaicLinkItem> {
        private final ItemMosaicLinksItemBinding mBinding;

        /**
         * Parent item and click listener are set at creation and again by the adapter on each bind.
         */
        public LinksViewHolder(ItemMosaicLinksItemBinding binding, IClickableClickListener listener, LinksItem linksItem) {
            super(binding.getRoot());
            mBinding = binding;
            binding.setParentItem(linksItem);
            binding.setClickListener(listener);
        }

        @Override
        public void bind(MosaicLinkItem data) {
            mBinding.setItem(data);
            // Applies the binding at once, so the cell shows the new link in the same layout pass.
            mBinding.executePendingBindings();
        }

        @Override
        public void handlePositionBasedActions(int position) {

        }
    }

    private static class UpdateAdapterTask implements Runnable {

        /**
         * Held weakly, so a posted task does not on its own keep the adapter alive.
         */
        private final WeakReference<RecyclerView.Adapter> mAdapter;

        public UpdateAdapterTask(RecyclerView.Adapter adapter) {
            mAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void run() {
            final RecyclerView.Adapter adapter = mAdapter.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
