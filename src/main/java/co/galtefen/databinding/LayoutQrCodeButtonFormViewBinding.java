/*
 * Declares the binding type for layout_qr_code_button_form_view, holding the qrOrText view and two
 * bindable values, a click listener and a text string. Subclasses implement the two setters, which
 * store the value and schedule a rebind. The getters return whatever was last set, which is null
 * before any set. The static inflate and bind overloads resolve the layout resource, and the
 * versions without a component fall back to DataBindingUtil.getDefaultComponent().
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
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutQrCodeButtonFormViewBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView qrOrText;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mText;

  protected LayoutQrCodeButtonFormViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView qrOrText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrOrText = qrOrText;
  }

  /**
   * An implementation must also flag the change and request a rebind, or the view keeps its old
   * listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations store the string; applying it to a view happens only in the next binding pass.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutQrCodeButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQrCodeButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutQrCodeButtonFormViewBinding>inflateInternal(inflater, R.layout.layout_qr_code_button_form_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutQrCodeButtonFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQrCodeButtonFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root gets no layout parameters.
    return ViewDataBinding.<LayoutQrCodeButtonFormViewBinding>inflateInternal(inflater, R.layout.layout_qr_code_button_form_view, null, false, component);
  }

  public static LayoutQrCodeButtonFormViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutQrCodeButtonFormViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a layout_qr_code_button_form_view tree for the lookup by layout
    // id to succeed.
    return (LayoutQrCodeButtonFormViewBinding)bind(component, view, R.layout.layout_qr_code_button_form_view);
  }
}
