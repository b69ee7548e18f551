/*
 * Declares the binding for the dialog_toolbar_overflow layout. It holds four bindable values in
 * protected fields: a dark-mode flag and a RecyclerView adapter, item decoration and layout
 * manager. Subclasses implement the abstract setters to store those values and push them into the
 * views. The static inflate and bind factories are the entry points, and each returns an instance
 * tied to R.layout.dialog_toolbar_overflow, either by inflating the layout or by attaching to a
 * view already inflated from it. The getters only read the fields, so they return what was last
 * set, not what a view currently shows.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;

public abstract class DialogToolbarOverflowBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected boolean mDarkModeEnable;
  @Bindable
  protected RecyclerView.Adapter mAdapter;
  @Bindable
  protected RecyclerView.ItemDecoration mItemDecoration;
  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;
  protected DialogToolbarOverflowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * The setters are abstract so the subclass can record which value changed and schedule a rebind;
   * assigning the protected field directly skips both, and the views keep their old state.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);
  public abstract void setDarkModeEnable(boolean darkModeEnable);
  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);
  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }
  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    return mLayoutManager;
  }
  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }
  @Nullable
  public RecyclerView.ItemDecoration getItemDecoration() {
    return mItemDecoration;
  }
  @NonNull
  public static DialogToolbarOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so callers
    // need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogToolbarOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DialogToolbarOverflowBinding)androidx.databinding.ViewDataBinding.<DialogToolbarOverflowBinding>inflateInternal(inflater, R.layout.dialog_toolbar_overflow, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogToolbarOverflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogToolbarOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the returned root is left detached, and the layout params of the layout's
    // root are not resolved against any container.
    return (DialogToolbarOverflowBinding)androidx.databinding.ViewDataBinding.<DialogToolbarOverflowBinding>inflateInternal(inflater, R.layout.dialog_toolbar_overflow, null, false, bindingComponent);
  }
  @NonNull
  public static DialogToolbarOverflowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DialogToolbarOverflowBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must have been inflated from dialog_toolbar_overflow, since this layout id selects
    // which binding is built for it.
    return (DialogToolbarOverflowBinding)bind(bindingComponent, view, R.layout.dialog_toolbar_overflow);
  }
}
