/*
 * Wraps fragment_top_menu, whose single view, menu, is a custom TabLayout class. It also carries
 * one bindable variable, a Material TabLayout.OnTabSelectedListener. The setter is abstract, and
 * FragmentTopMenuBindingImpl both stores the listener and marks it dirty, so a new listener
 * reaches the view only through that setter. The getter just returns the stored field. The inflate
 * and bind overloads select the layout by id, using the default component when none is given.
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

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTopMenuBinding extends ViewDataBinding {
  /**
   * This field uses the fully qualified custom TabLayout because the simple name TabLayout here
   * refers to the imported Material class.
   */
  @NonNull
  public final co.galtefen.alsma.presentation.view.TabLayout menu;

  @Bindable
  protected TabLayout.OnTabSelectedListener mTabSelectListener;

  protected FragmentTopMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      co.galtefen.alsma.presentation.view.TabLayout menu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menu = menu;
  }

  /**
   * Callers must go through this setter, because writing the field directly would leave the dirty
   * bit unset and the view unchanged.
   */
  public abstract void setTabSelectListener(@Nullable TabLayout.OnTabSelectedListener tabSelectListener);

  @Nullable
  public TabLayout.OnTabSelectedListener getTabSelectListener() {
    return mTabSelectListener;
  }

  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic inflateInternal return the abstract binding type
    // without a cast.
    return ViewDataBinding.<FragmentTopMenuBinding>inflateInternal(inflater, R.layout.fragment_top_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopMenuBinding>inflateInternal(inflater, R.layout.fragment_top_menu, null, false, component);
  }

  public static FragmentTopMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopMenuBinding)bind(component, view, R.layout.fragment_top_menu);
  }
}
