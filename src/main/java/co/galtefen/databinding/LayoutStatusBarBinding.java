/*
 * Binds the status bar layout, a LinearLayout root holding one text view, to two inputs: a colour
 * int and a nullable status string. The subclass implements the abstract setters, and the getters
 * return the protected fields. inflate creates the layout_status_bar tree, and bind wraps one that
 * is already inflated.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutStatusBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AbsTextView statusBarText;

  /**
   * This holds 0, Java's int default, until a colour is stored.
   */
  @Bindable
  protected int mStatusBarColor;

  /**
   * This is null until text is stored, and null is also an accepted value.
   */
  @Bindable
  protected String mStatusText;

  /**
   * Only two views are passed in; both inputs start at their Java defaults.
   */
  protected LayoutStatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, AbsTextView statusBarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.statusBarText = statusBarText;
  }

  public abstract void setStatusBarColor(int statusBarColor);

  public int getStatusBarColor() {
    return mStatusBarColor;
  }

  public abstract void setStatusText(@Nullable String statusText);

  @Nullable
  public String getStatusText() {
    return mStatusText;
  }

  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutStatusBarBinding>inflateInternal(inflater, R.layout.layout_status_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned status bar view is detached.
    return ViewDataBinding.<LayoutStatusBarBinding>inflateInternal(inflater, R.layout.layout_status_bar, null, false, component);
  }

  public static LayoutStatusBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStatusBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for the layout_status_bar id to this class.
    return (LayoutStatusBarBinding)bind(component, view, R.layout.layout_status_bar);
  }
}
