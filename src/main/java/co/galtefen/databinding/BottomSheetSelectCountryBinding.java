/*
 * Binding for the bottom_sheet_select_country layout, which exposes a single RecyclerView and
 * declares no bindable variables. The inflate overloads and bind all resolve against
 * R.layout.bottom_sheet_select_country, and they default to DataBindingUtil's default component
 * when none is passed.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;

public abstract class BottomSheetSelectCountryBinding extends ViewDataBinding {
  /**
   * Final: it keeps pointing at the view captured when the binding was constructed.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected BottomSheetSelectCountryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BottomSheetSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static BottomSheetSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view stays
    // detached from it.
    return ViewDataBinding.<BottomSheetSelectCountryBinding>inflateInternal(inflater, R.layout.bottom_sheet_select_country, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static BottomSheetSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, with null root and attachToRoot false.
    return ViewDataBinding.<BottomSheetSelectCountryBinding>inflateInternal(inflater, R.layout.bottom_sheet_select_country, null, false, component);
  }

  @NonNull
  public static BottomSheetSelectCountryBinding bind(@NonNull View view) {
    // Uses the default component, which matches how the inflate overloads without a component
    // argument behave.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static BottomSheetSelectCountryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a bottom_sheet_select_country inflation; the base class
    // result is cast to this type.
    return (BottomSheetSelectCountryBinding)bind(component, view, R.layout.bottom_sheet_select_country);
  }
}
