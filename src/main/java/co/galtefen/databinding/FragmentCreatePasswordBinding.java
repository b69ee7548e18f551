/*
 * Declares the typed view fields and six bindable variables for the create-password layout, plus
 * static inflate and bind entry points for it. Three password inputs each sit in a text input
 * layout, alongside images, help icons and mandatory-field labels. toolbarHolder is the binding of
 * an included toolbar layout. Each variable has an abstract setter left to a concrete subclass and
 * a getter that returns the protected field that setter writes. Overloads without a component pass
 * the default DataBindingComponent on to the Object-typed ones.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCreatePasswordBinding extends androidx.databinding.ViewDataBinding {
  /**
   * View fields are final and assigned once in the constructor; this class never reassigns or
   * nulls them.
   */
  @NonNull
  public final AbsImageView confirmImageNewPass;
  @NonNull
  public final AbsTextView confirmMandatoryNewPass;
  @NonNull
  public final TextInputEditText confirmPassword;
  @NonNull
  public final TextInputLayout confirmPasswordLayout;
  @NonNull
  public final AbsTextView continueBtn;
  @NonNull
  public final AbsTextView header;
  @NonNull
  public final ImageView iconQuestionConfirmPass;
  @NonNull
  public final ImageView iconQuestionNewPass;
  @NonNull
  public final AbsImageView imageNewPass;
  @NonNull
  public final AbsImageView imageOldPass;
  @NonNull
  public final AbsTextView info;
  @NonNull
  public final AbsTextView mandatoryNewPass;
  @NonNull
  public final AbsTextView mandatoryOldPass;
  @NonNull
  public final TextInputEditText newPassword;
  @NonNull
  public final TextInputLayout newPasswordLayout;
  @NonNull
  public final TextInputEditText password;
  @NonNull
  public final TextInputLayout passwordLayout;
  @NonNull
  public final ScrollView scrollableView;
  /**
   * A nested binding for an included layout rather than a plain view, so that layout's own views
   * and variables are reached through it.
   */
  @NonNull
  public final LayoutToolbarLayoutManagerBinding toolbarHolder;
  /**
   * Bindable fields hold whatever the subclass setters last stored; the object fields are null
   * until a setter runs.
   */
  @Bindable
  protected View.OnClickListener mBackClickListener;
  @Bindable
  protected View.OnClickListener mSignInClickListener;
  @Bindable
  protected CharSequence mTitleText;
  @Bindable
  protected CharSequence mInputTextHint;
  @Bindable
  protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;
  /**
   * A primitive, so it cannot be null, and getHasThirdPartyRegistration returns false before any
   * setter call.
   */
  @Bindable
  protected boolean mHasThirdPartyRegistration;

  /**
   * _localFieldCount goes to the base class, and each remaining argument is stored in the field of
   * the same name.
   */
  protected FragmentCreatePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsImageView confirmImageNewPass, AbsTextView confirmMandatoryNewPass,
      TextInputEditText confirmPassword, TextInputLayout confirmPasswordLayout,
      AbsTextView continueBtn, AbsTextView header, ImageView iconQuestionConfirmPass,
      ImageView iconQuestionNewPass, AbsImageView imageNewPass, AbsImageView imageOldPass,
      AbsTextView info, AbsTextView mandatoryNewPass, AbsTextView mandatoryOldPass,
      TextInputEditText newPassword, TextInputLayout newPasswordLayout,
      TextInputEditText password, TextInputLayout passwordLayout, ScrollView scrollableView,
      LayoutToolbarLayoutManagerBinding toolbarHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmImageNewPass = confirmImageNewPass;
    this.confirmMandatoryNewPass = confirmMandatoryNewPass;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.continueBtn = continueBtn;
    this.header = header;
    this.iconQuestionConfirmPass = iconQuestionConfirmPass;
    this.iconQuestionNewPass = iconQuestionNewPass;
    this.imageNewPass = imageNewPass;
    this.imageOldPass = imageOldPass;
    this.info = info;
    this.mandatoryNewPass = mandatoryNewPass;
    this.mandatoryOldPass = mandatoryOldPass;
    this.newPassword = newPassword;
    this.newPasswordLayout = newPasswordLayout;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.scrollableView = scrollableView;
    this.toolbarHolder = toolbarHolder;
  }

  /**
   * Abstract, so the concrete subclass decides whether storing a value also marks views for
   * rebinding.
   */
  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public abstract void setSignInClickListener(
      @Nullable android.view.View.OnClickListener SignInClickListener);

  @Nullable
  public View.OnClickListener getSignInClickListener() {
    return mSignInClickListener;
  }

  public abstract void setTitleText(@Nullable java.lang.CharSequence TitleText);

  @Nullable
  public CharSequence getTitleText() {
    return mTitleText;
  }

  public abstract void setInputTextHint(@Nullable java.lang.CharSequence InputTextHint);

  @Nullable
  public CharSequence getInputTextHint() {
    return mInputTextHint;
  }

  /**
   * The matching getter returns the stored configuration, or null before any call.
   */
  public abstract void setToolbarConfig(@Nullable
      ToolbarLayoutManager.ToolbarConfiguration toolbarConfig);

  @Nullable
  public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setHasThirdPartyRegistration(boolean hasThirdPartyRegistration);

  public boolean getHasThirdPartyRegistration() {
    return mHasThirdPartyRegistration;
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by this layout's resource id through the base class, which returns the binding of
    // the matching concrete type.
    return ViewDataBinding.<FragmentCreatePasswordBinding>inflateInternal(inflater, R.layout.fragment_create_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentCreatePasswordBinding>inflateInternal(inflater, R.layout.fragment_create_password, null, false, component);
  }

  public static FragmentCreatePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentCreatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by this layout's id, and the cast relies on the view
    // being the root of that layout.
    return (FragmentCreatePasswordBinding)bind(component, view, R.layout.fragment_create_password);
  }
}
