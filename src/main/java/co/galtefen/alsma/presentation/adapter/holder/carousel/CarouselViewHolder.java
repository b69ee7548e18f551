/*
 * Shows a carousel ad as a swipeable pager of slides, with a row of selection indicators under or
 * over the pager. bind applies the ad's styles to the card, the indicators and the layout
 * constraints, then gives the slides to ItemsAdapter, which picks a holder for each slide by media
 * type. One indicator is built per slide and kept in step with the current page. Auto-advance runs
 * on an Rx interval that is started only when the view is attached and the activity is resumed,
 * and stopped on detach or pause. In wrap mode, image slides report their computed size through
 * ICarouselSizeCallbacks so the pager and card take the image's aspect ratio.
 */
package co.galtefen.alsma.presentation.adapter.holder.carousel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.form.style.DotsMarginStyle;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.ad.FillBg;
import co.galtefen.alsma.data.model.form.style.ad.FullWidthStyle;
import co.galtefen.alsma.data.model.form.style.ad.IAdStyle;
import co.galtefen.alsma.data.model.form.style.ad.NoShadowStyle;
import co.galtefen.alsma.data.model.form.style.ad.RoundCorners;
import co.galtefen.alsma.data.model.form.style.ad.carousel.ICarouselStyle;
import co.galtefen.alsma.data.model.form.style.ad.carousel.IndicatorBackgroundColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.IndicatorDividerColor;
import co.galtefen.alsma.data.model.form.style.ad.carousel.NoBarStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageBackgroundStyle;
import co.galtefen.alsma.data.model.form.style.image.ImageFitStyle;
import co.galtefen.alsma.data.model.form.style.video.VideoAutoPlayStyle;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseVideoViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MixedTypeItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.glide.BitmapSizeDecoder;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ItemCarouselBinding;
import co.galtefen.databinding.ItemCarouselDefaultIndicatorBinding;
import co.galtefen.databinding.ItemCarouselDotsIndicatorBinding;
import co.galtefen.databinding.ItemCarouselImageItemBinding;
import co.galtefen.databinding.ItemCarouselTextItemBinding;
import co.galtefen.databinding.MixedTypeItemBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class CarouselViewHolder extends BaseViewHolder<CarouselAdIdea>
		implements DividerItemDecoration.INoRequireDividerHolder, Clearable, BaseActivity.ActivityStateCallback {


	/**
	 * The layout resource id doubles as the view type value.
	 */
	public static int getViewType() {
		return R.layout.item_carousel;
	}

	/**
	 * isWrap forces the card root to WRAP_CONTENT before the holder exists; the constructor keeps
	 * the flag so that size callbacks can resize the pager.
	 */
	public static CarouselViewHolder newInstance(ViewGroup container, ScreenCommunication screenCommunication, boolean isWrap) {
		ItemCarouselBinding binding = ItemCarouselBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
		if (isWrap) {
			ViewGroup.LayoutParams layoutParams = binding.root.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			binding.root.setLayoutParams(layoutParams);
		}
		return new CarouselViewHolder(binding, screenCommunication, isWrap);
	}

	/**
	 * Recycles slide views per view type; each new holder is stored on its view under a tag key so
	 * that a recycled view can be rebound without inflating again.
	 */
	private static class ItemsAdapter extends RecyclingPagerAdapter {

		/**
		 * Given only to image slides, which report their computed size through it.
		 */
		private ICarouselSizeCallbacks mCallbacks;

		public ItemsAdapter(ICarouselSizeCallbacks sizeCallbacks, ScreenCommunication screenCommunication) {
			mCallbacks = sizeCallbacks;
			mRouter = screenCommunication;
		}

		private IClickableClickListener mClickListener;
		private IActivityClickListener mActivityClickListener;
		private List<CarouselAdIdeaItem> mItems;
		private ScreenCommunication mRouter;

		public void setClickListener(IClickableClickListener clickListener) {
			this.mClickListener = clickListener;
		}

		public void setActivityClickListener(IActivityClickListener activityClickListener) {
			this.mActivityClickListener = activityClickListener;
		}

		public void setItems(List<CarouselAdIdeaItem> items) {
			mItems = items;
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			IBindableHolder holder;
			CarouselAdIdeaItem item = mItems.get(position);
			
			// The view type decides both which holder is created and, below, whether bind receives
			// the slide or its inner model.
			final int itemViewType = getItemViewType(position);
			if (convertView == null) {
				View view;
				// Click listeners are handed over only at creation, so a listener set later
				// reaches only views created after it.
				if (itemViewType == MediaType.VIDEO.ordinal()) {
					final VideoViewHolder videoHolder = VideoViewHolder.newInstance(container, mRouter);
					holder = videoHolder;
					videoHolder.setClickListener(mClickListener);
					view = videoHolder.itemView;
				} else if (itemViewType == MediaType.TEXT.ordinal()) {
					final TextViewHolder textHolder = TextViewHolder.newInstance(container, mClickListener);
					holder = textHolder;
					view = textHolder.getRoot();
				} else if (itemViewType == MediaType.IMAGE.ordinal()) {
					final ImageViewHolder imageViewHolder = ImageViewHolder.newInstance(container, mClickListener, mCallbacks);
					holder = imageViewHolder;
					imageViewHolder.bind(item);
					view = imageViewHolder.getRoot();
				} else if (itemViewType == MediaType.OBJECT.ordinal()) {

					// getItemViewType sends OBJECT slides with a null inner model to UNKNOWN, so
					// the model here is non-null; the cast throws ClassCastException if it is
					// another IExploreListModel type.
					final IExploreListModel exploreListModel = item.getItem();
					final MosaicHorizontalViewHolder horizontalViewHolder = MosaicHorizontalViewHolder.newInstance(container, mRouter);
					holder = horizontalViewHolder;
					horizontalViewHolder.setClickListener(mClickListener);

					StructuredListItem structuredListItem = (StructuredListItem) exploreListModel;
					// A proportion of -1 becomes 50 before binding; the value is written into the
					// shared model, so later binds see 50.
					if (structuredListItem.getHorizontalProportion() == -1) {
						structuredListItem.setHorizontalProportion(50);
					}
					horizontalViewHolder.bind(structuredListItem);
					view = horizontalViewHolder.itemView;
				} else {
					// Fallback for UNKNOWN, which covers a null media type and an OBJECT slide
					// without a model.
					final MixedTypeItemViewHolder mixedTypeItemViewHolder = MixedTypeItemViewHolder.Companion.newInstance(container, mRouter);
					holder = mixedTypeItemViewHolder;
					holder.bind(item);
					view = mixedTypeItemViewHolder.itemView;
					mixedTypeItemViewHolder.setClickListener(mClickListener);
				}
				// Removing the slide's own background lets the card's background show through.
				ResourcesUtils.setBackgroundCompat(view, null);
				// Read back in the else branch when the pager hands in a recycled view.
				view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
				convertView = view;

			} else {
				holder = (IBindableHolder) convertView.getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
			}
			// OBJECT holders take the wrapped model; every other holder takes the slide itself.
			if (itemViewType == MediaType.OBJECT.ordinal()) {
				holder.bind(item.getItem());
			} else {
				holder.bind(item);
			}
			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			// One view type per MediaType constant, with ordinals as type ids, so types run from 0
			// to count minus one.
			return MediaType.values().length;
		}

		@Override
		public int getItemViewType(int position) {
			final CarouselAdIdeaItem imaginable = mItems.get(position);
			MediaType mediaType = imaginable.getMediaType();
			// A slide with no media type, or an OBJECT slide with nothing inside, is drawn by the
			// mixed fallback holder.
			if (mediaType == null || (mediaType == MediaType.OBJECT && imaginable.getItem() == null)) {
				return MediaType.UNKNOWN.ordinal();
			} else {
				return mediaType.ordinal();
			}
		}

		@Override
		public int getCount() {
			// A null list gives zero pages, so getView is never reached before setItems.
			return mItems == null ? 0 : mItems.size();
		}
	}

	/**
	 * Data binding draws the text slide; the click listener is fixed when the holder is created.
	 */
	private  static class TextViewHolder implements IBindableHolder<CarouselAdIdeaItem> {

		public static TextViewHolder newInstance(ViewGroup parent, IClickableClickListener clickListener) {
			return new TextViewHolder(ItemCarouselTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
		}

		private final ItemCarouselTextItemBinding mBinding;

		public TextViewHolder(ItemCarouselTextItemBinding binding, IClickableClickListener clickListener) {
			mBinding = binding;
			mBinding.setClickListener(clickListener);
		}

		public View getRoot() {
			return mBinding.getRoot();
		}

		@Override
		public void bind(CarouselAdIdeaItem item) {
			mBinding.setItem(item);
			// Applies the binding now instead of on the next frame, so the page has content when
			// the pager measures it.
			mBinding.executePendingBindings();
		}

		@Override
		public void handlePositionBasedActions(int position) {
		}
	}

	/**
	 * Draws an image slide in one of two modes: fit, loaded straight into the view, or crop, where
	 * only the image bounds are fetched first so the view can be sized to the image's aspect
	 * ratio.
	 */
	private static class ImageViewHolder implements IBindableHolder<CarouselAdIdeaItem> {
		private ICarouselSizeCallbacks mCallbacks;
		private ImageData mData;
		/**
		 * Parent's measured width at creation; 0 means the parent was not measured yet, and the
		 * target then uses the image view's own width.
		 */
		private int mWidth=0;
		/**
		 * Receives only decoded bounds, not pixels. It derives the height from the aspect ratio,
		 * resizes the view, and then loads the real bitmap at that exact size. For example, bounds
		 * of 1200x800 and a width of 1080 give a scale of 1.5 and a height of 720.
		 */
		private SimpleTarget<BitmapFactory.Options> mTarget = new SimpleTarget<BitmapFactory.Options>() {
			@Override
			public void onResourceReady(final BitmapFactory.Options resource, GlideAnimation<? super BitmapFactory.Options> glideAnimation) {
				final Context context = mBinding.image.getContext();

				// Zero bounds mean the decode found no size; mData is null when the last bind
				// found no image.
				if (resource.outWidth > 0 && resource.outHeight > 0 && mData != null) {
					int width;

					if (mWidth == 0) {
						width = mBinding.image.getMeasuredWidth();
					} else {
						width = mWidth;
					}

					float scale = (float) resource.outWidth / resource.outHeight;
					// The cast truncates, so a fractional height rounds down; a very wide image on
					// a narrow view can reach 0 and is rejected below.
					int height = (int) (width / scale);

					if (width > 0 && height > 0) {
						ViewGroup.LayoutParams layoutParams = mBinding.image.getLayoutParams();
						layoutParams.width = width;
						layoutParams.height = height;

						mBinding.image.setLayoutParams(layoutParams);

						Glide.with(context)
								.load(mData)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.override(width, height)
								.transform(new CenterCrop(context))
								.into(mBinding.image);

						// The carousel acts on this only in wrap mode.
						mCallbacks.updateCarouselViewSize(width, height);
					} else {
						Timber.e("View Width is: %d, View Height is: %d", width, height);
					}
				} else {
					Timber.e("Width is: %d, Height is: %d", resource.outWidth, resource.outHeight);
				}
			}
		};

		private static ImageViewHolder newInstance(ViewGroup parent, IClickableClickListener clickListener, ICarouselSizeCallbacks carouselSizeCallbacks) {
			ImageViewHolder viewHolder = new ImageViewHolder(ItemCarouselImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
			// May be 0 if the parent has not been laid out yet.
			viewHolder.mWidth = parent.getMeasuredWidth();
			viewHolder.mCallbacks = carouselSizeCallbacks;
			return viewHolder;
		}

		private final ItemCarouselImageItemBinding mBinding;

		public ImageViewHolder(ItemCarouselImageItemBinding binding, IClickableClickListener clickListener) {
			mBinding = binding;
			mBinding.setClickListener(clickListener);
		}

		public View getRoot() {
			return mBinding.getRoot();
		}

		@Override
		public void bind(CarouselAdIdeaItem item) {
			mBinding.setItem(item);
			Context context = mBinding.getRoot().getContext();
			mData = ImageData.ofImaginable(item);
			// With no image data nothing is loaded, and executePendingBindings is skipped.
			if (mData == null) return;
			boolean isFit = false;
			// The first fit-like style wins: ImageFitStyle, or a background style whose scale type
			// is CONTAIN.
			for (IStyle style : item.getStyles()) {
				if (style instanceof ImageFitStyle
						|| (style instanceof ImageBackgroundStyle && ((ImageBackgroundStyle) style).getValue() == ImageBackgroundStyle.ImageScaleType.CONTAIN)) {
					isFit = true;
					break;
				}
			}
			// Fit mode keeps the view's own size and never reports a size to the carousel; crop
			// mode goes through mTarget.
			if (isFit) {
				mBinding.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				Glide.with(context).load(mData).into(mBinding.image);
			} else {
				mBinding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Glide.with(context)
						.using(new StreamUriLoader(context), InputStream.class)
						.from(Uri.class)
						.as(BitmapFactory.Options.class)
						.sourceEncoder(new StreamEncoder())
						.cacheDecoder(new BitmapSizeDecoder())
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.load(Uri.parse(mData.getFullUrl(SynergySDK.getInstance().getFileUrProvider(), -1, -1)))
						.into(mTarget);
			}
			mBinding.executePendingBindings();

		}

		@Override
		public void handlePositionBasedActions(int position) {
		}

	}
	
	/**
	 * Video slide built on BaseVideoViewHolder; it remembers the bound slide so clicks report it.
	 */
	private static class VideoViewHolder extends BaseVideoViewHolder<CarouselAdIdeaItem> {

		public static VideoViewHolder newInstance(ViewGroup container, ScreenCommunication screenCommunication) {
			return new VideoViewHolder(container, screenCommunication);
		}

		private CarouselAdIdeaItem mItem;

		public VideoViewHolder(ViewGroup container, ScreenCommunication screenCommunication) {
			super(container, screenCommunication);
		}

		@Override
		public void bind(CarouselAdIdeaItem item) {
			mItem = item;
			// The loop does not stop at a match, so the last VideoAutoPlayStyle in the list
			// decides autoplay.
			for (IStyle style : item.getStyles()) {
				if (style instanceof VideoAutoPlayStyle) {
					setWithAutoPlay(((VideoAutoPlayStyle) style).isEnabled());
				}
			}
			// The image URL is relative and is made absolute through the application's file URL
			// provider; an empty URL leaves setUrl uncalled.
			if (!TextUtils.isEmpty(item.getImageUrl())) {
				setUrl(App.getApplication(itemView.getContext()).getFileUrlProvider().provideFileUrlWithRelativeUrl(item.getImageUrl()));
			}

		}

		@Override
		public void setClickListener(IClickableClickListener clickListener) {
			// A null listener leaves any existing video click handler in place. The lambda reads
			// mItem when the click happens, so it reports the slide bound most recently.
			if (clickListener != null) {
				setOnVideoClickListener(view -> clickListener.onItemClick(mItem));
			}
		}

		@Override
		public void setActivityClickListener(IActivityClickListener activityClickListener) {
		}

	}

	/**
	 * Slide that pairs a subject text with an image, using the same bounds-first, then center-crop
	 * loading as ImageViewHolder. The holder is stored as the root view's plain tag, which
	 * fromView casts back.
	 */
	private static class MixedViewHolder implements IBindableHolder<CarouselAdIdeaItem>, Clearable {

		public static MixedViewHolder newInstance(ViewGroup parent, IClickableClickListener clickableClickListener, ICarouselSizeCallbacks carouselSizeCallbacks) {
			return new MixedViewHolder(MixedTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickableClickListener
					, carouselSizeCallbacks);
		}

		public static MixedViewHolder fromView(View view) {
			return (MixedViewHolder) view.getTag();
		}

		private MixedTypeItemBinding mBinding;

		private CarouselAdIdeaItem mItem;
		private ImageView mImageView;
		private TextView mTextView;
		private ICarouselSizeCallbacks mCallbacks;
		private ImageData mData;
		/**
		 * newInstance never sets this, so it stays 0 and the target always uses the image view's
		 * measured width.
		 */
		private int mWidth=0;

		private SimpleTarget<BitmapFactory.Options> mTarget = new SimpleTarget<BitmapFactory.Options>() {
			@Override
			public void onResourceReady(final BitmapFactory.Options resource, GlideAnimation<? super BitmapFactory.Options> glideAnimation) {
				final Context context = mImageView.getContext();

				if (resource.outWidth > 0 && resource.outHeight > 0 && mData != null) {
					int width;

					if (mWidth == 0) {
						width = mImageView.getMeasuredWidth();
					} else {
						width = mWidth;
					}

					float scale = (float) resource.outWidth / resource.outHeight;
					int height = (int) (width / scale);

					if (width > 0 && height > 0) {
						ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
						layoutParams.width = width;
						layoutParams.height = height;

						mImageView.setLayoutParams(layoutParams);

						Glide.with(context)
								.load(mData)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.override(width, height)
								.transform(new CenterCrop(context))
								.into(mImageView);

						mCallbacks.updateCarouselViewSize(width, height);
					} else {
						Timber.e("View Width is: %d, View Height is: %d", width, height);
					}
				} else {
					Timber.e("Width is: %d, Height is: %d", resource.outWidth, resource.outHeight);
				}
			}
		};

		public MixedViewHolder(MixedTypeItemBinding binding, IClickableClickListener clickableClickListener, ICarouselSizeCallbacks carouselSizeCallbacks) {
			mBinding = binding;
			mBinding.getRoot().setTag(this);
			mImageView = mBinding.itemImage;
			mTextView = mBinding.itemText;
			// The listener reads mItem when the click happens; a null clickableClickListener
			// throws on the first click.
			mBinding.getRoot().setOnClickListener((view) -> clickableClickListener.onItemClick(mItem));
			mCallbacks = carouselSizeCallbacks;
		}

		public View getRoot() {
			return mBinding.getRoot();
		}

		@Override
		public void bind(CarouselAdIdeaItem item) {
			mItem = item;
			mTextView.setText(item.getSubject());
			final Context context = mImageView.getContext();
			mData = ImageData.ofImaginable(item);
			if (mData == null) return;

			Glide.with(context)
					.using(new StreamUriLoader(context), InputStream.class)
					.from(Uri.class)
					.as(BitmapFactory.Options.class)
					.sourceEncoder(new StreamEncoder())
					.cacheDecoder(new BitmapSizeDecoder())
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.load(Uri.parse(mData.getFullUrl(SynergySDK.getInstance().getFileUrProvider(), -1, -1)))
					.into(mTarget);
		}

		@Override
		public void clear() {
			// Cancels any Glide request loading into the image view and releases its resources.
			Glide.clear(mImageView);
		}

		@Override
		public void handlePositionBasedActions(int position) {

		}
	}

	/**
	 * Lets a slide report the size it computed for itself, so the carousel can resize around it.
	 */
	public interface ICarouselSizeCallbacks {
		void updateCarouselViewSize(int width, int height);
	}

	private ItemCarouselBinding mBinding;
	private ViewPager mViewPager;
	private ItemsAdapter mItemsAdapter;
	/**
	 * Non-null only while the auto-advance interval is subscribed.
	 */
	private Subscription mScrollingSubscription;
	/**
	 * Seconds between automatic page turns; 0 disables auto-advance.
	 */
	private int scrollingTimeout = 0;
	/**
	 * Both flags must be true for auto-advance to run; each is set by its own callback.
	 */
	boolean mResumed = false;
	boolean mAttached = false;
	private boolean isWrap = false;
	private boolean isNoBarStyle = false;
	private boolean mHasDotsMarginStyle = false;
	/**
	 * These five values are the layout's original constraints and paddings, captured once so
	 * resetNoBarStyle can restore them.
	 */
	private int mIndicatorsBottomToBottom;
	private int mIndicatorsPaddingTop;
	private int mIndicatorsPaddingBottom;
	private int mPagerBottomToTop;
	private int mPagerBottomToBottom;
	/**
	 * One binding per page, indexed like the pages, so index i is checked when page i is current.
	 */
	private List<ViewDataBinding> mSelectionIndicators;
	private StyleableCardView mRoot;
	StyleableLinearLayout mIndicatorsContainer;
	private CarouselAdIdea mAdIdea;
	private CarouselContainerStyle mStyle = new CarouselContainerStyle();
	private CarouselIndicatorsProvider mIndicatorsProvider = new CarouselIndicatorsProvider();
	/**
	 * Kept as a field so clear can remove the pending post.
	 */
	private Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			mViewPager.requestLayout();
		}
	};

	private CarouselViewHolder(ItemCarouselBinding item, ScreenCommunication screenCommunication, boolean isWrap) {
		super(item.getRoot(), screenCommunication);
		mBinding = item;
		this.isWrap = isWrap;
		mBinding.setStyle(mStyle);

		final Context context = itemView.getContext();

		// In wrap mode the pager and card take the size of the loaded image
		mItemsAdapter = new ItemsAdapter((int width, int height) -> {
			// this.isWrap is read at call time, so a bind that switches modes changes what later
			// callbacks do. When the bar sits below the pager, its height is added: an image of
			// 1080x720 with a 48 px bar makes both pager and card 1080x768.
			if (mViewPager != null && this.isWrap) {
				ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();

				if (layoutParams.width != width || layoutParams.height != height) {
					layoutParams.width = width;
					layoutParams.height = height;
					if (mIndicatorsContainer != null && !isNoBarStyle) {
						layoutParams.height += mIndicatorsContainer.getMeasuredHeight();
					}
					mViewPager.setLayoutParams(layoutParams);

					ViewGroup.LayoutParams rootLayoutParams = mBinding.root.getLayoutParams();
					rootLayoutParams.width = layoutParams.width;
					rootLayoutParams.height = layoutParams.height;
					mBinding.root.setLayoutParams(rootLayoutParams);
				}
			}
		},
		getScreenCommunication());


		mRoot = mBinding.root;
		mViewPager = mBinding.viewPager;
		mIndicatorsContainer = mBinding.selectIndicatorContainer;
		// Captured before any style changes the constraints, so each bind can start from the
		// layout file's state.
		ConstraintLayout.LayoutParams initialIndicatorsParams = (ConstraintLayout.LayoutParams) mIndicatorsContainer.getLayoutParams();
		mIndicatorsBottomToBottom = initialIndicatorsParams.bottomToBottom;
		mIndicatorsPaddingTop = mIndicatorsContainer.getPaddingTop();
		mIndicatorsPaddingBottom = mIndicatorsContainer.getPaddingBottom();
		ConstraintLayout.LayoutParams initialPagerParams = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
		mPagerBottomToTop = initialPagerParams.bottomToTop;
		mPagerBottomToBottom = initialPagerParams.bottomToBottom;

		mViewPager.setAdapter(mItemsAdapter);
		// Keeps the checked indicator in step with swipes and with auto-advance.
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				invalidateSelectionIndicators();
			}
		});

		itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			// Scrolling resumes on reattach only if the activity is also resumed, and stops on
			// detach.
			@Override
			public void onViewAttachedToWindow(View v) {
				mAttached = true;
				if (mResumed) {
					startScrolling();
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				mAttached = false;
				stopScrolling();
			}
		});

		// Registers for onResume and onPause. The starting value comes from the activity's current
		// state, because the holder may be created after the activity has already resumed.
		if (context instanceof BaseActivity) {
			((BaseActivity) context).addActivityCallbackHolder(this);
			mResumed = ((BaseActivity) context).isAppResumed();
		}
	}

	@Override
	public void onResume() {
		mResumed = true;
		if (mAttached) {
			startScrolling();
		}
	}

	@Override
	public void onPause() {
		mResumed = false;
		stopScrolling();
	}

	/**
	 * Relies on installSelectorIndicators having created the list; bind does this before any page
	 * exists. Bindings of other types are left alone.
	 */
	void invalidateSelectionIndicators() {
		int currentPosition = mViewPager.getCurrentItem();
		for (int i = 0; i < mSelectionIndicators.size(); i++) {
			ViewDataBinding viewDataBinding = mSelectionIndicators.get(i);
			if (viewDataBinding instanceof ItemCarouselDefaultIndicatorBinding) {
				((ItemCarouselDefaultIndicatorBinding) viewDataBinding).setIsChecked(i == currentPosition);
			} else if (viewDataBinding instanceof ItemCarouselDotsIndicatorBinding) {
				((ItemCarouselDotsIndicatorBinding) viewDataBinding).setIsChecked(i == currentPosition);
			}
		}
	}

	void stopScrolling() {
		if (mScrollingSubscription != null && !mScrollingSubscription.isUnsubscribed()) {
			// Cleared so that the null check always tells whether an interval is live.
			mScrollingSubscription.unsubscribe();
			mScrollingSubscription = null;
		}
	}

	void startScrolling() {
		// Stopping first means repeated starts never stack two intervals.
		stopScrolling();
		if (scrollingTimeout > 0) {
			// The interval ticks off the main thread, with the first tick after one full timeout.
			// Ticks are dropped rather than queued if the main thread falls behind. With 3 pages
			// and the current page at index 2, next is 3, which is not below 3, so the pager wraps
			// to 0.
			mScrollingSubscription = Observable.interval(scrollingTimeout, TimeUnit.SECONDS).onBackpressureDrop()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(tick -> {
						if (mItemsAdapter.getCount() > 0) {
							int next = mViewPager.getCurrentItem() + 1;
							mViewPager.setCurrentItem(next >= mItemsAdapter.getCount() ? 0 : next, true);
						}
					});
		}
	}

	@Override
	public void clear() {
		stopScrolling();
		// Drops the pending relayout so it does not run after the holder is cleared.
		mViewPager.removeCallbacks(mUpdateRunnable);
	}

	@Override
	public void bind(CarouselAdIdea item) {
		// Rebinding an equal ad does nothing, so styles, indicators and the running timer keep
		// their state.
		if (item.equals(mAdIdea)) return;
		mAdIdea = item;
		// Restoring the captured layout first stops a previous ad's no-bar or dots-margin
		// placement from carrying over.
		resetNoBarStyle();
		// INNER_TOP ads wrap their content; others fill the parent. The layout params change only
		// when the mode flips.
		boolean isInnerTop = item.getPosition() == IAdIdea.Position.INNER_TOP;
		if (isInnerTop != isWrap) {
			ViewGroup.LayoutParams rootLayoutParams = mBinding.root.getLayoutParams();
			ViewGroup.LayoutParams rootContentLayoutParams = mBinding.constraintLayout.getLayoutParams();
			if (isInnerTop) {
				rootLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				rootContentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			} else {
				rootLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				rootContentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			mBinding.root.setLayoutParams(rootLayoutParams);
			mBinding.constraintLayout.setLayoutParams(rootContentLayoutParams);
			isWrap = isInnerTop;
		}
		// A FullWidthStyle suppresses RoundCorners below.
		boolean fullWidth = Stream.of(item.getStyles()).filter(style -> style instanceof FullWidthStyle).findFirst().isPresent();
		List dotsMarginStyleList = Stream.of(item.getStyles()).filter(style -> style instanceof DotsMarginStyle).toList();
		// Only the first DotsMarginStyle counts, and only one with a top value sets the flag. This
		// runs before the style loop so the flag is set before any NoBarStyle, which then leaves
		// the indicators where the margin put them.
		if (dotsMarginStyleList.size() > 0) {
			DotsMarginStyle dotsMarginStyle = (DotsMarginStyle) dotsMarginStyleList.get(0);
			if (dotsMarginStyle.hasTopValue()) {
				mHasDotsMarginStyle = true;
				dotsMarginStyle.applyStyle(mIndicatorsContainer);
			}
		}
		// Carousel styles go to the indicator provider as well as through the chain below.
		// Indicators are built after this loop, so they pick these styles up.
		Stream.of(item.getStyles())
				.filter(style -> style instanceof IAdStyle)
				.forEach(style -> {
					if (style instanceof ICarouselStyle) {
						mIndicatorsProvider.applyStyle((ICarouselStyle) style);
					}
					if (style instanceof RoundCorners && !fullWidth) {
						((RoundCorners) style).applyStyle(mRoot);
					} else if (style instanceof NoBarStyle) {
						applyNoBarStyle();
					} else if (style instanceof IndicatorDividerColor) {
						mStyle.setLineColor(((IndicatorDividerColor) style).getValue());
					} else if (style instanceof IndicatorBackgroundColor) {
						mStyle.setContainerBgColor(((IndicatorBackgroundColor) style).getValue());
					} else if (style instanceof NoShadowStyle) {

						((NoShadowStyle)style).applyStyle(mRoot);

					}else if(style instanceof FillBg){

						mRoot.setCardBackgroundColor(((FillBg) style).getValue());
					}
				});

		// A null list counts as zero slides.
		List<CarouselAdIdeaItem> items = item.getItems();
		int size = items == null ? 0 : items.size();

		mItemsAdapter.setItems(items);
		// Built after the styles so new indicators use them; the count matches the pager's page
		// count.
		installSelectorIndicators(size);
		mBinding.setIsNoIndicator(size == 1);
		// A single slide hides the indicators and switches to the no-bar layout, even without a
		// NoBarStyle.
		if (size == 1) {
			applyNoBarStyle();
		}

		// Later layout passes let the pager measure slides whose sizes are set after this call,
		// such as image slides resized once their bounds load.
		mViewPager.postDelayed(mUpdateRunnable, 200);
		mViewPager.postDelayed(() -> mViewPager.requestLayout(), 500);
		invalidateSelectionIndicators();
		// A negative timeout is treated as 0, which disables auto-advance.
		scrollingTimeout = item.getSlidingTimeout() >= 0 ? item.getSlidingTimeout() : 0;
		// Restarts with the new timeout only if scrolling would be allowed now; otherwise the
		// attach or resume callbacks start it later.
		if (mResumed && mAttached) {
			startScrolling();
		}

	}

	/**
	 * Restores the layout captured in the constructor before a new ad applies its styles.
	 */
	private void resetNoBarStyle() {
		isNoBarStyle = false;
		// Cleared so that applyNoBarStyle moves the indicators again unless the new ad sets its
		// own dots margin.
		mHasDotsMarginStyle = false;
		mStyle.setNoBarStyle(false);
		ConstraintLayout.LayoutParams indicatorsLayoutParams = (ConstraintLayout.LayoutParams) mIndicatorsContainer.getLayoutParams();
		indicatorsLayoutParams.bottomToBottom = mIndicatorsBottomToBottom;
		// Only the top and bottom padding are restored; left and right keep their current values.
		mIndicatorsContainer.setPadding(mIndicatorsContainer.getPaddingLeft(), mIndicatorsPaddingTop, mIndicatorsContainer.getPaddingRight(), mIndicatorsPaddingBottom);
		mIndicatorsContainer.setLayoutParams(indicatorsLayoutParams);
		ConstraintLayout.LayoutParams viewPagerParams = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
		viewPagerParams.bottomToTop = mPagerBottomToTop;
		viewPagerParams.bottomToBottom = mPagerBottomToBottom;
		mViewPager.setLayoutParams(viewPagerParams);
	}

	/**
	 * Lays the indicators over the pager's bottom edge and stretches the pager to the parent's
	 * bottom. The move is skipped when a dots margin style has already placed the indicators.
	 */
	private void applyNoBarStyle() {
		isNoBarStyle = true;
		mStyle.setNoBarStyle(true);
		if (!mHasDotsMarginStyle) {
			ConstraintLayout.LayoutParams indicatorsLayoutParams = (ConstraintLayout.LayoutParams) mIndicatorsContainer.getLayoutParams();
			indicatorsLayoutParams.bottomToBottom = mViewPager.getId();
			int padding = DeviceUtils.convertDpToPixel(8f, mIndicatorsContainer.getContext());
			mIndicatorsContainer.setPadding(mIndicatorsContainer.getPaddingLeft(), padding, mIndicatorsContainer.getPaddingRight(), padding);
			mIndicatorsContainer.setLayoutParams(indicatorsLayoutParams);
			ConstraintLayout.LayoutParams viewPagerBinding = (ConstraintLayout.LayoutParams) mViewPager.getLayoutParams();
			// UNSET breaks the pager's chain to the indicator container so it can reach the
			// parent's bottom.
			viewPagerBinding.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
			viewPagerBinding.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
			mViewPager.setLayoutParams(viewPagerBinding);
		}
	}

	/**
	 * The same list object is reused across binds; the provider fills both the list and the
	 * container for the given count.
	 */
	private void installSelectorIndicators(final int size) {
		mIndicatorsContainer.removeAllViews();
		if (mSelectionIndicators == null) {
			mSelectionIndicators = new ArrayList<>();
		}
		mIndicatorsProvider.provideIndicators(mSelectionIndicators, mIndicatorsContainer, size);
	}

	@Override
	public void setClickListener(IClickableClickListener clickListener) {
		// Reaches only slide holders created after this call, because the adapter hands listeners
		// over at creation.
		mItemsAdapter.setClickListener(clickListener);
	}

	@Override
	public void setActivityClickListener(IActivityClickListener activityClickListener) {
		mItemsAdapter.setActivityClickListener(activityClickListener);
	}

}
