/*
 * Fills in the cancel-button layout, whose only bound value is a fixed text on the button; it has
 * no variables and observes nothing. The single dirty bit 0x1 is set by invalidateAll, which the
 * constructor calls. So the first pass writes the text, and later passes do nothing until
 * invalidateAll runs again.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogCancelButtonBindingImpl extends LayoutDialogCancelButtonBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public LayoutDialogCancelButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Two slots: slot 0 is the LinearLayout root and slot 1 the cancel button. With
      // sViewsWithIds null, no view is looked up by id.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutDialogCancelButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.cancelBtn.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so every id is accepted and ignored with true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Taking and zeroing the bits under the lock lets an invalidateAll during this pass
          // schedule another pass.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      if ((dirtyFlags & 0x1L) != 0) {

          co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.cancelBtn, co.galtefen.alsma.presentation.resources.SR.cancel_text);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
