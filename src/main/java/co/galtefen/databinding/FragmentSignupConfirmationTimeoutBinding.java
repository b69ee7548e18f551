/*
 * Declares typed view handles and bindable values for the sign-up confirmation timeout layout. It
 * also provides static factories that either inflate that layout or attach to a view already
 * inflated from it. Each factory without a component argument forwards to its sibling with
 * DataBindingUtil's default component, and that sibling passes the layout id to ViewDataBinding to
 * build the concrete binding. Subclasses supply the setters, and the getters here only read the
 * protected fields those setters write.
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
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FragmentSignupConfirmationTimeoutBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView header;

  @NonNull
  public final AbsTextView infoTextLine;

  @NonNull
  public final AbsTextView signUpBtn;

  /**
   * Binding of the included toolbar layout; its own views and variables are reached through this
   * object rather than as direct view fields here.
   */
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;

  /**
   * Stays 0 until setToolbarHeight runs, so a caller reading it before then gets 0 rather than a
   * measured height.
   */
  @Bindable
  protected int mToolbarHeight;

  @Bindable
  protected ToolbarConfiguration mToolbarConfig;

  @Bindable
  protected OnClickListener mSignUpClickListener;

  /**
   * _localFieldCount is the number of observable slots the binding tracks and is passed to
   * ViewDataBinding unchanged; the view arguments are stored as given.
   */
  protected FragmentSignupConfirmationTimeoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView header, AbsTextView infoTextLine, AbsTextView signUpBtn,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.infoTextLine = infoTextLine;
    this.signUpBtn = signUpBtn;
    this.toolbarHolder = toolbarHolder;
  }

  public abstract void setToolbarHeight(int toolbarHeight);

  /**
   * Returns the stored field without touching the view, so it reflects the last setter call even
   * before the next binding pass has applied it.
   */
  public int getToolbarHeight() {
    return mToolbarHeight;
  }

  public abstract void setToolbarConfig(@Nullable ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setSignUpClickListener(@Nullable OnClickListener signUpClickListener);

  @Nullable
  public OnClickListener getSignUpClickListener() {
    return mSignUpClickListener;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller adds the returned root view.
   */
  @NonNull
  public static FragmentSignupConfirmationTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_signup_confirmation_timeout, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static FragmentSignupConfirmationTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupConfirmationTimeoutBinding>inflateInternal(inflater, R.layout.fragment_signup_confirmation_timeout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentSignupConfirmationTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_signup_confirmation_timeout, null, false, component)
   */
  @Deprecated
  @NonNull
  public static FragmentSignupConfirmationTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignupConfirmationTimeoutBinding>inflateInternal(inflater, R.layout.fragment_signup_confirmation_timeout, null, false, component);
  }

  /**
   * The view must come from fragment_signup_confirmation_timeout, because the result is cast to
   * this binding type.
   */
  @NonNull
  public static FragmentSignupConfirmationTimeoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @NonNull
  public static FragmentSignupConfirmationTimeoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSignupConfirmationTimeoutBinding)bind(component, view, R.layout.fragment_signup_confirmation_timeout);
  }
}
