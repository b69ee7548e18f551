/*
 * Abstract binding for the wizard_search_address_text_view layout. It exposes the clear button,
 * the icon and the search EditText as final view fields. It also holds three bindable values: the
 * address text, a clear click listener and the clear button's visibility. The setters are abstract
 * and the getters return the stored values. Each static inflate and bind overload passes this
 * layout id to ViewDataBinding and uses the default component when none is given.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

public abstract class WizardSearchAddressTextViewBinding extends ViewDataBinding {
  /**
   * The view fields are set once by the constructor from the subclass's mapped views and are never
   * reassigned.
   */
  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText searchBarEditTextView;

  @Bindable
  protected String mAddressText;

  @Bindable
  protected View.OnClickListener mOnClear;

  /**
   * A boolean field, so it reads false until a value is set.
   */
  @Bindable
  protected boolean mClearBtnVisible;

  /**
   * Argument order must match the subclass, which passes bindings[2], bindings[3] and bindings[1]
   * as clear button, icon and edit text.
   */
  protected WizardSearchAddressTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearBtn, ImageView icon, EditText searchBarEditTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearBtn = clearBtn;
    this.icon = icon;
    this.searchBarEditTextView = searchBarEditTextView;
  }

  public abstract void setAddressText(@Nullable String addressText);

  @Nullable
  public String getAddressText() {
    return mAddressText;
  }

  public abstract void setOnClear(@Nullable View.OnClickListener onClear);

  @Nullable
  public View.OnClickListener getOnClear() {
    return mOnClear;
  }

  public abstract void setClearBtnVisible(boolean clearBtnVisible);

  public boolean getClearBtnVisible() {
    return mClearBtnVisible;
  }

  @NonNull
  public static WizardSearchAddressTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardSearchAddressTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<WizardSearchAddressTextViewBinding>inflateInternal(inflater, R.layout.wizard_search_address_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static WizardSearchAddressTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WizardSearchAddressTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<WizardSearchAddressTextViewBinding>inflateInternal(inflater, R.layout.wizard_search_address_text_view, null, false, component);
  }

  @NonNull
  public static WizardSearchAddressTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WizardSearchAddressTextViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast depends on the lookup by this
    // layout id returning this binding type.
    return (WizardSearchAddressTextViewBinding)bind(component, view, R.layout.wizard_search_address_text_view);
  }
}
