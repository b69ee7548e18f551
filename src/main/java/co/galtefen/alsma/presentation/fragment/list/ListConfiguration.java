/*
 * Holds the display settings for a RecyclerView-based list, built once through the nested Builder
 * and then read by whatever sets the list up. Builder setters chain, and build() copies their
 * values into a new instance, substituting an empty list when no decorations were given. A few
 * values can still be replaced after construction: change animation, scrolling, snap helper and
 * bottom space. The bottom space view holder is created lazily from a supplied creator function
 * the first time it is requested with a parent, and is then cached.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import co.galtefen.alsma.presentation.adapter.holder.BaseContainerViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class ListConfiguration {

    private boolean clipToPadding;
    private boolean noChangeAnimation;
    private boolean mScrollable;
    private Rect padding;
    private List<RecyclerView.ItemDecoration> mItemDecorations;
    private RecyclerView.OnScrollListener mScrollListener;
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean disableStatusBar;
    private boolean nested;
    private BaseContainerViewHolder mBottomSpaceLayout;
    private Function1<ViewGroup, BaseContainerViewHolder> mBottomSpaceCreator;
    private int itemsPerSpace;
    private boolean isWithIndicators;

    private SnapHelper mSnapHelper;

    /**
     * Copies every Builder value. The defaults assigned first are overwritten by the builder's own
     * defaults, so an untouched Builder yields scrolling enabled, noChangeAnimation false and the
     * status bar not disabled. A null decoration list still becomes an empty immutable list here,
     * so getItemDecorations never returns null.
     */
    protected ListConfiguration(Builder builder) {
        this.clipToPadding = false;
        this.noChangeAnimation = false;
        this.disableStatusBar = false;
        this.mScrollable = true;

        this.mLayoutManager = builder.mLayoutManager;
        this.mItemDecorations = builder.mItemDecorations != null ? builder.mItemDecorations : Collections.emptyList();
        this.nested = builder.nested;
        this.padding = builder.padding;
        this.mScrollListener = builder.mScrollListener;
        this.mSnapHelper = builder.mSnapHelper;
        this.itemsPerSpace = builder.itemsPerSpace;
        this.isWithIndicators = builder.isWithIndicators;
        this.noChangeAnimation = builder.noChangeAnimation;
        this.disableStatusBar = builder.disableStatusBar;
        this.mScrollable = builder.scrollable;
    }

    public boolean isWithIndicators() {
        return isWithIndicators;
    }

    /**
     * Defaults to 1 when setIndicators was never called.
     */
    public int getItemsPerSpace() {
        return itemsPerSpace;
    }

    public boolean isClipToPadding() {
        return clipToPadding;
    }

    public Rect getPadding() {
        return padding;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    /**
     * Never null. The empty fallback list and any list from the varargs setter are fixed-size, so
     * callers should not add to it.
     */
    public List<RecyclerView.ItemDecoration> getItemDecorations() {
        return mItemDecorations;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return mScrollListener;
    }

    public boolean isStatusBarDisabled() {
        return disableStatusBar;
    }

    public void setNoChangeAnimation(boolean isNoChangeAnimation) {
        this.noChangeAnimation = isNoChangeAnimation;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    public void setScrollable(boolean isScrollable) {
        this.mScrollable = isScrollable;
    }

    public boolean isNoChangeAnimation() {
        return noChangeAnimation;
    }

    public SnapHelper getSnapHelper() {
        return mSnapHelper;
    }

    public void setSnapHelper(SnapHelper aSnapHelper) {
        mSnapHelper = aSnapHelper;
    }

    /**
     * Each setter stores one value and returns the same Builder for chaining. Nothing is
     * validated, so a null layout manager, padding or listener passes through unchanged.
     */
    public static final class Builder {
        protected RecyclerView.LayoutManager mLayoutManager;
        protected List<RecyclerView.ItemDecoration> mItemDecorations;
        protected boolean nested;
        protected Rect padding;
        protected RecyclerView.OnScrollListener mScrollListener;
        protected SnapHelper mSnapHelper;
        protected int itemsPerSpace = 1;
        protected boolean isWithIndicators;
        protected boolean noChangeAnimation;
        protected boolean disableStatusBar;
        protected boolean scrollable = true;

        protected Builder() {
        }

        public Builder setPadding(Rect padding) {
            this.padding = padding;
            return this;
        }

        public Builder setDisabledStatusBar(boolean isStatusBarDisabled) {
            this.disableStatusBar = isStatusBarDisabled;
            return this;
        }

        public Builder setNoChangeAnimation(boolean isNoAnimation) {
            this.noChangeAnimation = isNoAnimation;
            return this;
        }

        public Builder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.mLayoutManager = layoutManager;
            return this;
        }

        public Builder setSnapHelper(SnapHelper snapHelper) {
            this.mSnapHelper = snapHelper;
            return this;
        }

        public Builder setItemDecorations(List<RecyclerView.ItemDecoration> itemDecorations) {
            this.mItemDecorations = itemDecorations;
            return this;
        }

        /**
         * Arrays.asList wraps the given array, so the list is fixed-size and shares that array;
         * calling with no arguments gives an empty list.
         */
        public Builder setItemDecorations(RecyclerView.ItemDecoration... itemDecorations) {
            this.mItemDecorations = Arrays.asList(itemDecorations);
            return this;
        }

        public Builder setNested(boolean nested) {
            this.nested = nested;
            return this;
        }

        public Builder setScrollListener(RecyclerView.OnScrollListener listener) {
            this.mScrollListener = listener;
            return this;
        }

        /**
         * Sets both values together. itemsPerSpace is not checked, so zero or negative values
         * reach the configuration as given.
         */
        public Builder setIndicators(boolean isWithIndicators, int itemsPerSpace) {
            this.isWithIndicators = isWithIndicators;
            this.itemsPerSpace = itemsPerSpace;
            return this;
        }

        public Builder setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        /**
         * Replaces a null decoration list before construction. The Builder keeps its state, so
         * calling build() again yields another configuration with the same values and the same
         * decoration list.
         */
        public ListConfiguration build() {
            if (this.mItemDecorations == null) {
                this.mItemDecorations = Collections.emptyList();
            }
            return new ListConfiguration(this);
        }
    }

    public boolean isNested() {
        return nested;
    }

    public void setBottomSpaceLayout(BaseContainerViewHolder aBottomSpaceLayout) {
        mBottomSpaceLayout = aBottomSpaceLayout;
    }

    /**
     * Returns the cached holder if one exists; otherwise, when a creator is set, it invokes the
     * creator with this parent and caches the result. Later calls return that holder regardless of
     * the parent passed. If the creator returns null, or none is set, null is returned and the
     * creator runs again on the next call. Passing null to setBottomSpaceLayout also forces a
     * fresh creation.
     */
    public BaseContainerViewHolder getBottomSpaceLayout(ViewGroup parent) {
        if (mBottomSpaceLayout == null) {
            if (mBottomSpaceCreator != null) {
                setBottomSpaceLayout(mBottomSpaceCreator.invoke(parent));
            }
        }
        return mBottomSpaceLayout;
    }

    public void setBottomSpaceCreator(Function1<ViewGroup, BaseContainerViewHolder> aBottomSpaceCreator) {
        mBottomSpaceCreator = aBottomSpaceCreator;
    }
}
