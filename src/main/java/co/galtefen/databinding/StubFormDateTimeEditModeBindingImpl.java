/*
 * Applies a light or dark color scheme to a date/time editing row. It sets label text colors,
 * separator tints and a dropdown arrow drawable from a single darkModeEnable flag. The constructor
 * maps seven tagged views from the inflated layout, clears their tags and schedules a first
 * binding pass. setDarkModeEnable and invalidateAll record pending work in mDirtyFlags under a
 * lock and request a rebind. executeBindings then takes and clears those flags and pushes the
 * chosen resources onto the views through the BindingAdapters helpers.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class StubFormDateTimeEditModeBindingImpl extends StubFormDateTimeEditModeBinding  {

    /**
     * Both tables are null, so no included layouts and no id-only views are expected; every view
     * must carry a binding tag to be found by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public StubFormDateTimeEditModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of exactly seven slots, so the indices used in the private
        // constructor must stay within 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StubFormDateTimeEditModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, which matches the empty switch in onFieldChange.
        // The casts depend on layout order: slot 0 is the root container and slots 1 to 6 are the
        // separators, labels and dropdown.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[3]
            , (co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.LabelTextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Clearing the tags once the views are mapped drops the binding markers, so later code
        // that reads view tags does not see them.
        this.bottomSeparator.setTag(null);
        this.dateLabel.setTag(null);
        this.dateTimeEditModeContainer.setTag(null);
        this.dropdown.setTag(null);
        this.startLabel.setTag(null);
        this.timeLabel.setTag(null);
        this.topSeparator.setTag(null);
        // Stores this binding on the root view, so the static bind helpers can return it for that
        // root.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit. The first
        // pass therefore applies resources for the current darkModeEnable value, which is false
        // unless it was set before the pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value that is present before the
        // constructor calls invalidateAll.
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
        // 64 is the id of the darkModeEnable variable
        if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        // The field is written before the dirty bit is set, so a binding pass that sees the bit
        // reads the new value.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for that property id before the rebind is queued.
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
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        int bottomSeparatorTint = 0;
        android.graphics.drawable.Drawable dropdownBackground = null;
        int startLabelTextColor = 0;
        int timeLabelTextColor = 0;
        int dateLabelTextColor = 0;
        int topSeparatorTint = 0;

        // Mask 0x3 covers both tracked bits. After setDarkModeEnable(true), dirtyFlags is 0x1 and
        // 0x1 & 0x3 = 1, so the dark resources are resolved. After invalidateAll, 0x2 & 0x3 = 2
        // also enters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (darkModeEnable) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }

                // darkModeEnable ? @color/form_fields_text_color_dark : @color/form_fields_text_color
                dateLabelTextColor = darkModeEnable ? getColorFromResource(dateLabel, R.color.form_fields_text_color_dark) : getColorFromResource(dateLabel, R.color.form_fields_text_color);
            // darkModeEnable ? @color/divider_dark : @color/divider_light
            topSeparatorTint = darkModeEnable ? getColorFromResource(topSeparator, R.color.divider_dark) : getColorFromResource(topSeparator, R.color.divider_light);
            // darkModeEnable ? @color/divider_dark : @color/divider_light
            bottomSeparatorTint = darkModeEnable ? getColorFromResource(bottomSeparator, R.color.divider_dark) : getColorFromResource(bottomSeparator, R.color.divider_light);
            // darkModeEnable ? @drawable/triangle_down_white : @drawable/triangle_down_black
            dropdownBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(dropdown.getContext(), (darkModeEnable) ? R.drawable.triangle_down_white : R.drawable.triangle_down_black);
            // darkModeEnable ? @color/label_dark_mode_color : @color/label_light_mode_color
            startLabelTextColor = darkModeEnable ? getColorFromResource(startLabel, R.color.label_dark_mode_color) : getColorFromResource(startLabel, R.color.label_light_mode_color);
            // darkModeEnable ? @color/form_fields_text_color_dark : @color/form_fields_text_color
            timeLabelTextColor = darkModeEnable ? getColorFromResource(timeLabel, R.color.form_fields_text_color_dark) : getColorFromResource(timeLabel, R.color.form_fields_text_color);
        }
        // The same mask guards the writes. When neither bit is set, the locals keep their zero or
        // null defaults and must not reach the views.
        if ((dirtyFlags & 0x3L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.bottomSeparator, bottomSeparatorTint);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.dateLabel, dateLabelTextColor);
            // Replaces the dropdown background with the resolved arrow drawable, either the white
            // or the black one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dropdown, dropdownBackground);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.startLabel, startLabelTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.timeLabel, timeLabelTextColor);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.topSeparator, topSeparatorTint);
        }
    }
    // bit 0 (0x1L): darkModeEnable changed, bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
