/*
 * Abstract binding for the side-menu title row. It exposes the row's ImageView and holds three
 * bindable variables: a MenuItem, an arrow color and a click listener. Their setters are left to
 * the concrete class, which must mark its own dirty flags. The static inflate overloads all go
 * through inflateInternal with the item_side_menu_title layout, and bind attaches to an already
 * inflated view; the overloads without a component pass DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;

public abstract class ItemSideMenuTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @Nullable
  @Bindable
  protected MenuItem mItem;

  @Nullable
  @Bindable
  protected Integer mArrowColor;

  @Nullable
  @Bindable
  protected IMenuItemClickListener mClickListener;

  /**
   * The subclass passes the view found in its bindings array, and this constructor only stores it
   * in the final field.
   */
  protected ItemSideMenuTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Abstract so the implementation can set its dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  public abstract void setArrowColor(@Nullable Integer arrowColor);

  @Nullable
  public Integer getArrowColor() {
    return mArrowColor;
  }

  public abstract void setClickListener(@Nullable IMenuItemClickListener clickListener);

  @Nullable
  public IMenuItemClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemSideMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSideMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSideMenuTitleBinding>inflateInternal(inflater, R.layout.item_side_menu_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSideMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSideMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view unattached, so the caller must add it
    // to a parent itself.
    return ViewDataBinding.<ItemSideMenuTitleBinding>inflateInternal(inflater, R.layout.item_side_menu_title, null, false, component);
  }

  public static ItemSideMenuTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSideMenuTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_side_menu_title.
    return (ItemSideMenuTitleBinding)bind(component, view, R.layout.item_side_menu_title);
  }
}
