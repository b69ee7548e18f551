/*
 * Declares the binding type for layout_no_events: three AbsTextView fields and the LinearLayout
 * createEventButton, each final and set once by the constructor. Callers get an instance through
 * the inflate or bind factories. Each overload without a component forwards to one that passes
 * DataBindingUtil.getDefaultComponent(), and that one hands the layout resource to
 * ViewDataBinding, which builds the concrete binding.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutNoEventsBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView buttonText;

  @NonNull
  public final LinearLayout createEventButton;

  @NonNull
  public final AbsTextView subtitle;

  @NonNull
  public final AbsTextView title;

  protected LayoutNoEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView buttonText, LinearLayout createEventButton, AbsTextView subtitle,
      AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.createEventButton = createEventButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoEventsBinding>inflateInternal(inflater, R.layout.layout_no_events, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view has no layout
    // parameters until a caller adds it to a container.
    return ViewDataBinding.<LayoutNoEventsBinding>inflateInternal(inflater, R.layout.layout_no_events, null, false, component);
  }

  public static LayoutNoEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_no_events tree, because bind looks the binding up by
    // that resource id before the cast.
    return (LayoutNoEventsBinding)bind(component, view, R.layout.layout_no_events);
  }
}
