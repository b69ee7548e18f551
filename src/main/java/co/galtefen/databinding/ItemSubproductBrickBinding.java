/*
 * Declares the typed binding for the item_subproduct_brick layout. It exposes the layout's single
 * text view and the brickText variable, and its static methods inflate or attach that layout
 * through the data binding base class. The concrete subclass supplies setBrickText and the view
 * updates. Callers use inflate when creating a new view and bind when a view of this layout
 * already exists.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemSubproductBrickBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView text;

  @Bindable
  protected String mBrickText;

  protected ItemSubproductBrickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * The generated subclass implements this: it stores the value, marks it dirty and schedules a
   * rebind, while the getter below only returns the stored field.
   */
  public abstract void setBrickText(@Nullable String BrickText);

  @Nullable
  public String getBrickText() {
    return mBrickText;
  }

  @NonNull
  public static ItemSubproductBrickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this overload and the one without a parent end up in
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubproductBrickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base result is cast to this type, which holds because the layout id passed is the one
    // this binding belongs to.
    return (ItemSubproductBrickBinding)inflateInternal(inflater, R.layout.item_subproduct_brick, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubproductBrickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubproductBrickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is returned unattached and gets no
    // layout params from a parent.
    return (ItemSubproductBrickBinding)inflateInternal(inflater, R.layout.item_subproduct_brick, null, false, component);
  }

  public static ItemSubproductBrickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubproductBrickBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base class can build the matching binding for a view that was
    // already inflated.
    return (ItemSubproductBrickBinding)bind(component, view, R.layout.item_subproduct_brick);
  }
}
