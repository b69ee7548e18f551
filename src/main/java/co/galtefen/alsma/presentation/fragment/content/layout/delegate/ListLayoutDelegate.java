/*
 * Builds and drives a list screen's view. A builder collects per-screen configurations, and the
 * constructor hands each one to the given layout manager according to which layout-manager
 * interfaces it implements. Later, initView inflates the data-bound list layout into a container.
 * Until then the binding is null, so view-facing calls are skipped, though the list configuration,
 * background color and image URL are kept for initView to apply. A status bar inside the layout
 * shows online or offline state, refreshed from EventBus connection events between onAttach and
 * onDetach and after each configuration change.
 */
package co.galtefen.alsma.presentation.fragment.content.layout.delegate;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.SnapHelper;

import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder;
import co.galtefen.alsma.presentation.fragment.content.layout.ContainerLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.CountDownViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.EmptyMessageDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.StatisticFiltersLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.ZoomLayout;
import co.galtefen.alsma.presentation.view.paged_recycler_view.PageSupportingRecyclerView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.databinding.LayoutListLayoutManagerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.lang.reflect.Field;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ListLayoutDelegate {
    /**
     * Null until initView inflates the layout; every method that guards on it treats the view as
     * not yet created.
     */
    private LayoutListLayoutManagerBinding mListLayoutManagerBinding;
    /**
     * Created in initView together with the binding, so whenever the binding is non-null this is
     * non-null too, which onConnectionChange relies on.
     */
    private StatusBarDelegate mStatusBarDelegate;
    private EmptyMessageDelegate mEmptyMessageDelegate;

    /**
     * Starts as a transparent color; initView only fetches the image URL while this is still a
     * ColorDrawable, so an image already loaded is not fetched again.
     */
    private Drawable mBackgroundDrawable = new ColorDrawable(0);
    private String mBackgroundImageUrl;
    /**
     * Becomes true once a fetched image has been applied to the list, after which
     * setListBackground no longer replaces the list background.
     */
    private Boolean mIsUsedBackgroundImageUrl = false;
    private ListConfiguration mListConfiguration;
    private final boolean isZoomable;

    /**
     * Each builder setting reaches the layout manager only if that manager implements the matching
     * interface; a manager implementing several receives all of them, and settings for interfaces
     * it lacks are dropped.
     */
    public ListLayoutDelegate(Builder builder, LayoutManager layoutManager) {
        mListConfiguration = builder.mListConfiguration;
        if (layoutManager instanceof ContainerLayoutManager)
            ((ContainerLayoutManager) layoutManager).setBackground(builder.background);

        if (layoutManager instanceof SearchViewLayoutManager)
            ((SearchViewLayoutManager)layoutManager).setSearchViewConfiguration(builder.searchViewConfiguration);

        if (layoutManager instanceof ToolbarLayoutManager)
            ((ToolbarLayoutManager) layoutManager).setToolbarConfiguration(builder.mToolbarConfiguration);

        if (layoutManager instanceof FiltersLayoutManager)
            ((FiltersLayoutManager) layoutManager).setFiltersConfiguration(builder.mFiltersConfiguration);

        // The statistic filters receive the same filters configuration as the plain filters
        // interface, since the builder holds only one.
        if (layoutManager instanceof StatisticFiltersLayoutManager)
            ((StatisticFiltersLayoutManager) layoutManager).setStatisticFiltersConfiguration(builder.mFiltersConfiguration);

        if (layoutManager instanceof CountDownViewLayoutManager)
            ((CountDownViewLayoutManager) layoutManager).setConfiguration(builder.mCountdownConfiguration);

        if (mListConfiguration != null && mListConfiguration.getScrollListener() != null && mListLayoutManagerBinding != null) {
            mListLayoutManagerBinding.list.clearOnScrollListeners();
            mListLayoutManagerBinding.list.addOnScrollListener(mListConfiguration.getScrollListener());
        }
        // An empty-message delegate exists only when the builder had an empty-message
        // configuration, so initView installs one only in that case.
        this.mEmptyMessageDelegate = builder.emptyMessageConfiguration == null ? null : new EmptyMessageDelegate(builder.emptyMessageConfiguration);
        this.isZoomable = builder.isZoomable;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mListLayoutManagerBinding != null) {
            // executePendingBindings applies the adapter at once instead of on the next frame;
            // before initView the adapter is dropped, not stored.
            mListLayoutManagerBinding.setListAdapter(adapter);
            mListLayoutManagerBinding.executePendingBindings();
        }
    }


    public void onAttach() {
        // Registering makes onConnectionChange receive ConnectionChange events on the main thread,
        // and the direct call right after sets the status bar to the current state without waiting
        // for an event.
        EventBus.getDefault().register(this);
        onConnectionChange(null);
    }

    public void onDetach() {
        EventBus.getDefault().unregister(this);
        // The status bar delegate only exists after initView, hence the null check.
        if (mStatusBarDelegate != null) {
            mStatusBarDelegate.destroy();
        }
    }

    @SuppressWarnings({"unused", "UnusedParameters"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ConnectionChange change) {
        // The event payload is ignored and the state is read fresh from NetworkUtil each time, so
        // callers pass null to force a refresh; before initView there is no status bar to update.
        if (mListLayoutManagerBinding == null)
            return;

        // With no configuration the status bar is left untouched, the same as when the
        // configuration disables it.
        if (mListConfiguration != null && !mListConfiguration.isStatusBarDisabled()) {
            boolean isConnected = NetworkUtil.isConnected(mListLayoutManagerBinding.getRoot().getContext());
            if (isConnected) {
                mStatusBarDelegate.setOnline();
            } else {
                mStatusBarDelegate.setOffline();
            }
        }
    }

    public void setListBackground(Drawable background) {
        if (mListLayoutManagerBinding != null) {
            // Once a Glide image has been applied to the list, the given drawable is only logged
            // and not set, so the fetched image stays.
            if (!mIsUsedBackgroundImageUrl) {
                mListLayoutManagerBinding.list.setBackground(background);
            } else Timber.d("bg_image_url is used for list background");
        }
    }


    // That method allow setup override listeners...
    public void setListConfiguration(ListConfiguration listConfiguration) {


        // The old configuration's snap helper is detached first, because a RecyclerView accepts
        // only one fling listener and SnapHelper throws IllegalStateException when attaching to a
        // list that already has one.
        if (mListLayoutManagerBinding != null && mListConfiguration != null) {
            final SnapHelper snapHelper = mListConfiguration.getSnapHelper();
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(null);
            }
        }
        // From here the configuration must be non-null whenever the view exists, because its
        // getters are called without checks.
        mListConfiguration = listConfiguration;
        if (mListLayoutManagerBinding != null) {
            mListLayoutManagerBinding.setListConfiguration(listConfiguration);
            if (mListConfiguration.getScrollListener() != null) {
                // Clearing first makes the configured listener the only scroll listener, so
                // repeated calls do not stack duplicates; a null listener leaves earlier ones in
                // place.
                mListLayoutManagerBinding.list.clearOnScrollListeners();
                mListLayoutManagerBinding.list.addOnScrollListener(mListConfiguration.getScrollListener());
            }
            // Change animations can only be turned off on a SimpleItemAnimator, such as the
            // default animator, which stops the cross-fade when an item is rebound; a later
            // configuration without the flag does not turn them back on.
            if(mListConfiguration.isNoChangeAnimation()) {
                RecyclerView.ItemAnimator itemAnimator = mListLayoutManagerBinding.list.getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
            }

            SnapHelper snapHelper = mListConfiguration.getSnapHelper();
            if (snapHelper != null) {
                snapHelper.attachToRecyclerView(mListLayoutManagerBinding.list);
            }

            // Indicators are attached with the configured items-per-space count or detached with
            // null, so switching configurations can turn them off.
            if(mListConfiguration.isWithIndicators()) {
                mListLayoutManagerBinding.indicators.setItemsPerSpace(mListConfiguration.getItemsPerSpace());
                mListLayoutManagerBinding.indicators.attachToPageableRecyclerView(mListLayoutManagerBinding.list);
            } else {
                mListLayoutManagerBinding.indicators.attachToPageableRecyclerView(null);
            }

            setBottomSpace();

            mListLayoutManagerBinding.executePendingBindings();
        }

        // Runs even before initView, where it returns at once; with a view it re-applies the
        // online state, since the new configuration may enable or disable the status bar.
        onConnectionChange(null);
    }

    public View getListView(){
        // Null before initView.
        return mListLayoutManagerBinding == null ? null : mListLayoutManagerBinding.list;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Needs the binding to exist. With zoom enabled the root is wrapped in a fresh ZoomLayout
     * filling the parent, and that wrapper, not the root, becomes the container's child.
     */
    private void addContentToViewGroup(Context context, ViewGroup contentViewGroup) {
        View mainView = mListLayoutManagerBinding.getRoot();
        if(isZoomable) {
            ZoomLayout zoomLayout = new ZoomLayout(context);
            zoomLayout.addView(mainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mainView = zoomLayout;
        }

        contentViewGroup.addView(mainView);
    }

    public void initView(Context context, ViewGroup contentViewGroup) {
        // A root inflated earlier but no longer in any parent is re-added instead of inflating
        // again, keeping its adapter, listeners and status bar.
        if (mListLayoutManagerBinding != null && mListLayoutManagerBinding.getRoot().getParent() == null) {
            addContentToViewGroup(context, contentViewGroup);
            return;
        }
        // The empty-message views are added to the container before the list content, so they come
        // earlier in its child order.
        if (mEmptyMessageDelegate != null) {
            mEmptyMessageDelegate.initView(context, contentViewGroup);
            mEmptyMessageDelegate.installTo(contentViewGroup);
        }

        // Inflated without attaching, so addContentToViewGroup decides whether the root goes in
        // directly or inside a ZoomLayout.
        mListLayoutManagerBinding = LayoutListLayoutManagerBinding.inflate(LayoutInflater.from(context), contentViewGroup, false);

        mStatusBarDelegate = new StatusBarDelegate(mListLayoutManagerBinding.statusBar) {
            @Override
            protected void updateAnimation(float height, float oldHeight) {
                super.updateAnimation(height, oldHeight);
                final View target = mListLayoutManagerBinding.list;
                // The cast truncates fractional pixels toward zero.
                int difference = (int) (height - oldHeight);
                int top = 0;
                if(mListConfiguration != null && mListConfiguration.getPadding() != null) {
                    top = mListConfiguration.getPadding().top;
                }
                target.setPadding(target.getPaddingLeft(),
                        Math.max(top, difference),
                        target.getPaddingRight(),
                        target.getPaddingBottom());
            }
        };

        mStatusBarDelegate.hideStatusBar(false);
        // The offset is given in dp and converted to pixels for the device density.
        mStatusBarDelegate.setYOffset(DeviceUtils.convertDpToPixel(-54.0F, context));
        addContentToViewGroup(context, contentViewGroup);
        // Applies the configuration stored by the constructor or by setListConfiguration before
        // the view existed.
        mListLayoutManagerBinding.setListConfiguration(mListConfiguration);
        if (mListConfiguration != null && mListConfiguration.getScrollListener() != null) {
            mListLayoutManagerBinding.list.clearOnScrollListeners();
            mListLayoutManagerBinding.list.addOnScrollListener(mListConfiguration.getScrollListener());
        }
        // An image URL set before inflation is fetched now; if an image drawable is already held,
        // the next line reuses it instead.
        if ((mBackgroundDrawable instanceof ColorDrawable) && mBackgroundImageUrl != null) {
            fetchAndSetImageBgDrawable(mListLayoutManagerBinding.getRoot().getContext());
        }
        // Shows the current drawable immediately; a fetch started above replaces it when Glide
        // delivers.
        mListLayoutManagerBinding.getRoot().setBackground(mBackgroundDrawable);
    }

    public ImageView getFab() {
        // Requires initView to have run, since the binding is null before that.
        return mListLayoutManagerBinding.fab;
    }

    /**
     * Collects settings for the layout managers and the list; each setter returns the builder for
     * chaining, and unset settings stay null or false. The constructor is protected, so callers
     * start from ListLayoutDelegate.builder() or a subclass.
     */
    public static class Builder {
        protected SearchViewConfiguration searchViewConfiguration;
        protected ListConfiguration mListConfiguration;
        protected EmptyMessageConfiguration emptyMessageConfiguration;
        protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfiguration;
        protected CountDownViewConfiguration mCountdownConfiguration;
        private FiltersLayoutManager.FiltersConfiguration mFiltersConfiguration;
        protected Drawable background;
        private boolean isZoomable;

        protected Builder() {

        }

        public Builder setCountDownConfiguration(CountDownViewConfiguration mCountdownConfiguration) {
            this.mCountdownConfiguration = mCountdownConfiguration;
            return this;
        }

        public Builder setFiltersConfiguration(FiltersLayoutManager.FiltersConfiguration mFiltersConfiguration) {
            this.mFiltersConfiguration = mFiltersConfiguration;
            return this;
        }

        public Builder setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration) {
            this.mToolbarConfiguration = toolbarConfiguration;
            return this;
        }

        public Builder setEmptyMessageDelegate(EmptyMessageConfiguration emptyMessageConfiguration) {
            this.emptyMessageConfiguration = emptyMessageConfiguration;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setIsZoomable(boolean zoomable) {
            this.isZoomable = zoomable;
            return this;
        }

        public Builder setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
            this.searchViewConfiguration = searchViewConfiguration;
            return this;
        }

        public ListLayoutManager build() {
            return new ListLayoutManager(this);
        }

        public Builder setListConfiguration(ListConfiguration listConfiguration) {
            this.mListConfiguration = listConfiguration;
            return this;
        }
    }

    /**
     * Uses reflection to set ALLOW_SIZE_IN_UNSPECIFIED_SPEC to false on the list; a missing or
     * inaccessible field is logged and the list is left unchanged.
     */
    @Deprecated
    private void setMeasurementFix() {
        PageSupportingRecyclerView list = mListLayoutManagerBinding.list;
        try {
            Field field;
            field = list.getClass().getDeclaredField("ALLOW_SIZE_IN_UNSPECIFIED_SPEC");
            // The field's previous accessibility is restored afterwards, so the Field object is
            // left as it was found.
            boolean wasAccessible = field.isAccessible();
            if (!wasAccessible)
                field.setAccessible(true);
            field.set(list, false);
            if (!wasAccessible)
                field.setAccessible(false);
        } catch (NoSuchFieldException e) {
            Timber.e(e,"Didn't found field ALLOW_SIZE_IN_UNSPECIFIED_SPEC in recycler view");
        } catch (IllegalAccessException e) {
            Timber.e(e,"Didn't have access to field ALLOW_SIZE_IN_UNSPECIFIED_SPEC in recycler view");
        }
    }

    public void scrollTo(int position, boolean smooth) {
        // Smooth scrolling animates to the position, otherwise the list jumps there; requires
        // initView.
        if(smooth) {
            mListLayoutManagerBinding.list.smoothScrollToPosition(position);
        } else {
            mListLayoutManagerBinding.list.scrollToPosition(position);
        }
    }

    public void setBgColor(int color) {
        // Only the root is repainted; before initView the color is stored and applied there, and
        // because the stored drawable is a ColorDrawable again, a later initView refetches any
        // stored image URL.
        mBackgroundDrawable = new ColorDrawable(color);
        if(mListLayoutManagerBinding != null)
            mListLayoutManagerBinding.getRoot().setBackground(mBackgroundDrawable);
    }

    public void setFabVisibility(boolean isVisible) {
        // Before initView the visibility is dropped, not remembered.
        if(mListLayoutManagerBinding != null)
            mListLayoutManagerBinding.setIsQrVisible(isVisible);
    }

   public void setBgImage(String relativeUrl) {
        // Objects.equals makes a repeated URL, or null after null, a no-op, so the same image is
        // not fetched twice; null clears the stored URL but leaves any drawable already shown.
        if (Objects.equals(relativeUrl, mBackgroundImageUrl))
            return;
        mBackgroundImageUrl = relativeUrl;
        if (mBackgroundImageUrl != null) {
            // Without a view the URL is only stored, and initView fetches it later.
            if (mListLayoutManagerBinding != null) {
                fetchAndSetImageBgDrawable(mListLayoutManagerBinding.getRoot().getContext());
            }
        }
    }

    private void fetchAndSetImageBgDrawable(Context context) {
        // Loads asynchronously; the drawable is stored before the binding check, so it becomes the
        // value getBackgroundDrawable returns and what later initView calls show.
        Glide.with(context).load(ImageData.ofRelativeUrl(mBackgroundImageUrl)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                mBackgroundDrawable = resource;
                if (mListLayoutManagerBinding != null) {
                    mListLayoutManagerBinding.getRoot().setBackground(mBackgroundDrawable);
                    // The list gets its own drawable copy with its own state, so changes on one
                    // view do not leak to the root's drawable.
                    Drawable.ConstantState state = mBackgroundDrawable.getConstantState();
                    mListLayoutManagerBinding.list.setBackground(state != null ? state.newDrawable().mutate() : mBackgroundDrawable);
                    // Marking the image as used makes setListBackground ignore later drawables.
                    mIsUsedBackgroundImageUrl = true;
                }
            }
        });
    }

    public Drawable getBackgroundDrawable() {
        // Returns the transparent default, the last color or the last fetched image, whichever was
        // set most recently.
        return mBackgroundDrawable;
    }

    /**
     * The configuration may supply a view holder for the bottom-space container; when it does,
     * that view replaces any earlier content at full width and wrapped height, and the container
     * is shown. When it returns null nothing changes, including space added by an earlier
     * configuration.
     */
    private void setBottomSpace(){
        if (mListLayoutManagerBinding != null && mListConfiguration != null) {
            BaseContainerViewHolder bottomSpaceLayout = mListConfiguration.getBottomSpaceLayout(mListLayoutManagerBinding.bottomSpaceHolder);
            if (bottomSpaceLayout != null) {
                mListLayoutManagerBinding.bottomSpaceHolder.removeAllViews();
                mListLayoutManagerBinding.bottomSpaceHolder.addView(bottomSpaceLayout.itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mListLayoutManagerBinding.bottomSpaceHolder.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mListLayoutManagerBinding.list.getLayoutParams();
                // A height of 0 stops the list sizing to its content, leaving its height to the
                // parent's layout rules, such as a weight or constraints, so the bottom space
                // keeps its room.
                layoutParams.height = 0;
                mListLayoutManagerBinding.list.setLayoutParams(layoutParams);
            }
        }
    }

    public void setVisibility(int aVisibility) {
        // Applies to the binding's root only, not to a ZoomLayout wrapper, and requires initView.
        mListLayoutManagerBinding.getRoot().setVisibility(aVisibility);
    }
}
