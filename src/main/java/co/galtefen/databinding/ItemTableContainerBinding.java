/*
 * Declares the typed binding for the item_table_container layout. It holds the row's checkbox
 * image, its fields container and its root layout, plus six bindable variables for the table item,
 * pick and delete modes, a custom check image and two click listeners. The generated subclass
 * implements the abstract setters and turns each change into a rebind of the checkbox; the getters
 * only return the stored fields. The static inflate and bind methods create or attach the layout
 * and cast the base result to this type.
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
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout;
import co.galtefen.alsma.presentation.view.containers.StyleableLinearLayout;

public abstract class ItemTableContainerBinding extends ViewDataBinding {
  /**
   * Exposed so callers can reach the checkbox directly; the bindings drive its image, visibility,
   * checked state and click listener.
   */
  @NonNull
  public final CheckableImageView checkbox;

  /**
   * Exposed for callers to fill, since no variable here binds the content of the fields container.
   */
  @NonNull
  public final FieldsContainerLayout fieldsContainer;

  @NonNull
  public final StyleableLinearLayout root;

  /**
   * Receives the table item when the checkbox is clicked while delete mode is on.
   */
  @Bindable
  protected IDeleteViewClickListener mDelClickListener;

  /**
   * Together with delete mode, decides whether the checkbox is shown; if either is true it is
   * visible.
   */
  @Bindable
  protected boolean mPickMode;

  /**
   * Its picked flag sets the checked state of the checkbox, and it is the object handed to both
   * click listeners.
   */
  @Bindable
  protected StructuredTableItem mTableItem;

  /**
   * Optional drawable for the checkbox outside delete mode; when it is null, a default pick
   * selector is used instead.
   */
  @Bindable
  protected Drawable mSrcCheckImage;

  /**
   * Switches the checkbox to a minus icon and routes its clicks to the delete listener.
   */
  @Bindable
  protected boolean mDeleteMode;

  /**
   * Receives the table item when the checkbox is clicked while delete mode is off.
   */
  @Bindable
  protected IPickableClickListener mPickClickListener;

  protected ItemTableContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckableImageView checkbox, FieldsContainerLayout fieldsContainer,
      StyleableLinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.fieldsContainer = fieldsContainer;
    this.root = root;
  }

  public abstract void setDelClickListener(@Nullable IDeleteViewClickListener DelClickListener);

  @Nullable
  public IDeleteViewClickListener getDelClickListener() {
    return mDelClickListener;
  }

  public abstract void setPickMode(boolean PickMode);

  public boolean getPickMode() {
    return mPickMode;
  }

  public abstract void setTableItem(@Nullable StructuredTableItem TableItem);

  @Nullable
  public StructuredTableItem getTableItem() {
    return mTableItem;
  }

  public abstract void setSrcCheckImage(@Nullable Drawable SrcCheckImage);

  @Nullable
  public Drawable getSrcCheckImage() {
    return mSrcCheckImage;
  }

  public abstract void setDeleteMode(boolean DeleteMode);

  public boolean getDeleteMode() {
    return mDeleteMode;
  }

  public abstract void setPickClickListener(@Nullable IPickableClickListener PickClickListener);

  @Nullable
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }

  @NonNull
  public static ItemTableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base result is cast to this type, which holds because the layout id passed is the one
    // this binding belongs to.
    return (ItemTableContainerBinding)inflateInternal(inflater, R.layout.item_table_container, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTableContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is returned unattached.
    return (ItemTableContainerBinding)inflateInternal(inflater, R.layout.item_table_container, null, false, component);
  }

  public static ItemTableContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTableContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the base class can build the matching binding for a view that was
    // already inflated.
    return (ItemTableContainerBinding)bind(component, view, R.layout.item_table_container);
  }
}
