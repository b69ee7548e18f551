/*
 * Declares the typed binding for a dialog with a message text view, an OK button and a bindable
 * message string. Each static inflate and bind factory resolves the dialog_realmatrix_message
 * layout through ViewDataBinding, using the default binding component unless one is given. The
 * concrete subclass supplies setMessageText, which stores the string and schedules the rebind that
 * puts it into messageTextView.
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

public abstract class DialogRealmatrixMessageBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView messageTextView;

  @NonNull
  public final AbsTextView okBtn;

  @Bindable
  protected String mMessageText;

  protected DialogRealmatrixMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsTextView messageTextView, AbsTextView okBtn) {
    // The local field count is passed on unchanged; the implementation passes 0 because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTextView = messageTextView;
    this.okBtn = okBtn;
  }

  public abstract void setMessageText(@Nullable String MessageText);

  @Nullable
  public String getMessageText() {
    return mMessageText;
  }

  @NonNull
  public static DialogRealmatrixMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealmatrixMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated root is added to root; the parent is otherwise only used
    // for layout parameters.
    return ViewDataBinding.<DialogRealmatrixMessageBinding>inflateInternal(inflater, R.layout.dialog_realmatrix_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogRealmatrixMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRealmatrixMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DialogRealmatrixMessageBinding>inflateInternal(inflater, R.layout.dialog_realmatrix_message, null, false, bindingComponent);
  }

  public static DialogRealmatrixMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealmatrixMessageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on view being the root of this layout, since the lookup is keyed by the
    // layout id.
    return (DialogRealmatrixMessageBinding)bind(bindingComponent, view, R.layout.dialog_realmatrix_message);
  }
}
