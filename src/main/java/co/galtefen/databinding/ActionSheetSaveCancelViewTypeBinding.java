/*
 * Typed binding for the action_sheet_save_cancel_view_type layout: a title bar with a cancel cross
 * and a separator, a content frame for the sheet's body, and an included cancel and apply button
 * row exposed as its own binding. It holds one bindable title string that a subclass sets through
 * the abstract setTitle. The static inflate and bind methods create or attach an instance through
 * ViewDataBinding, with the default binding component unless one is passed.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.DefaultFontTextView;

public abstract class ActionSheetSaveCancelViewTypeBinding extends ViewDataBinding {
  /**
   * Binding of the included button layout, so its buttons are reached through this nested object
   * rather than as direct fields.
   */
  @NonNull
  public final SheetCancelApplyButtonsBinding bottomButtons;

  @NonNull
  public final ImageView cancelCross;

  /**
   * Frame that holds the sheet's body content below the title bar.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final View sep;

  @NonNull
  public final DefaultFontTextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Written by the subclass's setTitle, which also triggers a rebind; assigning it directly would
   * not update the title view.
   */
  @Bindable
  protected String mTitle;

  protected ActionSheetSaveCancelViewTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SheetCancelApplyButtonsBinding bottomButtons, ImageView cancelCross,
      FrameLayout content, View sep, DefaultFontTextView title,
      ConstraintLayout titleContainer) {
    // _localFieldCount is the number of observable fields the subclass tracks; the views are
    // stored exactly as passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtons = bottomButtons;
    this.cancelCross = cancelCross;
    this.content = content;
    this.sep = sep;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActionSheetSaveCancelViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; root and attachToRoot behave
    // as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionSheetSaveCancelViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionSheetSaveCancelViewTypeBinding>inflateInternal(inflater, R.layout.action_sheet_save_cancel_view_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActionSheetSaveCancelViewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionSheetSaveCancelViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActionSheetSaveCancelViewTypeBinding>inflateInternal(inflater, R.layout.action_sheet_save_cancel_view_type, null, false, component);
  }

  public static ActionSheetSaveCancelViewTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionSheetSaveCancelViewTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding registered for this layout id.
    return (ActionSheetSaveCancelViewTypeBinding)bind(component, view, R.layout.action_sheet_save_cancel_view_type);
  }
}
