/*
 * Exposes the four views of the schedule_filter_chunk layout plus two bindable strings, date and
 * titleText, whose setters the subclass implements to push text into views. The getters return the
 * stored fields. The static factories use the default component when none is given, then inflate
 * or bind by the layout id and cast to this type.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableFlowLayout;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class ScheduleFilterChunkBinding extends ViewDataBinding {
  public final StyleableFlowLayout scheduleFlow;

  public final View separatorLine;

  public final LabelTextView separatorText;

  public final LabelTextView titleText;

  /**
   * The getter returns whatever the last setter call stored, and null before any call.
   */
  @Bindable
  protected String mDate;

  @Bindable
  protected String mTitleText;

  protected ScheduleFilterChunkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableFlowLayout scheduleFlow, View separatorLine, LabelTextView separatorText,
      LabelTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleFlow = scheduleFlow;
    this.separatorLine = separatorLine;
    this.separatorText = separatorText;
    this.titleText = titleText;
  }

  /**
   * Abstract so the subclass can record which value changed and schedule the view update; the base
   * only declares the field.
   */
  public abstract void setDate(String date);

  public String getDate() {
    return mDate;
  }

  public abstract void setTitleText(String titleText);

  public String getTitleText() {
    return mTitleText;
  }

  public static ScheduleFilterChunkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleFilterChunkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ScheduleFilterChunkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.schedule_filter_chunk, root, attachToRoot, component);
  }

  public static ScheduleFilterChunkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleFilterChunkBinding inflate(LayoutInflater inflater,
      Object component) {
    // Returns the root unattached, since no parent is given.
    return (ScheduleFilterChunkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.schedule_filter_chunk, null, false, component);
  }

  public static ScheduleFilterChunkBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleFilterChunkBinding bind(View view, Object component) {
    // Binds an already inflated schedule_filter_chunk view.
    return (ScheduleFilterChunkBinding)bind(component, view, R.layout.schedule_filter_chunk);
  }
}
