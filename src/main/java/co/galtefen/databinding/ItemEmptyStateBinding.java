package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

@SuppressWarnings("unchecked")
public abstract class ItemEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView addButton;

  @NonNull
  public final StyleableCardView imageContainer;

  @NonNull
  public final ImageView imageEmptyState;

  @NonNull
  public final StyleableFrameLayout rootHolder;

  @NonNull
  public final AbsTextView textView;

  /**
   * Bindable fields are written only by the subclass setters, so the getters return the last value
   * set, false or null before any set.
   */
  @Bindable
  protected boolean mCanAdd;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected String mButtonText;

  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * The view arguments must come from item_empty_state in this order, or the fields point at the
   * wrong widgets.
   */
  protected ItemEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView addButton, StyleableCardView imageContainer, ImageView imageEmptyState,
      StyleableFrameLayout rootHolder, AbsTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.imageContainer = imageContainer;
    this.imageEmptyState = imageEmptyState;
    this.rootHolder = rootHolder;
    this.textView = textView;
  }

  /**
   * Setting a value may only schedule a rebind; the views change on the next executeBindings, not
   * at once.
   */
  public abstract void setCanAdd(boolean canAdd);

  public boolean getCanAdd() {
    return mCanAdd;
  }

  /**
   * Null is allowed here and reaches the binding expressions as is.
   */
  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  /**
   * Null is allowed; how a null button text is shown depends on the layout's expressions.
   */
  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  /**
   * As with the other setters, the change takes effect only at the next binding pass.
   */
  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.item_empty_state stays a data binding layout.
    return (ItemEmptyStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  @NonNull
  public static ItemEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so the caller must attach it.
    return (ItemEmptyStateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_empty_state, null, false, component);
  }

  @NonNull
  public static ItemEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  public static ItemEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws if the view did not come from item_empty_state.
    return (ItemEmptyStateBinding)bind(component, view, R.layout.item_empty_state);
  }
}
