/*
 * Displays one ListItem in a RecyclerView row through a generated data-binding layout. On top of
 * the pick mode and item click handling of its base holder, it adds delete mode and a delete
 * callback. Each setter only stores its value as a binding variable, and bind sets the item,
 * starts a Glide image load into the row's image view and flushes the bindings. Activity clicks
 * are not wired, and the layout resource id doubles as the view type.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemListItemBinding;

import com.bumptech.glide.Glide;

public class ListItemViewHolder extends BasePickableViewHolder<ListItem> implements IDeleteViewHolder {

    private final ItemListItemBinding mBinding;

    public static ListItemViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication) {
        final ItemListItemBinding binding =
                ItemListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListItemViewHolder(binding, screenCommunication);
    }

    private ListItemViewHolder(ItemListItemBinding binding, ScreenCommunication screenCommunication) {
        super(binding.getRoot(), screenCommunication);
        mBinding = binding;
        // The dark mode flag is read once when the holder is created; bind does not refresh it, so
        // existing holders keep the value they were built with.
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {
        mBinding.setPickClickListener(pickableViewClickListener);
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        mBinding.setPickMode(isPickMode);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        mBinding.setDeleteMode(deleteMode);
    }

    @Override
    public void setDeleteListener(IDeleteViewClickListener listener) {
        mBinding.setDelClickListener(listener);
    }

    @Override
    public void bind(ListItem item) {
        mBinding.setItem(item);
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(item))
                .placeholder(R.drawable.ic_brand_placeholder)
                .dontAnimate()
                .into(mBinding.image);
        // Flushes the item binding immediately so a recycled row shows the new item's fields in
        // the same frame as its image request.
        mBinding.executePendingBindings();
    }

    /**
     * Resource ids are unique within the app, so the layout id serves as a distinct view type for
     * an adapter.
     */
    public static int getViewType() {
        return R.layout.item_list_item;
    }
}
