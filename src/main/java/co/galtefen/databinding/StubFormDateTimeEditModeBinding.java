/*
 * Wraps the stub_form_date_time_edit_mode layout in a typed object that exposes its container, top
 * and bottom separators, dropdown, and start, date and time labels, and holds a bindable dark-mode
 * flag. inflate creates the layout and bind wraps a view that already exists. Overloads without a
 * component use DataBindingUtil's default component. setDarkModeEnable is abstract, so a concrete
 * subclass decides how the flag reaches the views.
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
import co.galtefen.alsma.presentation.view.containers.StyleableRelativeLayout;
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class StubFormDateTimeEditModeBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once in the constructor, so callers can reach the
   * layout's children directly without looking them up.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LabelTextView dateLabel;

  @NonNull
  public final StyleableRelativeLayout dateTimeEditModeContainer;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dropdown;

  @NonNull
  public final LabelTextView startLabel;

  @NonNull
  public final LabelTextView timeLabel;

  @NonNull
  public final View topSeparator;

  /**
   * A primitive boolean, so it reads false until the setter runs.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  protected StubFormDateTimeEditModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomSeparator, LabelTextView dateLabel,
      StyleableRelativeLayout dateTimeEditModeContainer, View dropdown, LabelTextView startLabel,
      LabelTextView timeLabel, View topSeparator) {
    // The parent receives the root and the local field count. The named views are then stored in
    // the order the constructor receives them.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeparator = bottomSeparator;
    this.dateLabel = dateLabel;
    this.dateTimeEditModeContainer = dateTimeEditModeContainer;
    this.dropdown = dropdown;
    this.startLabel = startLabel;
    this.timeLabel = timeLabel;
    this.topSeparator = topSeparator;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static StubFormDateTimeEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StubFormDateTimeEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated container.
    return ViewDataBinding.<StubFormDateTimeEditModeBinding>inflateInternal(inflater, R.layout.stub_form_date_time_edit_mode, root, attachToRoot, component);
  }

  @NonNull
  public static StubFormDateTimeEditModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StubFormDateTimeEditModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the result before it is shown.
    return ViewDataBinding.<StubFormDateTimeEditModeBinding>inflateInternal(inflater, R.layout.stub_form_date_time_edit_mode, null, false, component);
  }

  public static StubFormDateTimeEditModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StubFormDateTimeEditModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view under the stub layout id and narrows it to this type.
    return (StubFormDateTimeEditModeBinding)bind(component, view, R.layout.stub_form_date_time_edit_mode);
  }
}
