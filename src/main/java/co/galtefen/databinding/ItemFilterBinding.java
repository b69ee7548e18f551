/*
 * Declares the typed view holder for the item_filter layout. It exposes the filterName text view
 * and the remove icon and keeps one String title variable. The static inflate and bind overloads
 * resolve to R.layout.item_filter and the default binding component. The concrete subclass
 * supplies setTitle, which pushes the title into filterName on the next binding pass.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView filterName;

  @NonNull
  public final ImageView remove;

  /**
   * Last title passed to setTitle; it may be null, and getTitle returns it as is.
   */
  @Bindable
  protected String mTitle;

  protected ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView filterName, ImageView remove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterName = filterName;
    this.remove = remove;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the explicit component straight through; the three-argument form calls this with
    // DataBindingUtil's default.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: the returned root is not attached to any ViewGroup.
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, null, false, component);
  }

  public static ItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for view under R.layout.item_filter.
    return (ItemFilterBinding)bind(component, view, R.layout.item_filter);
  }
}
