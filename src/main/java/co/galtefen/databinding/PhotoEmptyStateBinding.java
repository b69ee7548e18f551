/*
 * Typed holder for the photo empty-state layout: it exposes the image, title and subtitle views as
 * public fields and offers static factories that inflate or bind that layout through
 * ViewDataBinding.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class PhotoEmptyStateBinding extends ViewDataBinding {
  public final ImageView imageEmptyState;

  public final AbsTextView textSubtitle;

  public final AbsTextView textTitle;

  /**
   * Stores the three views handed in by a concrete subclass after the superclass records the root
   * and local field count.
   */
  protected PhotoEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageEmptyState, AbsTextView textSubtitle, AbsTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageEmptyState = imageEmptyState;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new view is added to root, with
   * false root only supplies layout parameters.
   */
  public static PhotoEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<PhotoEmptyStateBinding>inflateInternal(inflater, R.layout.photo_empty_state, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned binding's root is not attached anywhere.
   */
  public static PhotoEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoEmptyStateBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PhotoEmptyStateBinding>inflateInternal(inflater, R.layout.photo_empty_state, null, false, component);
  }

  /**
   * Binds an existing view against the photo_empty_state layout id using the default component.
   */
  public static PhotoEmptyStateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoEmptyStateBinding bind(View view, Object component) {
    return (PhotoEmptyStateBinding)bind(component, view, R.layout.photo_empty_state);
  }
}
