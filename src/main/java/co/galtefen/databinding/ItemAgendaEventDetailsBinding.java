/*
 * Declares the typed binding for the item_agenda_event_details layout. It exposes that layout's
 * views and two nested bindings as final fields, and holds ten bindable variables such as the
 * agenda item, the listeners, the rating and several hide flags. Subclasses implement the abstract
 * setters, while the getters here just return the stored fields. The static inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or bind with this layout id and cast
 * the result to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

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
import co.galtefen.alsma.presentation.fragment.universal.form.CalendarActivityButtonView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Every field is filled once by the protected constructor and is never reassigned, so callers can
 * hold references to these views for the binding's lifetime.
 */
public abstract class ItemAgendaEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FlowLayout itemAgendaSpeakersContainer;

  /**
   * This is a nested binding object, not a plain view, so its own variables must be set through
   * it.
   */
  @NonNull
  public final ItemAgendaGoingActionBinding oldGoingButton;

  @NonNull
  public final RatingBar ratings;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * This is likewise a nested binding, whose views are reached through its own fields.
   */
  @NonNull
  public final FormViewCalendarActivityButtonBinding statusIcon;

  @NonNull
  public final AbsTextView text;

  @Bindable
  protected IItemAgendaItem mItem;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  @Bindable
  protected IActivityClickListener mActionClickListener;

  @Bindable
  protected boolean mHasImage;

  @Bindable
  protected AlsmaActivity mActivity;

  @Bindable
  protected boolean mHideRatings;

  @Bindable
  protected float mRating;

  @Bindable
  protected boolean mHideSpeakers;

  @Bindable
  protected boolean mHideBrief;

  @Bindable
  protected CalendarActivityButtonView.CalendarActivityButtonViewModel mCalendarViewModel;

  /**
   * The view and nested-binding arguments are stored in the same order as the fields.
   * _localFieldCount is passed through to ViewDataBinding unchanged.
   */
  protected ItemAgendaEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView description, ImageView image, FlowLayout itemAgendaSpeakersContainer,
      ItemAgendaGoingActionBinding oldGoingButton, RatingBar ratings, RelativeLayout rightLayout,
      FormViewCalendarActivityButtonBinding statusIcon, AbsTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.image = image;
    this.itemAgendaSpeakersContainer = itemAgendaSpeakersContainer;
    this.oldGoingButton = oldGoingButton;
    this.ratings = ratings;
    this.rightLayout = rightLayout;
    this.statusIcon = statusIcon;
    this.text = text;
  }

  /**
   * Each setter is abstract, so storing the value and scheduling a rebind happen in the concrete
   * subclass.
   */
  public abstract void setItem(IItemAgendaItem item);

  public IItemAgendaItem getItem() {
    return mItem;
  }

  public abstract void setItemClickListener(IClickableClickListener itemClickListener);

  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setActionClickListener(IActivityClickListener actionClickListener);

  public IActivityClickListener getActionClickListener() {
    return mActionClickListener;
  }

  public abstract void setHasImage(boolean hasImage);

  public boolean getHasImage() {
    return mHasImage;
  }

  public abstract void setActivity(AlsmaActivity activity);

  public AlsmaActivity getActivity() {
    return mActivity;
  }

  public abstract void setHideRatings(boolean hideRatings);

  public boolean getHideRatings() {
    return mHideRatings;
  }

  public abstract void setRating(float rating);

  public float getRating() {
    return mRating;
  }

  public abstract void setHideSpeakers(boolean hideSpeakers);

  public boolean getHideSpeakers() {
    return mHideSpeakers;
  }

  public abstract void setHideBrief(boolean hideBrief);

  public boolean getHideBrief() {
    return mHideBrief;
  }

  public abstract void setCalendarViewModel(CalendarActivityButtonView.CalendarActivityButtonViewModel calendarViewModel);

  public CalendarActivityButtonView.CalendarActivityButtonViewModel getCalendarViewModel() {
    return mCalendarViewModel;
  }

  /**
   * With attachToRoot false, the parent ViewGroup is used only for layout parameters and the row
   * is not added to it. This overload supplies DataBindingUtil's default component.
   */
  @NonNull
  public static ItemAgendaEventDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated in favour of the one above. The caller passes the binding
   * component explicitly.
   */
  @Deprecated
  @NonNull
  public static ItemAgendaEventDetailsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAgendaEventDetailsBinding>inflateInternal(inflater, R.layout.item_agenda_event_details, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent, so the root view has no layout parameters from a container.
   */
  @NonNull
  public static ItemAgendaEventDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAgendaEventDetailsBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false tells inflateInternal to create the view tree with no parent and no
    // attachment.
    return ViewDataBinding.<ItemAgendaEventDetailsBinding>inflateInternal(inflater, R.layout.item_agenda_event_details, null, false, component);
  }

  /**
   * This binds to a view that was already inflated from this layout, using the default component.
   */
  public static ItemAgendaEventDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAgendaEventDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast trusts that the view was inflated from item_agenda_event_details, because the same
    // layout id is passed to bind.
    return (ItemAgendaEventDetailsBinding)bind(component, view, R.layout.item_agenda_event_details);
  }
}
