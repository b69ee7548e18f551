/*
 * Declares the binding for the share_button_form_view layout, whose one exposed view is the
 * AbsImageView image. The static inflate overloads create the layout, attached to a parent or not,
 * and the bind overloads wrap an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads that call ViewDataBinding with
 * R.layout.share_button_form_view.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.AbsImageView;

public abstract class ShareButtonFormViewBinding extends ViewDataBinding {
  public final AbsImageView image;

  /**
   * ViewDataBinding is initialised first, then the image reference is fixed for the binding's
   * lifetime.
   */
  protected ShareButtonFormViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ShareButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives layout parameters and, when attachToRoot is true, receives the inflated view as a
   * child.
   */
  @NonNull
  @Deprecated
  public static ShareButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareButtonFormViewBinding>inflateInternal(inflater, R.layout.share_button_form_view, root, attachToRoot, component);
  }

  @NonNull
  public static ShareButtonFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, passing a null parent and false.
   */
  @NonNull
  @Deprecated
  public static ShareButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareButtonFormViewBinding>inflateInternal(inflater, R.layout.share_button_form_view, null, false, component);
  }

  @NonNull
  public static ShareButtonFormViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the inherited bind result for this layout id to the abstract type.
   */
  @NonNull
  @Deprecated
  public static ShareButtonFormViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareButtonFormViewBinding)bind(component, view, R.layout.share_button_form_view);
  }
}
