/*
 * Shows a single toolbar image, taken either from a drawable resource id or from remote ImageData
 * loaded with Glide. It supports an optional click listener, colour filter, minimum width, end
 * margin, gravity and background removal. Configuration arrives through setters or the Builder and
 * is read once, when getView first inflates the layout; only setImage(int) also updates an
 * existing binding. For remote data the width is first widened, then recomputed in the Glide
 * listener from the loaded image's aspect ratio.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.LayoutImageToolbarViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;

public class ImageToolbarView extends ToolbarView {
    private boolean clearBackground;
    /**
     * When non-null, this resource id wins over imageLink in getView.
     */
    private Integer image;
    private ImageData imageLink;
    private Integer overlayColor;
    /**
     * Used only when overlayColor is null.
     */
    private Integer overlayColorRes;

    private LayoutImageToolbarViewBinding mBinding;
    private View.OnClickListener mOnClickListener;
    // End side by default
    private int mGravity = Gravity.END;
    /**
     * The minimum width and end margin are pixel values, applied in getView only when non-null.
     */
    private Integer mMinimumWidth;
    private Integer mMarginEnd;
    /**
     * An optional dimension resource id, read in the Glide callback to override the image view's
     * max width before the scaled width is capped.
     */
    private Integer mMaxWidthId = null;


    public ImageToolbarView() {
    }

    /**
     * The Builder's image is a primitive int, so an instance built by the Builder always has a
     * non-null image id, 0 when none was given. Such an instance therefore never takes the
     * remote-link path.
     */
    ImageToolbarView(Builder builder) {
        setImage(builder.image);
        overlayColor = builder.overlayColor;
        overlayColorRes = builder.overlayColorRes;
        mMinimumWidth = builder.minimumWidth;
        setOnClickListener(builder.mOnClickListener);
        mMarginEnd = builder.marginEnd;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public int getGravity() {
        return mGravity;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setClearBackground(boolean clearBackground) {
        this.clearBackground = clearBackground;
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {
        // Only the resource image id is carried over, and only when the source has one; all other
        // settings stay as they are.
        if (toolbarView instanceof ImageToolbarView) {
            if (((ImageToolbarView) toolbarView).image != null) {
                this.setImage(((ImageToolbarView) toolbarView).image);
            }
        }
    }

    public void setImage(int image) {
        this.image = image;
        if (mBinding != null) {
            mBinding.setImage(image);
        }
    }

    /**
     * The link is only stored and is read on the first inflation, so a link set afterwards does
     * not reach the view.
     */
    public  void setImage(ImageData image) {
        this.imageLink = image;

    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_image_toolbar_view;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = LayoutImageToolbarViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            if (mMinimumWidth != null) {
                mBinding.imageView.setMinimumWidth(mMinimumWidth);
            }
            if (mMarginEnd != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBinding.imageView.getLayoutParams();
                params.setMarginEnd(mMarginEnd);
                mBinding.imageView.setLayoutParams(params);
            }

            if (image != null) {
                mBinding.setImage(image);
                mBinding.imageView.setVisibility(View.VISIBLE);
            } else if (imageLink != null) {
                // Before loading, the width is set to the view's max width; the listener below
                // narrows it once the real image size is known.
                mBinding.imageView.getLayoutParams().width = mBinding.imageView.getMaxWidth();
                mBinding.imageView.requestLayout();

                // DiskCacheStrategy.ALL caches both the source and the transformed data, and
                // dontAnimate makes the drawable appear without a fade.
                Glide.with(mBinding.getRoot().getContext()).load(imageLink).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).listener(                        new RequestListener<ImageData, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide's target handle the failure in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ImageView imageView =  ((GlideDrawableImageViewTarget) target).getView();
                        if(mMaxWidthId != null) {
                            int maxWidth = imageView.getResources().getDimensionPixelSize(mMaxWidthId);
                            imageView.setMaxWidth(maxWidth);
                        }
                        int maxWith = imageView.getMaxWidth();
                        int height = imageView.getMeasuredHeight();
                        // Scale the width to the view height, capped at the max width
                        if(resource.getIntrinsicHeight() != height) {
                            // The ratio maps the intrinsic height onto the view's measured height;
                            // a measured height of 0 gives a width of 0.
                            float ratio = (float) height / resource.getIntrinsicHeight();
                            int targetWidth = (int) (resource.getIntrinsicWidth() * ratio);

                            // For example, a 200x100 image in a view 50 px high gives a ratio of
                            // 0.5 and a target width of 100. With a max width of 80, the view gets
                            // 80.
                            int actualWidth = targetWidth < maxWith ? targetWidth : maxWith;
                            imageView.getLayoutParams().width = actualWidth;
                        }
                        mBinding.imageView.setVisibility(View.VISIBLE);
                        mBinding.imageView.setImageDrawable(resource);

                        // Returning true tells Glide the drawable was already set here, so the
                        // target does not set it again.
                        return true;
                    }
                }).into(mBinding.imageView);
            }

            mBinding.setClickListener(mOnClickListener);

            // A direct colour takes precedence over a colour resource; with neither, no filter is
            // set.
            if (overlayColor != null) {
                mBinding.imageView.setColorFilter(overlayColor);
            } else if (overlayColorRes != null) {
                mBinding.imageView.setColorFilter(ResourcesUtils.getColorCompat(mBinding.getRoot().getContext(), overlayColorRes));
            }

            // Removes the root view's background drawable entirely.
            if (clearBackground) {
                mBinding.getRoot().setBackgroundDrawable(null);
            }

            mBinding.setGravity(mGravity);


            mBinding.executePendingBindings();
        }

        return mBinding.getRoot();
    }

    /**
     * Must be called after getView, since it uses the binding directly. It aligns the image to the
     * start edge, FIT_END for right-to-left default locales and FIT_START otherwise.
     * adjustViewBounds keeps the view's bounds to the scaled image.
     */
    public void setImageScaleType() {
        mBinding.imageView.setAdjustViewBounds(true);
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mBinding.imageView.setScaleType(ImageView.ScaleType.FIT_END);
        } else {
            mBinding.imageView.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }

    public void setOverlayColorResource(int colorRes) {
        overlayColorRes = colorRes;
    }

    public void setMaxWidthId(Integer mMaxWidthId) {
        this.mMaxWidthId = mMaxWidthId;
    }

    public static final class Builder {
        /**
         * Defaults to 0 and is always passed to setImage(int).
         */
        int image;
        Integer overlayColor;
        Integer overlayColorRes;
        View.OnClickListener mOnClickListener;
        Integer minimumWidth;
        Integer marginEnd;

        public Builder image(int image) {
            this.image = image;
            return this;
        }

        public Builder overlayColor(Integer overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        public Builder overlayColorRes(Integer overlayColorRes) {
            this.overlayColorRes = overlayColorRes;
            return this;
        }

        public Builder mOnClickListener(android.view.View.OnClickListener mOnClickListener) {
            this.mOnClickListener = mOnClickListener;
            return this;
        }

        public ImageToolbarView build() {
            return new ImageToolbarView(this);
        }

        public Builder minimumWidth(int minimumWidth) {
            this.minimumWidth = minimumWidth;
            return this;
        }

        public Builder marginEnd(int marginEnd) {
            this.marginEnd = marginEnd;
            return this;
        }
    }
}
