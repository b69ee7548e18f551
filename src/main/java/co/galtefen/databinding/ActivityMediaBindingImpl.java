/*
 * Connects the media screen's views to five variables: click listeners for the mute, back and
 * download views, a pager adapter and the root's top padding. Each setter stores the value, sets
 * one dirty bit and requests a rebind. executeBindings then applies only those variables whose
 * bit, or the invalidateAll bit 0x20, is set. Nothing is observed, so onFieldChange never reports
 * a change.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ActivityMediaBindingImpl extends ActivityMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; end_buttons_container has an id but no expression and
        // takes slot 5 of the 6 mapped slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.end_buttons_container, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ActivityMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no variable is observable. The public views come from
        // slots 3, 5, 4 and 1, the root from slot 0, and the view that takes the back listener
        // from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.downloadButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.muteBtn.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Ending construction with invalidateAll makes the first pass apply all five variables,
        // even if none was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 on its own satisfies all five masks in executeBindings (0x30, 0x22, 0x24,
                // 0x21, 0x28).
                mDirtyFlags = 0x20L;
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
        // Returns false for an unknown id. A null for the top-padding id fails when it is unboxed
        // to int, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (229 == variableId) {
            setMuteClickListener((android.view.View.OnClickListener) variable);
        }
        else if (363 == variableId) {
            setTopPadding((java.lang.Integer) variable);
        }
        else if (23 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setAdapter((androidx.viewpager.widget.PagerAdapter) variable);
        }
        else if (77 == variableId) {
            setDownloadClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMuteClickListener(@Nullable android.view.View.OnClickListener MuteClickListener) {
        this.mMuteClickListener = MuteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }
    public void setTopPadding(int TopPadding) {
        this.mTopPadding = TopPadding;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(363);
        super.requestRebind();
    }
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setAdapter(@Nullable androidx.viewpager.widget.PagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setDownloadClickListener(@Nullable android.view.View.OnClickListener DownloadClickListener) {
        this.mDownloadClickListener = DownloadClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the same lock the setters use, so a setter called during
        // this pass schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener muteClickListener = mMuteClickListener;
        int topPadding = mTopPadding;
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        androidx.viewpager.widget.PagerAdapter adapter = mAdapter;
        android.view.View.OnClickListener downloadClickListener = mDownloadClickListener;

        // Each mask pairs one variable's bit with 0x20. For example, setAdapter sets 0x8, which
        // passes only the 0x28 test, so the pager gets the new adapter while the listeners and
        // padding are left alone.
        if ((dirtyFlags & 0x30L) != 0) {
            this.downloadButton.setOnClickListener(downloadClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setPaddingTop(this.mboundView0, topPadding);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView2.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.muteBtn.setOnClickListener(muteClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.viewPager.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): muteClickListener
        flag 1 (0x2L): topPadding
        flag 2 (0x4L): backClickListener
        flag 3 (0x8L): adapter
        flag 4 (0x10L): downloadClickListener
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
