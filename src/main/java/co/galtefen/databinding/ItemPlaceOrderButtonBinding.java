/*
 * Declares the place-order button layout binding and exposes its single text view as next. The
 * overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads inflate or bind R.layout.item_place_order_button and cast the result
 * to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemPlaceOrderButtonBinding extends ViewDataBinding {

  protected ItemPlaceOrderButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView next) {
    super(_bindingComponent, _root, _localFieldCount);
    // next is bindings[1] from the subclass and is final, so it refers to the same view for the
    // life of the binding.
    this.next = next;
  }

  public final AbsTextView next;

  public static ItemPlaceOrderButtonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot go unchanged to the inflation. With attachToRoot false, root only
    // supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaceOrderButtonBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemPlaceOrderButtonBinding>inflateInternal(inflater, R.layout.item_place_order_button, root, attachToRoot, component);
  }

  public static ItemPlaceOrderButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaceOrderButtonBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent, the view is inflated detached, and the caller has to add getRoot() to a
    // container.
    return ViewDataBinding.<ItemPlaceOrderButtonBinding>inflateInternal(inflater, R.layout.item_place_order_button, null, false, component);
  }

  public static ItemPlaceOrderButtonBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaceOrderButtonBinding bind(View view, Object component) {
    // view must be the root of an inflated item_place_order_button layout, because the layout id
    // chooses the binding class that is cast here.
    return (ItemPlaceOrderButtonBinding)bind(component, view, R.layout.item_place_order_button);
  }
}
