/*
 * Declares the signup screen's view references, its two included layout bindings and six bindable
 * variables, and leaves the variable setters abstract. The final fields hold the views handed to
 * the constructor, and the getters return the protected variable fields. The static inflate and
 * bind methods create an instance for the fragment_signup layout through ViewDataBinding. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract because every variable setter is abstract; a subclass decides how each value reaches
 * the views.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView agreeLabel;

  @NonNull
  public final RelativeLayout agreeLayout;

  @NonNull
  public final CheckBox agreeSwitch;

  @NonNull
  public final AbsTextView continueBtn;

  @NonNull
  public final AbsEditText email;

  @NonNull
  public final AbsEditText firstName;

  @NonNull
  public final AbsTextView header;

  @NonNull
  public final AbsEditText lastName;

  @NonNull
  public final AbsTextView orSignUpWithText;

  @NonNull
  public final AbsEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AbsTextView passwordStrengthHintText;

  @NonNull
  public final ScrollView scrollableView;

  /**
   * This is a binding object for an included layout, not a view; the included layout's own views
   * are reached through it.
   */
  @NonNull
  public final LayoutStatusBarBinding statusBar;

  @NonNull
  public final LinearLayout thirdPartyAuthContainer;

  /**
   * Same as statusBar: an included layout's binding, whose views are reached through this object.
   */
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Only subclass code assigns these fields; until it does, the getters return null.
   */
  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected View.OnClickListener mSignUpClickListener;

  @Bindable
  protected CharSequence mTitleText;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  /**
   * Primitive booleans, so their getters return false, never null, before anything is set.
   */
  @Bindable
  protected boolean mHasThirdPartyRegistration;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; every view argument
   * is stored unchanged in its final field.
   */
  protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView agreeLabel, RelativeLayout agreeLayout, CheckBox agreeSwitch,
      AbsTextView continueBtn, AbsEditText email, AbsEditText firstName, AbsTextView header,
      AbsEditText lastName, AbsTextView orSignUpWithText, AbsEditText password,
      TextInputLayout passwordLayout, AbsTextView passwordStrengthHintText,
      ScrollView scrollableView, LayoutStatusBarBinding statusBar, LinearLayout thirdPartyAuthContainer,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeLabel = agreeLabel;
    this.agreeLayout = agreeLayout;
    this.agreeSwitch = agreeSwitch;
    this.continueBtn = continueBtn;
    this.email = email;
    this.firstName = firstName;
    this.header = header;
    this.lastName = lastName;
    this.orSignUpWithText = orSignUpWithText;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordStrengthHintText = passwordStrengthHintText;
    this.scrollableView = scrollableView;
    this.statusBar = statusBar;
    this.thirdPartyAuthContainer = thirdPartyAuthContainer;
    this.toolbarHolder = toolbarHolder;
  }

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  /**
   * Each abstract setter pairs with the getter above it; the getter only returns the field.
   */
  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getSignUpClickListener() {
    return mSignUpClickListener;
  }

  public abstract void setSignUpClickListener(@Nullable View.OnClickListener signUpClickListener);

  @Nullable
  public CharSequence getTitleText() {
    return mTitleText;
  }

  public abstract void setTitleText(@Nullable CharSequence titleText);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setToolbarConfig(
      @Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  public boolean getHasThirdPartyRegistration() {
    return mHasThirdPartyRegistration;
  }

  public abstract void setHasThirdPartyRegistration(boolean hasThirdPartyRegistration);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot has the same meaning as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_signup with the given component; the cast is needed
    // because the method returns a generic ViewDataBinding type.
    return (FragmentSignupBinding)ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_signup, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent.
    return (FragmentSignupBinding)ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, co.galtefen.R.layout.fragment_signup, null, false, component);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_signup, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which layout's binding to build for this view.
    return (FragmentSignupBinding)bind(component, view, co.galtefen.R.layout.fragment_signup);
  }
}
