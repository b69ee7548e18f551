/*
 * Exposes the views of the item_sheet_select_move_to_shipping layout as typed fields and holds
 * nine bindable values (addresses, icons, item count, names, check state and dark mode) that a
 * concrete subclass pushes into those views. Callers get an instance through inflate, which builds
 * the layout, or through bind, which wraps a view already built from it. Both paths go through
 * ViewDataBinding with this layout's resource id. Getters only read the protected fields, while
 * each setter is abstract, so the subclass decides how a change is recorded and when the views
 * refresh.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

/**
 * Holds references and state only; finding the views and writing values into them is left to a
 * subclass such as ItemSheetSelectMoveToShippingBindingImpl.
 */
public abstract class ItemSheetSelectMoveToShippingBinding extends ViewDataBinding {
  /**
   * View handles are final and set once in the constructor from the views the subclass located,
   * and the annotation marks them as never null.
   */
  @NonNull
  public final DefaultFontTextView addressFrom;

  @NonNull
  public final DefaultFontTextView addressTo;

  @NonNull
  public final ImageView arrowEndDown;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final CheckableImageView checkBox;

  @NonNull
  public final ImageView cube;

  @NonNull
  public final ImageView fromIcon;

  @NonNull
  public final DefaultFontTextView itemCount;

  @NonNull
  public final View separator;

  @NonNull
  public final DefaultFontTextView serviceName;

  @NonNull
  public final DefaultFontTextView title;

  @NonNull
  public final ImageView toIcon;

  /**
   * Bindable state starts at Java defaults (null strings, false, 0) until a setter runs. The
   * subclass setters are the only writers shown, and the getters return these fields as stored.
   */
  @Bindable
  protected String mAddressFrom;

  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected boolean mIsChecked;

  /**
   * Holds a drawable resource id rather than an image, and stays 0 until setIconFrom is called.
   */
  @Bindable
  protected int mIconFrom;

  @Bindable
  protected String mItemsCount;

  @Bindable
  protected String mAddressTo;

  @Bindable
  protected String mVendorName;

  @Bindable
  protected int mIconTo;

  @Bindable
  protected String mServiceName;

  /**
   * Receives the already-located views in a fixed order and forwards the binding component, root
   * and observable-field count to ViewDataBinding. Swapping two arguments of the same type would
   * compile and bind the wrong view.
   */
  protected ItemSheetSelectMoveToShippingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DefaultFontTextView addressFrom, DefaultFontTextView addressTo,
      ImageView arrowEndDown, View bottomSeparator, CheckableImageView checkBox, ImageView cube,
      ImageView fromIcon, DefaultFontTextView itemCount, View separator,
      DefaultFontTextView serviceName, DefaultFontTextView title, ImageView toIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressFrom = addressFrom;
    this.addressTo = addressTo;
    this.arrowEndDown = arrowEndDown;
    this.bottomSeparator = bottomSeparator;
    this.checkBox = checkBox;
    this.cube = cube;
    this.fromIcon = fromIcon;
    this.itemCount = itemCount;
    this.separator = separator;
    this.serviceName = serviceName;
    this.title = title;
    this.toIcon = toIcon;
  }

  /**
   * Abstract, so the subclass stores the value and decides how the view refresh is scheduled.
   */
  public abstract void setAddressFrom(@Nullable String AddressFrom);

  @Nullable
  public String getAddressFrom() {
    return mAddressFrom;
  }

  public abstract void setDarkModeEnable(boolean DarkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setIsChecked(boolean IsChecked);

  public boolean getIsChecked() {
    return mIsChecked;
  }

  /**
   * Takes a drawable resource id, and the annotation lets lint flag plain integers passed here.
   */
  public abstract void setIconFrom(@DrawableRes int IconFrom);

  @DrawableRes
  public int getIconFrom() {
    return mIconFrom;
  }

  public abstract void setItemsCount(@Nullable String ItemsCount);

  @Nullable
  public String getItemsCount() {
    return mItemsCount;
  }

  public abstract void setAddressTo(@Nullable String AddressTo);

  @Nullable
  public String getAddressTo() {
    return mAddressTo;
  }

  public abstract void setVendorName(@Nullable String VendorName);

  @Nullable
  public String getVendorName() {
    return mVendorName;
  }

  public abstract void setIconTo(@DrawableRes int IconTo);

  @DrawableRes
  public int getIconTo() {
    return mIconTo;
  }

  public abstract void setServiceName(@Nullable String ServiceName);

  @Nullable
  public String getServiceName() {
    return mServiceName;
  }

  /**
   * Behaves like the deprecated overload below, called with the library's default binding
   * component.
   */
  @NonNull
  public static ItemSheetSelectMoveToShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetSelectMoveToShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id into root, attaching it only if attachToRoot is
    // true, and returns the binding cast through the type argument.
    return ViewDataBinding.<ItemSheetSelectMoveToShippingBinding>inflateInternal(inflater, R.layout.item_sheet_select_move_to_shipping, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ItemSheetSelectMoveToShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetSelectMoveToShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSheetSelectMoveToShippingBinding>inflateInternal(inflater, R.layout.item_sheet_select_move_to_shipping, null, false, component);
  }

  /**
   * Wraps a view already inflated elsewhere, and the cast in the overload below holds only if that
   * view came from this layout.
   */
  public static ItemSheetSelectMoveToShippingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetSelectMoveToShippingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSheetSelectMoveToShippingBinding)bind(component, view, R.layout.item_sheet_select_move_to_shipping);
  }
}
