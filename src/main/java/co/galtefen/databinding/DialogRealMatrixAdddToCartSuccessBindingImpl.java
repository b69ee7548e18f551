/*
 * Binds a dialog layout whose three text views get fixed strings and whose two image views are
 * only looked up. The constructor resolves six views through mapBindings, clears their marker tags
 * and calls invalidateAll. invalidateAll sets the single dirty bit and schedules a rebind, and
 * executeBindings then writes the three texts through the shared BindingAdapters.setText. No
 * setter or observed field sets that bit, so the texts are written only after a full invalidation.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.mygophysio.R;

public class DialogRealMatrixAdddToCartSuccessBindingImpl extends DialogRealMatrixAdddToCartSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag take the slots after the tagged ones: the
        // close button goes in slot 4 and the checkout image in slot 5 of the six-slot array built
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 4);
        sViewsWithIds.put(co.galtefen.R.id.checkout_image, 5);
    }

    public DialogRealMatrixAdddToCartSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogRealMatrixAdddToCartSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout) bindings[0]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            );
        // Only the four tagged views lose the tags mapBindings used to find them; the two image
        // views were found by id and are left as they are.
        this.continueBtn.setTag(null);
        this.messageText.setTag(null);
        this.rootView.setTag(null);
        this.toCartBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value and leaves only
                // bit 0, the one bit executeBindings tests.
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

    @Override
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
            // Copying and zeroing under the lock means a rebind requested during this pass sets a
            // fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.continueBtn, co.galtefen.alsma.presentation.resources.SR.cartpopup_succesful_continueshopping);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageText, co.galtefen.alsma.presentation.resources.SR.cartpopup_succesful_mesage);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.toCartBtn, co.galtefen.alsma.presentation.resources.SR.cartpopup_succesful_chechout);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
