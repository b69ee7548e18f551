/*
 * Builds a horizontally scrolling row of menu items and an offline status bar above the toolbar
 * content, driven by a TopMenuConfiguration. setMenuConfiguration has to come before initView,
 * because initView only inflates the bar and creates the status bar delegate when a configuration
 * is present; until then setMenuItems does nothing. setMenuItems creates one item binding per item
 * that is not skipped, applies that item's own styles and falls back to the configuration's text
 * size. setCurrentMenuItem marks the matching binding selected and scrolls it into view.
 * onConnectionChanged and removeOffline share the delegate, and once removeOffline clears it,
 * connection changes are ignored.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.alsma.data.model.MeasuringUnit;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.MenuConfiguration;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.view.drawable.ConfigurableColorDrawable;
import co.galtefen.alsma.utils.CollectionsUtils;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.databinding.ItemTopMenuBinding;
import co.galtefen.databinding.LayoutTopMenuLayoutManagerBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class TopMenuLayoutManager extends ToolbarLayoutManager implements IMenuLayout{
    /**
     * Item bindings in display order, kept so setCurrentMenuItem can toggle selection; cleared
     * together with the container's views on every setMenuItems call.
     */
    private List<ItemTopMenuBinding> mMenuBindings = new ArrayList<>();
    private LayoutTopMenuLayoutManagerBinding mBinding;

    public void setMenuConfiguration(TopMenuConfiguration menuConfiguration) {
        mMenuConfiguration = menuConfiguration;
    }

    private TopMenuConfiguration mMenuConfiguration;

    @Override
    public void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener) {
        if (mMenuConfiguration != null) {
            mMenuConfiguration.setMenuItemClickListener(menuItemClickListener);
        }
    }

    /**
     * Null before initView, or when no configuration was set before it.
     */
    public View getTopMenuView() {
        return mBinding == null ? null : mBinding.scrollableView;
    }

    @Override
    public void setMenuItems(List<? extends MenuItem> menuItems, Function1<? super MenuItem, Boolean> skip) {
        if (mBinding != null) {
            // Old views and bindings are dropped first, so a repeated call replaces the menu
            // instead of appending to it.
            mBinding.menuContainer.removeAllViews();
            mMenuBindings.clear();
            LayoutInflater inflater = LayoutInflater.from(mBinding.menuContainer.getContext());
            ItemTopMenuBinding topMenuBinding;
            for (MenuItem menuItem : menuItems) {
                // The predicate returns true for items to leave out; skipped items get no binding
                // and cannot be selected later.
                if(skip.invoke(menuItem)) continue;
                // With a start margin, the item is inflated detached and added with explicit
                // params (wrap width, full height, the margin); with 0 it is attached using its
                // own inflated layout params.
                if(mMenuConfiguration.marginStart != 0){
                    topMenuBinding = ItemTopMenuBinding.inflate(inflater, mBinding.menuContainer, false);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMarginStart(mMenuConfiguration.marginStart);
                    mBinding.menuContainer.addView(topMenuBinding.getRoot(), layoutParams);
                } else {
                    topMenuBinding = ItemTopMenuBinding.inflate(inflater, mBinding.menuContainer, true);
                }
                topMenuBinding.setItem(menuItem);
                topMenuBinding.setMenuConfiguration(mMenuConfiguration);
                List<IStyle> styles = menuItem.getStyles();
                if (CollectionsUtils.isNotEmpty(styles)) {
                    for (IStyle style : styles) {
                        // Only StyleApplyHelper styles that report support for the text view are
                        // applied; a FontSize also records its dimension, so the fallback below
                        // does not overwrite it.
                        if(style instanceof StyleApplyHelper){
                            if(((StyleApplyHelper) style).isSupported(topMenuBinding.text)){
                                ((StyleApplyHelper) style).applyStyle(topMenuBinding.text);
                                if(style instanceof FontSize){
                                    topMenuBinding.setTextSize(((FontSize) style).getDimension());
                                }
                            }
                        }
                    }
                }
                // Still null when no supported FontSize was applied; the configuration's dimension
                // is itself null unless setTextSize was called on it.
                if(topMenuBinding.getTextSize() == null){
                    topMenuBinding.setTextSize(mMenuConfiguration.getTextSizeDimension());
                }
                mMenuBindings.add(topMenuBinding);
            }
            // The whole bar is hidden when the list was empty or every item was skipped.
            mBinding.setIsVisible(!mMenuBindings.isEmpty());
        }
    }

    @Override
    public void setCurrentMenuItem(MenuItem menuItem) {
        for (ItemTopMenuBinding mMenuBinding : mMenuBindings) {
            // Every binding's flag is rewritten, so only items whose id matches stay selected and
            // the previous selection is cleared.
            mMenuBinding.setSelected(mMenuBinding.getItem().getId() == menuItem.getId());
            if(mMenuBinding.getSelected()){
                // The visible window runs from scrollX to scrollX + width; with scrollX 100 and
                // width 300, an item at left 50 scrolls by -50, and one ending at right 450
                // scrolls by 450 - 300 - 100 = 50.
                int bounds = mBinding.scrollableView.getScrollX();
                int left = mMenuBinding.getRoot().getLeft();
                int right = mMenuBinding.getRoot().getRight();
                if(left < bounds){
                    mBinding.scrollableView.smoothScrollBy(left - bounds, 0);
                } else if(right > mBinding.scrollableView.getWidth() + bounds){
                    mBinding.scrollableView.smoothScrollBy(right - mBinding.scrollableView.getWidth() - bounds, 0);
                }
            }
        }
    }

    @Override
    public void setItemNotificationCount(MenuItem menuItem, Integer count) {

    }

    private StatusBarDelegate mStatusBarDelegate = null;

    public void onConnectionChanged(final ConnectionChange connectionChange) {
        if (mStatusBarDelegate == null) {
            return;
        }
        // The binding is non-null here because initView sets the binding and the delegate
        // together.
        Context context = mBinding.getRoot().getContext();
        if (NetworkUtil.isConnected(context)) {
            mStatusBarDelegate.setOnline();
        } else {
            // Only the offline path forces the container visible; on the online path visibility is
            // left to the delegate.
            mBinding.statusBarContainer.getRoot().setVisibility(View.VISIBLE);
            mStatusBarDelegate.setOffline();
        }
    }

    @Override
    public void initView(Context context, ViewGroup parent) {
        super.initView(context, parent);
        if (mMenuConfiguration != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            mBinding = LayoutTopMenuLayoutManagerBinding.inflate(inflater, (ViewGroup) getRoot(), false);
            addTop(mBinding.getRoot());
            mBinding.setMenuConfiguration(mMenuConfiguration);
            mStatusBarDelegate = new StatusBarDelegate(mBinding.statusBarContainer);
            // The offset is 54 dp converted to pixels for this context, negated.
            mStatusBarDelegate.setYOffset(-DeviceUtils.convertDpToPixel(54, context));
        }
    }

    /**
     * After this, onConnectionChanged returns early until a later initView creates a new delegate.
     */
    public void removeOffline() {
        mStatusBarDelegate = null;
        if (mBinding != null) {
            mBinding.statusBarContainer.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Values read by the bar and item bindings: style, background drawable, text size, padding and
     * item start margin.
     */
    public static class TopMenuConfiguration extends MenuConfiguration {
        private final MenuStyle menuStyle;

        private final ConfigurableColorDrawable mBackground;
        private float textSize;
        private boolean isSocialNetwork;
        private Rect padding;
        private SynergyDimension _dimension;

        /**
         * 0 means items keep the layout params they are inflated with.
         */
        private int marginStart = 0;

        public void setMarginStart(int marginStart) {
            this.marginStart = marginStart;
        }

        public TopMenuConfiguration(MenuStyle menuStyle, int menuItemLayoutId,
                                    ConfigurableColorDrawable background) {
            this.menuStyle = menuStyle;
            mMenuItemLayoutId = menuItemLayoutId;
            mBackground = background;
            // The selector colour is pushed into the drawable at construction, so menuStyle and
            // background must be non-null.
            background.setBackgroundColorRes(menuStyle.getItemBackgroundColorSelector(), menuStyle.getIsNestedMenu());
        }

        public ConfigurableColorDrawable getBackground() {
            return mBackground;
        }

        public Drawable getItemBackgroundDrawable() {
            // mutate() keeps state changes on this drawable from spreading to others that share
            // its constant state.
            return ((Drawable) mBackground).mutate();
        }

        public Rect getPadding() {
            return padding;
        }

        public void setPadding(int left, int top, int right, int bottom) {
            this.padding = new Rect(left, top, right, bottom);
        }

        public boolean isSocialNetwork() {
            return isSocialNetwork;
        }

        public void setSocialNetwork(boolean socialNetwork) {
            isSocialNetwork = socialNetwork;
        }

        private final int mMenuItemLayoutId;

        /**
         * Keeps the raw float and its RAW dimension in step; getTextSizeDimension returns null
         * until this is called.
         */
        public void setTextSize(float textSize) {
            this.textSize = textSize;
            _dimension = new SynergyDimension(textSize, MeasuringUnit.RAW);
        }

        public float getTextSize() {
            return textSize;
        }

        public SynergyDimension getTextSizeDimension() {
            return _dimension;
        }

        public MenuStyle getMenuStyle() {
            return menuStyle;
        }

    }


}
