/*
 * Abstract binding for the forgot-password layout. It exposes four views found at bind time, two
 * of them included bindings, and six bindable variables kept in protected fields. A subclass
 * implements each setter; the getters return those fields as they stand. The static inflate and
 * bind overloads all resolve to R.layout.activity_forgot_password, using DataBindingUtil's default
 * component when none is passed.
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
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration;
import co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView;
import co.galtefen.alsma.presentation.view.text.AbsEditText;

/**
 * Binding for the forgot-password screen: the e-mail field, the send button and the included status
 * bar and toolbar.
 */
public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AbsEditText emailView;

  @NonNull
  public final MatchableScrollView scrollableView;

  /**
   * This is an included layout's binding, not a view; its own views are reached through it.
   */
  @NonNull
  public final LayoutStatusBarBinding statusBar;

  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Bindable fields start as null, false or 0 until their setter runs, and the getters return them
   * as they stand.
   */
  @Bindable
  protected ToolbarConfiguration mToolbarConfig;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected View.OnClickListener mSendClickListener;

  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected String mEmail;

  @Bindable
  protected int mToolbarHeight;

  /**
   * Takes the views in the order the subclass maps them and keeps them in final fields.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsEditText emailView, MatchableScrollView scrollableView, LayoutStatusBarBinding statusBar,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailView = emailView;
    this.scrollableView = scrollableView;
    this.statusBar = statusBar;
    this.toolbarHolder = toolbarHolder;
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and rebound.
   */
  public abstract void setToolbarConfig(@Nullable ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public abstract void setSendClickListener(@Nullable View.OnClickListener sendClickListener);

  @Nullable
  public View.OnClickListener getSendClickListener() {
    return mSendClickListener;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  public abstract void setEmail(@Nullable String email);

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  public abstract void setToolbarHeight(int toolbarHeight);

  public int getToolbarHeight() {
    return mToolbarHeight;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil's default one; the overloads that take a
    // component are marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
