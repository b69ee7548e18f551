/*
 * Declares the views and bindable variables of one row in a list form, plus static factories that
 * inflate or bind form_view_list_item. A row shows an icon and text, takes its data from an
 * ILocaleLabeledFormDataItem, reports clicks through an OnItemClickListener and carries a
 * dark-mode flag. The setters are abstract, so FormViewListItemBindingImpl decides how each one
 * updates the views. Overloads without a component use DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem;
import co.galtefen.alsma.presentation.fragment.universal.form.ListFormView;
import co.galtefen.alsma.presentation.view.AbsImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class FormViewListItemBinding extends ViewDataBinding {
  /**
   * icon and text1 are the only views exposed here; the row's other views stay private to the
   * implementation.
   */
  @NonNull
  public final AbsImageView icon;

  @NonNull
  public final AbsTextView text1;

  @Bindable
  protected Drawable mIcon;

  /**
   * Read when the row is clicked, not when it is bound; null means clicks are dropped.
   */
  @Bindable
  protected ListFormView.ItemsAdapter.OnItemClickListener mClickListener;

  @Bindable
  protected ILocaleLabeledFormDataItem mItem;

  /**
   * Because it is primitive, it is false until setDarkModeEnable is called and can never be null.
   */
  @Bindable
  protected boolean mDarkModeEnable;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the implementation passes 1
   * so that the item can be observed.
   */
  protected FormViewListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbsImageView icon, AbsTextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text1 = text1;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setClickListener(@Nullable ListFormView.ItemsAdapter.OnItemClickListener clickListener);

  @Nullable
  public ListFormView.ItemsAdapter.OnItemClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setItem(@Nullable ILocaleLabeledFormDataItem item);

  @Nullable
  public ILocaleLabeledFormDataItem getItem() {
    return mItem;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the row takes layout parameters from root but
    // is left for the caller to attach.
    return ViewDataBinding.<FormViewListItemBinding>inflateInternal(inflater, R.layout.form_view_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout parameters are taken from a parent and the row is returned
    // unattached.
    return ViewDataBinding.<FormViewListItemBinding>inflateInternal(inflater, R.layout.form_view_list_item, null, false, component);
  }

  public static FormViewListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormViewListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from form_view_list_item; the layout id tells the base class which binding to
    // build.
    return (FormViewListItemBinding)bind(component, view, R.layout.form_view_list_item);
  }
}
