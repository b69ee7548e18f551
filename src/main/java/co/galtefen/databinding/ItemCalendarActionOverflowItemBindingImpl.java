/*
 * Binds a ParamStatus item to a row made of a linear layout root, an icon and a text view. The
 * item's name fills the text, its active flag shows or hides the icon, and the text's drawable
 * tint comes from a color resource. Changes are tracked as bits in mDirtyFlags: 0x1 means the item
 * changed and 0x2 means everything must be redone. setItem and invalidateAll set bits and request
 * a rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views those bits cover.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemCalendarActionOverflowItemBindingImpl extends ItemCalendarActionOverflowItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.ImageView mboundView1;

  @NonNull
  private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;

  /**
   * Starts as all ones, but the constructor's invalidateAll call replaces it with 0x2 before any
   * bind runs.
   */
  private     long mDirtyFlags = 0xffffffffffffffffL;

  public ItemCalendarActionOverflowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array from the root. Slots 0, 1 and 2 are the root, the icon
    // and the text, as cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemCalendarActionOverflowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Queues a full pass, so the first executeBindings applies the tint and the item state even if
    // setItem is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any earlier item bit is dropped. 0x2 alone still
        // satisfies the 0x3 masks in executeBindings, so the item is re-read anyway.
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
    // Only id 190 is accepted. Any other id returns false, telling the caller the variable does
    // not belong to this layout.
    if (190 == variableId) {
      setItem((co.galtefen.alsma.data.models.view.AlsmaActivityParams.ParamStatus) variable);
    }
    else {
      variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivityParams.ParamStatus Item) {
    // The item is stored before bit 0x1 is raised, so the next executeBindings reads the new
    // value. notifyPropertyChanged then lets observers of this binding see the change.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(190);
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
      // Copying and zeroing under one lock means a setItem arriving mid-bind sets a fresh bit and
      // triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemIsActiveViewVISIBLEViewINVISIBLE = 0;
    boolean itemActive = false;
    co.galtefen.alsma.data.models.view.AlsmaActivityParams.ParamStatus item = mItem;
    String itemName = null;

    if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves the name null and active false, so the text is cleared and the
            // icon is made invisible.
            if (item != null) {
                // read item.name
                itemName = item.getName();
                // read item.active
                itemActive = item.isActive();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemActive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read item.active ? View.VISIBLE : View.INVISIBLE
                itemIsActiveViewVISIBLEViewINVISIBLE = ((itemActive) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

    if ((dirtyFlags & 0x3L) != 0) {
      // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned either way. For
      // example, active true gives VISIBLE and active false gives INVISIBLE.
      this.mboundView1.setVisibility(itemIsActiveViewVISIBLEViewINVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
    }
    // The tint depends on no variable, so it is applied only on a full invalidation (bit 0x2), not
    // when just the item changes.
    if ((dirtyFlags & 0x2L) != 0) {
      co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setDrawableTint(this.mboundView2, getColorFromResource(mboundView2, R.color.colorSynergy));
    }
  }
}
