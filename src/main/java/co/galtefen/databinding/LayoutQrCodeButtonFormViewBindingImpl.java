/*
 * Pushes the click listener and text into layout_qr_code_button_form_view. Each setter stores its
 * value, ORs in its own dirty bit (0x1 for the listener, 0x2 for the text), notifies property
 * listeners and requests a rebind, while invalidateAll sets 0x4 instead. executeBindings takes and
 * clears the flags under the lock and applies only the parts whose masks match. The listener goes
 * to the FrameLayout, the text to the inner AbsTextView, and the fixed qr_or_text label to
 * qrOrText.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class LayoutQrCodeButtonFormViewBindingImpl extends LayoutQrCodeButtonFormViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final StyleableLinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final AbsTextView mboundView3;

    /**
     * Bit 0x1 marks the listener, 0x2 the text and 0x4 a full refresh. The initial -1 is replaced
     * by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutQrCodeButtonFormViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root layout in slot 0, qrOrText in 1, the FrameLayout in 2
        // and the inner text view in 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutQrCodeButtonFormViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AbsTextView) bindings[1]
        );
        this.mboundView0 = (StyleableLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AbsTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.qrOrText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
        // Any other variable id returns false and changes nothing, which tells the caller that
        // this layout does not accept it.
        if (46 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (341 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // OR keeps bits already pending from other setters, so several changes before one pass
            // are all applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(341);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        String text = mText;
        // 0x5 is the listener bit or the full-refresh bit. For example, after only setText the
        // flags are 0x2: 0x2 & 0x5 is 0, so the listener is left alone, while 0x2 & 0x6 is 2, so
        // the text is written.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, text);
        }
        // The label depends only on a full refresh, so the setters never rewrite it.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setText(this.qrOrText, SR.qr_or_text);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
