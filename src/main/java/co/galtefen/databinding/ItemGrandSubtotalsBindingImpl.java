/*
 * Binds a row that shows one text label. The label text comes from alterantiveSr, or from
 * SR.grand_subtotals when alterantiveSr is null. The label color is a semitransparent dark-mode or
 * light-mode label color, chosen by darkModeEnable. Each setter stores its value, sets one dirty
 * bit and requests a rebind. executeBindings later takes and clears the bits under the lock and
 * updates only the parts whose inputs changed. Bit 0x1 is the text source, 0x2 is the dark-mode
 * flag and 0x4 is a full refresh from invalidateAll.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;

public class ItemGrandSubtotalsBindingImpl extends ItemGrandSubtotalsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the container has an id, and it goes into slot 2 of the bindings array. The root
        // layout (slot 0) and the text view (slot 1) are taken by their position in the layout,
        // and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.DefaultFontTextView mboundView1;

    public ItemGrandSubtotalsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array, one slot per exposed view, before the private
        // constructor assigns the slots to fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGrandSubtotalsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local fields, so neither variable is watched for inner
        // changes. Updates arrive only through the setters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs in the full-refresh bit, so both the text block
                // and the color block run on the next pass. The constructor's call replaces the
                // initial all-ones value this way.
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
        // Ids 14 and 64 map to the typed setters, and any other id returns false. A value of the
        // wrong type throws ClassCastException, and null for id 64 throws NullPointerException
        // when it is unboxed.
        if (14 == variableId) {
            setAlterantiveSr((co.galtefen.alsma.presentation.resources.SR) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlterantiveSr(@Nullable co.galtefen.alsma.presentation.resources.SR AlterantiveSr) {
        this.mAlterantiveSr = AlterantiveSr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Flags are copied and cleared inside the lock. A setter that runs during this pass
            // therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.resources.SR alterantiveSr = mAlterantiveSr;
        boolean darkModeEnable = mDarkModeEnable;
        int colorFromResourceDarkModeMboundView1Ve = 0;
        boolean alterantiveSrNull = false;
        co.galtefen.alsma.presentation.resources.SR alterantiveSrGrandSubtotals = null;

        // Mask 0x5 means the text-source bit or the full-refresh bit. Bits 0x8 and 0x10 only
        // record which branch was taken and are not read later.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read alterantiveSr == null
                    alterantiveSrNull = (alterantiveSr) == (null);
                if((dirtyFlags & 0x5L) != 0) {
                        if(alterantiveSrNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }


                    // fall back to SR.grand_subtotals when no alternative is set
                    alterantiveSrGrandSubtotals = ((alterantiveSrNull) ? (co.galtefen.alsma.presentation.resources.SR.grand_subtotals) : (alterantiveSr));
        }
        // Mask 0x6 means the dark-mode bit or full refresh. For example, darkModeEnable true
        // resolves label_dark_mode_color_semitransparent against the text view, and false resolves
        // the light-mode color.
        if ((dirtyFlags & 0x6L) != 0) {
                    if(darkModeEnable) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
            colorFromResourceDarkModeMboundView1Ve = getColorFromResource(mboundView1, darkModeEnable ? R.color.label_dark_mode_color_semitransparent : R.color.label_light_mode_color_semitransparent);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The color and text blocks are independent. For example, a dark-mode-only change
            // (flags 0x2) recolors the label without setting its text again.
            BindingAdapters.setTextColor(this.mboundView1, colorFromResourceDarkModeMboundView1Ve);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.mboundView1, alterantiveSrGrandSubtotals);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
