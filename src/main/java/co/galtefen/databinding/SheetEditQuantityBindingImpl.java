/*
 * Binds the single error message to the error view, setting its text and hiding it when the
 * message is null or empty, and sets the cancel and done labels from string resources on a full
 * refresh. Bits are 0x1 error message and 0x2 full refresh, so a change to the message alone never
 * rewrites the labels. The setter, the lock-guarded mask and executeBindings follow the same
 * store, mark and rebind pattern as the other bindings here.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public class SheetEditQuantityBindingImpl extends SheetEditQuantityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids but no bound expression take slots 4 to 8 so the constructor can cast them by
    // index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 4);
    sViewsWithIds.put(R.id.minus, 5);
    sViewsWithIds.put(R.id.quantity_text, 6);
    sViewsWithIds.put(R.id.plus, 7);
    sViewsWithIds.put(R.id.separator, 8);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;

  public SheetEditQuantityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 9 slots: the root at 0, the bound text views at 1 to 3, and the id-only views
    // at 4 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SheetEditQuantityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (DefaultFontTextView) bindings[2]
        , (ConstraintLayout) bindings[4]
        , (DefaultFontTextView) bindings[3]
        , (AbsTextView) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (EditText) bindings[6]
        , (View) bindings[8]
        );
    this.cancel.setTag(null);
    this.done.setTag(null);
    this.errorText.setTag(null);
    // The root RelativeLayout has no field in the base class, so it is kept here privately.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x2 is part of both masks tested in executeBindings, so it refreshes the labels and
          // the error view.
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
    // Only id 87 is accepted; any other id returns false.
    if (87 == variableId) {
      setErrorText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setErrorText(@Nullable java.lang.String ErrorText) {
    this.mErrorText = ErrorText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String errorText = mErrorText;
    int errorTextViewINVISIBLEViewVISIBLE = 0;

    // 0x3 is error message or full refresh; TextUtils.isEmpty is true for null or a zero-length
    // string. For example, setErrorText(null) sets 0x1, the message counts as empty, and the view
    // is made INVISIBLE, which hides it but keeps its space in the layout.
    if ((dirtyFlags & 0x3L) != 0) {
      // read TextUtils.isEmpty(errorText)
      boolean errorTextIsEmpty = TextUtils.isEmpty(errorText);
      if((dirtyFlags & 0x3L) != 0) {
        if(errorTextIsEmpty) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }


      // read TextUtils.isEmpty(errorText) ? View.INVISIBLE : View.VISIBLE
      errorTextViewINVISIBLEViewVISIBLE = (errorTextIsEmpty) ? (View.INVISIBLE) : (View.VISIBLE);
    }

    if ((dirtyFlags & 0x2L) != 0) {
      // The labels depend on no variable, so they are written only on a full refresh.
      BindingAdapters.setText(this.cancel, SR.cancel_text);
      BindingAdapters.setText(this.done, SR.done_text);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Text and visibility are applied under the same 0x3 test that computed the visibility, so
      // its default of 0 is never used.
      TextViewBindingAdapter.setText(this.errorText, errorText);
      this.errorText.setVisibility(errorTextViewINVISIBLEViewVISIBLE);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so nothing here triggers a rebind.
    return false;
  }
}
