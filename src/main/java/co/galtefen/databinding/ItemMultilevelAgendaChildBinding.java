/*
 * Declares the typed handle for one child row of the multilevel agenda list. It holds seven view
 * references from the item_multilevel_agenda_child layout, six bindable inputs with getters, and
 * static entry points that inflate or bind that layout. Callers inflate or bind a row, then push
 * data through the abstract setters. ItemMultilevelAgendaChildBindingImpl, later in this document,
 * implements those setters: each stores its value, marks it dirty and schedules a rebind that
 * writes the views. The getters only return the last stored value, so they stay null until the
 * matching setter has run.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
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
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemMultilevelAgendaChildBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView agendaRootDateStart;

  @NonNull
  public final View agendaSecondLevelConnection;

  @NonNull
  public final AbsTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckableImageView schedulabeImage;

  @NonNull
  public final View schedulabeImageClickArea;

  @NonNull
  public final AbsTextView titleView;

  /**
   * Supplies the row's name, brief, first-in-section state and schedule id. The implementation
   * also observes this item, so the item's own change notifications trigger partial rebinds.
   */
  @Bindable
  protected IItemAgendaItem mItem;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  @Bindable
  protected IActivityClickListener mActionClickListener;

  /**
   * When null, the implementation hides the image view and pads the title and description instead.
   */
  @Bindable
  protected Drawable mItemImage;

  /**
   * When non-null, the schedulabeImage and its click area are made visible, and this value is
   * passed to the action listener on a tap.
   */
  @Bindable
  protected AlsmaActivity mActivity;

  @Bindable
  protected String mEventTimeRange;

  /**
   * Receives views the subclass has already located. _localFieldCount is how many observable
   * inputs the subclass tracks; the implementation tracks one, the item.
   */
  protected ItemMultilevelAgendaChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView agendaRootDateStart, View agendaSecondLevelConnection,
      AbsTextView description, ImageView image, CheckableImageView schedulabeImage,
      View schedulabeImageClickArea, AbsTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaRootDateStart = agendaRootDateStart;
    this.agendaSecondLevelConnection = agendaSecondLevelConnection;
    this.description = description;
    this.image = image;
    this.schedulabeImage = schedulabeImage;
    this.schedulabeImageClickArea = schedulabeImageClickArea;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable IItemAgendaItem item);

  @Nullable
  public IItemAgendaItem getItem() {
    return mItem;
  }

  public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);

  @Nullable
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setActionClickListener(@Nullable IActivityClickListener actionClickListener);

  @Nullable
  public IActivityClickListener getActionClickListener() {
    return mActionClickListener;
  }

  public abstract void setItemImage(@Nullable Drawable itemImage);

  @Nullable
  public Drawable getItemImage() {
    return mItemImage;
  }

  public abstract void setActivity(@Nullable AlsmaActivity activity);

  @Nullable
  public AlsmaActivity getActivity() {
    return mActivity;
  }

  public abstract void setEventTimeRange(@Nullable String eventTimeRange);

  @Nullable
  public String getEventTimeRange() {
    return mEventTimeRange;
  }

  /**
   * Delegates with DataBindingUtil's default component. When attachToRoot is true, LayoutInflater
   * adds the row to root at once.
   */
  @NonNull
  public static ItemMultilevelAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMultilevelAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMultilevelAgendaChildBinding>inflateInternal(inflater, R.layout.item_multilevel_agenda_child, root, attachToRoot, component);
  }

  /**
   * With no parent given, the inflated root receives no LayoutParams from a container.
   */
  @NonNull
  public static ItemMultilevelAgendaChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMultilevelAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMultilevelAgendaChildBinding>inflateInternal(inflater, R.layout.item_multilevel_agenda_child, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_multilevel_agenda_child rather than inflating a new
   * one.
   */
  public static ItemMultilevelAgendaChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMultilevelAgendaChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMultilevelAgendaChildBinding)bind(component, view, R.layout.item_multilevel_agenda_child);
  }
}
