/*
 * Declares the typed view holder for the item_file_list layout. It exposes the FrameLayout root
 * and its ImageView as fields and keeps one FileItem variable. Callers get an instance through the
 * inflate overloads, which all end in ViewDataBinding.inflateInternal with
 * R.layout.item_file_list, or through bind for a view that is already inflated. The concrete
 * subclass supplies setItem and the rebinding logic.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.FileItem;

public abstract class ItemFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final FrameLayout fileParentView;

  /**
   * Holds the last value passed to setItem; getItem returns it unchanged, and it is null until
   * set.
   */
  @Bindable
  protected FileItem mItem;

  protected ItemFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fileImageView, FrameLayout fileParentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileImageView = fileImageView;
    this.fileParentView = fileParentView;
  }

  public abstract void setItem(@Nullable FileItem item);

  @Nullable
  public FileItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil so callers need not pass one; the
    // view is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileListBinding>inflateInternal(inflater, R.layout.item_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached; the caller must add getRoot() itself.
    return ViewDataBinding.<ItemFileListBinding>inflateInternal(inflater, R.layout.item_file_list, null, false, component);
  }

  public static ItemFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for R.layout.item_file_list; view is expected to
    // be the root of that layout.
    return (ItemFileListBinding)bind(component, view, R.layout.item_file_list);
  }
}
