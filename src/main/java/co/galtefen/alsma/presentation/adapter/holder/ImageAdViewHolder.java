/*
 * Shows an image ad. bind resets per-bind state, applies the style list to the root and image
 * views, then takes one of four paths: a GIF downloaded as a file and shown animated; a fill image
 * whose bounds are read first so the root height follows its aspect ratio; a fit image under
 * FIT_CENTER; or a default load, center-cropped or aligned once the drawable is ready. On the fit
 * and default paths, zoomable items load at full size and this holder's Glide listener methods
 * report the drawable size to the optional size listener.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.form.style.DrawableFormingStyle;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.data.model.form.style.ad.TextAlign;
import co.galtefen.alsma.data.model.form.style.ad.ZIndexStyle;
import co.galtefen.alsma.data.model.form.style.general.HAlignStyle;
import co.galtefen.alsma.data.model.form.style.general.VAlignStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageCircle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.DrawableGenerator;
import co.galtefen.alsma.presentation.view.containers.grid.SynergyGridLayout;
import co.galtefen.alsma.utils.glide.BitmapSizeDecoder;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.alsma.utils.glide.ProportionalTransformation;
import co.galtefen.databinding.ItemImageAdIdeaBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

import timber.log.Timber;

import static android.widget.ImageView.ScaleType.CENTER_CROP;
import static android.widget.ImageView.ScaleType.FIT_CENTER;
import static android.widget.ImageView.ScaleType.FIT_END;
import static android.widget.ImageView.ScaleType.FIT_START;
import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class ImageAdViewHolder extends BaseViewHolder<ImageAdIdea> implements IBindableHolder<ImageAdIdea>, DividerItemDecoration.INoRequireDividerHolder,
        RequestListener<ImageData, GlideDrawable>{

    /**
     * Uses the layout resource id as the adapter view type.
     */
    public static int getViewType(){
        return R.layout.item_image_ad_idea;
    }

    /**
     * Alignment values taken from VAlignStyle and HAlignStyle styles in bind; testSetAlignStyles
     * reads them to switch FIT_CENTER to FIT_START or FIT_END.
     */
    private TextAlign.VerAlign mVerAlign = null;
    private TextAlign.HorAlign mHorAlign = null;

    private final ItemImageAdIdeaBinding mBinding;
    /**
     * Image width read when the holder is built; when it is 0, the fill path measures the image at
     * load time instead.
     */
    private int mWidth;
    /**
     * May be null, in which case no size is reported.
     */
    private final GridItemAdViewHolder.OnPivotalSizeAvailableListener mSizeListener;
    /**
     * Set by an ImageCircle style during bind; adds a circle stroke transformation to the fill,
     * fit and center-crop loads.
     */
    private boolean mIsCircle;
    /**
     * The pending GIF download target, kept so the next bind can cancel it before the view shows
     * another item.
     */
    private SimpleTarget<File> mGifTarget;

    private ImageAdViewHolder(ItemImageAdIdeaBinding binding, ScreenCommunication communication, GridItemAdViewHolder.OnPivotalSizeAvailableListener listener) {
        super(binding.getRoot(), communication);
        mBinding = binding;
        mSizeListener = listener;
        mWidth = binding.image.getMeasuredWidth();
    }

    public static ImageAdViewHolder newInstance(ViewGroup viewGroup, ScreenCommunication communication) {
        return newInstance(viewGroup, communication, null);
    }

    public static ImageAdViewHolder newInstance(ViewGroup viewGroup, ScreenCommunication communication, GridItemAdViewHolder.OnPivotalSizeAvailableListener sizeListener) {
        ItemImageAdIdeaBinding binding =
                ItemImageAdIdeaBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ImageAdViewHolder(binding, communication, sizeListener);
    }
    @Override
    public void setClickListener(IClickableClickListener listener) {
        mBinding.setClickListener(listener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void bind(ImageAdIdea item) {
        // Cancels a GIF download started by an earlier bind, so its file cannot replace this
        // item's image when it finishes.
        if (mGifTarget != null) {
            Glide.clear(mGifTarget);
            mGifTarget = null;
        }
        mIsCircle = false;
        mBinding.setItem(item);
        // Bounds adjustment is on only for fill items; the scale type is reset to CENTER_CROP on
        // every bind, which the default path below checks.
        mBinding.image.setAdjustViewBounds(shouldFill(item));
        mBinding.image.setScaleType(CENTER_CROP);
        final boolean isZoomable = item.isZoomable();

        // Computed before the style loop because RoundCorners is applied only when the item is not
        // full width.
        boolean isFullWidth = Stream.of(item.getStyles())
                .filter(i -> i instanceof FullWidthStyle)
                .findFirst()
                .isPresent();


        // Each style takes the first branch that matches it. A StyleApplyHelper goes to the root
        // if the root supports it, else to the image, else it may set an alignment value;
        // drawable-forming styles are not applied to the root here, since the whole list goes to
        // DrawableGenerator.applyBackgroundStyles after the loop.
        Stream.of(item.getStyles()).forEach(i -> {
            if(i instanceof RoundCorners && !isFullWidth) {
                ((RoundCorners) i).applyStyle(mBinding.root);
            }
            else if(i instanceof NoShadowStyle) {
                ((NoShadowStyle) i).applyStyle(mBinding.root);
            }
            else if(i instanceof ImageCircle) {
                // Reset at the start of each bind and set here only when this item has ImageCircle.
                mIsCircle = true;
            }
            else if(i instanceof StyleApplyHelper) {
                StyleApplyHelper applyHelper = (StyleApplyHelper) i;
                if(applyHelper.isSupported(mBinding.root)) {
                    if(!(i instanceof DrawableFormingStyle)) {
                        applyHelper.applyStyle(mBinding.root);
                    }
                    if(i instanceof ZIndexStyle) {
                        // A ZIndexStyle also sets the root's z index directly, after its own
                        // applyStyle.
                        mBinding.root.setZIndex(((ZIndexStyle) i).getZIndex());
                    }
                } else if(applyHelper.isSupported(mBinding.image)) {
                    applyHelper.applyStyle(mBinding.image);
                } else if (i instanceof VAlignStyle) {
                    mVerAlign = ((VAlignStyle) i).getValue();
                } else if (i instanceof HAlignStyle) {
                    mHorAlign = ((HAlignStyle) i).getValue();
                }
            }
        });
        DrawableGenerator.INSTANCE.applyBackgroundStyles(mBinding.root, item.getStyles());

        if (isGif(item)) {
            // The file is wrapped in a GifDrawable; if the file is null or cannot be read, the
            // drawable stays null and the image view is cleared.
            SimpleTarget<File> gifTarget = new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    GifDrawable drawable = null;
                    if (resource != null)
                        try {
                            drawable = new GifDrawable(resource);
                        } catch (IOException e) {
                            Timber.e(e, "Error loading gif drawable");
                        }
                    mBinding.image.setImageDrawable(drawable);
                }
            };
            // The placeholder shows until the download finishes.
            mBinding.image.setImageResource(R.drawable.item_banner_ad_idea_placeholder);
            mGifTarget = gifTarget;
            Glide.with(mBinding.getRoot().getContext())
                    .load(ImageData.ofImaginable(item, true))
                    .downloadOnly(gifTarget);
        } else if (shouldFill(item)) {
            // Fill path, in two requests. The first decodes only the image bounds into
            // BitmapFactory.Options; this target then sets height = width / (outWidth / outHeight)
            // and loads the real image at that size. For a 1200×600 image and a 1080 px wide view
            // the ratio is 2.0, so the root becomes 540 px tall and the drawable is loaded at
            // 1080×540. The cast truncates: 1000 px wide at 3:2 gives 666.67, so 666.
            SimpleTarget<BitmapFactory.Options> bitmapTarget = new SimpleTarget<BitmapFactory.Options>() {
                @Override
                public void onResourceReady(BitmapFactory.Options resource, GlideAnimation<? super BitmapFactory.Options> glideAnimation) {
                    // If the bounds come back without a positive width and height, nothing more
                    // happens and the placeholder stays.
                    if (resource.outWidth > 0 && resource.outHeight > 0) {
                        int width;
                        if (mWidth == 0) {
                            width = mBinding.image.getMeasuredWidth();
                        } else {
                            width = mWidth;
                        }
                        float ratio = ((float) resource.outWidth) / ((float) resource.outHeight);
                        int height = (int) (width / ratio);
                        if (width > 0 && height > 0) {
                            mBinding.root.getLayoutParams().height = height;
                            // In a SynergyGridLayout the same height is also passed on as the
                            // adaptive rows height.
                            if(mBinding.root.getLayoutParams() instanceof SynergyGridLayout.LayoutParams) {
                                ((SynergyGridLayout.LayoutParams) mBinding.root.getLayoutParams()).setAdaptiveRowsHeight(height);
                            }
                            mBinding.root.requestLayout();
                            final DrawableRequestBuilder<ImageData> builder = Glide.with(mBinding.getRoot().getContext())
                                    .load(ImageData.ofImaginable(item, isZoomable))
                                    .placeholder(R.drawable.item_banner_ad_idea_placeholder)
                                    .override(width, height)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            if(mIsCircle) {
                                builder.transform(new CircleStrokeTransformation(mBinding.getRoot().getContext(), 0, 0));
                            }
                            builder.into(mBinding.image);
                        } else {
                            // If the view has no width yet, this retries after the next layout,
                            // as long as the holder is still bound to the same item.
                            mBinding.image.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                                    // Removed first, so each listener fires at most once; a new
                                    // one is added if the width is still zero.
                                    v.removeOnLayoutChangeListener(this);
                                    if (mBinding.getItem() == item) {
                                        onResourceReady(resource, glideAnimation);
                                    }
                                }
                            });
                        }
                    }
                }
            };
            mBinding.image.setImageResource(R.drawable.item_banner_ad_idea_placeholder);
            Context context = mBinding.getRoot().getContext();
            ImageData imageData = ImageData.ofImaginable(item, isZoomable);
            // The bounds request reads the image URL through a stream loader and decodes it with
            // BitmapSizeDecoder, keeping only the source on disk. The URL is built for the image
            // view's measured size, or with -1 for both sizes when the item is zoomable.
            GenericRequestBuilder request = Glide.with(context)
                    .using(new StreamUriLoader(context), InputStream.class)
                    .from(Uri.class)
                    .as(BitmapFactory.Options.class)
                    .sourceEncoder(new StreamEncoder())
                    .cacheDecoder(new BitmapSizeDecoder())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .load(Uri.parse(imageData.getFullUrl(SynergySDK.getInstance().getFileUrProvider(),
                            isZoomable ? -1 : mBinding.image.getMeasuredWidth(), isZoomable ? -1 : mBinding.image.getMeasuredHeight())));
            if(isZoomable) {
                // Zoomable items are read at their original size rather than the view size.
                request.override(SIZE_ORIGINAL, SIZE_ORIGINAL);
            }

            request.into(bitmapTarget);

        } else if(shouldFit(item)) {
            // Fit path: FIT_CENTER with a ProportionalTransformation, followed by the circle
            // stroke when an ImageCircle style was seen.
            Context context = mBinding.getRoot().getContext();
                mBinding.image.setScaleType(FIT_CENTER);
                final DrawableRequestBuilder<ImageData> builder = Glide.with(context)
                        .load(ImageData.ofImaginable(item, isZoomable))
                        .placeholder(R.drawable.item_banner_ad_idea_placeholder);
            if (mIsCircle) {
                builder.transform(new ProportionalTransformation(context, 2),
                        new CircleStrokeTransformation(context, 0, 0));
            } else {
                builder.transform(new ProportionalTransformation(context, 2));
            }
            if(isZoomable) {
                builder.override(SIZE_ORIGINAL, SIZE_ORIGINAL);
                // Registers this holder so onResourceReady can report the loaded size to the size
                // listener.
                builder.listener(this);
            }
            builder.into(mBinding.image);
        } else {
            // Default path. Since bind sets CENTER_CROP first, the listener branch below runs only
            // when a later step, such as a style applied to the image, has changed the scale type.
            final DrawableRequestBuilder<ImageData> builder = Glide.with(mBinding.getRoot().getContext())
                    .load(ImageData.ofImaginable(item, isZoomable));

            if(mBinding.image.getScaleType() == CENTER_CROP) {
                if(mIsCircle) {
                    builder
                            .transform(new CenterCrop(mBinding.getRoot().getContext()),
                                    new CircleStrokeTransformation(mBinding.getRoot().getContext(), 0, 0));
                }else {
                    builder
                            .transform(new CenterCrop(mBinding.getRoot().getContext()));
                }
            } else {
                builder.listener(new RequestListener<ImageData, GlideDrawable>(){
                    @Override
                    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        Timber.d("onResourceReady: resource.w = " + resource.getIntrinsicWidth() + " resource.h = "+resource.getIntrinsicHeight());
                        // Returning false lets Glide put the drawable into the view; alignment is
                        // then adjusted from the drawable's own size.
                        testSetAlignStyles(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());

                        return false;
                    }
                });
            }
            if (isZoomable) {
                builder.override(SIZE_ORIGINAL, SIZE_ORIGINAL);
                // A Glide request builder holds one listener, so for zoomable items this replaces
                // the alignment listener set above.
                builder.listener(this);
            }
            builder.into(mBinding.image);

        }

        // Applies the pending item and listener bindings before bind returns.
        mBinding.executePendingBindings();
    }

    /**
     * Works only on a FIT_CENTER image with an alignment set. Comparing aspect ratios tells which
     * side has spare room: a 400×200 view (2.0) showing a 100×100 drawable (1.0) fills the height
     * and leaves room sideways, so the horizontal value picks FIT_START for LEFT or FIT_END for
     * RIGHT; otherwise the vertical value picks FIT_START for TOP or FIT_END for BOTTOM. Other
     * values keep FIT_CENTER.
     */
    private void testSetAlignStyles(int wRes, int hRes) {
        if (wRes <=0 || hRes <=0) return;
        if (mHorAlign != null || mVerAlign != null) {
            if (mBinding.image.getScaleType() == FIT_CENTER) {
                int wIm = mBinding.image.getWidth();
                int hIm = mBinding.image.getHeight();
                if (wIm > 0 && hIm > 0) {
                    if ((float)wIm / (float)hIm > (float)wRes / (float)hRes) {
                        // the same height
                        if (mHorAlign == TextAlign.HorAlign.LEFT) mBinding.image.setScaleType(FIT_START);
                        else if (mHorAlign == TextAlign.HorAlign.RIGHT) mBinding.image.setScaleType(FIT_END);
                    } else {
                        // the same width
                        if (mVerAlign == TextAlign.VerAlign.TOP) mBinding.image.setScaleType(FIT_START);
                        else if (mVerAlign == TextAlign.VerAlign.BOTTOM) mBinding.image.setScaleType(FIT_END);
                    }
                    mBinding.image.invalidate();
                }else {
                    // The view has no size yet, so the check is posted again and repeats until the
                    // view is laid out.
                    mBinding.image.post(()->testSetAlignStyles(wRes, hRes));
                    Timber.d("onResourceReady: wIm <= 0 || hIm <= 0 ");
                }
            }
        }
    }


    private boolean isGif(ImageAdIdea item) {
        // Only a URL ending exactly in lowercase .gif takes the GIF path.
        return item.getImageUrl() != null && item.getImageUrl().endsWith(".gif");
    }

    /**
     * Inner top and inner bottom positions always fill, whatever isFill returns; bind still checks
     * for a GIF first.
     */
    private boolean shouldFill(ImageAdIdea item) {
        return IAdIdea.Position.INNER_TOP.equals(item.getPosition()) ||
                IAdIdea.Position.INNER_BOTTOM.equals(item.getPosition()) ||
                item.isFill();
    }

    private boolean shouldFit(ImageAdIdea item) {
        // Checked in bind only after the GIF and fill cases have been ruled out.
        return item.isFit();
    }

    /**
     * Returning false leaves failure handling to Glide's target.
     */
    @Override
    public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Reports the drawable's intrinsic size to the size listener, if one was given; returning
     * false lets Glide still set the drawable on the view.
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if(null != mSizeListener) {
            mSizeListener.onSizeAvailable(new Size(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
        }
        return false;
    }


}
