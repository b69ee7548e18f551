/*
 * Declares the binding type for layout_no_events_small, exposing the same four views as the
 * regular no-events binding: three AbsTextView fields and the LinearLayout createEventButton.
 * Instances come only from the static inflate and bind overloads. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated versions, which give
 * R.layout.layout_no_events_small to ViewDataBinding.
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

public abstract class LayoutNoEventsSmallBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView buttonText;

  @NonNull
  public final LinearLayout createEventButton;

  @NonNull
  public final AbsTextView subtitle;

  @NonNull
  public final AbsTextView title;

  protected LayoutNoEventsSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView buttonText, LinearLayout createEventButton, AbsTextView subtitle,
      AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.createEventButton = createEventButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static LayoutNoEventsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root is used only for layout parameters and the new tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoEventsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoEventsSmallBinding>inflateInternal(inflater, R.layout.layout_no_events_small, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoEventsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoEventsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the inflated root has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<LayoutNoEventsSmallBinding>inflateInternal(inflater, R.layout.layout_no_events_small, null, false, component);
  }

  public static LayoutNoEventsSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoEventsSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root view of a layout_no_events_small tree, because the lookup is keyed by
    // that layout id.
    return (LayoutNoEventsSmallBinding)bind(component, view, R.layout.layout_no_events_small);
  }
}
