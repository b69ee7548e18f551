/*
 * Colors the coupon code row for dark or light mode, covering the root container, a frame, the
 * edit text and the view text. Bit 0x1 of mDirtyFlags marks a new darkModeEnable value and 0x2 a
 * full invalidation. executeBindings snapshots and clears the bits. If either bit is set, it
 * resolves six colors and drawables and applies them together. Only on full invalidation does it
 * also set the fixed hint text.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class OrderItemCouponCodeBindingImpl extends OrderItemCouponCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views exist, so only views with expressions reach the
        // bindings array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // variables
    private long mDirtyFlags = -1L;

    public OrderItemCouponCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root, 1 viewText, 2 the frame and 3 editText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrderItemCouponCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            );
        this.editText.setTag(null);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.viewText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes both the 0x3 and the 0x2 checks, so the first pass applies the colors
                // and the hint.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Same id 64 that the setter later passes to notifyPropertyChanged. Other ids return
        // false.
        if (64 == variableId) {
            // Unboxing cast: a null or non-Boolean value throws.
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Bit 0x1 passes only the 0x3 mask, so a mode change recolors the views without
            // resetting the hint.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy-then-clear under the lock lets a concurrent setter leave bits for a later
            // pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        int darkModeEnableViewTextColorColorInt0 = 0;
        int darkModeEnableEditTextHintColorColorInt0 = 0;
        Drawable darkModeEnableMboundView2BackgroundDrawableDrawable = null;
        int darkModeEnableEditTextTextColorColorInt0 = 0;
        int darkModeEnableEditTextTintBgInt0 = 0;
        Drawable darkModeEnableViewTextBackgroundDrawableDrawable = null;

        // Mask 0x3 catches a mode change or a full invalidation. For example, the first pass after
        // construction has flags 0x2 and mode false, giving text_light_mode_color text, a white
        // edit background tint and the light dashed border.
        if ((dirtyFlags & 0x3L) != 0) {
            // one flag pair for each value that depends on darkModeEnable
            dirtyFlags |= darkModeEnable ? 0x8L : 0x4L;
            dirtyFlags |= darkModeEnable ? 0x20L : 0x10L;
            dirtyFlags |= darkModeEnable ? 0x80L : 0x40L;
            dirtyFlags |= darkModeEnable ? 0x200L : 0x100L;
            dirtyFlags |= darkModeEnable ? 0x800L : 0x400L;
            dirtyFlags |= darkModeEnable ? 0x2000L : 0x1000L;
            // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
            darkModeEnableViewTextColorColorInt0 = ((darkModeEnable) ? (getColorFromResource(viewText, R.color.text_dark_mode_color)) : (getColorFromResource(viewText, R.color.text_light_mode_color)));
            // read darkModeEnable ? @color/search_hint_color_dark : @color/search_hint_color
            darkModeEnableEditTextHintColorColorInt0 = ((darkModeEnable) ? (getColorFromResource(editText, R.color.search_hint_color_dark)) : (getColorFromResource(editText, R.color.search_hint_color)));
            // read darkModeEnable ? @drawable/bg_rect_round_4dp_dark_dash_border_grey : @drawable/bg_rect_round_4dp_light_dash_border_grey
            darkModeEnableMboundView2BackgroundDrawableDrawable = ((darkModeEnable) ? (AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.bg_rect_round_4dp_dark_dash_border_grey)) : (AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.bg_rect_round_4dp_light_dash_border_grey)));
            // read darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
            darkModeEnableEditTextTextColorColorInt0 = ((darkModeEnable) ? (getColorFromResource(editText, R.color.text_dark_mode_color)) : (getColorFromResource(editText, R.color.text_light_mode_color)));
            // read darkModeEnable ? @color/edittext_bg_dark_mode_color : @color/white
            darkModeEnableEditTextTintBgInt0 = ((darkModeEnable) ? (getColorFromResource(editText, R.color.edittext_bg_dark_mode_color)) : (getColorFromResource(editText, R.color.white)));
            // read darkModeEnable ? @drawable/bg_rect_round_4dp_dark_dash_border_grey : @drawable/bg_rect_round_4dp_light_dash_border_grey
            darkModeEnableViewTextBackgroundDrawableDrawable = ((darkModeEnable) ? (AppCompatResources.getDrawable(viewText.getContext(), R.drawable.bg_rect_round_4dp_dark_dash_border_grey)) : (AppCompatResources.getDrawable(viewText.getContext(), R.drawable.bg_rect_round_4dp_light_dash_border_grey)));
        }

        // Same mask as the block above. The locals start at 0 or null and are only filled under
        // 0x3, so these defaults never reach a view.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, darkModeEnableMboundView2BackgroundDrawableDrawable);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.editText, darkModeEnableEditTextTextColorColorInt0);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.viewText, darkModeEnableViewTextColorColorInt0);
            // The hint color is set directly on the view rather than through an adapter.
            this.editText.setHintTextColor(darkModeEnableEditTextHintColorColorInt0);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.editText, darkModeEnableEditTextTintBgInt0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewText, darkModeEnableViewTextBackgroundDrawableDrawable);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The hint comes from a fixed SR value with no variable input, so it is applied only
            // on full invalidation.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.editText, co.galtefen.alsma.presentation.resources.SR.promo_availability);
        }
    }
}
