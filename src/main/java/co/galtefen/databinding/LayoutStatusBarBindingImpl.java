/*
 * Applies the status bar inputs to the text view. Each setter stores its value, sets one dirty
 * bit, announces the property change and requests a rebind. executeBindings later pushes only the
 * changed values: the colour goes to BindingAdapters.setTintBg and the text goes to
 * TextViewBindingAdapter.setText, both on statusBarText. The root receives no bound values.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class LayoutStatusBarBindingImpl extends LayoutStatusBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no view is looked up by id; mapBindings fills both slots without this table.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // 0x1: statusBarColor, 0x2: statusText, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public LayoutStatusBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutStatusBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (AbsTextView) bindings[1]
        );
    // Both views have their lookup tags cleared once mapped. setRootTag then stores this binding
    // on the root.
    this.rootView.setTag(null);
    this.statusBarText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate-all bit, which both masks in executeBindings include, so the
        // next pass reapplies both the colour and the text.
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
    // 323: statusBarColor, 328: statusText
    if (323 == variableId) {
      // Casting an Object to int unboxes an Integer, so a null value throws NullPointerException
      // and any other type throws ClassCastException.
      setStatusBarColor((int) variable);
    }
    else if (328 == variableId) {
      setStatusText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setStatusBarColor(int StatusBarColor) {
    this.mStatusBarColor = StatusBarColor;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 323 is the statusBarColor id listed in setVariable. Listeners registered for that property
    // are notified before the rebind is requested.
    notifyPropertyChanged(323);
    super.requestRebind();
  }
  public void setStatusText(@Nullable String StatusText) {
    this.mStatusText = StatusText;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // 328 matches the statusText id in setVariable.
    notifyPropertyChanged(328);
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
        // Flags are copied and cleared together under the lock. A setter that runs during this
        // pass therefore sets a fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int statusBarColor = mStatusBarColor;
    String statusText = mStatusText;
    // 0x6 covers statusText and invalidate all; 0x5 covers statusBarColor and invalidate all. For
    // example, after only setStatusText the flags are 0x2, so dirtySet is 0x2 and dirtySet2 is 0,
    // and only the text is rewritten. After invalidateAll the flags are 0x4, and both are applied.
    long dirtySet = dirtyFlags & 0x6L;
    long dirtySet2 = dirtyFlags & 0x5L;

    if (dirtySet2 != 0) {
        BindingAdapters.setTintBg(this.statusBarText, statusBarColor);
    }
    if (dirtySet != 0) {
        TextViewBindingAdapter.setText(this.statusBarText, statusText);
    }
  }
}
