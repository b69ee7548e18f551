/*
 * Declares the binding for the filter action sheet layout. It exposes a close button, a content
 * container and a filters container as public final views, plus one bindable close click listener.
 * The constructor stores the views a subclass hands in. setOnClose is abstract so the subclass can
 * apply the listener and schedule a rebind, while getOnClose returns the last listener set. The
 * static inflate and bind factories produce an instance for R.layout.filter_action_sheet.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import co.galtefen.R;

public abstract class FilterActionSheetBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeBtn;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
  @NonNull
  public final android.widget.LinearLayout filtersContainer;
  /**
   * Holds the last listener passed to setOnClose, and may be null.
   */
  @Bindable
  protected View.OnClickListener mOnClose;
  protected FilterActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeBtn,
      androidx.constraintlayout.widget.ConstraintLayout contentContainer,
      android.widget.LinearLayout filtersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.contentContainer = contentContainer;
    this.filtersContainer = filtersContainer;
  }
  public abstract void setOnClose(@Nullable View.OnClickListener onClose);
  @Nullable
  public View.OnClickListener getOnClose() {
    return mOnClose;
  }
  @NonNull
  public static FilterActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FilterActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FilterActionSheetBinding)androidx.databinding.ViewDataBinding.<FilterActionSheetBinding>inflateInternal(inflater, R.layout.filter_action_sheet, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FilterActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FilterActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the root is returned detached, and its layout params are not resolved against
    // a container.
    return (FilterActionSheetBinding)androidx.databinding.ViewDataBinding.<FilterActionSheetBinding>inflateInternal(inflater, R.layout.filter_action_sheet, null, false, bindingComponent);
  }
  @NonNull
  public static FilterActionSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FilterActionSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must have been inflated from filter_action_sheet, since this layout id selects the
    // binding built.
    return (FilterActionSheetBinding)bind(bindingComponent, view, R.layout.filter_action_sheet);
  }
}
