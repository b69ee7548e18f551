/*
 * Static data-binding adapters that apply text, colors, tints, icons, sizes, margins, padding and
 * images to views from layout attributes. Most color adapters pass a CR value to getColorInt on
 * the application's color resources, which can return null. When it does, the adapter leaves the
 * view unchanged, tries a second CR, or uses a fixed color, depending on the method. SR values are
 * turned into text through the application's string resources, and a null SR clears the text or
 * hint. Several adapters build on others: setSubline calls setSublineIcon, setToolbarConfiguration
 * calls setHeight, and setCRWithDefaults runs the background and text-color fallbacks in turn.
 */
package co.galtefen.alsma.presentation.other;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.containers.NestedScrollingParentRecyclerView;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.ColorStateListBuilder;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.StateListDrawableBuilder;

import com.annimon.stream.Stream;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class BindingAdapters {

    /**
     * View.setOutlineProvider exists only from API 21, so this adapter is marked for that level.
     * The provider is passed through unchanged.
     */
    @TargetApi(21)
    @BindingAdapter("android:outlineProvider")
    public static void setOutlineProvider(View view, ViewOutlineProvider provider) {
        view.setOutlineProvider(provider);
    }

    /**
     * Sets the icon first and then picks the text in this order. A stored date is used first, then
     * a period range, then the trimmed value. A null item clears both the icon and the text.
     */
    @BindingAdapter({"subline", "dateStyle", "sublineIconDimension", "sublineIconColor"})
    public static void setSubline(TextView view, @Nullable SublineItem item, @NonNull Integer dateStyle, @Nullable Float iconSize, @ColorInt int iconColorInt) {
        String text = null;

        // The icon is applied even when the item is null, so a reused view loses its previous
        // icon.
        setSublineIcon(view, item == null ? null : item.getIconSn(), iconSize, iconColorInt);
        if (item != null) {
            Calendar dateTime = item.getDateTime();
            if (dateTime == null) {
                SublineItem.Period period = item.getPeriod();
                // A period is formatted as a range only when both ends are present. For example, a
                // period with a start but no end falls back to getValueTrimmed.
                if (period != null && !period.isEmpty()) {
                    Calendar from = period.getFromCalendar();
                    Calendar to = period.getToCalendar();
                    if (from != null && to != null)
                        text = DateUtils.formatDateRange(view.getContext(), from.getTimeInMillis(), to.getTimeInMillis(), dateStyle);
                    else
                        text = item.getValueTrimmed();
                } else
                    text = item.getValueTrimmed();
            } else {
                // The formatted date is stored on the item the first time, in the date's own time
                // zone. Later binds of the same item reuse that string and skip formatting again.
                if (TextUtils.isEmpty(item.getDateFormatted()))
                    item.setDateFormatted(DateTimeUtils.formatInTimeZone(view.getContext(), dateTime.getTimeInMillis(), dateTime.getTimeZone(), dateStyle));
                text = item.getDateFormatted();
            }
        }
        // text stays null when item is null, so the TextView is cleared.
        view.setText(text);
    }

    /**
     * Hands the ImageData model to Glide, which loads it asynchronously into this view.
     */
    @BindingAdapter("imageData")
    public static void setImageData(ImageView view, ImageData data) {
        Glide
                .with(view.getContext())
                .load(data)
                .into(view);
    }

    /**
     * Resolves a drawable by name, tints it unless it is excluded, optionally wraps it to a fixed
     * size, and sets it on the start side for the current layout direction.
     */
    @BindingAdapter(value = {"sublineIcon", "sublineIconDimension", "sublineIconColor"}, requireAll = true)
    public static void setSublineIcon(TextView view, String iconSn, Float iconSize, @ColorInt int iconColor) {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(iconSn)) {
            // Android resource names cannot contain hyphens, so an icon name such as "arrow-up" is
            // looked up as "arrow_up".
            String resourceName = iconSn.replace('-', '_');
            int resId = ResourcesUtils.getResourceId(view.getContext(), ResourcesUtils.ResourceType.drawable, resourceName);
            // Only a positive id is used. Otherwise drawable stays null and the icon on that side
            // is removed.
            if (resId > 0)
                drawable = AppCompatResources.getDrawable(view.getContext(), resId);
        }

        if (drawable != null && !SublineTintExclusions.isIconExcluded(iconSn)) {
            // Drawables loaded from the same resource share state, and mutate() keeps the color
            // filter from reaching other views that use this icon.
            drawable.mutate();
            // SRC_ATOP paints the color only where the icon has pixels, so its transparent parts
            // stay clear.
            drawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (drawable != null && iconSize != null) {
            // The icon size is truncated to an int and used as both width and height. For example,
            // 18.7f becomes an 18 by 18 placeholder.
            drawable = new DrawablePlaceholder(iconSize.intValue(), iconSize.intValue(), drawable);
        }
        // In right-to-left layouts the icon goes on the right, so it stays on the start side.
        if (LocaleUtils.isRtl(view))
            TextViewBindingAdapter.setDrawableRight(view, drawable);
        else
            TextViewBindingAdapter.setDrawableLeft(view, drawable);
    }

    /**
     * A value of 0 means "do not change", so the current height is kept. Other values are
     * converted from dp to pixels through DeviceUtils.
     */
    @BindingAdapter({"viewHeightDp"})
    public static void setHeight(View view, int heightInDp) {
        if (heightInDp == 0) return;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Modifies the view's existing layout params in place, so the view must already have
        // params.
        params.height = DeviceUtils.convertDpToPixel(heightInDp, view.getContext());
        view.setLayoutParams(params);
    }

    @BindingAdapter({"viewHeightPx"})
    public static void setHeight(View view, float height) {
        // A float pixel height is truncated when cast, so 47.9f becomes 47 px. A value of 0 leaves
        // the height as it is.
        if (height == 0) return;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) height;
        view.setLayoutParams(params);
    }

    @BindingAdapter({"viewHeight"})
    public static void setHeight(View view, SynergyDimension height) {
        // A null dimension keeps the current height. Otherwise the SynergyDimension computes the
        // pixel value against this view.
        if (height == null) return;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height.getValue(view);
        view.setLayoutParams(params);
    }

    @BindingAdapter("toolbarBorderColor")
    public static void setToolbarHolderBottomBorderColor(ToolbarHolder view, @ColorInt int color) {
        view.setBottomBorderColor(color);
    }

    /**
     * Applies border color, background and height from one configuration object. A null
     * configuration leaves the holder untouched.
     */
    @BindingAdapter({"toolbarConfiguration"})
    public static void setToolbarConfiguration(ToolbarHolder toolbarHolder, ToolbarLayoutManager.ToolbarConfiguration configuration) {
        if (configuration == null) return;
        toolbarHolder.setBottomBorderColor(configuration.getToolbarStyle().getBorderColor());
        toolbarHolder.setBackground(configuration.getToolbarStyle().getBackgroundDrawable());
        if (configuration.isNested()) {
            // Passing the int 0 selects the dp overload, which returns at once, so a nested
            // toolbar keeps whatever height it already has.
            BindingAdapters.setHeight(toolbarHolder, 0);
        } else {
            BindingAdapters.setHeight(toolbarHolder, configuration.getToolbarHeight());
        }
    }

    @BindingAdapter("android:background")
    public static void setBackgroundStateList(View view, StateListDrawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Resolves an icon name for an ImageView the same way as the TextView version, hyphens
     * becoming underscores. An empty name or an unresolved id clears the image.
     */
    @BindingAdapter("materialIconSn")
    public static void setSublineIcon(ImageView imageView, String iconSn) {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(iconSn)) {
            iconSn = iconSn.replace('-', '_');
            int resId = ResourcesUtils.getResourceId(imageView.getContext(), ResourcesUtils.ResourceType.drawable, iconSn);
            if (resId > 0)
                drawable = AppCompatResources.getDrawable(imageView.getContext(), resId);
        }
        imageView.setImageDrawable(drawable);
    }

    @BindingAdapter({"emojiIcon"})
    public static void setEmojiIcon(ImageView imageView, @DrawableRes int iconResId) {
        imageView.setImageResource(iconResId);
    }

    /**
     * Colors the background only when the CR resolves to a color.
     */
    @BindingAdapter({"backgroundColorCR"})
    public static void setBackgroundColorCR(View aView, CR aColor) {
        // As in viewBackground, a key that is null or finds no color leaves the background as it
        // is.
        if (aColor == null) {
            return;
        }
        Integer colorInt = App.getApplication(aView.getContext()).getColorResources().getColorInt(aColor);
        if (colorInt != null)
            aView.setBackgroundColor(colorInt);
    }

    /**
     * Looks the SR up in the application's string resources. Null clears the text.
     */
    @BindingAdapter("symbolicText")
    public static void setText(TextView view, SR symbolic) {
        if (symbolic == null) {
            view.setText(null);
        } else {
            view.setText(App.getApplication(view.getContext()).getStringResources().getString(symbolic));
        }
    }

    /**
     * Same lookup as symbolicText, applied to the hint.
     */
    @BindingAdapter("symbolicHint")
    public static void setHint(TextView view, SR symbolic) {
        if (symbolic == null) {
            view.setHint(null);
        } else {
            view.setHint(App.getApplication(view.getContext()).getStringResources().getString(symbolic));
        }
    }

    @BindingAdapter({"viewBackground"})
    public static void setViewBackground(View v, CR backgroundCR) {
        // Unlike backgroundColorCR, the CR goes straight to getColorInt even when null, and only a
        // non-null result changes the background.
        Integer bgColor = App.getApplication(v.getContext()).getColorResources().getColorInt(backgroundCR);
        if (bgColor != null) {
            v.setBackgroundColor(bgColor);
        }
    }

    @BindingAdapter({"textColor"})
    public static void setTextColor(TextView view, int textColor) {
        view.setTextColor(textColor);
    }

    @BindingAdapter({"textColorCR"})
    public static void setTextColor(TextView view, CR textColorInt) {
        // getColorInt is called twice, once for the null check and once for the value. A null CR
        // or an unresolved one leaves the text color unchanged.
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        if (textColorInt != null && cr.getColorInt(textColorInt) != null) {
            view.setTextColor(cr.getColorInt(textColorInt));
        }
    }

    @BindingAdapter({"textColorCR", "textColorBackupCR"})
    public static void setTextColorWithBackup(TextView view, CR textColorInt, CR backupTextColorCR) {
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();

        // A null primary CR returns without trying the backup. The backup is used only when the
        // primary is non-null but finds no color.
        if (textColorInt == null)
            return;

        Integer integer = cr.getColorInt(textColorInt);
        if (integer == null) {
            integer = cr.getColorInt(backupTextColorCR);
        }

        if (integer == null)
            return;

        view.setTextColor(integer);
    }

    /**
     * Builds a two-entry color list. The checked color is listed first because a ColorStateList
     * returns the first entry whose states match, and the default entry matches every state.
     */
    @BindingAdapter({"textColorCR", "textColorCheckedCR"})
    public static void setTextColor(TextView view, CR textSelectorColorInt, CR textSelectorCheckedColorInt) {
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        ColorStateList textColorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, cr.getColorInt(textSelectorCheckedColorInt))
                .addDefaultState(cr.getColorInt(textSelectorColorInt))
                .build();
        view.setTextColor(textColorStateList);
    }

    @BindingAdapter({"textColorCR", "textCheckedNotWhiteColorCR"})
    public static void setTextColorButNotWhite(TextView view, CR textSelectorColorInt, CR textSelectorCheckedColorInt) {
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();

        // Only the checked color is replaced when it is white. The unchecked default is used as
        // resolved.
        int checkedColorInt = cr.getColorInt(textSelectorCheckedColorInt);

        // A white checked color falls back to the synergy color
        if (checkedColorInt == Color.WHITE) {
            checkedColorInt = cr.getColorInt(CR.colorSynergy);
        }

        ColorStateList textColorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, checkedColorInt)
                .addDefaultState(cr.getColorInt(textSelectorColorInt))
                .build();
        view.setTextColor(textColorStateList);
    }

    /**
     * Tints every compound drawable of the AbsTextView with a checked/unchecked color list. Null
     * slots are skipped.
     */
    @BindingAdapter(value = {"regularColorCR", "colorCheckedCR"})
    public static void setTintWithChecked(AbsTextView view, CR regularColor, CR checkedColor) {
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, cr.getColorInt(checkedColor))
                .addDefaultState(cr.getColorInt(regularColor))
                .build();

        Drawable[] drawables = view.getCompoundDrawables();

        // indexed() keeps each drawable's slot (left, top, right, bottom), so the mutated drawable
        // is written back to the position it came from.
        Stream.of(drawables)
                .indexed()
                .filter(a -> a.getSecond() != null)
                .forEach(a -> {
                    Drawable clone = a.getSecond().mutate();
                    clone.setTintList(colorStateList);
                    drawables[a.getFirst()] = clone;
                });

        // setCompoundDrawables keeps each drawable's existing bounds rather than resetting them to
        // intrinsic size.
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Builds a checked/unchecked state drawable from one resource. It is tinted with two colors,
     * optionally sized, and placed on the start side.
     */
    @BindingAdapter(value = {"regularColorCR", "colorCheckedNotWhiteCR", "regularDrawable", "loadableSize"}, requireAll = true)
    public static void setDrawablesWithTintWithCheckedNotWhite(AbsTextView view, CR tintCR, CR colorCheckedNotWhiteCR, @DrawableRes int drawableRegular, Float loadableSize) {
        boolean isRtl = LocaleUtils.isRtl(view);
        // In right-to-left layouts only the list and grid content-type icons are swapped for
        // mirrored variants. Other resources are used as given.
        if (isRtl) {
            if (drawableRegular == R.drawable.ic_content_type_list) {
                drawableRegular = R.drawable.ic_content_type_list_rtl;
            } else if (drawableRegular == R.drawable.ic_content_type_grid) {
                drawableRegular = R.drawable.ic_content_type_grid_rtl;
            }
        }

        Context context = view.getContext();
        // The resource is loaded twice and each copy mutated, so the two tints below do not share
        // drawable state.
        Drawable regular = context.getResources().getDrawable(drawableRegular, null).mutate();
        Drawable checked = context.getResources().getDrawable(drawableRegular, null).mutate();
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();

        int checkedNotWhiteColor = cr.getColorInt(colorCheckedNotWhiteCR);
        // A white checked color falls back to the synergy color
        if (checkedNotWhiteColor == Color.WHITE) {
            checkedNotWhiteColor = cr.getColorInt(CR.colorSynergy);
        }
        regular.setTint(cr.getColorInt(tintCR));
        checked.setTint(checkedNotWhiteColor);

        // The checked entry comes first so it wins over the default entry when the view is
        // checked.
        Drawable stateListDrawable = StateListDrawableBuilder.newBuilder()
                .addState(android.R.attr.state_checked, checked)
                .addDefaultState(regular)
                .build();

        if (loadableSize != null) {
            stateListDrawable = new DrawablePlaceholder(loadableSize.intValue(), loadableSize.intValue(), stateListDrawable);
        }

        if (isRtl) {
            TextViewBindingAdapter.setDrawableRight(view, stateListDrawable);
        } else {
            TextViewBindingAdapter.setDrawableLeft(view, stateListDrawable);
        }
    }

    /**
     * Shows a plain ColorDrawable of the color as the image.
     */
    @BindingAdapter({"colorInt"})
    public static void setSrcColorInt(ImageView view, int color) {
        view.setImageDrawable(new ColorDrawable(color));
    }

    @BindingAdapter({"imageRes"})
    public static void setImageDrawableRes(ImageView view, int id) {
        view.setImageResource(id);
    }

    /**
     * Same checked/default list as the CR variant, but the unchecked color is a raw color int.
     */
    @BindingAdapter({"textColorInt", "textColorCheckedCR"})
    public static void setTextColor(TextView view, @ColorInt int textSelectorColorInt, CR textSelectorCheckedColorInt) {
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        ColorStateList textColorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, cr.getColorInt(textSelectorCheckedColorInt))
                .addDefaultState(textSelectorColorInt)
                .build();
        view.setTextColor(textColorStateList);
    }

    /**
     * Mirror of the previous adapter: the unchecked color comes from a CR and the checked color is
     * a raw int.
     */
    @BindingAdapter({"textColorCR", "textColorCheckedInt"})
    public static void setTextColor(TextView view, CR textSelectorColorInt, @ColorInt int textSelectorCheckedColorInt) {
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        ColorStateList textColorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_checked}, textSelectorCheckedColorInt)
                .addDefaultState(cr.getColorInt(textSelectorColorInt))
                .build();
        view.setTextColor(textColorStateList);
    }

    @BindingAdapter({"textSizeSp"})
    public static void setTextSizeSp(TextView tv, float sizeSp) {
        // The size is read as scaled pixels, so it follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    @BindingAdapter({"textSize"})
    public static void setTextSize(AbsTextView view, SynergyDimension sizeSp) {
        view.applyFontSize(sizeSp);
    }

    /**
     * Takes the symbolic name as a String and resolves it through the string resources. Null
     * clears the text.
     */
    @BindingAdapter("symbolicTextSymbolic")
    public static void setTextSymbolic(TextView view, String symbolic) {
        if (symbolic == null) {
            view.setText(null);
        } else {
            view.setText(App.getApplication(view.getContext()).getStringResources().getString(symbolic));
        }
    }

    /**
     * The parameters follow the attribute order; the indicator color goes to the tab indicator.
     */
    @BindingAdapter({"unselectedTextColorCR", "selectedTextColorCR", "indicatorColorCR"})
    public static void setTabTextSelectorCR(TabLayout view, CR unselected, CR selected, CR indicator) {
        // Selected tabs use the selected color, and all other tabs fall to the default entry.
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_selected}, cr.getColorInt(selected))
                .addDefaultState(cr.getColorInt(unselected))
                .build();

        view.setTabTextColors(colorStateList);
        // The indicator color is applied only when its CR resolves. The text colors are set either
        // way.
        Integer indicatorColor = cr.getColorInt(indicator);
        if (indicatorColor != null)
            view.setSelectedTabIndicatorColor(indicatorColor);
    }

    /**
     * Sets only tab text colors, with the selected state listed before the default.
     */
    @BindingAdapter({"textColorCR", "selectedTextColorCR"})
    public static void setTabTextColorCR(TabLayout view, CR regular, CR selected) {
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{android.R.attr.state_selected}, cr.getColorInt(selected))
                .addDefaultState(cr.getColorInt(regular))
                .build();

        view.setTabTextColors(colorStateList);
    }

    @BindingAdapter({"indicatorColorCR"})
    public static void setTabIndicatorBackground(TabLayout view, CR indicator) {
        // An unresolved CR leaves the indicator color unchanged.
        Integer colorInt = App.getApplication(view.getContext()).getColorResources().getColorInt(indicator);
        if (colorInt != null)
            view.setSelectedTabIndicatorColor(colorInt);
    }

    /**
     * Color-filters every compound drawable of a TextView. A CR that finds no color paints them
     * black.
     */
    @BindingAdapter({"tintCR"})
    public static void setTint(TextView tv, CR tint) {
        if (tint == null) {
            return;
        }
        Integer colorInt = App.getApplication(tv.getContext()).getColorResources().getColorInt(tint);
        if (colorInt == null) {
            colorInt = Color.BLACK;
        }

        Drawable[] drawables = tv.getCompoundDrawables();
        // colorInt is reassigned above, so the lambda needs this effectively final copy to
        // capture.
        int finalColorInt = colorInt;
        Stream.of(drawables)
                .indexed()
                .filter(a -> a.getSecond() != null)
                .forEach(a -> {
                    Drawable clone = a.getSecond().mutate();
                    clone.setColorFilter(finalColorInt, PorterDuff.Mode.SRC_ATOP);
                    drawables[a.getFirst()] = clone;
                });
        tv.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * The checked color is listed first so it overrides the default while the box is checked.
     */
    @BindingAdapter({"regularColor", "checkedColor"})
    public static void setTintCheckBox(CheckBox cb, int regularColor, int checkedColor) {
        ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                                                             .addState(new int[]{android.R.attr.state_checked}, checkedColor)
                                                             .addDefaultState(regularColor)
                                                             .build();
        cb.setButtonTintList(colorStateList);
    }

    /**
     * Resolves both CRs and delegates to the int overload above.
     */
    @BindingAdapter({"regularColor", "checkedColor"})
    public static void setTintCheckBox(CheckBox cb, CR regularCr, CR checkCr) {
        IColorResources cr = App.getApplication(cb.getContext()).getColorResources();
        setTintCheckBox(cb, cr.getColorInt(regularCr), cr.getColorInt(checkCr));
    }

    /**
     * A null font name falls back to "regular".
     */
    @BindingAdapter({"checkBoxFont"})
    public static void setCheckBoxFont(CheckBox cb, String fontName) {
        cb.setTypeface(FontsHelper.getTypeFace(cb.getContext(), fontName != null ? fontName : "regular"));
    }

    /**
     * SRC_IN, as a drawable's own tint, puts the color in place of the background's pixels and
     * leaves its clear parts clear, while setTintSrcAtop on the same attribute paints the color
     * over them. Which adapter runs depends on the binding's resolution.
     */
    @BindingAdapter({"colorInt"})
    public static void setTint(View view, int color) {
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Same as setTint but with SRC_ATOP, which keeps the background's own alpha and draws the
     * color over its opaque pixels.
     */
    @BindingAdapter({"colorInt"})
    public static void setTintSrcAtop(View view, int color) {
        Drawable drawable = view.getBackground();
        if (drawable != null)
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Resolves the CR and delegates to setTint(View, int), so the background is filtered with
     * SRC_IN. A null or unresolved CR does nothing.
     */
    @BindingAdapter({"tintCR"})
    public static void setTint(View view, CR tint) {
        if (tint == null) {
            return;
        }
        Integer colorInt = App.getApplication(view.getContext()).getColorResources().getColorInt(tint);
        if (colorInt != null)
            setTint(view, colorInt.intValue());
    }

    /**
     * Uses the view's background tint list with one color for every state, instead of a color
     * filter on the drawable.
     */
    @BindingAdapter({"tintCR"})
    public static void setBackgroundTintCR(View view, CR tint) {
        if (tint == null) {
            return;
        }
        Integer colorInt = App.getApplication(view.getContext()).getColorResources().getColorInt(tint);
        if (colorInt != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(colorInt));
        }
    }

    @BindingAdapter({"tintCR", "tintDefaultCR"})
    public static void setBackgroundTintWithDefaultCR(View aView, CR tintCR, CR defaultTintCR) {
        // mutate() comes before the tint so that other views with the same background resource
        // keep their own.
        if (aView.getBackground() == null) return;
        // The tint CR is tried first and then the default CR. If neither resolves, the background
        // is left untinted.
        IColorResources cr = App.getApplication(aView.getContext()).getColorResources();
        Integer tint = cr.getColorInt(tintCR);
        if (tint == null) {
            tint = cr.getColorInt(defaultTintCR);
        }

        if (tint == null) {
            return;
        }

        aView.getBackground().mutate().setTint(tint);
    }

    /**
     * Filters both the background (SRC_IN through the View overload) and the image.
     * ImageView.setColorFilter(int) uses SRC_ATOP.
     */
    @BindingAdapter({"tintCR"})
    public static void setTint(ImageView imageView, int color) {
        setTint((View) imageView, color);
        imageView.setColorFilter(color);
    }

    /**
     * Replaces any existing background, including its shape and corners, with a new rectangle
     * filled with the color.
     */
    @BindingAdapter({"tintBgCR"})
    public static void setTintBg(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /**
     * A null CR returns without changing the current filter.
     */
    @BindingAdapter({"tintCheckedCR"})
    public static void setTint(CheckableImageView imageView, CR tint) {
        if (tint == null) {
            return;
        }
        imageView.setColorFilter(App.getApplication(imageView.getContext()).getColorResources().getColorInt(tint).intValue());
    }

    /**
     * Filters only the image, not the background, and only when the CR resolves.
     */
    @BindingAdapter({"tintCR"})
    public static void setTint(ImageView imageView, CR tint) {
        if (tint == null) {
            return;
        }
        Integer colorInt = App.getApplication(imageView.getContext()).getColorResources().getColorInt(tint);
        if (colorInt != null)
            imageView.setColorFilter(colorInt);
    }

    /**
     * Both colors are resolved first. When neither resolves the current filter stays, otherwise
     * the Integer overload prefers the primary color.
     */
    @BindingAdapter(value = {"tintCR", "defaultTintCR"})
    public static void setTintWithDefault(ImageView imageView, CR tint, CR defaultTint) {
        if (tint == null) {
            return;
        }
        IColorResources resources = App.getApplication(imageView.getContext()).getColorResources();
        Integer colorInt = resources.getColorInt(tint);
        Integer defaultColorInt = resources.getColorInt(defaultTint);
        if (colorInt == null && defaultColorInt == null) return;
        setTintWithDefault(imageView, colorInt, defaultColorInt);
    }

    /**
     * A null primary selects the default. If both are null the image keeps its current filter.
     */
    @BindingAdapter(value = {"tint", "defaultTint"})
    public static void setTintWithDefault(ImageView imageView, Integer colorInt, Integer defaultColorInt) {
        if (colorInt != null) {
            imageView.setColorFilter(colorInt);
        } else if (defaultColorInt != null) {
            imageView.setColorFilter(defaultColorInt);
        }
    }

    @BindingAdapter({"tint"})
    public static void setTint(ImageView imageView, Integer color) {
        if (color != null) {
            imageView.setColorFilter(color);
        }
    }

    /**
     * Same as tint but with an explicit SRC_ATOP mode, and a null color is ignored.
     */
    @BindingAdapter({"tintSrcAtop"})
    public static void setTintSrcATop(ImageView imageView, Integer color) {
        if (color != null) {
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Shortcut with fixed defaults: CR.colorSynergy as the fallback border color, a 1 dp stroke
     * and a 5 dp corner radius.
     */
    @BindingAdapter({"coloredBorderBackgroundCR"})
    public static void setColoredBorderBackgroundCR(View aView, CR aBorderColorCR) {
        setColoredBorderBackgroundCR(aView, aBorderColorCR, CR.colorSynergy, 1, 5);
    }

    @BindingAdapter({"coloredBorderBackgroundCR", "decorationDefaultBorderCR", "decorationStrokeWidthDp", "decorationCornerRadiusDp"})
    public static void setColoredBorderBackgroundCR(View aView, CR aBorderColorCR, CR defaultBorderColorCR, float strokeWidthDp, float cornerRadiusDp) {
        // Either CR being null leaves the background unchanged. An unresolved border CR uses the
        // fallback CR's color, and no fill color is set.
        if (aBorderColorCR == null || defaultBorderColorCR == null) return;
        IColorResources cr = App.getApplication(aView.getContext()).getColorResources();
        Integer borderColor = cr.getColorInt(aBorderColorCR);
        if (borderColor == null) {
            setColoredBorderBackground(aView, cr.getColorInt(defaultBorderColorCR), null, strokeWidthDp, cornerRadiusDp);
        } else {
            setColoredBorderBackground(aView, borderColor, null, strokeWidthDp, cornerRadiusDp);
        }
    }

    /**
     * With requireAll false, any subset of these attributes can appear in a layout.
     */
    @BindingAdapter(value = {"coloredBorderBackground", "coloredBorderBackgroundBG", "decorationStrokeWidthDp", "decorationCornerRadiusDp"}, requireAll = false)
    public static void setColoredBorderBackground(View aView, Integer aBorderColor, Integer aBGColor, float strokeWidthDp, float cornerRadiusDp) {
        Context context = aView.getContext();
        int strokeWidthPx = DeviceUtils.convertDpToPixel(strokeWidthDp, context);
        int cornerRadiusPx = DeviceUtils.convertDpToPixel(cornerRadiusDp, context);

        // If both colors are null the existing background is kept, even though the dp sizes were
        // already converted.
        if (aBorderColor != null || aBGColor != null) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            // Without a background color only the stroke is set, so the shape has no fill color of
            // its own.
            if (aBGColor != null)
                shape.setColor(aBGColor);
            if (aBorderColor != null)
                shape.setStroke(strokeWidthPx, aBorderColor);
            shape.setCornerRadius(cornerRadiusPx);
            aView.setBackground(shape);
        }
    }

    /**
     * Disabled is listed first, then enabled, then the default, and a ColorStateList picks the
     * first matching entry. A disabled view therefore always gets the raw disabled color.
     */
    @BindingAdapter(value = {"enabledTextColorCR", "disabledTextColor", "defaultTextColorCR"})
    public static void setTextColorsState(TextView view, CR textColorEnabled, @ColorInt int textColorDisabled, CR defaultTextColor) {
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        ColorStateList colorStateList = ColorStateListBuilder.newBuilder()
                .addState(new int[]{-android.R.attr.state_enabled}, textColorDisabled)
                .addState(new int[]{android.R.attr.state_enabled}, cr.getColorInt(textColorEnabled))
                .addDefaultState(cr.getColorInt(defaultTextColor))
                .build();

        view.setTextColor(colorStateList);
    }

    /**
     * Same SR lookup as symbolicText, applied to a Button.
     */
    @BindingAdapter("symbolicButton")
    public static void setButtonText(Button view, SR symbolic) {
        if (symbolic == null) {
            view.setText(null);
        } else {
            view.setText(App.getApplication(view.getContext()).getStringResources().getString(symbolic));
        }
    }

    /**
     * A null name falls back to "regular". The typeface is applied through the Typeface overload,
     * which ignores a null result.
     */
    @BindingAdapter("fontSymbolicName")
    public static void setFont(AbsTextView view, String symbolic) {
        String fontName = symbolic != null ? symbolic : "regular";
        Typeface typeface = FontsHelper.getTypeFace(view.getContext(), fontName);
        setFont(view, typeface);
    }

    @BindingAdapter({"font"})
    public static void setFont(AbsTextView tv, Typeface font) {
        if (font != null) {
            tv.setTypeface(font);
        }
    }

    /**
     * A null attachment returns at once, so the view keeps whatever image it showed before.
     */
    @BindingAdapter("chatAttachment")
    public static void setAttachment(ImageView imageView, ChatAttachment attachment){
        if(attachment == null) return;

        // With no icon URL, a bundled icon is chosen from the attachment's type group. Otherwise
        // Glide loads the relative URL without a fade-in.
        if(TextUtils.isEmpty(attachment.getFileIconUrl())) {
            imageView.setImageResource(processType(attachment.getType()));
        }
        else {
            Glide.with(imageView.getContext())
                    .load(ImageData.ofRelativeUrl(attachment.getFileIconUrl()))
                    .dontAnimate()
                    .into(imageView);
        }
    }


    /**
     * The cast requires the parent to give this view MarginLayoutParams, otherwise it throws
     * ClassCastException. The value is truncated to whole pixels.
     */
    @BindingAdapter("marginStart")
    public static void setMarginStart(View view, float value){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The start margin follows layout direction, so it is the left margin in left-to-right
        // layouts and the right margin in right-to-left ones.
        params.setMarginStart((int) value);
        view.setLayoutParams(params);
    }

    @BindingAdapter("marginBottom")
    public static void setMarginBottom(View view, float value){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The value is truncated, so 7.9f becomes a 7 px bottom margin. The same cast requirement
        // applies.
        params.bottomMargin = (int) value;
        view.setLayoutParams(params);
    }

    @BindingAdapter("marginTop")
    public static void setMarginTop(View view, float value){
        // Same as marginBottom, but sets the top margin.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = (int) value;
        view.setLayoutParams(params);
    }

    @BindingAdapter("marginEnd")
    public static void setMarginEnd(View view, float value){
        // Sets the end margin, which mirrors with layout direction just like marginStart.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginEnd((int) value);
        view.setLayoutParams(params);
    }

    @BindingAdapter("paddingStart")
    public static void setPaddingStart(View view, float value){
        // Each padding adapter rewrites one side and keeps the other three as they currently are,
        // using relative start and end sides.
        view.setPaddingRelative((int) value, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    @BindingAdapter("paddingBottom")
    public static void setPaddingBottom(View view, float value){
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), (int) value);
    }

    @BindingAdapter("paddingTop")
    public static void setPaddingTop(View view, float value){
        view.setPaddingRelative(view.getPaddingStart(), (int) value, view.getPaddingEnd(), view.getPaddingBottom());
    }

    @BindingAdapter("paddingEnd")
    public static void setPaddingEnd(View view, float value){
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), (int) value, view.getPaddingBottom());
    }

    /**
     * Only valid for children of a RelativeLayout, since the params are cast to
     * RelativeLayout.LayoutParams. false removes the rule instead of leaving it in place.
     */
    @BindingAdapter("layout_centerVertical")
    public static void setCenterVertical(View view, boolean value){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if(value)
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        else
            params.removeRule(RelativeLayout.CENTER_VERTICAL);

        view.setLayoutParams(params);
    }

    /**
     * Same pattern as centerVertical, for the ALIGN_PARENT_TOP rule.
     */
    @BindingAdapter("alignParentTop")
    public static void alignParentTop(View view, boolean value){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if(value)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        else
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);

        view.setLayoutParams(params);
    }

    /**
     * Applies the background fallback first and then the text-color fallback. Each pair resolves
     * independently.
     */
    @BindingAdapter(value = {"textBackgroundCR", "backgroundDefaultCR", "textColorCR", "textDefaultColorCR"})
    public static void setCRWithDefaults(TextView tv, CR textBackground, CR defTextBackground, CR textColor, CR defTextColor){
        setCRBackgroundWithDefaults(tv, textBackground, defTextBackground);
        setTextColorCRWithDefaults(tv, textColor, defTextColor);
    }

    @BindingAdapter(value = {"backgroundCR", "backgroundDefaultCR"})
    public static void setCRBackgroundWithDefaults(View view, CR bg, CR defBg){
        // The primary CR is tried first and then the default. If neither resolves, the background
        // is left unchanged.
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        Integer colorInt = cr.getColorInt(bg);
        if(colorInt == null)
            colorInt = cr.getColorInt(defBg);
        if(colorInt == null)
            return;

        view.setBackgroundColor(colorInt);
    }

    /**
     * The primary color wins. Otherwise the fallback is a drawable rather than a color, and a null
     * drawable leaves the background unchanged.
     */
    @BindingAdapter(value = {"backgroundCR", "backgroundDefaultDrawable"})
    public static void setCRBackgroundWithDefaults(View view, CR bg, Drawable defBg){
        IColorResources cr = App.getApplication(view.getContext()).getColorResources();
        Integer colorInt = cr.getColorInt(bg);
        if(colorInt == null){
            if(defBg == null)
                return;
            view.setBackground(defBg);
        }

        else
            view.setBackgroundColor(colorInt);

    }

    @BindingAdapter(value = {"textColorCR", "textDefaultColorCR"})
    public static void setTextColorCRWithDefaults(TextView tv, CR textColorCR, CR defaultTextColorCR){
        // Same fallback order as the background variant, applied to text color.
        IColorResources cr = App.getApplication(tv.getContext()).getColorResources();
        Integer colorInt = cr.getColorInt(textColorCR);
        if(colorInt == null)
            colorInt = cr.getColorInt(defaultTextColorCR);
        if(colorInt == null)
            return;

        tv.setTextColor(colorInt);
    }

    /**
     * The width is taken as raw pixels, not dp, and replaces the current layout width.
     */
    @BindingAdapter("requiredWidth")
    public static void setWidth(View view, int width){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * Starts a request that has already been prepared into this view. A null request does nothing.
     */
    @BindingAdapter("withGlide")
    public static void withGlide(ImageView view, DrawableRequestBuilder request){
        if(request != null)
            request.into(view);
    }

    @BindingAdapter("selected")
    public static void setSelected(View view, boolean selected){
        view.setSelected(selected);
    }

    /**
     * Same as withGlide under a different attribute name, and it loads into the image, not the
     * background.
     */
    @BindingAdapter("glideBackground")
    public static void setGlideRequest(ImageView view, DrawableRequestBuilder builder){
        if(builder != null)
            builder.into(view);
    }

    /**
     * The space between icon and label is stored as the view's end margin. A null dimension resets
     * it to 0, and the params must be MarginLayoutParams.
     */
    @BindingAdapter("iconLabelSpaceDimension")
    public static void setIconLabelSpaceDimension(View view, SynergyDimension dimension){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginEnd(dimension == null ? 0 : dimension.getValue(view));
        view.setLayoutParams(params);
    }

    /**
     * On a LinearLayout, the weight attribute sets the layout's total weight.
     */
    @BindingAdapter("weight")
    public static void setWeightSum(LinearLayout layout, float weightSum){
        layout.setWeightSum(weightSum);
    }

    /**
     * Sets a child's weight only when the view sits in a LinearLayout. Other layout params are
     * left untouched.
     */
    @BindingAdapter("weight")
    public static void setWeight(View v, float weight)
    {
        ViewGroup.LayoutParams lp =  v.getLayoutParams();
        if (lp instanceof  LinearLayout.LayoutParams)
        {
            ((LinearLayout.LayoutParams) lp).weight = weight;
           v.setLayoutParams(lp);
        }
    }

    /**
     * Passes the flag straight to the list's setScrollable.
     */
    @BindingAdapter("scrollableList")
    public static void setScrollableList(NestedScrollingParentRecyclerView list, boolean isScrollable){
        list.setScrollable(isScrollable);
    }

    /**
     * Maps an attachment type group to a bundled chat icon. Any group not listed here gets the
     * generic icon, and a null group makes the switch throw NullPointerException.
     */
    @DrawableRes
    private static int processType(ChatAttachment.TypeGroup typeGroup) {
        switch (typeGroup){
            case MAIL: return R.drawable.ic_chat_mail;
            case TEXT: return R.drawable.ic_chat_text;
            case TABLE: return R.drawable.ic_chat_table;
            case ARCHIVE: return R.drawable.ic_chat_archive;
            case CALENDAR: return R.drawable.ic_chat_calendar;
            case GRAPHICS: return R.drawable.ic_chat_image;
        }

        return R.drawable.ic_chat_generic;
    }

}
