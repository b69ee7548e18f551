/*
 * Shows an image file at the full width of its row, with the height set from the image's own
 * aspect ratio. bind first loads only the image's dimensions through Glide, decoding the source
 * into BitmapFactory.Options with BitmapSizeDecoder. The shared target then sizes the parent view
 * and starts a second Glide load of the actual image at exactly that size. clear cancels both
 * requests when the holder is cleared.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.FileItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.BitmapSizeDecoder;
import co.galtefen.databinding.ItemFileListBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;

import timber.log.Timber;

public class FileItemViewHolder extends BaseViewHolder<FileItem> implements Clearable {

    /**
     * Width used for sizing, where zero means unknown. It is set from the parent's measured width
     * in newInstance and replaced by the image view's measured width once that view has been laid
     * out.
     */
    private int mWidth = 0;
    private final ItemFileListBinding mBinding;
    /**
     * One target per holder, reused on every bind, so clearing it cancels whichever size request
     * is current.
     */
    private SimpleTarget<BitmapFactory.Options> mTarget = new SimpleTarget<BitmapFactory.Options>() {
        @Override
        public void onResourceReady(BitmapFactory.Options resource, GlideAnimation<? super BitmapFactory.Options> glideAnimation) {
            Context context = mBinding.fileParentView.getContext();
            // Proceeds only with positive dimensions and a bound item, and otherwise just logs.
            // Example: a 1200 by 800 image has an aspect ratio of 1.5, so a width of 600 pixels
            // gives a height of 400.
            if (resource.outWidth > 0 && resource.outHeight > 0 && mData != null) {
                // Falls back to the parent view's current measured width while mWidth is still
                // zero.
                int w = mWidth == 0 ? mBinding.fileParentView.getMeasuredWidth() : mWidth;
                float aspectRatio = (float) resource.outWidth / (float) resource.outHeight;
                int h = (int) (w / aspectRatio);
                if (w > 0 && h > 0) {
                    ViewGroup.LayoutParams layoutParams = mBinding.fileParentView.getLayoutParams();
                    layoutParams.width = w;
                    layoutParams.height = h;
                    mBinding.fileParentView.setLayoutParams(layoutParams);
                    Glide.with(context)
                            .load(mData)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(w, h)
                            .into(mBinding.fileImageView);
                } else Timber.e("View Width is: %d, View Height is: %d", w, h);
            } else Timber.e("Width is: %d, Height is: %d", resource.outWidth, resource.outHeight);
        }
    };

    /**
     * Image data of the last bound item. The size target loads this once the dimensions arrive, so
     * bind sets it before starting the size request.
     */
    private ImageData mData;

    static public FileItemViewHolder newInstance(@NonNull ViewGroup parent) {
        final FileItemViewHolder holder = new FileItemViewHolder(ItemFileListBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        holder.mWidth = parent.getMeasuredWidth();
        return holder;
    }

    public FileItemViewHolder(ItemFileListBinding binding) {
        super(binding.getRoot(), null);
        mBinding = binding;
        // Posted so that it runs after layout, when the image view's measured width is known.
        mBinding.fileImageView.post(() -> mWidth = mBinding.fileImageView.getMeasuredWidth());
    }

    @Override
    public void setClickListener(@Nullable IClickableClickListener fileClickListener) {

    }

    @Override
    public void setActivityClickListener(@Nullable IActivityClickListener activityClickListener) {
    }

    @Override
    public void bind(FileItem item) {
        mBinding.setItem(item);
        Context context = mBinding.fileImageView.getContext();
        mData = ImageData.ofImaginable(item, true);
        // Requests the full image URL but decodes it only into BitmapFactory.Options for its
        // dimensions. DiskCacheStrategy.SOURCE keeps the downloaded source on disk.
        Glide.with(context)
                .using(new StreamUriLoader(context), InputStream.class)
                .from(Uri.class)
                .as(BitmapFactory.Options.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new BitmapSizeDecoder())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .load(Uri.parse(mData.getFullUrl(SynergySDK.getInstance().getFileUrProvider(), -1, -1)))
                .into(mTarget);
        // Applies the bound item to the views right away instead of at the next frame, so a
        // recycled row does not briefly show its previous item.
        mBinding.executePendingBindings();
    }

    @Override
    public void clear() {
        Glide.clear(mBinding.fileImageView);
        Glide.clear(mTarget);
    }
}
