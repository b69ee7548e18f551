/*
 * Implements the shipment sheet by forwarding its six values into the nested status binding rather
 * than into views of its own. Each setter stores its value and dirty bit and requests a rebind.
 * executeBindings copies the changed values into statusContainer, shows or hides that container's
 * root, and then runs the nested binding's pending work in the same pass. Invalidation, pending
 * checks and the lifecycle owner are all passed down to the nested binding. Bits are 0x2 show
 * status, 0x4 dark mode, 0x8 color, 0x10 vendor, 0x20 name, 0x40 reference id and 0x80 full
 * refresh.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.R;

public class SheetContentShipmentBindingImpl extends SheetContentShipmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Two slots: slot 0 (the container) holds an include of item_sheet_content_shipment_status,
    // whose binding mapBindings places in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"item_sheet_content_shipment_status"},
        new int[] {1},
        new int[] {R.layout.item_sheet_content_shipment_status});
    // Every other view is reached through the included binding, so no id-only slots are needed.
    sViewsWithIds = null;
  }

  // variables
  private long mDirtyFlags = -1L;

  public SheetContentShipmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SheetContentShipmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is observed, the nested status binding, as field id 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[0]
        , (ItemSheetContentShipmentStatusBinding) bindings[1]
        );
    this.container.setTag(null);
    // Links statusContainer to this binding as its container binding.
    setContainedBinding(this.statusContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x80 is part of every mask tested in executeBindings, so this one bit forces a full
          // refresh.
          mDirtyFlags = 0x80L;
    }
    // Without this, a full refresh would reset this binding's bits but leave stale values inside
    // the nested binding.
    statusContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also pending while the nested binding still has unapplied changes.
    if (statusContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (309 == variableId) {
      // The cast unboxes a Boolean, so a null value throws NullPointerException and a non-Boolean
      // throws ClassCastException; the same holds for the int and boolean cases below.
      setShowStatus((boolean) variable);
    }
    else if (64 == variableId) {
      setDarkModeEnable((boolean) variable);
    }
    else if (324 == variableId) {
      setStatusColor((int) variable);
    }
    else if (188 == variableId) {
      setIsVendor((boolean) variable);
    }
    else if (326 == variableId) {
      setStatusName((java.lang.String) variable);
    }
    else if (327 == variableId) {
      setStatusReferenceId((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setShowStatus(boolean ShowStatus) {
    this.mShowStatus = ShowStatus;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(309);
    super.requestRebind();
  }
  @Override
  public void setDarkModeEnable(boolean DarkModeEnable) {
    this.mDarkModeEnable = DarkModeEnable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }
  @Override
  public void setStatusColor(int StatusColor) {
    this.mStatusColor = StatusColor;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(324);
    super.requestRebind();
  }
  @Override
  public void setIsVendor(boolean IsVendor) {
    this.mIsVendor = IsVendor;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(188);
    super.requestRebind();
  }
  @Override
  public void setStatusName(@Nullable java.lang.String StatusName) {
    this.mStatusName = StatusName;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(326);
    super.requestRebind();
  }
  @Override
  public void setStatusReferenceId(@Nullable java.lang.String StatusReferenceId) {
    this.mStatusReferenceId = StatusReferenceId;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(327);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same owner so any lifecycle-aware values inside it follow this
    // screen too.
    statusContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field; changes reported for any other id return false and
    // cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeStatusContainer((co.galtefen.databinding.ItemSheetContentShipmentStatusBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStatusContainer(ItemSheetContentShipmentStatusBinding StatusContainer, int fieldId) {
    // field id 0 means all properties changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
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
    boolean showStatus = mShowStatus;
    java.lang.String statusName = mStatusName;
    boolean darkModeEnable = mDarkModeEnable;
    int statusColor = mStatusColor;
    boolean isVendor = mIsVendor;
    java.lang.String statusReferenceId = mStatusReferenceId;
    int showStatusViewVISIBLEViewGONE = 0;

    // 0x82 is show status or full refresh; 0 is View.VISIBLE. For example, setShowStatus(false)
    // sets 0x2, so the status root becomes GONE and takes up no space.
    if ((dirtyFlags & 0x82L) != 0) {
      if (showStatus) {
        dirtyFlags |= 0x200L;
      }
      else {
        dirtyFlags |= 0x100L;
      }

      // read showStatus ? View.VISIBLE : View.GONE
      showStatusViewVISIBLEViewGONE = (showStatus) ? (0) : (android.view.View.GONE);
    }
    // Each test pairs one value's bit with 0x80: 0xa0 for name, 0x88 for color, 0xc0 for reference
    // id, 0x90 for vendor, 0x84 for dark mode.
    if ((dirtyFlags & 0xa0L) != 0) {
      this.statusContainer.setStatusName(statusName);
    }
    if ((dirtyFlags & 0x88L) != 0) {
      this.statusContainer.setStatusColor(statusColor);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      this.statusContainer.setStatusReferenceId(statusReferenceId);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      this.statusContainer.setIsVendor(isVendor);
    }
    if ((dirtyFlags & 0x84L) != 0) {
      this.statusContainer.setDarkModeEnable(darkModeEnable);
    }
    if ((dirtyFlags & 0x82L) != 0) {
      this.statusContainer.getRoot().setVisibility(showStatusViewVISIBLEViewGONE);
    }
    // Runs the nested binding's pending work now, so the values just pushed into it reach its
    // views in this same pass.
    executeBindingsOn(statusContainer);
  }
}
