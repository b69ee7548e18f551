/*
 * Abstract binding for the bottom_sheet_select_action_photo layout. It exposes three linear-layout
 * buttons for view, delete and cancel, and one bindable click listener for each. The factories
 * resolve against that layout id with DataBindingUtil's default component unless another one is
 * given. The setters are abstract, and each getter returns the stored listener, which is null
 * until it is set.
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

public abstract class BottomSheetSelectActionPhotoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonCancel;

  @NonNull
  public final LinearLayout buttonDelete;

  @NonNull
  public final LinearLayout buttonView;

  /**
   * Paired with buttonView by the subclass; likewise mDeleteClickListener goes with buttonDelete
   * and mCancelClickListener with buttonCancel.
   */
  @Bindable
  protected View.OnClickListener mViewClickListener;

  @Bindable
  protected View.OnClickListener mDeleteClickListener;

  @Bindable
  protected View.OnClickListener mCancelClickListener;

  /**
   * The argument order is cancel, delete, view. The subclass passes bindings[5], [3] and [1] in
   * that order, so reordering these parameters must be matched there.
   */
  protected BottomSheetSelectActionPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonCancel, LinearLayout buttonDelete,
      LinearLayout buttonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonDelete = buttonDelete;
    this.buttonView = buttonView;
  }

  /**
   * In the subclass, the listener is stored and a rebind is requested; the button's listener
   * changes on the next binding pass.
   */
  public abstract void setViewClickListener(@Nullable View.OnClickListener ViewClickListener);

  @Nullable
  public View.OnClickListener getViewClickListener() {
    return mViewClickListener;
  }

  public abstract void setDeleteClickListener(@Nullable View.OnClickListener DeleteClickListener);

  @Nullable
  public View.OnClickListener getDeleteClickListener() {
    return mDeleteClickListener;
  }

  public abstract void setCancelClickListener(@Nullable View.OnClickListener CancelClickListener);

  @Nullable
  public View.OnClickListener getCancelClickListener() {
    return mCancelClickListener;
  }

  @NonNull
  public static BottomSheetSelectActionPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static BottomSheetSelectActionPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is added to root.
    return ViewDataBinding.<BottomSheetSelectActionPhotoBinding>inflateInternal(inflater, R.layout.bottom_sheet_select_action_photo, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSelectActionPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static BottomSheetSelectActionPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the bottom sheet's root view comes back detached.
    return ViewDataBinding.<BottomSheetSelectActionPhotoBinding>inflateInternal(inflater, R.layout.bottom_sheet_select_action_photo, null, false, component);
  }

  @NonNull
  public static BottomSheetSelectActionPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Prefer {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static BottomSheetSelectActionPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a bottom_sheet_select_action_photo inflation; the result of
    // the base bind is cast to this type.
    return (BottomSheetSelectActionPhotoBinding)bind(component, view, R.layout.bottom_sheet_select_action_photo);
  }
}
