/*
 * Binds a structured list item into a mosaic tile through a generic data binding. The click,
 * activity-click, pick-listener and pick-mode hooks are all left empty, so the tile only shows
 * data. The concrete binding type is used only to inflate in newInstance. bind goes through the
 * generic ViewDataBinding interface.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.databinding.ItemMosaicItemBinding;

public class MosaicItemViewHolder extends BasePickableViewHolder<StructuredListItem> {
    /**
     * Held as the generic type, so the item is passed by variable id rather than through a typed
     * setter.
     */
    private final ViewDataBinding mBinding;

    public static MosaicItemViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication) {
        ItemMosaicItemBinding binding = ItemMosaicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MosaicItemViewHolder(binding, screenCommunication);
    }

    private MosaicItemViewHolder(ViewDataBinding binding, ScreenCommunication screenCommunication) {
        super(binding.getRoot(), screenCommunication);
        mBinding = binding;
    }

    @Override
    public void bind(StructuredListItem data) {
        // 190 is the generated binding variable id for the item
        mBinding.setVariable(190, data);
        // Applies the binding at once, so the views show the new item before the holder is drawn
        // rather than on a later frame.
        mBinding.executePendingBindings();
    }

    /**
     * Returns the layout resource id as the view type value.
     */
    public static int getViewType() {
        return R.layout.item_mosaic_item;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        // empty
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        // empty
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {
        // empty
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        // empty
    }
}
