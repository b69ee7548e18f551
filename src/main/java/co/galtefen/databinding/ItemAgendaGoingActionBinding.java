/*
 * Declares the binding for the going-action layout with bindable item, action and action click
 * listener fields, their getters and setters that a subclass implements, and static factories. The
 * factories inflate R.layout.item_agenda_going_action or bind an existing view and cast the result
 * to this type.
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
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;

public abstract class ItemAgendaGoingActionBinding extends ViewDataBinding {
  @Bindable
  protected AlsmaActivity mAction;

  @Bindable
  protected IActivityClickListener mActionClickListener;

  @Bindable
  protected IItemAgendaItem mItem;

  /**
   * _localFieldCount is the number of observed slots that the subclass uses.
   */
  protected ItemAgendaGoingActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing subclass stores the value, marks it dirty and applies it to the views in its
   * own bindings pass.
   */
  public abstract void setItem(IItemAgendaItem item);

  public abstract void setAction(AlsmaActivity action);

  public abstract void setActionClickListener(IActivityClickListener actionClickListener);

  public IItemAgendaItem getItem() {
    return mItem;
  }

  public AlsmaActivity getAction() {
    return mAction;
  }

  public IActivityClickListener getActionClickListener() {
    return mActionClickListener;
  }

  /**
   * Uses the default binding component, and it attaches the new view to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if that layout's binding class extends this type.
    return (ItemAgendaGoingActionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_agenda_going_action, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the view itself.
    return (ItemAgendaGoingActionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_agenda_going_action, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ItemAgendaGoingActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAgendaGoingActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAgendaGoingActionBinding) bind(component, view, R.layout.item_agenda_going_action);
  }
}
