/*
 * Shows a single string in the LabelTextView that forms the root of the filters group space
 * layout. The text arrives through setText or through setVariable with id 341, which marks bit 0x1
 * dirty, notifies listeners and asks for a rebind. During executeBindings the flags are read and
 * zeroed under the object lock, and the label is updated through TextViewBindingAdapter whenever
 * the text bit or the full-refresh bit 0x2 is present. Because the constructor starts from 0x2,
 * the label is written on the first pass.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.view.text.LabelTextView;

public class FiltersGroupSpaceBindingImpl extends FiltersGroupSpaceBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FiltersGroupSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The label is the layout root, so one mapped slot holds everything this binding uses.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FiltersGroupSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LabelTextView) bindings[0]
        );
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (341 == variableId) {
      setText((String) variable);
    }
    else {
      // Returns false for unknown ids without touching mText.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(341);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy and reset happen atomically with respect to the setters, so no raised bit is lost
      // between them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String text = mText;

    // Either flag triggers the write: 0x1 & 0x3 and 0x2 & 0x3 are both nonzero, while cleared
    // flags of 0 skip it.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): text
    flag 1 (0x2L): null
  flag mapping end*/
}
