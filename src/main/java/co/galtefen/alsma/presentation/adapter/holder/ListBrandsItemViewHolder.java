/*
 * Displays one BrandItem as a row of a RecyclerView. newInstance inflates the generated
 * data-binding layout, and the listener setters store callbacks as binding variables. bind then
 * pushes the item, its image and an optional action into that same binding. Glide fetches the
 * image and shows a placeholder drawable until it arrives. The action shown is the first element
 * of the item's activity list.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.BrandItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemBrandListBinding;

import com.bumptech.glide.Glide;

public class ListBrandsItemViewHolder extends BasePickableViewHolder<BrandItem> {

    private final ItemBrandListBinding mBinding;

    public static ListBrandsItemViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication) {
        // Inflated with attachToRoot false because the RecyclerView adds the item view to the
        // parent itself.
        final ItemBrandListBinding binding =
                ItemBrandListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListBrandsItemViewHolder(binding, screenCommunication);
    }

    private ListBrandsItemViewHolder(ItemBrandListBinding binding, ScreenCommunication screenCommunication) {
        super(binding.getRoot(), screenCommunication);
        mBinding = binding;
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
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(BrandItem brandItem) {
        mBinding.setBrandItem(brandItem);
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(brandItem))
                .placeholder(R.drawable.ic_brand_placeholder)
                .into(mBinding.image);
        // Both branches set hasAction and action, since holders are reused across items and a
        // previous brand's action would otherwise stay on screen.
        if (brandItem.hasActivity()) {
            mBinding.setHasAction(true);
            mBinding.setAction((AlsmaActivity) brandItem.getActivities().get(0));
        } else {
            mBinding.setHasAction(false);
            mBinding.setAction(null);
        }
        // Applies the binding variables at once instead of on the next frame, so a recycled row
        // does not briefly show the previous item's values.
        mBinding.executePendingBindings();
    }

}
