/*
 * Exposes the cancel button text view and its LinearLayout container from the dialog cancel-button
 * layout, with static factories to inflate it or bind to an already inflated view. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with this layout's resource.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class LayoutDialogCancelButtonBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView cancelBtn;

  @NonNull
  public final LinearLayout rootContainer;

  protected LayoutDialogCancelButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView cancelBtn, LinearLayout rootContainer) {
    // The count of observed objects comes from the subclass. Both views are stored once in final
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static LayoutDialogCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the layout to root and only borrowing root's layout
    // parameters.
    return ViewDataBinding.<LayoutDialogCancelButtonBinding>inflateInternal(inflater, R.layout.layout_dialog_cancel_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogCancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the result is detached, and the caller must add its root view where it
    // belongs.
    return ViewDataBinding.<LayoutDialogCancelButtonBinding>inflateInternal(inflater, R.layout.layout_dialog_cancel_button, null, false, component);
  }

  public static LayoutDialogCancelButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogCancelButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding that ViewDataBinding.bind returns for this resource is cast to this type.
    return (LayoutDialogCancelButtonBinding)bind(component, view, R.layout.layout_dialog_cancel_button);
  }
}
