/*
 * Binds an overflow row of a LinearLayout holding an ImageView and an AbsTextView. The activity's
 * icon name drives the image, and its symbolic name drives the text. setItem stores the item, sets
 * bit 0x1 and requests a rebind. executeBindings then snapshots and clears the flags under the
 * lock and applies only the parts whose bits are set. A fixed color tint is applied only on a full
 * rebind.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemMosaicMenuOverflowItemBindingImpl extends ItemMosaicMenuOverflowItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemMosaicMenuOverflowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps three slots: the LinearLayout, the ImageView and the AbsTextView, in index order 0 to
    // 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemMosaicMenuOverflowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing is observed, so changes inside the item are picked up only when
    // setItem is called again.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; it also meets the 0x3 mask, so the first pass binds the item
        // and the tint.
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
      // Only the item's id is accepted; any other id returns false and changes nothing.
      if (190 == variableId) {
        setItem((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(190);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observer slots, so this always reports no change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.galtefen.alsma.data.models.view.AlsmaActivity item = mItem;
    java.lang.String itemIconSn = null;
    java.lang.String itemSymbolicName = null;

    // With a null item both strings stay null and are still passed to the adapters.
    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read item.iconSn
        itemIconSn = item.getIconSn();
        // read item.symbolicName
        itemSymbolicName = item.getSymbolicName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      co.galtefen.alsma.presentation.other.BindingAdapters.setSublineIcon(this.mboundView1, itemIconSn);
      co.galtefen.alsma.presentation.other.BindingAdapters.setTextSymbolic(this.mboundView2, itemSymbolicName);
    }
    // The tint reads a resource color, so it is set once per full rebind rather than on each item
    // change.
    if ((dirtyFlags & 0x2L) != 0) {

      co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setDrawableTint(this.mboundView2, getColorFromResource(mboundView2, R.color.colorSynergy));
    }
  }
}
