/*
 * Binds icon-only rows for a side menu list, where each row's image is loaded with Glide and
 * tinted with a single color from the app's color resources. The adapter creates holders through
 * SideMenuItem.newInstance and gives every holder the same click listener, which goes into the
 * row's data binding. It also clears each holder's image load when the holder is recycled. Tinting
 * happens in Glide's resource-ready callback, so the color is applied to each drawable after it
 * loads.
 */
package co.galtefen.alsma.presentation.dialog.menu;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemSideMenuBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

@Deprecated
class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.SideMenuItem> {
    /**
     * Only its size is read here, to report the item count; the list is kept by reference, so
     * changes to it show up in the count.
     */
    private final List<SideMenuItemViewModel> mMenuItems;
    private final IMenuItemClickListener mClickListener;

    public SideMenuAdapter(List<SideMenuItemViewModel> menuItems, IMenuItemClickListener clickListener) {
        mMenuItems = menuItems;
        mClickListener = clickListener;
    }

    @Override
    public SideMenuItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder receives the same listener instance.
        return SideMenuItem.newInstance(parent, mClickListener);
    }

    @Override
    public void onViewRecycled(SideMenuItem holder) {
        super.onViewRecycled(holder);
        // Glide.clear cancels any pending load for the image view so a late result from the old
        // item cannot land in the reused row.
        holder.clear();
    }

    @Override
    public void onBindViewHolder(SideMenuItem holder, int position) {

    }

    @Override
    public int getItemCount() {
        return mMenuItems.size();
    }


    @Deprecated
    public static class SideMenuItem extends RecyclerView.ViewHolder implements IBindableHolder<MenuItem>, Clearable{
        private final ItemSideMenuBinding mBinding;
        /**
         * Read once per holder at construction and then applied to every icon this holder loads.
         */
        private int mTintColor;

        static SideMenuItem newInstance(ViewGroup parent, IMenuItemClickListener clickListener) {
            // attachToParent is false because RecyclerView attaches the holder's view itself.
            return new SideMenuItem(ItemSideMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
        }

        private SideMenuItem(ItemSideMenuBinding binding, IMenuItemClickListener clickListener) {
            super(binding.getRoot());
            mBinding = binding;
            binding.setClickListener(clickListener);

            mTintColor = App.getApplication(binding.getRoot().getContext()).getColorResources().getColorInt(CR.side_menu_items_icon_tint_color);
        }

        @Override
        public void bind(MenuItem item) {
            // Returning false from both callbacks lets Glide go on with its default handling,
            // which places the loaded drawable into the image view or handles the failure.
            Glide.with(mBinding.getRoot().getContext())
                    .load(ImageData.ofImaginable(item.getIcon()))
                    .listener(new RequestListener<ImageData, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // SRC_ATOP keeps the icon's alpha shape but paints its visible pixels
                            // in mTintColor.
                            resource.setColorFilter(mTintColor, PorterDuff.Mode.SRC_ATOP);
                            return false;
                        }
                    })
                    .into(mBinding.image);
            // Applies the binding's pending changes now rather than on the next frame, so the row
            // is correct before it is measured.
            mBinding.executePendingBindings();
        }

        @Override
        public void handlePositionBasedActions(int getAdapterPosition) {

        }

        @Override
        public void clear() {
            Glide.clear(mBinding.image);
        }


    }

}
