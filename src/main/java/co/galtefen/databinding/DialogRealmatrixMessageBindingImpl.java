/*
 * Implements the message dialog binding with two dirty bits: bit 0 follows the message string and
 * bit 1 marks a full invalidation. setMessageText stores the value, sets bit 0, notifies listeners
 * and requests a rebind. executeBindings then copies the string into messageTextView and writes
 * the fixed OK label only on a full invalidation. The constructor maps three views and invalidates
 * once, so the first pass applies both.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogRealmatrixMessageBindingImpl extends DialogRealmatrixMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogRealmatrixMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by binding tag: index 0 is the root frame, 1 the message view and
        // 2 the OK button, as the casts below assume.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogRealmatrixMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageTextView.setTag(null);
        this.okBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set, yet the message is still applied, because executeBindings
                // tests it with the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // 225 is the same id this class passes to notifyPropertyChanged for the message text; any
        // other id stores nothing and returns false.
        if (225 == variableId) {
            setMessageText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageText(@Nullable String MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(225);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the lock is released, so a value set during this pass may show
        // now and again on the next pass.
        java.lang.String messageTextMessageText = mMessageText;
        // Mask 0x3 covers both bits. setMessageText alone gives flags 0x1, which updates the
        // message but skips the OK label, because 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTextView, messageTextMessageText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.okBtn, co.galtefen.alsma.presentation.resources.SR.ok_btn_text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageText
        flag 1 (0x2L): null
    flag mapping end*/
}
