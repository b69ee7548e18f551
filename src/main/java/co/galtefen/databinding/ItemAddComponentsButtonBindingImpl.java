/*
 * Binds a row made of a LinearLayout holding one DefaultFontTextView to two variables: an SR value
 * and a dark-mode flag. Each setter stores its value, sets its own bit in mDirtyFlags, and
 * requests a rebind. Later, executeBindings reads and clears those bits under the lock and updates
 * only the views whose inputs changed. The dark-mode flag picks the row's background drawable, and
 * the SR value is passed to BindingAdapters.setText for the text view.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemAddComponentsButtonBindingImpl extends ItemAddComponentsButtonBinding {

    /**
     * Both are null, so mapBindings gets no included-layout data and no extra id map, only the
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.DefaultFontTextView mboundView1;

    public ItemAddComponentsButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: index 0 is the root LinearLayout and index 1 is
        // the text view, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAddComponentsButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the marker tag that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Every bound view is marked dirty, so the first executeBindings fills both the background
        // and the text even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 falls inside both masks in executeBindings
                // (0x6 and 0x5), so a full invalidation rebinds every view.
                mDirtyFlags = 0x4L;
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
        // Only these two ids are accepted, each the same id its setter passes to
        // notifyPropertyChanged. Any other id leaves state untouched and returns false.
        if (318 == variableId) {
            setSr((co.galtefen.alsma.presentation.resources.SR) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSr(@Nullable co.galtefen.alsma.presentation.resources.SR Sr) {
        this.mSr = Sr;
        synchronized(this) {
            // Bit 0x1 marks the SR value as changed. Only the text binding (mask 0x5) reacts to
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(318);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            // Bit 0x2 marks dark mode as changed. Only the background binding (mask 0x6) reacts to
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 is passed to super, so there are no observed fields and no
        // change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A setter that runs while binding
            // is in progress sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.resources.SR sr = mSr;
        boolean darkModeEnable = mDarkModeEnable;
        android.graphics.drawable.Drawable androidxAppCompatResourcesGetDrawableMboundView0ContextBgRectRound4dpWhiteBorderGreenMboundView0ContextBgRectRound4dpDarkBorderGreen = null;

        // For example, after setDarkModeEnable(true) the flags are 0x2, and 0x2 & 0x6 is nonzero,
        // so the drawable is fetched here. Because 0x2 & 0x5 is 0, the text is not rebound.
        if ((dirtyFlags & 0x6L) != 0) {

            if((dirtyFlags & 0x6L) != 0) {
                if(darkModeEnable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // A true flag picks the dark green-bordered drawable and false picks the white one.
            // Both are resolved through the root view's context.
            androidxAppCompatResourcesGetDrawableMboundView0ContextBgRectRound4dpWhiteBorderGreenMboundView0ContextBgRectRound4dpDarkBorderGreen = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), darkModeEnable ? R.drawable.bg_rect_round_4dp_dark_border_green : R.drawable.bg_rect_round_4dp_white_border_green);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxAppCompatResourcesGetDrawableMboundView0ContextBgRectRound4dpWhiteBorderGreenMboundView0ContextBgRectRound4dpDarkBorderGreen);
        }
        // This runs only when SR changed (0x1) or after invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView1, sr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
