/*
 * Exposes the contentContainer view of the sheet_product_item_filter layout, plus static factories
 * that inflate that layout or bind an existing view to it. The class declares no bindable
 * variables, so a binding of this type only gives typed access to the container. The overloads
 * without a component argument forward to the ones that take one, passing
 * DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class SheetProductItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The subclass passes the container it located in the layout. The field is final, so it refers
   * to that same view for the life of the binding.
   */
  protected SheetProductItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
  }

  @NonNull
  public static SheetProductItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SheetProductItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters and becomes the parent of the inflated
    // layout only if attachToRoot is true.
    return ViewDataBinding.<SheetProductItemFilterBinding>inflateInternal(inflater, R.layout.sheet_product_item_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SheetProductItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SheetProductItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<SheetProductItemFilterBinding>inflateInternal(inflater, R.layout.sheet_product_item_filter, null, false, component);
  }

  public static SheetProductItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SheetProductItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.sheet_product_item_filter.
    return (SheetProductItemFilterBinding)bind(component, view, R.layout.sheet_product_item_filter);
  }
}
