/*
 * Colors a password field for light or dark mode. The field is a TextInputLayout root wrapping an
 * AbsEditText, and both get a background tint, while the inner text also gets text and hint
 * colors. The constructor maps both views, clears their tags and schedules a first pass.
 * setDarkModeEnable and invalidateAll mark mDirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears the flags and applies the four values.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class StubFormEditTextPassBindingImpl extends StubFormEditTextPassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsEditText mboundView1;

    public StubFormEditTextPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the outer layout and index 1 is the inner edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StubFormEditTextPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The layout must have a TextInputLayout as its root and an AbsEditText at index 1, or
        // these casts fail.
        this.mboundView0 = (com.google.android.material.textfield.TextInputLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces the first pass, so both views are styled for the current flag, which is false by
        // default.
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
            // Accepts only the dark-mode id. Any other id returns false and changes nothing.
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // A bit set here after a pass has cleared the flags schedules one more pass.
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so changes made during this pass are
            // kept for the next one.
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        int layoutBackgroundTint = 0;
        int editTextColor = 0;
        int editHintColor = 0;
        int editBackgroundTint = 0;

        // Either tracked bit leads to resolving all four colors. With setDarkModeEnable(false),
        // dirtyFlags is 0x1 and the light resources are chosen.
        if ((dirtyFlags & 0x3L) != 0) {



                if (darkModeEnable) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                if (darkModeEnable) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

            // darkModeEnable ? @color/search_hint_color_dark : @color/search_hint_color
            editHintColor = darkModeEnable ? getColorFromResource(mboundView1, R.color.search_hint_color_dark) : getColorFromResource(mboundView1, R.color.search_hint_color);
                // darkModeEnable ? @color/edittext_bg_dark_mode_color : @color/white
                layoutBackgroundTint = darkModeEnable ? getColorFromResource(mboundView0, R.color.edittext_bg_dark_mode_color) : getColorFromResource(mboundView0, R.color.white);
            // darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
            editTextColor = darkModeEnable ? getColorFromResource(mboundView1, R.color.text_dark_mode_color) : getColorFromResource(mboundView1, R.color.text_light_mode_color);
            // darkModeEnable ? @color/edittext_bg_dark_mode_color : @color/white
            editBackgroundTint = darkModeEnable ? getColorFromResource(mboundView1, R.color.edittext_bg_dark_mode_color) : getColorFromResource(mboundView1, R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both the outer layout and the inner edit text receive a background tint resolved
            // from the same pair of resources, so they match.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, layoutBackgroundTint);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView1, editBackgroundTint);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView1, editTextColor);
            // The hint color goes onto the inner edit text, not onto the TextInputLayout.
            this.mboundView1.setHintTextColor(editHintColor);
        }
    }
    // bit 0 (0x1L): darkModeEnable changed, bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
