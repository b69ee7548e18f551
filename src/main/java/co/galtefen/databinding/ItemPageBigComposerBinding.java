/*
 * Holds the single RecyclerView of the item_page_big_composer layout and offers static ways to
 * obtain the binding. Each inflate overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent and calls its deprecated twin, which calls inflateInternal
 * with this layout; bind does the same for a view that is already inflated. The inflate overload
 * taking only an inflater passes a null parent and false for attaching, so the caller must add the
 * returned root to a parent itself.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;

/**
 * Abstract: the concrete subclass supplies executeBindings and the rest of the rebinding logic.
 */
public abstract class ItemPageBigComposerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemPageBigComposerRecyclerView;

  /**
   * Forwards the observable field count to the superclass and keeps the RecyclerView located by
   * the subclass.
   */
  protected ItemPageBigComposerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemPageBigComposerRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPageBigComposerRecyclerView = itemPageBigComposerRecyclerView;
  }

  @NonNull
  public static ItemPageBigComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPageBigComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root; otherwise
    // root only supplies layout parameters or is absent.
    return ViewDataBinding.<ItemPageBigComposerBinding>inflateInternal(inflater, R.layout.item_page_big_composer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPageBigComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPageBigComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPageBigComposerBinding>inflateInternal(inflater, R.layout.item_page_big_composer, null, false, component);
  }

  public static ItemPageBigComposerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPageBigComposerBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for an existing view of this layout, checked against the
    // layout id.
    return (ItemPageBigComposerBinding)bind(component, view, R.layout.item_page_big_composer);
  }
}
