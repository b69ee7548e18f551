/*
 * Gives typed references to the views of the countdown_view_layout_manager layout and holds one
 * bindable input, a CountDownViewConfiguration view model. The views include four FrameLayout
 * fields for days, hours, minutes and seconds, each with a matching number and label text view,
 * plus a countdown text, a slogan text and three plain views. Instances come from the static
 * inflate and bind factories, which pass the layout id to ViewDataBinding and return the concrete
 * subclass it builds. The view model is supplied through the abstract setViewModel, so how it
 * reaches the views is decided by that subclass.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.CountDownViewConfiguration;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class CountdownViewLayoutManagerBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView countdownText;

  @NonNull
  public final FrameLayout daysGroup;

  @NonNull
  public final AbsTextView daysLabel;

  @NonNull
  public final AbsTextView daysNumber;

  @NonNull
  public final FrameLayout hoursGroup;

  @NonNull
  public final AbsTextView hoursLabel;

  @NonNull
  public final AbsTextView hoursNumber;

  @NonNull
  public final FrameLayout minutesGroup;

  @NonNull
  public final AbsTextView minutesLabel;

  @NonNull
  public final AbsTextView minutesNumber;

  @NonNull
  public final FrameLayout secondsGroup;

  @NonNull
  public final AbsTextView secondsLabel;

  @NonNull
  public final AbsTextView secondsNumber;

  @NonNull
  public final AbsTextView sloganText;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was last stored here.
   */
  @Bindable
  protected CountDownViewConfiguration mViewModel;

  /**
   * Each view argument is stored in a final field, so the references stay fixed for the life of
   * the binding; _localFieldCount goes straight to ViewDataBinding.
   */
  protected CountdownViewLayoutManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView countdownText, FrameLayout daysGroup,
      AbsTextView daysLabel, AbsTextView daysNumber, FrameLayout hoursGroup,
      AbsTextView hoursLabel, AbsTextView hoursNumber, FrameLayout minutesGroup,
      AbsTextView minutesLabel, AbsTextView minutesNumber, FrameLayout secondsGroup,
      AbsTextView secondsLabel, AbsTextView secondsNumber, AbsTextView sloganText, View view,
      View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownText = countdownText;
    this.daysGroup = daysGroup;
    this.daysLabel = daysLabel;
    this.daysNumber = daysNumber;
    this.hoursGroup = hoursGroup;
    this.hoursLabel = hoursLabel;
    this.hoursNumber = hoursNumber;
    this.minutesGroup = minutesGroup;
    this.minutesLabel = minutesLabel;
    this.minutesNumber = minutesNumber;
    this.secondsGroup = secondsGroup;
    this.secondsLabel = secondsLabel;
    this.secondsNumber = secondsNumber;
    this.sloganText = sloganText;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  public abstract void setViewModel(@Nullable CountDownViewConfiguration viewModel);

  @Nullable
  public CountDownViewConfiguration getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CountdownViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CountdownViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<CountdownViewLayoutManagerBinding>inflateInternal(inflater, R.layout.countdown_view_layout_manager, root, attachToRoot, component);
  }

  @NonNull
  public static CountdownViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CountdownViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is inflated without layout params from any container.
    return ViewDataBinding.<CountdownViewLayoutManagerBinding>inflateInternal(inflater, R.layout.countdown_view_layout_manager, null, false, component);
  }

  public static CountdownViewLayoutManagerBinding bind(@NonNull View view) {
    // Same as the two-argument bind using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CountdownViewLayoutManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build, so view must be the root
    // of this layout.
    return (CountdownViewLayoutManagerBinding)bind(component, view, R.layout.countdown_view_layout_manager);
  }
}
