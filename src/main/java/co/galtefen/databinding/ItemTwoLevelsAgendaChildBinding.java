/*
 * Describes the bindable view holder for the item_two_levels_agenda_child layout: eight views are
 * exposed as final public fields, and four inputs (agenda item, icon drawable, group header text,
 * time-range text) live in protected @Bindable fields. Setters are abstract and getters only
 * return the fields, so a subclass decides how each input reaches the views. Instances come from
 * the static inflate and bind overloads, which pass the default DataBindingComponent when the
 * caller gives none.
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemTwoLevelsAgendaChildBinding extends ViewDataBinding {
  @NonNull
  public final View agendaSecondLevelConnection;

  @NonNull
  public final View bottomTimelineLeft;

  @NonNull
  public final AbsTextView fromToTime;

  @NonNull
  public final View horizontalAdd;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final AbsTextView isLastInSectionText;

  @NonNull
  public final View leftLineTop;

  @NonNull
  public final ImageView timeLineImageClock;

  /**
   * Getters return these fields directly, so each is null until the matching setter has stored a
   * value.
   */
  @Bindable
  protected IItemAgendaItem mItem;

  @Bindable
  protected Drawable mIconImage;

  @Bindable
  protected String mGroupHeader;

  @Bindable
  protected String mEventTimeRange;

  /**
   * Stores each view exactly as passed; _localFieldCount goes to ViewDataBinding and fixes how
   * many observable slots a subclass may register.
   */
  protected ItemTwoLevelsAgendaChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View agendaSecondLevelConnection, View bottomTimelineLeft,
      AbsTextView fromToTime, View horizontalAdd, View horizontalLine,
      AbsTextView isLastInSectionText, View leftLineTop, ImageView timeLineImageClock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaSecondLevelConnection = agendaSecondLevelConnection;
    this.bottomTimelineLeft = bottomTimelineLeft;
    this.fromToTime = fromToTime;
    this.horizontalAdd = horizontalAdd;
    this.horizontalLine = horizontalLine;
    this.isLastInSectionText = isLastInSectionText;
    this.leftLineTop = leftLineTop;
    this.timeLineImageClock = timeLineImageClock;
  }

  /**
   * Abstract: the subclass stores the item and chooses which views depend on it.
   */
  public abstract void setItem(@Nullable IItemAgendaItem item);

  @Nullable
  public IItemAgendaItem getItem() {
    return mItem;
  }

  public abstract void setIconImage(@Nullable Drawable iconImage);

  @Nullable
  public Drawable getIconImage() {
    return mIconImage;
  }

  public abstract void setGroupHeader(@Nullable String groupHeader);

  @Nullable
  public String getGroupHeader() {
    return mGroupHeader;
  }

  public abstract void setEventTimeRange(@Nullable String eventTimeRange);

  @Nullable
  public String getEventTimeRange() {
    return mEventTimeRange;
  }

  /**
   * Uses the default component; with attachToRoot false, root only lends layout parameters and the
   * returned view is not added to it.
   */
  @NonNull
  public static ItemTwoLevelsAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTwoLevelsAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_two_levels_agenda_child and returns the binding created for
    // that layout, typed as this class.
    return ViewDataBinding.<ItemTwoLevelsAgendaChildBinding>inflateInternal(inflater, R.layout.item_two_levels_agenda_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTwoLevelsAgendaChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new row is unattached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTwoLevelsAgendaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTwoLevelsAgendaChildBinding>inflateInternal(inflater, R.layout.item_two_levels_agenda_child, null, false, component);
  }

  public static ItemTwoLevelsAgendaChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTwoLevelsAgendaChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_two_levels_agenda_child; the result is cast to this type.
    return (ItemTwoLevelsAgendaChildBinding)bind(component, view, R.layout.item_two_levels_agenda_child);
  }
}
