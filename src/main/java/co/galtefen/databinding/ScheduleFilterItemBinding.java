/*
 * Declares the binding for the schedule_filter_item layout: it holds the two views the layout
 * exposes and the bindable text, and offers static factories that either inflate that layout or
 * attach to an existing view. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated overload. Those overloads reach
 * ViewDataBinding.inflateInternal or bind with R.layout.schedule_filter_item. Subclasses must
 * implement setText, while getText only reads the stored field.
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
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ScheduleFilterItemBinding extends ViewDataBinding {
  /**
   * Backing value for getText; the implementing class writes it in setText, and reading it never
   * triggers a rebind.
   */
  @Bindable
  protected String mText;

  public final StyleableFrameLayout scheduleBack;

  public final AbsTextView scheduleText;

  /**
   * Receives views the subclass has already located in the inflated layout and keeps them in final
   * fields, so they cannot be repointed after construction.
   */
  protected ScheduleFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableFrameLayout scheduleBack, AbsTextView scheduleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleBack = scheduleBack;
    this.scheduleText = scheduleText;
  }

  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the new
   * hierarchy.
   */
  @NonNull
  public static ScheduleFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScheduleFilterItemBinding>inflateInternal(inflater, R.layout.schedule_filter_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and never attaches: the deprecated overload passes null and false to
   * inflateInternal.
   */
  @NonNull
  public static ScheduleFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScheduleFilterItemBinding>inflateInternal(inflater, R.layout.schedule_filter_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from schedule_filter_item instead of creating new views.
   */
  @NonNull
  public static ScheduleFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduleFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScheduleFilterItemBinding)bind(component, view, R.layout.schedule_filter_item);
  }
}
