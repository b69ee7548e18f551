/*
 * Binds an endless-list footer that shows either a progress bar or a title holding an error
 * message. setModeProgress and setMessage store their value, mark their dirty bit (0x1 or 0x4) and
 * request a rebind. executeBindings then toggles the two views' visibility from modeProgress and
 * writes the message into the title. invalidateAll sets 0x8, which makes every step of
 * executeBindings run.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemEndlessFieldErrorMoreBindingImpl extends ItemEndlessFieldErrorMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;

    public ItemEndlessFieldErrorMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by binding tags: 0 is the root LinearLayout, 1 the progress bar
        // and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEndlessFieldErrorMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AbsTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Dispatches each of the three declared variable ids to its typed setter, and returns
        // false for any other id.
        if (228 == variableId) {
            setModeProgress((Boolean) variable);
        }
        else if (367 == variableId) {
            setTryAgainClickListener((View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModeProgress(boolean ModeProgress) {
        this.mModeProgress = ModeProgress;
        synchronized(this) {
            // Bit 0x1 is the mode flag, and requestRebind defers the visibility change to
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public void setTryAgainClickListener(@Nullable View.OnClickListener TryAgainClickListener) {
        this.mTryAgainClickListener = TryAgainClickListener;
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x4 records the message change, so on the next pass only the text step runs for
            // it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset together under the lock, so bits set by a concurrent setter
            // land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modeProgress = mModeProgress;
        String message = mMessage;
        int modeProgressMboundView1AndroidViewVisibleMboundView1AndroidViewGONE = 0;
        int modeProgressTitleAndroidViewVisibleTitleAndroidViewGONE = 0;

        // Mask 0x9 is the mode bit or the full-rebind bit. For example, after
        // setModeProgress(true) the flags are 0x1: the progress bar becomes VISIBLE, the title
        // GONE, and the message text is left as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            if (modeProgress) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
                // The two visibilities are always opposite, so exactly one of the progress bar and
                // the title is shown.
                modeProgressMboundView1AndroidViewVisibleMboundView1AndroidViewGONE = ((modeProgress) ? (View.VISIBLE) : (View.GONE));
                modeProgressTitleAndroidViewVisibleTitleAndroidViewGONE = ((modeProgress) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setVisibility(modeProgressMboundView1AndroidViewVisibleMboundView1AndroidViewGONE);
            this.title.setVisibility(modeProgressTitleAndroidViewVisibleTitleAndroidViewGONE);
        }
        // Mask 0xc fires on a message change or a full rebind, and a null message is passed
        // straight to TextViewBindingAdapter.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.title, message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modeProgress
        flag 1 (0x2L): tryAgainClickListener
        flag 2 (0x4L): message
        flag 3 (0x8L): null
    flag mapping end*/
}
