/*
 * Declares the views and bindable variables of the fragment_confirm_sign_up layout: a message and
 * two click listeners, read back through getters. The setters are abstract, so storing a value and
 * applying it to the views is left to a subclass. The static inflate and bind methods build a new
 * instance from the layout or wrap views already inflated from it.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentConfirmSignUpBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView back;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RelativeLayout toolbar;

  @Bindable
  protected CharSequence mMessage;

  @Bindable
  protected OnClickListener mBackClickListener;

  @Bindable
  protected OnClickListener mFinishClickListener;

  /**
   * Stores the three views; the first three arguments go to ViewDataBinding.
   */
  protected FragmentConfirmSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView back, ImageView backArrow, RelativeLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backArrow = backArrow;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: the subclass decides how the value is kept and shown, and getMessage only sees what
   * it writes to mMessage.
   */
  public abstract void setMessage(@Nullable CharSequence message);

  @Nullable
  public CharSequence getMessage() {
    return mMessage;
  }

  public abstract void setBackClickListener(@Nullable OnClickListener backClickListener);

  @Nullable
  public OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public abstract void setFinishClickListener(@Nullable OnClickListener finishClickListener);

  @Nullable
  public OnClickListener getFinishClickListener() {
    return mFinishClickListener;
  }

  /**
   * Uses the default binding component and passes the parent and attach flag through to
   * inflateInternal.
   */
  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfirmSignUpBinding>inflateInternal(inflater, R.layout.fragment_confirm_sign_up, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the caller places the returned root view
   * itself.
   */
  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConfirmSignUpBinding>inflateInternal(inflater, R.layout.fragment_confirm_sign_up, null, false, component);
  }

  /**
   * Meant for a view inflated from fragment_confirm_sign_up; the result of the component-taking
   * bind is cast to this type.
   */
  public static FragmentConfirmSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConfirmSignUpBinding)bind(component, view, R.layout.fragment_confirm_sign_up);
  }
}
