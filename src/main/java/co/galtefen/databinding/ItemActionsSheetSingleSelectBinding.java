/*
 * Declares the views and the bindable model of the single-select sheet row, and gives the entry
 * points that create it. The inflate overloads inflate item_actions_sheet_single_select and return
 * its binding, and the bind overloads attach to a view already inflated from that layout. The
 * overloads without a component argument delegate to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent().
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
import co.galtefen.alsma.presentation.dialog.action_sheet.SingleSelectBottomSheet;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemActionsSheetSingleSelectBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView itemTextView;

  /**
   * Read through getViewModel and written only by the subclass's setViewModel, which also
   * schedules the rebind.
   */
  @Bindable
  protected SingleSelectBottomSheet.SingleSelectItemViewModel mViewModel;

  protected ItemActionsSheetSingleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView itemTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTextView = itemTextView;
  }

  /**
   * Implementations store the model and mark the row for rebinding; the views change on the next
   * binding pass, not during this call.
   */
  public abstract void setViewModel(@Nullable SingleSelectBottomSheet.SingleSelectItemViewModel viewModel);

  @Nullable
  public SingleSelectBottomSheet.SingleSelectItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * left unattached.
   */
  @NonNull
  public static ItemActionsSheetSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument deprecated overload, both passing the same
   * layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemActionsSheetSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActionsSheetSingleSelectBinding>inflateInternal(inflater, R.layout.item_actions_sheet_single_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActionsSheetSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionsSheetSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemActionsSheetSingleSelectBinding>inflateInternal(inflater, R.layout.item_actions_sheet_single_select, null, false, component);
  }

  /**
   * The view must come from item_actions_sheet_single_select, because the deprecated overload
   * casts the result to this type.
   */
  @NonNull
  public static ItemActionsSheetSingleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's static bind with this layout id and casts the result.
   */
  @NonNull
  @Deprecated
  public static ItemActionsSheetSingleSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemActionsSheetSingleSelectBinding)bind(component, view, R.layout.item_actions_sheet_single_select);
  }
}
