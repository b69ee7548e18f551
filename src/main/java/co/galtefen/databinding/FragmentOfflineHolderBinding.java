/*
 * Declares the typed binding for the fragment_offline_holder layout: a public handle to the
 * included status bar binding and a bindable, nullable background color. All static inflate and
 * bind overloads resolve to ViewDataBinding with that layout id, and the shorter forms supply
 * DataBindingUtil's default component. The color setter is abstract;
 * FragmentOfflineHolderBindingImpl stores the value and schedules a rebind.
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

@SuppressWarnings("unchecked")
public abstract class FragmentOfflineHolderBinding extends ViewDataBinding {
  /**
   * Binding of the included status bar layout, assigned once in the constructor; the subclass
   * registers it as a contained binding so it rebinds together with this one.
   */
  @NonNull
  public final LayoutStatusBarBinding statusBar;

  /**
   * Boxed Integer so that null can mean unset; the Impl substitutes the #eeeeee color for null.
   */
  @Bindable
  protected Integer mAppBgColor;

  protected FragmentOfflineHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutStatusBarBinding statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
  }

  public abstract void setAppBgColor(@Nullable Integer appBgColor);

  @Nullable
  public Integer getAppBgColor() {
    return mAppBgColor;
  }

  /**
   * The inflated root is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentOfflineHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineHolderBinding>inflateInternal(inflater, R.layout.fragment_offline_holder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentOfflineHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineHolderBinding>inflateInternal(inflater, R.layout.fragment_offline_holder, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_offline_holder layout; the result is cast to
   * this type.
   */
  @NonNull
  public static FragmentOfflineHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOfflineHolderBinding)bind(component, view, R.layout.fragment_offline_holder);
  }
}
