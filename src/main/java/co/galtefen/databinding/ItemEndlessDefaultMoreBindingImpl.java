/*
 * Binds an endless-list footer with a connection-failed title, a try-again button and a progress
 * bar. A caller supplies the retry listener through setTryAgainClickListener or setVariable. That
 * setter marks bit 0x2 dirty and requests a rebind, and executeBindings wraps the listener in a
 * reusable OnClickListenerImpl and attaches it to the button. A full invalidation (bit 0x4) also
 * writes the fixed button and title texts through BindingAdapters.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.mygophysio.R;

public class ItemEndlessDefaultMoreBindingImpl extends ItemEndlessDefaultMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The progress bar carries an id rather than a binding tag, so it is located by id and
        // placed at index 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mTryAgainClickListenerOnClickAndroidViewViewOnClickListener;

    public ItemEndlessDefaultMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 the error title, 2 the error button and 3 the
        // progress bar found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEndlessDefaultMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (AbsTextView) bindings[1]
            , (ProgressBar) bindings[3]
            );
        this.errorButton.setTag(null);
        this.errorTitle.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Matches the id against the two variable ids this layout declares and calls the matching
        // setter with a cast. Any other id returns false so the caller knows the variable was not
        // taken.
        if (228 == variableId) {
            setModeProgress((Boolean) variable);
        }
        else if (367 == variableId) {
            setTryAgainClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModeProgress(boolean ModeProgress) {
        this.mModeProgress = ModeProgress;
    }
    @Override
    public void setTryAgainClickListener(@Nullable View.OnClickListener TryAgainClickListener) {
        this.mTryAgainClickListener = TryAgainClickListener;
        synchronized(this) {
            // Bit 0x2 tracks the listener, and requestRebind schedules executeBindings so the
            // button picks up the new listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(367);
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
            // Copies and clears the flags under the lock, so a setter running during the rebind
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener tryAgainClickListener = mTryAgainClickListener;
        View.OnClickListener tryAgainClickListenerOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x6 covers the listener bit and the full-rebind bit. For example, a listener change
        // alone gives 0x2, so the click listener is reattached but the texts are not rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
                if (tryAgainClickListener != null) {
                    // One wrapper instance is created lazily and reused, with only its target
                    // swapped. A null listener leaves the local null, so the button's click
                    // listener is cleared.
                    tryAgainClickListenerOnClickAndroidViewViewOnClickListener = (((mTryAgainClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mTryAgainClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTryAgainClickListenerOnClickAndroidViewViewOnClickListener).setValue(tryAgainClickListener));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.errorButton.setOnClickListener(tryAgainClickListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setButtonText(this.errorButton, SR.try_again_btn);
            BindingAdapters.setText(this.errorTitle, SR.connection_failed_text);
        }
    }
    // Forwards clicks to the currently bound listener
    public static class OnClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        /**
         * Returns null for a null target, which lets the caller pass null straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modeProgress
        flag 1 (0x2L): tryAgainClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
