/*
 * Typed holder for the picker filter layout, giving direct access to its arrow button, card
 * container and text, with static inflate and bind entry points tied to R.layout.picker_filter.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.ContentTextView;

public abstract class PickerFilterBinding extends ViewDataBinding {
  public final AbsImageView arrowButton;

  public final StyleableCardView rootContainer;

  public final ContentTextView text;

  /**
   * Keeps the three views supplied by the concrete subclass; rootContainer is the card the
   * implementation takes from slot 0, the layout root.
   */
  protected PickerFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsImageView arrowButton, StyleableCardView rootContainer, ContentTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowButton = arrowButton;
    this.rootContainer = rootContainer;
    this.text = text;
  }

  /**
   * The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated
   * ones that take an explicit component.
   */
  public static PickerFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickerFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<PickerFilterBinding>inflateInternal(inflater, R.layout.picker_filter, root, attachToRoot, component);
  }

  public static PickerFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent and attachToRoot false, inflateInternal returns a binding whose root is
   * detached.
   */
  @Deprecated
  public static PickerFilterBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PickerFilterBinding>inflateInternal(inflater, R.layout.picker_filter, null, false, component);
  }

  public static PickerFilterBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from picker_filter.
   */
  @Deprecated
  public static PickerFilterBinding bind(View view, Object component) {
    return (PickerFilterBinding)bind(component, view, R.layout.picker_filter);
  }
}
