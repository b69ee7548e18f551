/*
 * Declares the binding contract for the item_top_menu layout. It holds one AbsTextView and four
 * bindable inputs: a text size, a MenuItem, a selected flag and a TopMenuConfiguration. Each input
 * has a getter here and an abstract setter that a subclass must implement. Overloads without a
 * component pass DataBindingUtil's default component to the deprecated overload, which inflates or
 * binds the item_top_menu layout.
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

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.SynergyDimension;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemTopMenuBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView text;

  @Bindable
  protected SynergyDimension mTextSize;

  @Bindable
  protected MenuItem mItem;

  /**
   * A primitive, so unlike the other inputs it defaults to false and can never be null.
   */
  @Bindable
  protected boolean mSelected;

  @Bindable
  protected TopMenuLayoutManager.TopMenuConfiguration mMenuConfiguration;

  /**
   * The caller chooses how many observed slots to reserve; the subclass passes 1 and uses it for
   * the menu configuration.
   */
  protected ItemTopMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setTextSize(@Nullable SynergyDimension textSize);

  @Nullable
  public SynergyDimension getTextSize() {
    return mTextSize;
  }

  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  /**
   * Takes a primitive; the subclass's setVariable unboxes its Object argument to call it.
   */
  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  public abstract void setMenuConfiguration(
      @Nullable TopMenuLayoutManager.TopMenuConfiguration menuConfiguration);

  @Nullable
  public TopMenuLayoutManager.TopMenuConfiguration getMenuConfiguration() {
    return mMenuConfiguration;
  }

  @NonNull
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopMenuBinding>inflateInternal(inflater, co.galtefen.R.layout.item_top_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false, so the layout is inflated detached.
    return ViewDataBinding.<ItemTopMenuBinding>inflateInternal(inflater, co.galtefen.R.layout.item_top_menu, null, false, component);
  }

  public static ItemTopMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopMenuBinding)bind(component, view, co.galtefen.R.layout.item_top_menu);
  }
}
