/*
 * Shows one banner image in a mosaic list. newInstance inflates the data-bound layout, bind hands
 * the item to the binding and loads its image through Glide, and clear cancels that load. Because
 * bind calls clear first, a reused holder drops its previous image request before the next one
 * starts.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemMosaicBannerBinding;

import com.bumptech.glide.Glide;

public class BannerViewHolder extends BaseViewHolder<BannerItem> implements Clearable {
    private final ItemMosaicBannerBinding mBinding;

    public static BannerViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication) {
        ItemMosaicBannerBinding binding = ItemMosaicBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding, screenCommunication);
    }

    private BannerViewHolder(ItemMosaicBannerBinding binding, ScreenCommunication screenCommunication) {
        super(binding.getRoot(), screenCommunication);
        mBinding = binding;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        // empty
    }

    @Override
    public void bind(BannerItem data) {
        // Cancels any load still running for the previous item, so a late result cannot land in
        // this reused view.
        clear();
        mBinding.setItem(data);
        // Collapses the image view's bounds to zero until the next layout pass gives it new ones.
        mBinding.image.layout(0, 0, 0, 0);
        // dontAnimate makes the reused view show the new image at once, with no transition from
        // the old one.
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(data, true))
                .dontAnimate()
                .into(mBinding.image);
        mBinding.executePendingBindings();
    }

    @Override
    public void clear() {
        mBinding.image.clearAnimation();
        Glide.clear(mBinding.image);
    }

    public static int getViewType() {
        return R.layout.item_mosaic_banner;
    }
}
