/*
 * Declares the typed binding for the fragment_password layout. It holds final references to the
 * views that have ids, including a nested binding for an included toolbar layout. It also holds
 * eight bindable inputs: sign-in and forgot-password click listeners, a scroll size listener,
 * email, title text, toolbar height and configuration, and a dark mode flag. Each setter is
 * abstract, so storing a value and scheduling a rebind are left to a subclass, and the getters
 * only read the protected fields. All inflate and bind overloads resolve to the fragment_password
 * layout id.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView;
import co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentPasswordBinding extends ViewDataBinding {
  /**
   * Each view reference is assigned once in the constructor and declared non-null.
   */
  @NonNull
  public final AbsTextView emailView;

  @NonNull
  public final AbsTextView forgotPassword;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final AbsTextView next;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LinearLayout passwordHeaderContainer;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MatchableScrollView scrollableView;

  /**
   * A nested binding for the included toolbar layout rather than a view; its own variables and
   * rebinds go through this object.
   */
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  @NonNull
  public final AbsTextView username;

  /**
   * Bindable values hold Java defaults until a setter runs: null for references, 0 for
   * mToolbarHeight and false for mDarkModeEnable.
   */
  @Bindable
  protected OnSizeChangeListener mScrollListener;

  @Bindable
  protected String mEmail;

  /**
   * CharSequence rather than String, so styled text can be passed as the title.
   */
  @Bindable
  protected CharSequence mTitleText;

  @Bindable
  protected View.OnClickListener mSignInClickListener;

  @Bindable
  protected View.OnClickListener mForgotClickListener;

  @Bindable
  protected int mToolbarHeight;

  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * Views arrive in alphabetical order of field name, from emailView to username. Callers must
   * keep that order, because several arguments share the type AbsTextView and a swap would still
   * compile.
   */
  protected FragmentPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView emailView, AbsTextView forgotPassword, ImageView imgLogo, AbsTextView next,
      TextInputEditText password, LinearLayout passwordHeaderContainer,
      TextInputLayout passwordLayout, MatchableScrollView scrollableView,
      LayoutToolbarLayoutManagerBinding toolbarHolder, AbsTextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailView = emailView;
    this.forgotPassword = forgotPassword;
    this.imgLogo = imgLogo;
    this.next = next;
    this.password = password;
    this.passwordHeaderContainer = passwordHeaderContainer;
    this.passwordLayout = passwordLayout;
    this.scrollableView = scrollableView;
    this.toolbarHolder = toolbarHolder;
    this.username = username;
  }

  /**
   * A subclass must store the listener and request a rebind before the listener reaches any view.
   */
  public abstract void setScrollListener(@Nullable OnSizeChangeListener scrollListener);

  public abstract void setEmail(@Nullable String email);

  public abstract void setTitleText(@Nullable CharSequence titleText);

  public abstract void setSignInClickListener(@Nullable View.OnClickListener signInClickListener);

  public abstract void setForgotClickListener(@Nullable View.OnClickListener forgotClickListener);

  public abstract void setToolbarHeight(int toolbarHeight);

  public abstract void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  @Nullable
  public OnSizeChangeListener getScrollListener() {
    return mScrollListener;
  }

  @Nullable
  public String getEmail() {
    return mEmail;
  }

  @Nullable
  public CharSequence getTitleText() {
    return mTitleText;
  }

  @Nullable
  public View.OnClickListener getSignInClickListener() {
    return mSignInClickListener;
  }

  @Nullable
  public View.OnClickListener getForgotClickListener() {
    return mForgotClickListener;
  }

  /**
   * Returns the last value set, or 0 if no setter has run.
   */
  public int getToolbarHeight() {
    return mToolbarHeight;
  }

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  /**
   * The inflated root is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordBinding>inflateInternal(inflater, R.layout.fragment_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and detached, leaving the caller to add the root view.
   */
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordBinding>inflateInternal(inflater, R.layout.fragment_password, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_password layout; the result is cast to this
   * type.
   */
  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPasswordBinding)bind(component, view, R.layout.fragment_password);
  }
}
