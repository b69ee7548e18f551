/*
 * Shows a swipeable full-screen pager of media items: zoomable images, GIFs, videos, audio and
 * web-hosted video pages. The static start methods store the item list, start index and optional
 * data provider in static fields, because the Intent carries only flags. onCreate reads those
 * fields to build either a plain adapter or one that fetches more pages from the provider. The
 * adapter creates a view holder for each media type, tags it on its page view and records live
 * pages by position. The page listener then calls onHide on the previously selected holder and
 * onShow on the new one. Holders that play media also register with the hosting BaseActivity for
 * resume and pause callbacks, and the mute and download buttons act on the page at the pager's
 * current position.
 */
package co.galtefen.alsma.presentation.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.SimpleAnimatorListener;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ActivityMediaBinding;
import co.galtefen.databinding.ItemMediaVideoExoPlayerBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.HttpProxyCacheServer;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class MediaActivity extends BaseActivity {

    /**
     * Intent extra keys. Only these flags, the data name and the page number go through the
     * Intent, while the items and the provider go through the static fields below.
     */
    private static final String KEY_EXO = "KEY_EXO";
    private static final String KEY_LOOP = "KEY_LOOP";
    private static final String KEY_MODAL_GALLERY = "KEY_MODAL_GALLERY";
    private static final String KEY_DATA_NAME = "KEY_DATA_NAME";
    private static final String KEY_PAGE = "KEY_PAGE";
    /**
     * Holds the page to open on and, while the screen runs, the last selected page. onPageSelected
     * reads the old value to find the holder it must hide. Only the list-based starters assign it.
     */
    static int sCurrentIndex;
    /**
     * Items shown by the screen. The paginating adapter keeps this same list object and appends
     * new pages to it, so the download handler and onPageSelected also see the added items.
     */
    private static List<IMediaContainer> sIMediaContainer;

    /**
     * Set only by openModalMediaGallery and used only by the paginating adapter.
     */
    private static IExploreDataProvider<StructuredTableItem> sExploreDataProvider;

    ActivityMediaBinding mBinding;
    MediaPagerAdapter mAdapter;

    /**
     * Chooses the ExoPlayer holder over the VideoView holder for VIDEO items. AUDIO items use the
     * ExoPlayer holder regardless of this flag.
     */
    private boolean isExoPlayer;

    /**
     * Shows a single item with both flags false, so videos use the VideoView holder and do not
     * loop.
     */
    public static void start(Context context, IMediaContainer item) {
        sIMediaContainer = Collections.singletonList(item);
        Intent intent = new Intent(context, MediaActivity.class);
        context.startActivity(intent);
    }

    /**
     * Single-item variant that passes the player choice and looping through Intent extras, which
     * onCreate reads with a default of false.
     */
    public static void start(Context context, final IMediaContainer item, boolean isExoPlayer, boolean aIsLoopPLayer) {
        sIMediaContainer = Collections.singletonList(item);
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(KEY_EXO, isExoPlayer);
        intent.putExtra(KEY_LOOP, aIsLoopPLayer);
        context.startActivity(intent);
    }

    /**
     * Opens the pager on currentItem's position. If currentItem is not in the list, indexOf
     * returns -1 and the pager opens on page 0. For example, items [a, b, c] with currentItem c
     * give index 2.
     */
    public static void start(Context context, List<IMediaContainer> items, IMediaContainer currentItem) {
        sIMediaContainer = items;
        int index = items.indexOf(currentItem);
        MediaActivity.sCurrentIndex = index < 0 ? 0 : index;
        context.startActivity(new Intent(context, MediaActivity.class));
    }

    /**
     * Opens a gallery that loads more images as the user nears the end. page is the number of the
     * page already shown: the adapter increments it before each request, so page 3 makes the first
     * fetch ask for page 4. aDataName selects which model in each fetched row holds the image.
     */
    public static void openModalMediaGallery(
            Context context,
            List<IMediaContainer> items,
            IMediaContainer currentItem,
            IExploreDataProvider<StructuredTableItem> aProvider,
            String aDataName,
            int page) {
        sIMediaContainer = items;
        sExploreDataProvider = aProvider;
        int index = items.indexOf(currentItem);
        MediaActivity.sCurrentIndex = index < 0 ? 0 : index;

        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra(KEY_MODAL_GALLERY, true);
        intent.putExtra(KEY_DATA_NAME, aDataName);
        intent.putExtra(KEY_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_media);
        isExoPlayer = getIntent().getBooleanExtra(KEY_EXO, false);
        boolean aIsLoopPLayer = getIntent().getBooleanExtra(KEY_LOOP, false);
        // Pads the top controls by the system status bar height, only on KitKat and later.
        if (AndroidVersionHelper.hasKitKat()) {
            mBinding.setTopPadding(DeviceUtils.getSystemStatusBarHeight(this));
        }

        // Toggles mute on the holder of the current page and updates the icon to match. Image and
        // web pages have no mute state, so the tap does nothing there. Each video holder keeps its
        // own flag, so muting one page does not mute the others.
        mBinding.setMuteClickListener(v -> {
            int currentItem = mBinding.viewPager.getCurrentItem();
            if (currentItem < 0) return;
            // getViewHolder returns null when the page view is not built yet. The instanceof check
            // below is then false and nothing happens.
            IMediaViewHolder viewHolder = ((MediaPagerAdapter) mBinding.viewPager.getAdapter())
                    .getViewHolder(currentItem);
            if (viewHolder instanceof IVideoViewHolder) {
                IVideoViewHolder holder = (IVideoViewHolder) viewHolder;
                boolean isMuted = !holder.isMuted();
                holder.setIsMuted(isMuted);
                setMuteIcon(isMuted);
            }
        });

        mBinding.setBackClickListener(v -> onBackPressed());

        // Downloads the current item, but only if it is an image. The item's own file URI is used
        // first, and the preview's full URL is the fallback. With no URL at all, nothing happens.
        // The load starts only after storage permission is granted, and a refusal is ignored.
        mBinding.setDownloadClickListener(v -> {
            int currentItem = mBinding.viewPager.getCurrentItem();
            if (currentItem < 0) return;
            // Indexes the same list the adapter shows, so the pager position maps directly to the
            // item.
            IMediaContainer currentImage = sIMediaContainer.get(currentItem);
            if(currentImage.getMediaType() != MediaType.IMAGE){
                return;
            }
            FileUrProvider fileUrlProvider = App.getApplication(this).getFileUrlProvider();
            String uri = currentImage.getFileUri(fileUrlProvider);
            ImageData preview = ImageData.ofImaginable(currentImage.getPreview());
            if(TextUtils.isEmpty(uri) && preview != null){
                // The -1, -1 arguments are passed exactly as written to the preview URL builder.
                uri = preview.getFullUrl(fileUrlProvider, -1,-1);
            }
            if(TextUtils.isEmpty(uri)) return;
            // Copied into a final local because the anonymous callback below can capture only
            // effectively final variables.
            final String finalUri = uri;
            Nammu.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    getScreenComponent().getFilesInteractor().startFileLoadByUrl(finalUri, "temp", null);
                }

                @Override
                public void permissionRefused() {

                }
            });

        });

        // The modal flag picks the paginating adapter. A missing page extra defaults to 1.
        boolean isModalGallery = getIntent().getBooleanExtra(KEY_MODAL_GALLERY, false);
        String dataName = getIntent().getStringExtra(KEY_DATA_NAME);
        mAdapter =
                isModalGallery
                        ? new PaginateableMediaPagerAdapter(sIMediaContainer, isExoPlayer, sExploreDataProvider, dataName, getIntent().getIntExtra(KEY_PAGE, 1), aIsLoopPLayer)
                        : new MediaPagerAdapter(sIMediaContainer, isExoPlayer, aIsLoopPLayer);
        mBinding.setAdapter(mAdapter);
        // Executing pending bindings attaches the adapter to the pager now. ViewPager ignores
        // setCurrentItem while it has no adapter, so reordering these lines would drop the start
        // index.
        mBinding.executePendingBindings();
        mBinding.viewPager.setCurrentItem(sCurrentIndex);
        // The listener is added after setCurrentItem, so the initial jump does not call
        // onPageSelected. The posted block below calls it by hand once the pages exist.
        mBinding.viewPager.addOnPageChangeListener(mOnPageChangeListener);
        //call page selected after view pager was rendered
        mBinding.viewPager.post(() -> {
            mOnPageChangeListener.onPageSelected(mBinding.viewPager.getCurrentItem());
            // For the first page, the download button is set directly, with no fade.
            final IMediaContainer imaginable = sIMediaContainer.get(mBinding.viewPager.getCurrentItem());
            mBinding.downloadButton.setVisibility(imaginable.getMediaType() == MediaType.IMAGE ? View.VISIBLE : View.GONE);
        });
    }

    private void setMuteIcon(boolean isMuted) {
        mBinding.muteBtn.setImageResource(isMuted ? R.drawable.ic_volume_off_white_24dp : R.drawable.ic_volume_on_white_24dp);
    }

    /**
     * Fades a view out over 200 ms and then marks it GONE. It does nothing when the view is
     * already GONE and fully transparent. At the end, alpha goes back to 1, so the view is opaque
     * when it is later shown without animation, for example by the first-page setup in onCreate.
     */
    private void animateMenuItemFadeGone(final View menuItem) {
        if (menuItem.getVisibility() != View.GONE || menuItem.getAlpha() > 0f) {
            menuItem.clearAnimation();
            Object tag = menuItem.getTag();
            if (tag != null && tag instanceof Animator) {
                ((Animator) tag).cancel();
            }
            ViewPropertyAnimator animator = menuItem.animate();
            // Keeps the running animation on the view's tag so a later call can look it up before
            // starting a new one.
            menuItem.setTag(animator);
            animator
                    .alpha(0f)
                    .setDuration(200)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            menuItem.setVisibility(View.GONE);
                            menuItem.setAlpha(1f);
                        }
                    })
                    .start();
        }
    }

    /**
     * Fades a view in over 200 ms, starting from alpha 0 and making it VISIBLE when the animation
     * starts. It does nothing when the view is already visible and opaque, so selecting one image
     * page after another does not restart the fade.
     */
    private void animateMenuItemFadeVisible(final View menuItem) {
        if (menuItem.getVisibility() != View.VISIBLE || menuItem.getAlpha() < 1f) {
            menuItem.clearAnimation();
            Object tag = menuItem.getTag();
            if (tag != null && tag instanceof Animator) {
                ((Animator) tag).cancel();
            }
            menuItem.setAlpha(0f);
            menuItem
                    .animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            menuItem.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            menuItem.setAlpha(1f);
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ExoPlayer instances of live pages before the activity is torn down.
        mAdapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getFragmentContainerId() {
        // Fragments shown by this activity go into the window's content root.
        return android.R.id.content;
    }

    /**
     * Builds one page view per item on top of RecyclingPagerAdapter and records each live page so
     * that the activity can reach its holder by position. A holder is stored on its root view's
     * tag, which is how both getViewHolder and view reuse find it again.
     */
    private static class MediaPagerAdapter extends RecyclingPagerAdapter {

        /**
         * Shared with the activity's static list. It is protected so the paginating subclass can
         * append to it.
         */
        protected final List<IMediaContainer> mItems;
        private final boolean mIsExoPlayer;
        private final boolean mIsLoopPlayer;
        /**
         * Maps a position to the view currently built for it. getView adds an entry and
         * onItemDestroyed removes it, so only pages the pager still holds are present.
         */
        private SparseArray<View> mViewsHolder = new SparseArray<>();

        public MediaPagerAdapter(List<IMediaContainer> items, boolean isExoPlayer, boolean aIsLoopPlayer) {
            mItems = items;
            mIsExoPlayer = isExoPlayer;
            mIsLoopPlayer = aIsLoopPlayer;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager rather than an exception.
            return mItems == null ? 0 : mItems.size();
        }

        /**
         * Returns null for a position whose view was never built or has been destroyed. Callers
         * check for null before use.
         */
        public IMediaViewHolder getViewHolder(int position) {
            View view = mViewsHolder.get(position);
            return view == null ? null :
                    (IMediaViewHolder) view
                            .getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            IMediaContainer item = mItems.get(position);
            final IBindableHolder<IMediaContainer> holder;
            // Without a recycled view, a holder is created by media type. IMAGE and any type
            // without its own case fall to the image holder.
            if (convertView == null) {
                switch (item.getMediaType()) {
                    case IMAGE:
                    default:
                        ImageViewHolder imageViewHolder = ImageViewHolder.newInstance(container);
                        holder = imageViewHolder;
                        imageViewHolder.view
                                .setTag(R.id.sectioning_adapter_tag_key_view_viewholder, imageViewHolder);
                        convertView = imageViewHolder.view;
                        break;
                    case VIDEO:
                        // The player choice is fixed for the adapter's lifetime, so every VIDEO
                        // page in one pager uses the same holder class.
                        if(mIsExoPlayer) {
                            ExoPLayerVideoViewHolder videoViewHolder = ExoPLayerVideoViewHolder.newInstance(container, mIsLoopPlayer);
                            holder = videoViewHolder;
                            videoViewHolder.mBinding
                                    .getRoot()
                                    .setTag(R.id.sectioning_adapter_tag_key_view_viewholder, videoViewHolder);
                            convertView = videoViewHolder.mBinding.getRoot();
                        } else {
                            VideoViewHolder videoViewHolder = VideoViewHolder.newInstance(container, mIsLoopPlayer);
                            holder = videoViewHolder;
                            videoViewHolder.view
                                    .setTag(R.id.sectioning_adapter_tag_key_view_viewholder, videoViewHolder);
                            convertView = videoViewHolder.view;
                        }
                        break;
                    case AUDIO:
                        // AUDIO always uses the ExoPlayer holder, whose bind downloads the audio
                        // file before playing it.
                        ExoPLayerVideoViewHolder audioExoPlayer = ExoPLayerVideoViewHolder.newInstance(container, mIsLoopPlayer);
                        holder = audioExoPlayer;
                        audioExoPlayer.mBinding
                                .getRoot()
                                .setTag(R.id.sectioning_adapter_tag_key_view_viewholder, audioExoPlayer);
                        convertView = audioExoPlayer.mBinding.getRoot();
                        break;
                    case VIDEO_SERVICE:
                        // VIDEO_SERVICE items are shown as a web page in a WebView.
                        VideoStreamingViewHolder streamingViewHolder = VideoStreamingViewHolder.newInstance(container);
                        holder = streamingViewHolder;
                        streamingViewHolder.getRoot()
                                .setTag(R.id.sectioning_adapter_tag_key_view_viewholder, streamingViewHolder);
                        convertView = streamingViewHolder.getRoot();
                        break;
                }
            } else {
                // A recycled view brings back the holder tagged on it when it was created. The
                // cast relies on views being reused only for the same view type, which
                // getItemViewType sets to the media type.
                @SuppressWarnings("unchecked")
                IBindableHolder<IMediaContainer> viewHolder =
                        (IBindableHolder<IMediaContainer>) convertView
                                .getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
                holder = viewHolder;
            }
            // Binding runs for new and recycled views alike, so every holder must reset its own
            // state in bind.
            holder.bind(item);
            // Overwrites any earlier entry for this position with the view now shown there.
            mViewsHolder.put(position, convertView);
            return convertView;
        }

        @Override
        protected void onItemDestroyed(int position) {
            IMediaViewHolder viewHolder = getViewHolder(position);
            if (viewHolder != null) {
                viewHolder.clear();
            }
            mViewsHolder.remove(position);
        }

        @Override
        public int getViewTypeCount() {
            // getItemViewType returns the MediaType ordinal, so one view type is declared per
            // media type.
            return MediaType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            // The ordinal is always less than MediaType.values().length, which keeps it inside the
            // range declared by getViewTypeCount.
            return mItems.get(position)
                    .getMediaType().ordinal();
        }

        /**
         * Only ExoPlayer holders are cleared here, which releases their players. The other holder
         * types are left unchanged.
         */
        public void onDestroy() {
            for (int i = 0; i < mViewsHolder.size(); i++) {
                IMediaViewHolder viewHolder = getViewHolder(mViewsHolder.keyAt(i));
                if(viewHolder instanceof ExoPLayerVideoViewHolder){
                    viewHolder.clear();
                }
            }
        }
    }

    static class PaginateableMediaPagerAdapter extends MediaPagerAdapter {

        /**
         * Blocks a second request while one is in flight.
         */
        private boolean isLoading = false;
        /**
         * Turns false after an empty page or an error, which stops all later requests from this
         * adapter.
         */
        private boolean hasMore = true;
        private IExploreDataProvider<StructuredTableItem> mExploreDataProvider;
        private String mDataName;
        /**
         * Number of the last page requested. It is incremented before each request, even if that
         * request later fails.
         */
        private int mPage;

        public PaginateableMediaPagerAdapter(List<IMediaContainer> items, boolean isExoPlayer, IExploreDataProvider<StructuredTableItem> aExploreDataProvider, String aDataName, int aPage, boolean aIsLoopPlayer) {
            super(items, isExoPlayer, aIsLoopPlayer);
            mExploreDataProvider = aExploreDataProvider;
            mDataName = aDataName;
            mPage = aPage;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            //start loading the next page when this close to the end
            int invokeOnEnd = 4;
            // Example: with 20 items and invokeOnEnd 4, building positions 16 to 19 starts a load.
            // Position 15 does not.
            if (position >= getCount() - invokeOnEnd &&
                    hasMore &&
                    !isLoading) {
                isLoading = true;
                // Results are observed on the main thread, so appending to mItems and notifying
                // the pager happen on the UI thread.
                mExploreDataProvider.getData(null, ++mPage, DataStrategy.CACHE_THEN_NETWORK)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (IExploreResponse<? extends StructuredTableItem> r) -> {
                                    isLoading = false;
                                    List<? extends StructuredTableItem> items = r.getItems();
                                    // An empty page means the end of the data, so no further
                                    // requests are made.
                                    if (CollectionsUtils.isEmpty(items)) {
                                        hasMore = false;
                                        return;
                                    }
                                    // Keeps only rows whose model under mDataName is an
                                    // ImageFormDataModel and wraps each one as an IMAGE item. The
                                    // preview is that model, and the file URI is its image URL
                                    // passed through the URL provider. If every row is filtered
                                    // out, nothing is added and hasMore stays true, so the next
                                    // page near the end asks for the following page.
                                    List<IMediaContainer> newItems = Stream.of(items)
                                            .filter(el ->
                                                    el.getModelsMap()
                                                            .get(mDataName) instanceof ImageFormDataModel)
                                            .map((i) -> {
                                                final ImageFormDataModel model =
                                                        (ImageFormDataModel) i
                                                                .getModelsMap()
                                                                .get(mDataName);
                                                return new IMediaContainer() {
                                                    @Override
                                                    public MediaType getMediaType() {
                                                        return MediaType.IMAGE;
                                                    }

                                                    @Override
                                                    public IImaginable getPreview() {
                                                        return model;
                                                    }

                                                    @Override
                                                    public String getFileUri(FileUrProvider fileUrlProvider) {
                                                        return fileUrlProvider
                                                                .provideFileUrlWithRelativeUrlSlashCheck(model.getImageUrl());
                                                    }
                                                };
                                            })
                                            .collect(ArrayList::new, ArrayList::add);
                                    // Appending to the shared list also grows the activity's
                                    // static list, which keeps the download handler and
                                    // onPageSelected in step with the pager.
                                    mItems.addAll(newItems);
                                    notifyDataSetChanged();
                                },
                                e -> {
                                    // A failed request is logged and ends pagination for this
                                    // adapter.
                                    Timber.e(e);
                                    isLoading = false;
                                    hasMore = false;
                                }
                        );
            }
            return view;
        }
    }

    /**
     * onShow and onHide are called by the page listener when a page becomes selected or stops
     * being selected. clear is called when the page view is destroyed.
     */
    private interface IMediaViewHolder extends Clearable {

        void onShow();

        void onHide();
    }

    /**
     * Adds a mute state kept separately by each video holder.
     */
    private interface IVideoViewHolder extends IMediaViewHolder {
        void setIsMuted(boolean isMuted);

        boolean isMuted();
    }

    /**
     * Shows one image item. A URL ending in .gif is downloaded to a file by Glide and played as a
     * GifDrawable. Anything else is decoded to a bitmap and shown in a zoomable
     * SubsamplingScaleImageView. Only the view in use is made visible.
     */
    private static class ImageViewHolder implements IBindableHolder<IMediaContainer>, IMediaViewHolder {

        ContentLoadingProgressBar mProgressView;
        SubsamplingScaleImageView mZoomImageView;
        GifImageView mGifImage;
        final View view;

        //region Target
        private Target<File> mGifTarget = new SimpleTarget<File>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mProgressView.hide();
            }

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                // The drawable stays null if the file is missing or cannot be decoded. Setting
                // null then clears any GIF left from an earlier bind of a reused page.
                GifDrawable gifDrawable = null;
                if (resource != null) {
                    try {
                        gifDrawable = new GifDrawable(resource);
                    } catch (IOException e) {
                        Timber.e(e, "Error loading gif drawable");
                    }
                }
                mProgressView.hide();
                mGifImage.setImageDrawable(gifDrawable);
            }
        };

        /**
         * Receives the decoded bitmap and hands it to the zoomable view. cachedBitmap tells that
         * view not to recycle a bitmap it does not own.
         */
        private Target<Bitmap> mImageTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mProgressView.hide();
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mProgressView.hide();
                mZoomImageView.setImage(ImageSource.cachedBitmap(resource));
            }
        };
        //endregion
        public static ImageViewHolder newInstance(ViewGroup parent) {
            return new ImageViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_media_details_image, parent, false));
        }

        public ImageViewHolder(View view) {
            mZoomImageView = view.findViewById(R.id.image);
            mProgressView = view.findViewById(android.R.id.progress);
            mGifImage = view.findViewById(R.id.gif_image_view);
            this.view = view;
        }

        @Override
        public void bind(IMediaContainer item) {
            mProgressView.show();
            final Object toLoad;
            // The file URL comes from the item through the application's URL provider.
            String url = item.getFileUri(App.getApplication(view.getContext()).getFileUrlProvider());
            toLoad = url;
            // The choice depends on a case-sensitive suffix: "a/b.gif" takes the GIF path, while
            // "a/b.GIF" is loaded as a bitmap.
            if(!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                mGifImage.setVisibility(View.VISIBLE);
                mZoomImageView.setVisibility(View.GONE);
                Glide.with(view.getContext())
                        .load(TextUtils.isEmpty(url) ? ImageData.ofImaginable(item.getPreview()) : toLoad)
                        .downloadOnly(mGifTarget);
            } else {
                mZoomImageView.setVisibility(View.VISIBLE);
                mGifImage.setVisibility(View.GONE);
                // An empty URL makes Glide load the item's preview instead. For example, an item
                // with no file URI but with a preview still shows the preview.
                Glide.with(view.getContext())
                        .load(TextUtils.isEmpty(url) ? ImageData.ofImaginable(item.getPreview()) : toLoad)
                        .asBitmap()
                        .into(mImageTarget);
            }
        }

        @Override
        public void clear() {
            // Cancels the pending bitmap load and frees the zoomable view's decoded tiles before
            // the page is dropped.
            Glide.clear(mImageTarget);
            mZoomImageView.recycle();
        }

        @Override
        public void handlePositionBasedActions(int position) {

        }

        @Override
        public void onShow() {
            //do nothing
        }

        @Override
        public void onHide() {
            //do nothing
        }
    }

    /**
     * Plays a video with the platform VideoView through the proxy cache server. Playback is tied
     * to two conditions: isCurrent tracks page selection and mResumed tracks the activity state.
     * mNeedResume records whether the video was playing when it was last paused, and mSeekPosition
     * records where it stopped.
     */
    private static class VideoViewHolder implements IBindableHolder<IMediaContainer>, BaseActivity.ActivityStateCallback, IVideoViewHolder {

        private final MediaController mMediaController;
        ContentLoadingProgressBar mProgressView;
        final View view;
        private boolean mNeedResume = false;
        private boolean mResumed = false;
        private int mSeekPosition = 0;
        private boolean isCurrent = false;
        private VideoView mVideoView;
        private MediaPlayer mMediaPlayer;
        private boolean mIsMuted = false;
        private boolean mIsLoopPlayer;

        public static VideoViewHolder newInstance(ViewGroup parent, boolean aIsLoopPlayer) {
            return new VideoViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_media_details_video, parent, false),
                    aIsLoopPlayer);
        }

        public VideoViewHolder(View view, boolean aIsLoopPlayer) {
            Context context = view.getContext();
            mVideoView = view.findViewById(R.id.videoView);
            mProgressView = view.findViewById(android.R.id.progress);
            this.view = view;
            mIsLoopPlayer = aIsLoopPlayer;
            mVideoView.setOnPreparedListener(MediaPlayer::start);
            mMediaController = new MediaController(context);
            mVideoView.setMediaController(mMediaController);
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own. The error codes are only logged.
            mVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
                Timber
                        .i("Error during playback what %d, extra %d",
                                what, extra);
                return true;
            });

            // Keeps the prepared player so later mute changes can reach it, and applies the stored
            // mute and loop settings. Playback starts only if the page is selected and the
            // activity is resumed, so a neighbouring page can prepare off screen without playing.
            mVideoView.setOnPreparedListener(mediaPlayer -> {
                mMediaPlayer = mediaPlayer;
                // Both channels get the same level: 0 when muted, 1 otherwise.
                mediaPlayer.setVolume(mIsMuted ? 0 : 1, !mIsMuted ? 1 : 0);
                mediaPlayer.setLooping(mIsLoopPlayer);
                mProgressView.hide();
                if (isCurrent && mResumed) mediaPlayer.start();
            });
            // Registers for the activity's resume and pause callbacks and copies the activity's
            // current resumed state.
            if (context instanceof BaseActivity) {
                BaseActivity activity = ((BaseActivity) context);
                activity.addActivityCallbackHolder(this);
                mResumed = activity.isAppResumed();
            }
        }

        @Override
        public void setIsMuted(boolean isMuted) {
            mIsMuted = isMuted;
            // Before the player is prepared, only the flag is stored. The prepared listener
            // applies it later.
            if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(
                        isMuted ? 0 : 1,
                        !isMuted ? 1 : 0
                );
            }
        }

        @Override
        public boolean isMuted() {
            return mIsMuted;
        }

        @Override
        public void bind(IMediaContainer item) {
            mProgressView.show();
            // Drops the old player reference until the new source is prepared, so a mute toggle in
            // between only updates the flag.
            mMediaPlayer = null;
            App app = App.getApplication(view.getContext());
            FileUrProvider fileUrProvider = app.getFileUrlProvider();
            HttpProxyCacheServer proxy = app.getAppComponent().getHttpProxyCacheServer();
            String url = item.getFileUri(fileUrProvider);
            if (url != null) {
                if (!url.startsWith("http")) {
                    url = "https://" + url;
                }
                mVideoView.setVideoPath(proxy.getProxyUrl(url));
            }
        }

        @Override
        public void onResume() {
            mResumed = true;
            // Resumes only if the video was playing at the last pause and this page is still
            // selected.
            if (mNeedResume && isCurrent) {
                resume();
            }
        }

        @Override
        public void onPause() {
            mResumed = false;
            // Records whether the video was playing before pausing it, so onResume can restore
            // that state.
            mNeedResume = mVideoView.isPlaying();
            pause();
        }

        private void pause() {
            // The position is saved only if playback was actually running.
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mSeekPosition = mVideoView.getCurrentPosition();
            }
        }

        private void resume() {
            // A saved position of 0 skips the seek, so the video starts from wherever the
            // VideoView currently is.
            if (mSeekPosition > 0) {
                mVideoView.seekTo(mSeekPosition);
            }
            mVideoView.start();
        }

        @Override
        public void onShow() {
            isCurrent = true;
            // Playback restarts on selection only if the video was playing when the page was
            // hidden and the activity is resumed.
            if (mResumed && mNeedResume) {
                resume();
            }
        }

        @Override
        public void onHide() {
            isCurrent = false;
            // Like onPause, this records whether the video was playing so that onShow can restart
            // it.
            mNeedResume = mVideoView.isPlaying();
            pause();
        }

        @Override
        public void clear() {
            // Stops playback and drops the player reference, so later mute changes only update the
            // flag.
            mVideoView.stopPlayback();
            mMediaPlayer = null;
        }

        @Override
        public void handlePositionBasedActions(int position) {

        }
    }

    /**
     * Plays video or audio with its own SimpleExoPlayer. Videos stream through the proxy cache
     * server's URL. Audio is first downloaded to a file by FileLoader and then played through the
     * proxy URL of that file's path. clear releases the player and sets mReleased, and the next
     * bind builds a new player. mIsCurrent tracks page selection, while mResumed is set by both
     * the page callbacks and the activity callbacks.
     */
    private static class ExoPLayerVideoViewHolder implements IBindableHolder<IMediaContainer>,
            BaseActivity.ActivityStateCallback, IVideoViewHolder {
        private SimpleExoPlayer mPlayer;
        private ItemMediaVideoExoPlayerBinding mBinding;
        private IMediaContainer mCurrentItem;
        private DataSource.Factory mDataSourceFactory;
        private boolean mResumed;
        private boolean mIsMuted = false;
        private boolean mIsLoopPlayer = false;
        private boolean mReleased = false;
        private boolean mIsCurrent = false;

        /**
         * Creates the player as soon as the holder is built, so every page owns a separate player.
         * The constructor is private, and newInstance is the entry point.
         */
        private ExoPLayerVideoViewHolder(ViewGroup parent, boolean aIsLoopPlayer) {
            Context context = parent.getContext();
            mPlayer =
                    ExoPlayerFactory.newSimpleInstance(
                            context,
                            new DefaultTrackSelector()
                    );
            mIsLoopPlayer = aIsLoopPlayer;
            mBinding =
                    ItemMediaVideoExoPlayerBinding
                            .inflate(LayoutInflater.from(context), parent, false);

            mDataSourceFactory = new DefaultDataSourceFactory(context, "synergy_app");
            mBinding.playerView.setPlayer(mPlayer);
            // Tapping the play control starts playback only while mResumed is true. Otherwise the
            // tap keeps the player paused.
            mBinding.playerView
                    .findViewById(R.id.exo_play)
                    .setOnClickListener(v ->
                            mPlayer.setPlayWhenReady(mResumed));
            // Registers for the activity's resume and pause callbacks and copies the activity's
            // current resumed state.
            if (context instanceof BaseActivity) {
                BaseActivity activity = ((BaseActivity) context);
                activity.addActivityCallbackHolder(this);
                mResumed = activity.isAppResumed();
            }
        }

        public static ExoPLayerVideoViewHolder newInstance(ViewGroup parent, boolean aIsLoopPLayer) {
            return new ExoPLayerVideoViewHolder(parent, aIsLoopPLayer);
        }

        @Override
        public void setIsMuted(boolean isMuted) {
            mIsMuted = isMuted;
            // The player always exists outside a cleared state, so the volume is applied at once:
            // 0 when muted, 1 otherwise.
            mPlayer.setVolume(isMuted ? 0 : 1);
        }

        @Override
        public boolean isMuted() {
            return mIsMuted;
        }

        @Override
        public void bind(IMediaContainer item) {
            // A holder cleared by onItemDestroyed is being reused. A fresh player is built, given
            // the stored mute level and attached to the view.
            if (mReleased) {
                mPlayer = ExoPlayerFactory.newSimpleInstance(mBinding.getRoot().getContext(), new DefaultTrackSelector());
                mPlayer.setVolume(mIsMuted ? 0 : 1);
                mBinding.playerView.setPlayer(mPlayer);
                mReleased = false;
            }
            // Remembers the bound item so the asynchronous audio callback can tell whether the
            // holder still shows the item it was loading.
            mCurrentItem = item;
            App app = App.getApplication(mBinding.getRoot().getContext());
            FileUrProvider fileUrProvider = app.getFileUrlProvider();
            HttpProxyCacheServer proxy = app.getAppComponent().getHttpProxyCacheServer();
            String url = item.getFileUri(fileUrProvider);
            Context context = mBinding.getRoot().getContext();
            // For audio, the file is downloaded into the "audio" directory first. The player is
            // prepared only when the download arrives, and playback starts then only if the page
            // is selected. Audio is not wrapped in a looping source.
            if (item.getMediaType() == MediaType.AUDIO && url != null) {
                FileLoader
                        .with(context)
                        .load(url)
                        .fromDirectory("audio", 1)
                        .asFile(new FileRequestListener<File>() {
                            @Override
                            public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                                // Identity check: if the holder was rebound to another item during
                                // the download, this result is dropped.
                                if (item == mCurrentItem) {
                                    File file = response.getBody();
                                    ExtractorMediaSource mediaSource
                                            = new ExtractorMediaSource.Factory(mDataSourceFactory)
                                            .createMediaSource(Uri.parse(proxy.getProxyUrl(file.getAbsolutePath())));
                                    mPlayer.prepare(mediaSource);
                                    mPlayer.setPlayWhenReady(mIsCurrent);
                                }
                            }

                            @Override
                            public void onError(FileLoadRequest request, Throwable t) {
                                // A failed download is only logged, and the player stays
                                // unprepared.
                                Timber.e(t);
                            }
                        });

            } else if (url != null) {
                if (!url.startsWith("http")) {
                    url = "https://" + url;
                }
                ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(mDataSourceFactory)
                        .createMediaSource(Uri.parse(proxy.getProxyUrl(url)));
                if (mIsLoopPlayer) {
                    // When looping is on, the source repeats up to Integer.MAX_VALUE - 1 times.
                    LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource, Integer.MAX_VALUE - 1);
                    mPlayer.prepare(loopingSource);
                } else {
                    mPlayer.prepare(mediaSource);
                }
                // Playback is not requested here, because the page may be built off screen.
                // onShow, which runs when the page is selected, starts it.
                mPlayer.setPlayWhenReady(false);
            }
        }

        @Override
        public void onShow() {
            // Selecting the page also sets mResumed, so the play control works on the shown page.
            mResumed = true;
            mIsCurrent = true;
            mPlayer.setPlayWhenReady(true);
        }

        @Override
        public void onHide() {
            mResumed = false;
            mIsCurrent = false;
            mPlayer.setPlayWhenReady(false);
        }

        @Override
        public void onResume() {
            mResumed = true;
            // Playback restarts after an activity pause only for the selected page.
            mPlayer.setPlayWhenReady(mIsCurrent);
        }

        @Override
        public void onPause() {
            mResumed = false;
            mPlayer.setPlayWhenReady(false);
        }

        @Override
        public void clear() {
            // After release the holder is unusable until bind builds a new player, because
            // mReleased is now true.
            mResumed = false;
            // stop(true) resets the player's state before release, and the player cannot be used
            // after release. Binding a cleared holder again creates a new player.
            mPlayer.stop(true);
            mPlayer.release();
            mReleased = true;
        }

        @Override
        public void handlePositionBasedActions(int position) {

        }
    }

    /**
     * Shows a VIDEO_SERVICE item as a web page in a WebView with JavaScript enabled. A progress
     * bar follows the page load from 0 to 100. The WebView is paused and resumed both with the
     * activity lifecycle and when the page is hidden or shown.
     */
    private static class VideoStreamingViewHolder implements IBindableHolder<IMediaContainer>, IMediaViewHolder, BaseActivity.ActivityStateCallback {

        WebView mWebView;
        ProgressBar mProgressView;
        View mRoot;

        public static VideoStreamingViewHolder newInstance(ViewGroup parent) {
            return new VideoStreamingViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_media_details_web, parent, false));
        }

        private VideoStreamingViewHolder(View view) {
            Context context = view.getContext();
            this.mRoot = view;
            mWebView = view.findViewById(R.id.web_view);
            mProgressView = view.findViewById(R.id.progressBar);
            mProgressView.setMax(100);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // Shows the bar below 100% and hides it at 100%. The visibility checks skip calls that
            // would change nothing. For example, 40 shows the bar at 40, and 100 hides it.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    mProgressView.setProgress(progress);
                    if (progress >= 100 && mProgressView.getVisibility() != View.GONE)
                        mProgressView.setVisibility(View.GONE);
                    else if (progress < 100 && mProgressView.getVisibility() != View.VISIBLE)
                        mProgressView.setVisibility(View.VISIBLE);
                }
            });
            // A plain WebViewClient keeps navigation inside this WebView instead of handing links
            // to another app.
            mWebView.setWebViewClient(new WebViewClient());
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).addActivityCallbackHolder(this);
            }

        }

        public View getRoot() {
            return mRoot;
        }

        @Override
        public void clear() {
            // Blanks the WebView's content when the page is destroyed.
            mWebView.clearView();
        }

        @Override
        public void bind(IMediaContainer item) {
            FileUrProvider fileUrProvider =
                    App
                            .getApplication(getRoot().getContext())
                            .getFileUrlProvider();
            String url = item.getFileUri(fileUrProvider);
            if (!url.startsWith("http")) {
                url = "https://"+ url;
            }
            mWebView.loadUrl(url);
        }

        @Override
        public void onResume() {
            if (mWebView != null) {
                mWebView.onResume();
            }
        }

        @Override
        public void onPause() {
            if (mWebView != null) {
                mWebView.onPause();
            }
        }

        @Override
        public void onShow() {
            // Resumes the WebView when its page is selected. onHide pauses it when the page is
            // swiped away.
            mWebView.onResume();
        }

        @Override
        public void onHide() {
            mWebView.onPause();
        }

        @Override
        public void handlePositionBasedActions(int position) {

        }
    }

    /**
     * Runs when a page is selected: hides the previous page's holder, shows the new one, syncs the
     * mute icon and shows or hides the mute and download buttons. onCreate also calls it once by
     * hand for the first page.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Example: moving from page 2 to page 3 calls onHide on holder 2 and onShow on
                    // holder 3. The first call from onCreate passes the same index as
                    // sCurrentIndex, so nothing is hidden.
                    if (sCurrentIndex != position) {
                        IMediaViewHolder viewHolder = mAdapter.getViewHolder(sCurrentIndex);
                        if (viewHolder != null) {
                            viewHolder.onHide();
                        }
                    }
                    sCurrentIndex = position;
                    // This holder can be null if the page view is not built yet. The media then
                    // gets no onShow call for this selection.
                    IMediaViewHolder viewHolder = mAdapter.getViewHolder(position);
                    if (viewHolder != null) {
                        viewHolder.onShow();
                    }
                    if (viewHolder instanceof IVideoViewHolder) {
                        setMuteIcon(((IVideoViewHolder) viewHolder).isMuted());
                    }

                    // Stops before indexing past the end of the item list.
                    if(position >= sIMediaContainer.size()) return;
                    final IMediaContainer imaginable = sIMediaContainer.get(position);
                    // The mute button appears only for VIDEO items, so AUDIO pages hide it even
                    // though they use a video holder.
                    mBinding.muteBtn.setVisibility(
                            imaginable.getMediaType() == MediaType.VIDEO
                            ? View.VISIBLE
                            : View.GONE);

                    // The download button fades in for images and fades out for every other type,
                    // matching the download handler's IMAGE-only rule.
                    if(imaginable.getMediaType() == MediaType.IMAGE){
                        animateMenuItemFadeVisible(mBinding.downloadButton);
                    } else {
                        animateMenuItemFadeGone(mBinding.downloadButton);
                    }

                }
            };
}
