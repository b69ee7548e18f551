/*
 * Binds the small no-events layout to fixed strings. Construction maps five views, gives four to
 * the parent class and keeps the root LinearLayout privately. It then calls invalidateAll, which
 * sets bit 0x1 and schedules a rebind. When executeBindings finds that bit, it sets the button,
 * subtitle and title texts from SR through BindingAdapters.setText. No variables or observed
 * fields exist, so later passes do work only after another invalidateAll.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class LayoutNoEventsSmallBindingImpl extends LayoutNoEventsSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 holds the view found by the create_event_button id, while slots 0 to 3 hold the
        // tagged views.
        sViewsWithIds.put(R.id.create_event_button, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutNoEventsSmallBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutNoEventsSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AbsTextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (AbsTextView) bindings[2]
                , (AbsTextView) bindings[1]
        );
        // Each view's tag is set to null after mapping, and the root tag is then set to this
        // binding.
        this.buttonText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset in one locked step, so a concurrent invalidateAll sets
            // the bit again instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setText(this.buttonText, SR.create_new_event_btn);
            BindingAdapters.setText(this.subtitle, SR.no_events_text);
            BindingAdapters.setText(this.title, SR.no_events_today_title);
        }
    }
}
