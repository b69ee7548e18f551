/*
 * Fills the fields of FragmentCallVideoGroupBinding from the inflated layout and keeps the
 * dirty-flag bookkeeping that ViewDataBinding expects. It binds no data, because executeBindings
 * only clears the flags. The views are looked up once, in the constructor, through mapBindings and
 * the id table below.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

@SuppressWarnings("unchecked")
public class FragmentCallVideoGroupBindingImpl extends FragmentCallVideoGroupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each listed id gets the slot that the private constructor reads back. For example,
     * pip_video_view_1 gets slot 4 and is passed on as pipVideoView1, while pip_video_view_2 gets
     * slot 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline2, 1);
        sViewsWithIds.put(R.id.guideline3, 2);
        sViewsWithIds.put(R.id.pip_video_view_2, 3);
        sViewsWithIds.put(R.id.pip_video_view_1, 4);
        sViewsWithIds.put(R.id.pip_video_view_3, 5);
        sViewsWithIds.put(R.id.pip_video_view_4, 6);
        sViewsWithIds.put(R.id.taps, 7);
        sViewsWithIds.put(R.id.buttons, 8);
        sViewsWithIds.put(R.id.group_members_list, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCallVideoGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus the nine listed ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is kept here as the root ConstraintLayout; the others are cast in the order the
     * superclass constructor declares its views.
     */
    private FragmentCallVideoGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.SmallButtonsWidget) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView) bindings[4]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView) bindings[3]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView) bindings[5]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit 0x1, so hasPendingBindings reports true until the next executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for every id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * No view here depends on a variable, so a pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
