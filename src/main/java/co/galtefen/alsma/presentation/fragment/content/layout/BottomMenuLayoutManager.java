/*
 * Builds a bottom menu bar in the container layout and fills it with one tab per menu item, styled
 * from the current instance preferences. initView inflates the bar only when a
 * BottomMenuConfiguration was set first. setMenuItems then loads the preferences off the main
 * thread and rebuilds the tabs on the main thread. Each tab's binding is kept in
 * mMenuDataBindings, so selection and notification counts can later be pushed to matching items by
 * id. Each tab's icons load through an ImageLoader that keeps its Glide targets, so onDetach can
 * cancel them.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.form.style.ad.FontWeight;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.MenuConfiguration;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.ColorStateListBuilder;
import co.galtefen.databinding.ItemBottomMenuBinding;
import co.galtefen.databinding.LayoutBottomMenuLayoutManagerBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BottomMenuLayoutManager extends ContainerLayoutManager
        implements IMenuLayout {

    public static final int FULL_ELEMENTS_VISIBLE = 5;

    private LayoutBottomMenuLayoutManagerBinding mBinding;

    /**
     * Must be set before initView; without it no bar is inflated and setMenuItems returns at once.
     */
    private BottomMenuConfiguration mBottomMenuConfiguration;
    /**
     * One binding per shown tab, in display order; rebuilt by setMenuItems and emptied in
     * onDetach.
     */
    private List<ItemBottomMenuBinding> mMenuDataBindings = new ArrayList<>();
    /**
     * Each entry owns the Glide targets for one tab's icons; onDetach clears their requests.
     */
    private List<ImageLoader> mImageLoaders = new ArrayList<>();

    public void setBottomMenuConfiguration(BottomMenuConfiguration configuration) {
        mBottomMenuConfiguration = configuration;
    }

    @Override
    public void setMenuItemClickListener(IMenuItemClickListener listener) {
        // The listener is stored on the configuration, which each tab binding receives through
        // setMenuConfiguration.
        if (mBottomMenuConfiguration != null) {
            mBottomMenuConfiguration.setMenuItemClickListener(listener);
        }
    }

    public View getMenuView() {
        // Null before initView, when no configuration was set, and after onDetach.
        return mBinding == null ? null : mBinding.container;
    }

    @Override
    public void setMenuItems(List<? extends MenuItem> items,
                             Function1<? super MenuItem, Boolean> skipPredicate) {
        // No bar was inflated, so there is nowhere to place tabs.
        if (mBinding == null) return;

        final LayoutInflater inflater = LayoutInflater.from(mBinding.getRoot().getContext());
        // Preferences are read with a blocking call, so it runs on the io scheduler; views are
        // touched only after observeOn switches back to the main thread. Any error goes to Timber
        // and the menu is left unchanged.
        Observable.just(true)
                .flatMap(ignore -> Observable.just(InstanceManager.getCurrentInstancePreferencesBlocking(
                        SynergySDK.getInstance().getApi().getGson())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(preferences -> {
                    String selectedIconColor = preferences.getBottomBarActiveColor();
                    // Zero stands for no selected colour; it is applied to tabs only when the
                    // preference string is present.
                    int colorIconSelected = selectedIconColor != null ? SynergyColorParser.INSTANCE.parseColor(selectedIconColor)
                                                                        : 0;

                    String bottomMenuBackground = preferences.getBottomMenuBgColor();
                    // Missing colours fall back to a white background, black active text and the
                    // theme resource for normal text.
                    int colorBottomMenuBackground = bottomMenuBackground != null ? SynergyColorParser.INSTANCE.parseColor(bottomMenuBackground)
                            : Color.WHITE;

                    mBinding.container.setBackgroundColor(colorBottomMenuBackground);

                    String fontActiveColor = preferences.getBottomMenuFontActiveColor();
                    int colorFontActive = fontActiveColor != null ? SynergyColorParser.INSTANCE.parseColor(fontActiveColor)
                            : Color.BLACK;

                    String fontNormalColor = preferences.getBottomMenuFontNormalColor();
                    int colorFontNormal = fontNormalColor != null ? SynergyColorParser.INSTANCE.parseColor(fontNormalColor)
                            : ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.main_action_bar_text_normal);

                    String fontNameActive = preferences.getBottomMenuFontType();
                    // Active text defaults to the medium weight and normal text to the regular
                    // weight. The font family defaults to "Roboto" and is shared by both states.
                    String fontWeightNameActiveState = FontWeight.Weight.MEDIUM.weightName;
                    if (fontNameActive == null) {
                        fontNameActive = "Roboto";
                    }

                    String fontWeightActive = preferences.getBottomMenuActiveFontWeight();
                    if (fontWeightActive != null && TextUtils.isDigitsOnly(fontWeightActive)) {
                        // A digits-only weight is divided by 100 to index FontWeight.Weight, so
                        // "500" selects values()[5]; any other string keeps the default.
                        FontWeight.Weight fontWeightActiveEnum = FontWeight.Weight.values()[Integer.parseInt(fontWeightActive) / 100];
                        fontWeightNameActiveState = fontWeightActiveEnum.weightName;
                    }

                    // The typeface key joins the family and the weight name with an underscore,
                    // for example "Roboto_" followed by the medium weight name.
                    String activeFont = fontNameActive + "_" + fontWeightNameActiveState;
                    Typeface customActiveFontName = FontsHelper.getSpecificTypeFace(mBinding.getRoot().getContext(), activeFont);

                    String fontName = fontNameActive;
                    String fontWeightNameNormalState = FontWeight.Weight.REGULAR.weightName;

                    String fontWeight = preferences.getBottomMenuFontWeight();
                    if (fontWeight != null && TextUtils.isDigitsOnly(fontWeight)) {
                        FontWeight.Weight fontWeightEnum = FontWeight.Weight.values()[Integer.parseInt(fontWeight) / 100];
                        fontWeightNameNormalState = fontWeightEnum.weightName;
                    }

                    String normalFont = fontName + "_" + fontWeightNameNormalState;
                    Typeface customNormalFontName = FontsHelper.getSpecificTypeFace(mBinding.getRoot().getContext(), normalFont);

                    String fontSizeTypical = preferences.getBottomMenuFontSize();
                    float fontSize = 10f;
                        if (fontSizeTypical != null) {
                            // The "px" suffix is stripped and the number is applied below in SP
                            // units, so "12px" gives 12 sp; with no preference the size is 10.
                            fontSize = Float.valueOf(fontSizeTypical.replace("px", ""));
                        }
                    // Text uses the active colour when the tab is checked or selected, and the
                    // normal colour otherwise.
                    ColorStateList colorsForIconAndColorNotify = ColorStateListBuilder
                            .newBuilder()
                            .addState(new int[]{android.R.attr.state_checked}, colorFontActive)
                            .addState(new int[]{android.R.attr.state_selected}, colorFontActive)
                            .addDefaultState(colorFontNormal)
                            .build();


                    // The views and mMenuDataBindings are cleared here, so a second call builds
                    // the menu from the new items only.
                    mBinding.container.removeAllViews();
                    mMenuDataBindings.clear();
                    int counter = 0;
                    for (MenuItem menuItem : items) {
                        // Skipped items get no binding, no image loader and no weight, so they
                        // leave no gap in the bar.
                        if (skipPredicate.invoke(menuItem)) continue;
                        counter++;
                        ItemBottomMenuBinding dataBinding = ItemBottomMenuBinding.inflate(inflater,
                                mBinding.container,
                                false);
                        if (selectedIconColor != null) {
                            dataBinding.setSelectedColor(colorIconSelected);
                        }

                        dataBinding.itemView.setTextColor(colorsForIconAndColorNotify);
                        dataBinding.getRoot().setBackgroundColor(colorBottomMenuBackground);
                        dataBinding.setItem(menuItem);
                        dataBinding.setMenuConfiguration(mBottomMenuConfiguration);
                        dataBinding.setDefaultTypeFace(customNormalFontName);
                        dataBinding.setSelectedTypeFace(customActiveFontName);
                        dataBinding.itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

                        mMenuDataBindings.add(dataBinding);
                        // Must follow setItem, because installItemImage reads the icons from the
                        // binding's item.
                        installItemImage(dataBinding);
                    }
                    // The weight sum equals the shown tab count, and each tab below gets width 0
                    // and weight 1, so four tabs each take a quarter of the bar.
                    mBinding.container.setWeightSum(counter);
                    int statSize = mMenuDataBindings.size();
                    for (int i = 0; i < statSize; i++) {
                        ItemBottomMenuBinding dataBinding = mMenuDataBindings.get(i);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1);
                        mBinding.container.addView(dataBinding.getRoot(), lp);
                    }
                }, Timber::e);
    }

    @Override
    public void setItemNotificationCount(MenuItem item, Integer count) {
        // Every binding whose item id matches gets the count. A null count is shown as 0, and an
        // item not in the menu changes nothing.
        Stream.of(mMenuDataBindings)
                .filter(binding -> binding.getItem().getId() == item.getId())
                .forEach(binding -> binding.setNotificationCount(count == null ? 0 : count));
    }

    private void installItemImage(ItemBottomMenuBinding binding) {
        // Both icons are requested at the same square size. The active colour passed is null, so
        // installImages applies no tint to the selected icon.
        int imageSize = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.item_main_screen_bottom_menu_image_size);
        MenuItem item = binding.getItem();

        mImageLoaders.add(ImageLoader.load(binding.itemView, item.getIcon(), item.getSelectedIcon(), imageSize, null));
    }

    @Override
    public void setCurrentMenuItem(MenuItem item) {
        for (ItemBottomMenuBinding binding : mMenuDataBindings) {
            // Selects each tab whose id matches and deselects all others, so passing an item not
            // in the menu clears the selection.
            binding.setSelected(binding.getItem().getId() == item.getId());
        }
    }

    @Override
    public void initView(Context context, ViewGroup parent) {
        super.initView(context, parent);

        if (mBottomMenuConfiguration != null) {
            // Inflated against the root only for layout parameters and not attached by inflate;
            // addBottom then adds it.
            mBinding = LayoutBottomMenuLayoutManagerBinding.inflate(LayoutInflater.from(context),
                    (ViewGroup) getRoot(),
                    false);

            addBottom(mBinding.getRoot());
        }
    }

    @Override
    public void onDetach() {
        // Unbinds the tabs and cancels pending image loads before the parent teardown.
        for (ViewDataBinding binding : mMenuDataBindings) {
            binding.unbind();
        }
        for (ImageLoader loader : mImageLoaders) {
            loader.clear();
        }
        mMenuDataBindings.clear();
        if (mBinding != null) {
            mBinding.unbind();
        }
        mBinding = null;

        super.onDetach();
    }

    public static class BottomMenuConfiguration extends MenuConfiguration {

    }

    /**
     * Loads a tab's normal and selected icons with Glide and sets them as the TextView's top
     * compound drawable, switching on the checked state.
     */
    private static class ImageLoader {

        private final TextView mTextView;
        private final IImaginable mIconImaginable;
        private final IImaginable mSelectedIconImaginable;
        private final int mSize;

        /**
         * Filled when its own image arrives and null until then.
         */
        private Drawable mIcon = null;

        private Drawable mSelectedIcon = null;

        private Integer mActiveColor;

        private List<Target> mTargets = new ArrayList<>();

        private ImageLoader(TextView textView,
                            IImaginable icon,
                            IImaginable selectedIcon,
                            int size, Integer activeColor) {
            mTextView = textView;
            mIconImaginable = icon;
            mSelectedIconImaginable = selectedIcon;
            mSize = size;
            mActiveColor = activeColor;

            Context context = mTextView.getContext();
            // Both loads start at once and may finish in either order, which onImageReady handles.
            startLoad(context, selectedIcon);
            startLoad(context, icon);
        }

        public static ImageLoader load(TextView textView,
                                       IImaginable icon,
                                       IImaginable selectedIcon,
                                       int size, Integer activeColor) {
            return new ImageLoader(textView, icon, selectedIcon, size, activeColor);
        }

        private void startLoad(Context context, IImaginable image) {
            // Glide is asked for an mSize square, and the bounds are set to that square because
            // setCompoundDrawables needs bounds.
            Target target = new SimpleTarget<GlideDrawable>(mSize, mSize) {

                @Override
                public void onResourceReady(GlideDrawable resource,
                                            GlideAnimation<? super GlideDrawable>
                                                    glideAnimation) {
                    resource.setBounds(0, 0, mSize, mSize);
                    onImageReady(resource, image);
                }
            };
            mTargets.add(target);
            Glide.with(context)
                    .load(ImageData.ofImaginable(image))
                    .into(target);
        }

        void onImageReady(Drawable drawable, IImaginable id) {
            // Matched by reference: the drawable is stored as the normal icon only when it came
            // from the exact icon object, otherwise as the selected icon.
            if (id == mIconImaginable) {
                this.mIcon = drawable;
            } else {
                this.mSelectedIcon = drawable;
            }

            // The drawable is rebuilt after each arrival, so the tab shows the first icon to load
            // and updates when the second arrives.
            installImages(mIcon, mSelectedIcon, mTextView);
        }

        private void installImages(Drawable defaultIcon,
                                   Drawable selectedIcon,
                                   TextView iconView) {
            StateListDrawable drawable = new StateListDrawable();
            // The checked entry is added before the wildcard because a StateListDrawable uses the
            // first matching state; in the reverse order the wildcard would always win.
            if (selectedIcon != null) {
                if (mActiveColor != null)
                selectedIcon.setColorFilter(mActiveColor, PorterDuff.Mode.SRC_ATOP);
                drawable.addState(new int[]{android.R.attr.state_checked}, selectedIcon);

            }
            if (defaultIcon != null) {
                drawable.addState(StateSet.WILD_CARD, defaultIcon);
            }
            drawable.setBounds(0, 0, mSize, mSize);
            iconView.setCompoundDrawables(null, drawable, null, null);
        }

        /**
         * Cancels every request this loader started, so Glide stops delivering to these targets.
         */
        public void clear() {
            for (Target target : mTargets) {
                Glide.clear(target);
            }
        }
    }
}
