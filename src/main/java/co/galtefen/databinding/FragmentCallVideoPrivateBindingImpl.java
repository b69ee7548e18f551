/*
 * Fills the fields of FragmentCallVideoPrivateBinding from the inflated layout and keeps
 * ViewDataBinding's dirty-flag bookkeeping without binding any data. The constructor finds the
 * views once through mapBindings and the id table, stores the root and schedules a pass. That pass
 * only clears the flags.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

@SuppressWarnings("unchecked")
public class FragmentCallVideoPrivateBindingImpl extends FragmentCallVideoPrivateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot in the array read by the private constructor. For example,
     * fullscreen_video_view is slot 1 and becomes fullscreenVideoView, and pip_video_view_1 is
     * slot 2 and becomes pipVideoView1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fullscreen_video_view, 1);
        sViewsWithIds.put(R.id.pip_video_view_1, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.caller_avatar, 4);
        sViewsWithIds.put(R.id.caller_name, 5);
        sViewsWithIds.put(R.id.call_status, 6);
        sViewsWithIds.put(R.id.no_connection_view, 7);
        sViewsWithIds.put(R.id.caller_name_text, 8);
        sViewsWithIds.put(R.id.wave_view, 9);
        sViewsWithIds.put(R.id.buttons, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCallVideoPrivateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten listed ids at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must agree with sViewsWithIds; a slot holding another view type fails with
     * ClassCastException here.
     */
    private FragmentCallVideoPrivateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.webrtc.ui.widget.SmallButtonsWidget) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (co.galtefen.alsma.webrtc.ui.widget.WidgetCallerAvatar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (org.bradarex.apprtc.util.MirrorSurfaceViewRenderer) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (org.bradarex.apprtc.util.MirrorSurfaceViewRenderer) bindings[2]
            , (co.galtefen.alsma.presentation.view.WaveAnimationView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single bit 0x1, so hasPendingBindings stays true until the next executeBindings.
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
     * No view depends on a variable, so a pass only clears the flags.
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
