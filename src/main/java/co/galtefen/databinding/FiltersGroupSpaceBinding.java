/*
 * Provides the typed entry point for the filters_group_space layout, exposing its LabelTextView
 * and one bindable text value. The overloads without a component resolve the default
 * DataBindingComponent and forward to deprecated overloads, which inflate or bind this layout
 * resource and cast the result. The subclass hands in the mapped label through the constructor and
 * implements setText to store mText and schedule the update. getText returns the stored field.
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
import co.galtefen.alsma.presentation.view.text.LabelTextView;

public abstract class FiltersGroupSpaceBinding extends ViewDataBinding {
  @NonNull
  public static FiltersGroupSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FiltersGroupSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FiltersGroupSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FiltersGroupSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FiltersGroupSpaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filters_group_space, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FiltersGroupSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FiltersGroupSpaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.filters_group_space, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FiltersGroupSpaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FiltersGroupSpaceBinding)bind(component, view, R.layout.filters_group_space);
  }

  @NonNull
  public final LabelTextView textView;

  /**
   * Holds the value from the latest setText. The label shows it only after the subclass's next
   * bind pass, so reading it does not tell you what is currently displayed.
   */
  @Bindable
  protected String mText;

  protected FiltersGroupSpaceBinding(Object bindingComponent,
      View root_, int localFieldCount, LabelTextView textView) {
    super(bindingComponent, root_, localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String Text);

  @Nullable
  public String getText() {
    return mText;
  }
}
