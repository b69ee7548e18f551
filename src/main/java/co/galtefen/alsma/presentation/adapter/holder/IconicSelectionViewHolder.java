/*
 * Binds an iconic selection item through data binding, loads its image with Glide when there is
 * one, and sizes the root container to match.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemIconicSelectionBinding;

import com.bumptech.glide.Glide;

public class IconicSelectionViewHolder extends BaseViewHolder<IconicSelectionItem> {

    private final ItemIconicSelectionBinding mBinding;

    public static IconicSelectionViewHolder newInstance(ViewGroup parent, ScreenCommunication communication) {
        ItemIconicSelectionBinding binding =
                ItemIconicSelectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IconicSelectionViewHolder(binding, communication);
    }

    private IconicSelectionViewHolder(ItemIconicSelectionBinding binding, ScreenCommunication communication) {
        super(binding.getRoot(), communication);
        mBinding = binding;
    }

    @Override
    public void setClickListener(IClickableClickListener listener) {
        mBinding.setClickListener(listener);
    }

    @Override
    public void bind(IconicSelectionItem item) {
        mBinding.setItem(item);
        ImageData data = ImageData.ofImaginable(item);
        ViewGroup.LayoutParams layoutParams = mBinding.iconicRootContainer.getLayoutParams();
        int heightInPixels;
        // Density converts dp to pixels, and adding 0.5 before the int cast rounds to nearest: at
        // density 2.0 a row with an image gets 105.2 × 2 + 0.5 = 210.9, so 210 px, and one without
        // gets 55.2 × 2 + 0.5 = 110.9, so 110 px.
        float scale = mBinding.iconicRootContainer.getContext().getResources().getDisplayMetrics().density;
        // When ofImaginable gives null, nothing is loaded, the image view is hidden and the
        // shorter height is used.
        if(data != null) {
            Glide.with(mBinding.getRoot().getContext()).load(data).into(mBinding.image);
            mBinding.image.setVisibility(View.VISIBLE);
            heightInPixels = (int) (105.2 * scale + 0.5f);
        } else {
            heightInPixels = (int) (55.2 * scale + 0.5f);
            mBinding.image.setVisibility(View.GONE);
        }
        layoutParams.height = heightInPixels;
        mBinding.iconicRootContainer.setLayoutParams(layoutParams);
        // Text is turned white only when dark mode is on; otherwise this bind does not touch the
        // text color.
        if(InstanceManager.isDarkModeEnable()){
            mBinding.textName.setTextColor(Color.WHITE);
        }
        // Applies the item and listener bindings now instead of on the next frame, so the row is
        // complete when bind returns.
        mBinding.executePendingBindings();
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }
}
