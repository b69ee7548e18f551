/*
 * Declares the binding for the item_grand_subtotals layout. It exposes a container layout and
 * holds two bindable values: an SR reference named alterantiveSr and a dark mode flag. The static
 * inflate and bind methods load this layout or attach to an existing view, using the default
 * component unless one is passed. Both setters are abstract, so applying the values to views is
 * left to the subclass; the getters return the stored fields.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.resources.SR;

public abstract class ItemGrandSubtotalsBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the LinearLayout passed in.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Null until a value is set; getAlterantiveSr returns it as is.
   */
  @Bindable
  protected SR mAlterantiveSr;

  /**
   * A primitive, so it reads false until set.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected ItemGrandSubtotalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setAlterantiveSr(@Nullable SR alterantiveSr);

  @Nullable
  public SR getAlterantiveSr() {
    return mAlterantiveSr;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static ItemGrandSubtotalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGrandSubtotalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_grand_subtotals, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGrandSubtotalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGrandSubtotalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_grand_subtotals, null, false, component);
  }

  public static ItemGrandSubtotalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGrandSubtotalsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_grand_subtotals.
    return (ItemGrandSubtotalsBinding)bind(component, view, R.layout.item_grand_subtotals);
  }
}
