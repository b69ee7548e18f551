/*
 * Fills the no-events layout with fixed strings. The constructor maps five views into a bindings
 * array, passes four to the abstract parent and keeps the root LinearLayout itself. It then calls
 * invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings later reads and clears
 * that bit under the lock and, when it was set, writes the button, subtitle and title texts from
 * SR through BindingAdapters.setText. There are no variables or observed fields, so only
 * invalidateAll sets that bit again.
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

public class LayoutNoEventsBindingImpl extends LayoutNoEventsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // create_event_button is found by its id and stored in slot 4, after the four tagged views
        // in slots 0 to 3.
        sViewsWithIds.put(R.id.create_event_button, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutNoEventsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutNoEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AbsTextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (AbsTextView) bindings[2]
                , (AbsTextView) bindings[1]
        );
        // Each view's tag is cleared once the view has been mapped. setRootTag then records this
        // binding on the root view.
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
            // Copying and zeroing the flags inside one lock means an invalidateAll that runs
            // meanwhile sets a fresh bit and triggers another pass, so the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the three fixed strings are written on the
        // first pass and after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setText(this.buttonText, SR.create_new_event_btn);
            BindingAdapters.setText(this.subtitle, SR.no_events_text);
            BindingAdapters.setText(this.title, SR.no_events_today_title);
        }
    }
}
