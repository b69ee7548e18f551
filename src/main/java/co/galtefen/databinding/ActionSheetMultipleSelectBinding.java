/*
 * Typed binding for the action_sheet_multiple_select layout: it exposes the close button, list,
 * search button and title text as fields and holds one bindable title string. The static inflate
 * and bind methods create or attach an instance through ViewDataBinding, with the default binding
 * component unless one is passed. A concrete subclass supplies setTitle and the code that pushes
 * the title into the views.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ActionSheetMultipleSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AbsTextView searchBtn;

  @NonNull
  public final AbsTextView titleText;

  /**
   * Written by the subclass's setTitle, which also schedules a rebind; assigning it directly would
   * not update the view.
   */
  @Bindable
  protected String mTitle;

  protected ActionSheetMultipleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, RecyclerView list, AbsTextView searchBtn,
      AbsTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.list = list;
    this.searchBtn = searchBtn;
    this.titleText = titleText;
  }

  /**
   * The subclass marks the title dirty here so the next binding pass writes it into titleText.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActionSheetMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionSheetMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionSheetMultipleSelectBinding>inflateInternal(inflater, R.layout.action_sheet_multiple_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActionSheetMultipleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionSheetMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActionSheetMultipleSelectBinding>inflateInternal(inflater, R.layout.action_sheet_multiple_select, null, false, component);
  }

  public static ActionSheetMultipleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionSheetMultipleSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding registered for this layout id.
    return (ActionSheetMultipleSelectBinding)bind(component, view, R.layout.action_sheet_multiple_select);
  }
}
