package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

@SuppressWarnings("unchecked")
public abstract class ItemEndlessDefaultMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button errorButton;

  @NonNull
  public final AbsTextView errorTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stored by the setter; whether it triggers a rebind is up to the generated subclass.
   */
  @Bindable
  protected boolean mModeProgress;

  /**
   * Null clears the click handling on the error button in the subclass.
   */
  @Bindable
  protected View.OnClickListener mTryAgainClickListener;

  /**
   * Views are passed in layout order by the generated subclass.
   */
  protected ItemEndlessDefaultMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button errorButton, AbsTextView errorTitle, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorButton = errorButton;
    this.errorTitle = errorTitle;
    this.progressBar = progressBar;
  }

  public abstract void setModeProgress(boolean modeProgress);

  public boolean getModeProgress() {
    return mModeProgress;
  }

  /**
   * The listener is not called directly; a forwarding wrapper calls it, so replacing it does not
   * require re-registering on the view.
   */
  public abstract void setTryAgainClickListener(@Nullable View.OnClickListener tryAgainClickListener);

  @Nullable
  public View.OnClickListener getTryAgainClickListener() {
    return mTryAgainClickListener;
  }

  @NonNull
  public static ItemEndlessDefaultMoreBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemEndlessDefaultMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.item_endless_default_more being a data binding layout.
    return (ItemEndlessDefaultMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_endless_default_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEndlessDefaultMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  @NonNull
  public static ItemEndlessDefaultMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation; the caller supplies the parent.
    return (ItemEndlessDefaultMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_endless_default_more, null, false, component);
  }

  @NonNull
  public static ItemEndlessDefaultMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  public static ItemEndlessDefaultMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_endless_default_more.
    return (ItemEndlessDefaultMoreBinding)bind(component, view, R.layout.item_endless_default_more);
  }
}
