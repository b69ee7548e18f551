/*
 * Declares the binding type for layout_rollout_form_view, which has no named views and keeps two
 * bindable values, a click listener and a text. Subclasses implement the setters to store a value
 * and trigger a rebind. The getters return the last stored value, which is null before any set.
 * The static inflate and bind overloads pass R.layout.layout_rollout_form_view to ViewDataBinding
 * and fill in DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class LayoutRolloutFormViewBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mText;

  protected LayoutRolloutFormViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation must mark the listener dirty and request a rebind for the change to reach
   * the view.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutRolloutFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the tree stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRolloutFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRolloutFormViewBinding>inflateInternal(inflater, R.layout.layout_rollout_form_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRolloutFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRolloutFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no layout parameters until the caller adds it to a
    // container.
    return ViewDataBinding.<LayoutRolloutFormViewBinding>inflateInternal(inflater, R.layout.layout_rollout_form_view, null, false, component);
  }

  public static LayoutRolloutFormViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRolloutFormViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_rollout_form_view for bind to find its binding.
    return (LayoutRolloutFormViewBinding)bind(component, view, R.layout.layout_rollout_form_view);
  }
}
