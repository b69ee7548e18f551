/*
 * Styles one edit text for light or dark mode. It sets the text color, the hint color and a
 * background tint from the darkModeEnable flag. The constructor maps the single root view, clears
 * its tag and schedules a first pass. The setter and invalidateAll set bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings takes and clears the bits and applies the three
 * colors to that view.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class StubFormEditTextBindingImpl extends StubFormEditTextBinding  {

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
    private final co.galtefen.alsma.presentation.view.text.AbsEditText mboundView0;

    public StubFormEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped, and the root itself is the edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StubFormEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root view must be an AbsEditText, or this cast fails when the binding is built.
        this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass applies colors even if darkModeEnable is
        // never set.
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
            // Reports pending work while any flag is set, from the initial all-ones value until a
            // pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Other variable ids are ignored, and false is returned for them.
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
        // The field is written before the flag so that a later executeBindings reads the updated
        // value.
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, since no observable fields are registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock means a concurrent setter triggers a new pass
            // rather than being swallowed by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        int textColor = 0;
        int backgroundTint = 0;
        int hintColor = 0;

        // Entered when either bit is set. For example, invalidateAll leaves 0x2, 0x2 & 0x3 = 2,
        // and all three colors are resolved.
        if ((dirtyFlags & 0x3L) != 0) {



                if (darkModeEnable) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                if (darkModeEnable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

            // darkModeEnable ? @color/search_hint_color_dark : @color/search_hint_color
            hintColor = darkModeEnable ? getColorFromResource(mboundView0, R.color.search_hint_color_dark) : getColorFromResource(mboundView0, R.color.search_hint_color);
                // darkModeEnable ? @color/edittext_bg_dark_mode_color : @color/white
                backgroundTint = darkModeEnable ? getColorFromResource(mboundView0, R.color.edittext_bg_dark_mode_color) : getColorFromResource(mboundView0, R.color.white);
            // darkModeEnable ? @color/text_dark_mode_color : @color/text_light_mode_color
            textColor = darkModeEnable ? getColorFromResource(mboundView0, R.color.text_dark_mode_color) : getColorFromResource(mboundView0, R.color.text_light_mode_color);
        }
        // The writes share the resolve guard, so the zero defaults are never applied as colors.
        if ((dirtyFlags & 0x3L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTintBg(this.mboundView0, backgroundTint);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.mboundView0, textColor);
            // The hint color is set directly on the view rather than through a BindingAdapters
            // helper.
            this.mboundView0.setHintTextColor(hintColor);
        }
    }
    // bit 0 (0x1L): darkModeEnable changed, bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
