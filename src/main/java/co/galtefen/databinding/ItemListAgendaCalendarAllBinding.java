/*
 * Declares the binding for the item_list_agenda_calendar_all layout: one AbsTextView, text1, and
 * two bindable variables, an AgendaFilterParameter item and a checked flag. The getters read the
 * protected fields. The concrete subclass implements the abstract setters, which store the value
 * and schedule a rebind. The static inflate and bind overloads resolve to inflateInternal or the
 * base bind with this layout id. When no component is given, DataBindingUtil's default component
 * is used.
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
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemListAgendaCalendarAllBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView text1;

  @Bindable
  protected AgendaFilterParameter mItem;

  /**
   * A primitive, so getChecked returns false until setChecked is called; there is no null state.
   */
  @Bindable
  protected boolean mChecked;

  protected ItemListAgendaCalendarAllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text1 = text1;
  }

  public abstract void setItem(@Nullable AgendaFilterParameter item);

  @Nullable
  public AgendaFilterParameter getItem() {
    return mItem;
  }

  /**
   * Takes a primitive boolean, so unlike setItem it cannot receive null.
   */
  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static ItemListAgendaCalendarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListAgendaCalendarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListAgendaCalendarAllBinding>inflateInternal(inflater, R.layout.item_list_agenda_calendar_all, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListAgendaCalendarAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListAgendaCalendarAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListAgendaCalendarAllBinding>inflateInternal(inflater, R.layout.item_list_agenda_calendar_all, null, false, component);
  }

  public static ItemListAgendaCalendarAllBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListAgendaCalendarAllBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListAgendaCalendarAllBinding)bind(component, view, R.layout.item_list_agenda_calendar_all);
  }
}
