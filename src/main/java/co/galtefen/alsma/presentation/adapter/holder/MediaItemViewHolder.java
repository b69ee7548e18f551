/*
 * Shows one MediaItem in a RecyclerView row and picks the picture's source by media type. Images
 * prefer a file URI, other types a relative image URL, and both fall back to the item's preview
 * when that string is null or empty. A flag set through setHasUseCasePhotos makes image rows 80 dp
 * tall and shows the title. Delete mode, item clicks and media container clicks are forwarded to
 * the binding, while pick mode, pick clicks and activity clicks are ignored.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ItemMediaListBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MediaItemViewHolder extends BasePickableViewHolder<MediaItem> implements
        IDeleteViewHolder,
        IMediaContainerViewHolder
{

    private final ItemMediaListBinding mBinding;
    /**
     * Read only inside bind, so it must be set before bind to affect that row.
     */
    private boolean hasUseCasePhotos = false;

    public MediaItemViewHolder(ItemMediaListBinding binding) {
        super(binding.getRoot(), null);
        mBinding = binding;
    }

    public static MediaItemViewHolder newInstance(ViewGroup parent) {
        final ItemMediaListBinding binding =
                ItemMediaListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MediaItemViewHolder(binding);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {

    }

    @Override
    public void setMediaContainerClickListener(IMediaContainerClickListener clickListener) {
        mBinding.setMediaClickListener(clickListener);
    }

    @Override
    public void resetMediaContainerClickListener() {
        // Clears the binding variable so the layout no longer refers to the previously set
        // listener.
        mBinding.setMediaClickListener(null);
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
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {

    }

    @Override
    public void bind(MediaItem item) {
        mBinding.setItem(item);

        final Context context = mBinding.getRoot().getContext();
        if (item.getMediaType() == MediaType.IMAGE) {
            // The application's file URL provider resolves the item's file; TextUtils.isEmpty
            // treats a null and an empty result alike, so either one sends the load to the preview
            // instead.
            final String fileUri = item.getFileUri(App.getApplication(context).getFileUrlProvider());
            Glide.with(context)
                    .load(TextUtils.isEmpty(fileUri) ? ImageData.ofImaginable(item.getPreview()) : fileUri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_brand_placeholder)
                    .into(mBinding.image);
            if (hasUseCasePhotos) {
                final ViewGroup.LayoutParams layoutParams = mBinding.image.getLayoutParams();
                // 80 dp is converted to pixels for the current screen density before being written
                // into the existing layout params.
                layoutParams.height = DeviceUtils.convertDpToPixel(80, mBinding.image.getContext());
                // Reassigning the params makes the view request a new layout; changing the height
                // field alone would not resize it.
                mBinding.image.setLayoutParams(layoutParams);
                mBinding.setShowTitle(true);

            }
        } else {
            // Every non-image type takes this path and uses a colour placeholder instead of the
            // brand drawable.
            final String imageUrl = item.getImageUrl();
            Glide.with(context)
                    .load(TextUtils.isEmpty(imageUrl) ? ImageData.ofImaginable(item.getPreview()) : ImageData.ofRelativeUrl(imageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.media_item_video_placeholder_color)
                    .into(mBinding.image);
        }

        mBinding.executePendingBindings();
    }

    public void setHasUseCasePhotos(boolean aHasUseCasePhotos) {
        hasUseCasePhotos = aHasUseCasePhotos;
    }
}
