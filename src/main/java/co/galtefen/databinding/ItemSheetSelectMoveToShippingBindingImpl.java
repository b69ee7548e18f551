/*
 * Concrete binding for the move-to-shipping sheet item: it locates the layout's views, records
 * which of its nine bindable values changed in a bitmask, and writes only those values into the
 * views when the data binding framework runs executeBindings. Each setter stores its value, sets
 * its own bit in mDirtyFlags under the object lock, notifies listeners of that property and
 * requests a rebind. executeBindings takes and clears the mask, then updates each view whose mask
 * shares a set bit. Bit 0x200, set by invalidateAll, is in every mask, so it refreshes everything.
 * Dark mode picks between dark and light text colours for three text views.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public class ItemSheetSelectMoveToShippingBindingImpl extends ItemSheetSelectMoveToShippingBinding {

  /**
   * Null because the layout has no included layouts for mapBindings to descend into.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no bound expression are pinned to slots 9 to 12 of the bindings
    // array, and the bound views fill slots 0 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrow_end_down, 9);
    sViewsWithIds.put(R.id.separator, 10);
    sViewsWithIds.put(R.id.cube, 11);
    sViewsWithIds.put(R.id.bottom_separator, 12);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * mapBindings walks the root's view tree and fills a 13-slot array: slots 9 to 12 come from the
   * id table above, and slots 0 to 8 hold the bound views whose tags are cleared below.
   */
  public ItemSheetSelectMoveToShippingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemSheetSelectMoveToShippingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields are declared. The slot order must match the superclass
    // parameter order; for example, slot 5 becomes addressFrom and slot 2 becomes title.
    super(bindingComponent, root, 0
        , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[5]
        , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[12]
        , (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[3]
        , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[8]
        , (android.view.View) bindings[10]
        , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[7]
        , (co.galtefen.alsma.presentation.view.text.DefaultFontTextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    // Clears the tags that located slots 0 to 8, so the views carry no tag once they have been
    // found.
    this.addressFrom.setTag(null);
    this.addressTo.setTag(null);
    this.checkBox.setTag(null);
    this.fromIcon.setTag(null);
    this.itemCount.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.serviceName.setTag(null);
    this.title.setTag(null);
    this.toIcon.setTag(null);
    // Marks the root with this binding, so DataBindingUtil.getBinding(root) can return this
    // instance later.
    setRootTag(root);
    // Makes the first executeBindings push every value, including the defaults, into the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x200 alone matches every mask tested in
        // executeBindings and so makes the individual bits redundant.
        mDirtyFlags = 0x200L;
    }
    // Asks the framework to run executeBindings later; callers that need the views updated at once
    // can call executePendingBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a setter or invalidateAll has run since executeBindings last
        // cleared the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // variable ids are the generated BR values
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes an id and Object pair to the matching typed setter, and an unrecognised id leaves
    // state untouched and returns false. A null passed for a boolean or int id throws
    // NullPointerException on unboxing, and a value of the wrong type throws ClassCastException.
    boolean variableSet = true;
    if (10 == variableId) {
      setAddressFrom((java.lang.String) variable);
    }
    else if (64 == variableId) {
      setDarkModeEnable((boolean) variable);
    }
    else if (157 == variableId) {
      setIsChecked((boolean) variable);
    }
    else if (143 == variableId) {
      setIconFrom((int) variable);
    }
    else if (196 == variableId) {
      setItemsCount((java.lang.String) variable);
    }
    else if (13 == variableId) {
      setAddressTo((java.lang.String) variable);
    }
    else if (376 == variableId) {
      setVendorName((java.lang.String) variable);
    }
    else if (146 == variableId) {
      setIconTo((int) variable);
    }
    else if (306 == variableId) {
      setServiceName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAddressFrom(@Nullable String AddressFrom) {
    // Every setter follows the same order: store the field, set its own dirty bit under the lock,
    // notify property listeners with the same id setVariable matches, then request a rebind. Two
    // calls before a rebind just set the same bit again, so only the last value is shown.
    this.mAddressFrom = AddressFrom;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setDarkModeEnable(boolean DarkModeEnable) {
    this.mDarkModeEnable = DarkModeEnable;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }
  @Override
  public void setIsChecked(boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(157);
    super.requestRebind();
  }
  @Override
  public void setIconFrom(int IconFrom) {
    this.mIconFrom = IconFrom;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
  }
  @Override
  public void setItemsCount(@Nullable String ItemsCount) {
    this.mItemsCount = ItemsCount;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(196);
    super.requestRebind();
  }
  @Override
  public void setAddressTo(@Nullable String AddressTo) {
    this.mAddressTo = AddressTo;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setVendorName(@Nullable String VendorName) {
    this.mVendorName = VendorName;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(376);
    super.requestRebind();
  }
  @Override
  public void setIconTo(int IconTo) {
    this.mIconTo = IconTo;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(146);
    super.requestRebind();
  }
  @Override
  public void setServiceName(@Nullable String ServiceName) {
    this.mServiceName = ServiceName;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear under the lock, so a setter that runs during this pass sets its bit in
    // the fresh mask and gets its own rebind instead of being wiped by a later clear.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied to locals once, so every view updated in this pass sees the same set of
    // values.
    java.lang.String addressFrom = mAddressFrom;
    boolean darkModeEnable = mDarkModeEnable;
    boolean isChecked = mIsChecked;
    int iconFrom = mIconFrom;
    java.lang.String itemsCount = mItemsCount;
    java.lang.String addressTo = mAddressTo;
    java.lang.String vendorName = mVendorName;
    int iconTo = mIconTo;
    java.lang.String serviceName = mServiceName;
    boolean androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableJavaLangObjectNull = false;
    int textViewTextColorAttrAndroidColorDarkModeEnableTextViewTextColorAttrAndroidColorColorDarkModeEnableTextViewTextColorAttrAndroidColorColor = 0;
    int titleTextColorDarkModeEnable = 0;
    int textViewTextColorAttrAndroidColorDarkModeEnableTextViewTextColorAttrAndroidColorInverseColorDarkModeEnableTextViewTextColorAttrAndroidColorInverseColor = 0;

    // Mask 0x202 covers darkModeEnable or a full refresh. For example, after
    // setDarkModeEnable(true) alone the mask is 0x2, this block runs, and all three colours come
    // from text_dark_mode_color; with false they come from text_light_mode_color.
    if ((dirtyFlags & 0x202L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableJavaLangObjectNull = (androidx.databinding.ViewDataBinding.safeUnbox(darkModeEnable) ? true : false);
        if((dirtyFlags & 0x202L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
            if((dirtyFlags & 0x202L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        if (androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableJavaLangObjectNull) {
            // getColorFromResource resolves the colour through the given view's context, so the
            // view argument only supplies the resources.
            textViewTextColorAttrAndroidColorDarkModeEnableTextViewTextColorAttrAndroidColorColorDarkModeEnableTextViewTextColorAttrAndroidColorColor = getColorFromResource(this.serviceName, R.color.text_dark_mode_color);
        } else {
            textViewTextColorAttrAndroidColorDarkModeEnableTextViewTextColorAttrAndroidColorColorDarkModeEnableTextViewTextColorAttrAndroidColorColor = getColorFromResource(this.serviceName, R.color.text_light_mode_color);
        }
        if (androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableJavaLangObjectNull) {
            textViewTextColorAttrAndroidColorDarkModeEnableTextViewTextColorAttrAndroidColorInverseColorDarkModeEnableTextViewTextColorAttrAndroidColorInverseColor = getColorFromResource(itemCount, R.color.text_dark_mode_color);
        } else {
            textViewTextColorAttrAndroidColorDarkModeEnableTextViewTextColorAttrAndroidColorInverseColorDarkModeEnableTextViewTextColorAttrAndroidColorInverseColor = getColorFromResource(itemCount, R.color.text_light_mode_color);
        }
        if (androidxDatabindingViewDataBindingSafeUnboxDarkModeEnableJavaLangObjectNull) {
            titleTextColorDarkModeEnable = getColorFromResource(title, R.color.text_dark_mode_color);
        } else {
            titleTextColorDarkModeEnable = getColorFromResource(title, R.color.text_light_mode_color);
        }
    }
    // Each block fires when its own bit or the 0x200 full-refresh bit is set. For example,
    // setAddressFrom followed by setIconTo before a rebind leaves 0x81, so only this block (0x201)
    // and the toIcon block (0x280) run.
    if ((dirtyFlags & 0x201L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressFrom, addressFrom);
    }
    if ((dirtyFlags & 0x220L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressTo, addressTo);
    }
    if ((dirtyFlags & 0x204L) != 0) {
        this.checkBox.setChecked(isChecked);
    }
    if ((dirtyFlags & 0x208L) != 0) {
        // Passes the stored drawable id to the project adapter, which receives 0 if setIconFrom
        // was never called.
        co.galtefen.alsma.presentation.other.BindingAdapters.setImageDrawableRes(this.fromIcon, iconFrom);
    }
    // Applies the colours computed above, and the same 0x202 test guarantees they were computed in
    // this pass rather than left at 0.
    if ((dirtyFlags & 0x202L) != 0) {
        co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.itemCount, textViewTextColorAttrAndroidColorDarkModeEnableTextViewTextColorAttrAndroidColorInverseColorDarkModeEnableTextViewTextColorAttrAndroidColorInverseColor);
        co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.serviceName, textViewTextColorAttrAndroidColorDarkModeEnableTextViewTextColorAttrAndroidColorColorDarkModeEnableTextViewTextColorAttrAndroidColorColor);
        co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.title, titleTextColorDarkModeEnable);
    }
    if ((dirtyFlags & 0x210L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCount, itemsCount);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceName, serviceName);
    }
    // The title's text comes from vendorName, while its colour comes from the dark-mode block
    // above.
    if ((dirtyFlags & 0x240L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vendorName);
    }
    if ((dirtyFlags & 0x280L) != 0) {
        co.galtefen.alsma.presentation.other.BindingAdapters.setImageDrawableRes(this.toIcon, iconTo);
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
  /* flag mapping
      flag 0 (0x1L): addressFrom
      flag 1 (0x2L): darkModeEnable
      flag 2 (0x4L): isChecked
      flag 3 (0x8L): iconFrom
      flag 4 (0x10L): itemsCount
      flag 5 (0x20L): addressTo
      flag 6 (0x40L): vendorName
      flag 7 (0x80L): iconTo
      flag 8 (0x100L): serviceName
      flag 9 (0x200L): all, set by invalidateAll
    flag mapping end*/
}
