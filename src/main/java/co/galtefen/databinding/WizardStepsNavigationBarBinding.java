/*
 * Declares the binding for the wizard_steps_navigation_bar layout: three image buttons (back,
 * home, next) held as final fields, four bindable variables with abstract setters and plain
 * getters, and static factories that inflate or bind that layout. Callers get an instance from
 * inflate or bind and then call the setters. WizardStepsNavigationBarBindingImpl turns those
 * values into click listeners and outline providers on the buttons. Each getter only returns the
 * last value passed to its setter, or null before any call.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.CircleOutlineProvider;

public abstract class WizardStepsNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final AbsImageView backBtn;

  @NonNull
  public final AbsImageView homeBtn;

  @NonNull
  public final AbsImageView nextBtn;

  /**
   * One provider is shared by all three buttons; a new value is applied to back, home and next
   * together.
   */
  @Bindable
  protected CircleOutlineProvider mCircleOutlineProvider;

  @Bindable
  protected OnClickListener mOnHome;

  @Bindable
  protected OnClickListener mOnBack;

  @Bindable
  protected OnClickListener mOnNext;

  /**
   * The subclass takes the three buttons from the inflated hierarchy, and they are never
   * reassigned after this.
   */
  protected WizardStepsNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsImageView backBtn, AbsImageView homeBtn, AbsImageView nextBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.homeBtn = homeBtn;
    this.nextBtn = nextBtn;
  }

  public abstract void setCircleOutlineProvider(@Nullable CircleOutlineProvider circleOutlineProvider);

  public abstract void setOnHome(@Nullable OnClickListener onHome);

  public abstract void setOnBack(@Nullable OnClickListener onBack);

  public abstract void setOnNext(@Nullable OnClickListener onNext);

  @Nullable
  public OnClickListener getOnBack() {
    return mOnBack;
  }

  @Nullable
  public OnClickListener getOnHome() {
    return mOnHome;
  }

  @Nullable
  public OnClickListener getOnNext() {
    return mOnNext;
  }

  @Nullable
  public CircleOutlineProvider getCircleOutlineProvider() {
    return mCircleOutlineProvider;
  }

  @NonNull
  public static WizardStepsNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component; attachToRoot decides whether the inflated
    // view is added to root or only uses root for its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepsNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here must be the one this class belongs to, because the result is
    // returned as this type without further checks.
    return ViewDataBinding.<WizardStepsNavigationBarBinding>inflateInternal(inflater, R.layout.wizard_steps_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static WizardStepsNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepsNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated detached, and the caller
    // must add it to a container.
    return ViewDataBinding.<WizardStepsNavigationBarBinding>inflateInternal(inflater, R.layout.wizard_steps_navigation_bar, null, false, component);
  }

  @NonNull
  public static WizardStepsNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WizardStepsNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view that is already inflated from wizard_steps_navigation_bar, and returns the
    // binding for it.
    return (WizardStepsNavigationBarBinding)bind(component, view, R.layout.wizard_steps_navigation_bar);
  }
}
