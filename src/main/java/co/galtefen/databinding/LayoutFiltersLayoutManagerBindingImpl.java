/*
 * Carries out the filters layout binding. The constructor maps two views, stores the container and
 * a text view, clears their tags and invalidates everything. The first executeBindings then sets
 * the text view to the filter_text string. Only bit 0x2, full invalidation, drives any view
 * update, so the text is set after invalidateAll and never by a setter.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class LayoutFiltersLayoutManagerBindingImpl extends LayoutFiltersLayoutManagerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final AbsTextView mboundView1;
  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x2, so bindings
   * count as pending from the start.
   */
  private long mDirtyFlags = -1;

  public LayoutFiltersLayoutManagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutFiltersLayoutManagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        );
    this.container.setTag(null);
    this.mboundView1 = (AbsTextView) bindings[1];
    this.mboundView1.setTag(null);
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
      // Id 49 is the only id accepted; any other id returns false and leaves the binding
      // unchanged.
      if (49 == variableId) {
          setConfig((FiltersLayoutManager.FiltersConfiguration) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setConfig(@Nullable FiltersLayoutManager.FiltersConfiguration Config) {
    // Only stores the config; no dirty bit is set and executeBindings does not read it, so the
    // views stay as they are.
    this.mConfig = Config;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 0x2 is set only by invalidateAll, so this text is applied on full invalidation alone.
    if ((dirtyFlags & 0x2L) != 0) {
        BindingAdapters.setText(this.mboundView1, SR.filter_text);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never cause a rebind here.
    return false;
  }
}
