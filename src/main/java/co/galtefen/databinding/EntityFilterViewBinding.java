/*
 * Declares the binding for the entity filter layout. It holds a title label, a checkbox container
 * and the styled root as public final views, plus one bindable title string. setTitleText is
 * abstract so the subclass can schedule a rebind, and getTitleText returns the last string set.
 * The static inflate and bind factories produce an instance for R.layout.entity_filter_view.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import co.galtefen.R;

public abstract class EntityFilterViewBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout checkboxesContainer;
  @NonNull
  public final co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout root;
  @NonNull
  public final co.galtefen.alsma.presentation.view.text.LabelTextView title;
  @Bindable
  protected String mTitleText;
  protected EntityFilterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout checkboxesContainer,
      co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout root,
      co.galtefen.alsma.presentation.view.text.LabelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxesContainer = checkboxesContainer;
    this.root = root;
    this.title = title;
  }
  /**
   * The title is the only bound value, and null is accepted.
   */
  public abstract void setTitleText(@Nullable String titleText);
  @Nullable
  public String getTitleText() {
    return mTitleText;
  }
  @NonNull
  public static EntityFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static EntityFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (EntityFilterViewBinding)androidx.databinding.ViewDataBinding.<EntityFilterViewBinding>inflateInternal(inflater, R.layout.entity_filter_view, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static EntityFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static EntityFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the root is returned detached, and its layout params are not resolved against
    // a container.
    return (EntityFilterViewBinding)androidx.databinding.ViewDataBinding.<EntityFilterViewBinding>inflateInternal(inflater, R.layout.entity_filter_view, null, false, bindingComponent);
  }
  @NonNull
  public static EntityFilterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static EntityFilterViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must have been inflated from entity_filter_view.
    return (EntityFilterViewBinding)bind(bindingComponent, view, R.layout.entity_filter_view);
  }
}
