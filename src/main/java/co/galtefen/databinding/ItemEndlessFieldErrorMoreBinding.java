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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

@SuppressWarnings("unchecked")
public abstract class ItemEndlessFieldErrorMoreBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView title;

  /**
   * Drives which of the progress bar or title is visible in the subclass.
   */
  @Bindable
  protected boolean mModeProgress;

  /**
   * Stored only; the subclass never applies it to a view.
   */
  @Bindable
  protected View.OnClickListener mTryAgainClickListener;

  /**
   * Text shown in title; null is passed through to setText.
   */
  @Bindable
  protected String mMessage;

  /**
   * title is the only view exposed; the progress bar stays private to the subclass.
   */
  protected ItemEndlessFieldErrorMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setModeProgress(boolean modeProgress);

  public boolean getModeProgress() {
    return mModeProgress;
  }

  /**
   * Changing this has no visible effect because no view in this layout uses it.
   */
  public abstract void setTryAgainClickListener(@Nullable View.OnClickListener tryAgainClickListener);

  @Nullable
  public View.OnClickListener getTryAgainClickListener() {
    return mTryAgainClickListener;
  }

  /**
   * The title is updated on the next binding pass, not immediately.
   */
  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemEndlessFieldErrorMoreBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemEndlessFieldErrorMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on item_endless_field_error_more being a data binding layout.
    return (ItemEndlessFieldErrorMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_endless_field_error_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEndlessFieldErrorMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  @NonNull
  public static ItemEndlessFieldErrorMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached.
    return (ItemEndlessFieldErrorMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_endless_field_error_more, null, false, component);
  }

  @NonNull
  public static ItemEndlessFieldErrorMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * DataBinding library to avoid v4-v13 compatibility issues.
   * This method is deprecated and should not be used or overridden.
   */
  @Deprecated
  public static ItemEndlessFieldErrorMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws if the view came from a different layout.
    return (ItemEndlessFieldErrorMoreBinding)bind(component, view, R.layout.item_endless_field_error_more);
  }
}
