/*
 * Declares the binding for the item_agenda_root layout. It exposes that layout's views as final
 * fields and keeps its bindable variables as protected fields that a subclass fills through
 * abstract setters. The getters return whatever those setters last stored. The static inflate and
 * bind methods create or attach a binding for that one layout id and cast the result to this type.
 * The schedulabeImage field holds the nested going-action row binding, whose type is the base of
 * the implementation above.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Views are captured once in the constructor and never reassigned, so callers can reach them
 * directly without looking them up.
 */
public abstract class ItemAgendaRootBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout actionsContainer;
  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView brief;
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout;
  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView durationDate;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final com.nex3z.flowlayout.FlowLayout itemAgendaSpeakersContainer;
  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView name;
  @NonNull
  public final android.widget.RatingBar ratings;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * A binding for an included row rather than a plain view, so data reaches that row through its
   * own setters.
   */
  @NonNull
  public final co.galtefen.databinding.ItemAgendaGoingActionBinding schedulabeImage;
  @NonNull
  public final android.widget.ImageView statusIcon;
  /**
   * The bindable fields are written only by the subclass setters, and each getter below simply
   * returns its field.
   */
  @Bindable
  protected co.galtefen.alsma.data.model.agenda.IItemAgendaItem mItem;
  @Bindable
  protected co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;
  @Bindable
  protected co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener mActionClickListener;
  @Bindable
  protected co.galtefen.alsma.data.models.view.AlsmaActivity mActivity;
  @Bindable
  protected java.lang.String mEventTimeRange;
  /**
   * The primitive flags start as false and the rating starts as 0 until a setter runs, so every
   * section starts visible by these defaults.
   */
  @Bindable
  protected boolean mHideRatings;
  @Bindable
  protected float mRating;
  @Bindable
  protected boolean mHideSpeakers;
  @Bindable
  protected boolean mHideBrief;
  @Bindable
  protected boolean mHideSeparator;
  @Bindable
  protected boolean mHasCalendarEvent;

  /**
   * _localFieldCount is passed to the superclass and is the number of observable slots the
   * subclass may register.
   */
  protected ItemAgendaRootBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout actionsContainer,
      @NonNull AbsTextView brief, @NonNull FrameLayout container,
      @NonNull ConstraintLayout contentConstraintLayout, @NonNull AbsTextView durationDate,
      @NonNull ImageView image, @NonNull FlowLayout itemAgendaSpeakersContainer,
      @NonNull AbsTextView name, @NonNull RatingBar ratings, @NonNull ConstraintLayout rootLayout,
      @NonNull ItemAgendaGoingActionBinding schedulabeImage, @NonNull ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
    this.brief = brief;
    this.container = container;
    this.contentConstraintLayout = contentConstraintLayout;
    this.durationDate = durationDate;
    this.image = image;
    this.itemAgendaSpeakersContainer = itemAgendaSpeakersContainer;
    this.name = name;
    this.ratings = ratings;
    this.rootLayout = rootLayout;
    this.schedulabeImage = schedulabeImage;
    this.statusIcon = statusIcon;
  }

  /**
   * Setters are abstract so the implementation can set its dirty bit and request a rebind, not
   * just store the value.
   */
  public abstract void setItem(
      @Nullable co.galtefen.alsma.data.model.agenda.IItemAgendaItem Item);

  @Nullable
  public co.galtefen.alsma.data.model.agenda.IItemAgendaItem getItem() {
    return mItem;
  }

  public abstract void setItemClickListener(
      @Nullable co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener);

  @Nullable
  public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener(
      ) {
    return mItemClickListener;
  }

  public abstract void setActionClickListener(
      @Nullable co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener);

  @Nullable
  public co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener getActionClickListener(
      ) {
    return mActionClickListener;
  }

  public abstract void setActivity(
      @Nullable co.galtefen.alsma.data.models.view.AlsmaActivity activity);

  @Nullable
  public co.galtefen.alsma.data.models.view.AlsmaActivity getActivity() {
    return mActivity;
  }

  public abstract void setEventTimeRange(@Nullable java.lang.String eventTimeRange);

  @Nullable
  public java.lang.String getEventTimeRange() {
    return mEventTimeRange;
  }

  public abstract void setHideRatings(boolean HideRatings);

  /**
   * Returns false until setHideRatings has been called.
   */
  public boolean getHideRatings() {
    return mHideRatings;
  }

  public abstract void setRating(float rating);

  public float getRating() {
    return mRating;
  }

  public abstract void setHideSpeakers(boolean HideSpeakers);

  public boolean getHideSpeakers() {
    return mHideSpeakers;
  }

  public abstract void setHideBrief(boolean HideBrief);

  public boolean getHideBrief() {
    return mHideBrief;
  }

  public abstract void setHideSeparator(boolean HideSeparator);

  public boolean getHideSeparator() {
    return mHideSeparator;
  }

  public abstract void setHasCalendarEvent(boolean hasCalendarEvent);

  public boolean getHasCalendarEvent() {
    return mHasCalendarEvent;
  }

  /**
   * Uses the default binding component, which makes this a shorthand for the deprecated overload.
   */
  @NonNull
  public static ItemAgendaRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgendaRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root serves only
    // to build layout parameters.
    return ViewDataBinding.<ItemAgendaRootBinding>inflateInternal(inflater, co.galtefen.R.layout.item_agenda_root, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the layout is inflated without parent layout
   * parameters.
   */
  @NonNull
  public static ItemAgendaRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgendaRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAgendaRootBinding>inflateInternal(inflater, co.galtefen.R.layout.item_agenda_root, null, false, component);
  }

  /**
   * Attaches a binding to a view that already exists instead of inflating a new one.
   */
  @NonNull
  public static ItemAgendaRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgendaRootBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout the view belongs to, and the result is cast to
    // this type.
    return (ItemAgendaRootBinding)bind(component, view, co.galtefen.R.layout.item_agenda_root);
  }
}
