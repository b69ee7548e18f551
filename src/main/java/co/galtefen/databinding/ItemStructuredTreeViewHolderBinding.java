/*
 * Describes one node row of a structured tree. The row shows title and brief texts, a checkbox, an
 * image inside a styleable frame, and an icon area holding an icon and four plain line views. It
 * is driven by a tree item, a StructuredTreeViewHolder, a selection-mode flag and four listener
 * objects for explore, collapse toggle, item click and pick. Callers create it with inflate or
 * bind for item_structured_tree_view_holder and then call the abstract setters. A subclass decides
 * how each input reaches the views, and the getters return the stored fields.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredTreeItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener;
import co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder;
import co.galtefen.alsma.presentation.adapter.tree.StructuredTreeViewHolder.ToggleCollapseClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.containers.StyleableFrameLayout;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Abstract, so inflate and bind return the concrete subclass that ViewDataBinding builds for
 * item_structured_tree_view_holder.
 */
public abstract class ItemStructuredTreeViewHolderBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final AbsTextView briefTextView;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconContainer;

  /**
   * The four line views are also plain View fields, each kept separately so they can be shown or
   * hidden one by one.
   */
  @NonNull
  public final View iconHorizontalLine;

  @NonNull
  public final View iconLeftVerticalLine;

  @NonNull
  public final View iconUpperLeftVerticalLine;

  @NonNull
  public final View iconVerticalLine;

  @NonNull
  public final ImageView image;

  @NonNull
  public final StyleableFrameLayout imageContainer;

  @NonNull
  public final AbsTextView titleTextView;

  /**
   * Object inputs start as null, and each getter returns null until the subclass's setter has
   * written its field.
   */
  @Bindable
  protected IExploreMoreClickListener mExploreListener;

  /**
   * A primitive, so it starts false and can never be null.
   */
  @Bindable
  protected boolean mSelectionMode;

  /**
   * ToggleCollapseClickListener is nested in StructuredTreeViewHolder, the same class as the
   * holder input below.
   */
  @Bindable
  protected ToggleCollapseClickListener mToggleListener;

  /**
   * Gives the binding a reference to a StructuredTreeViewHolder, held alongside the tree item it
   * is bound with.
   */
  @Bindable
  protected StructuredTreeViewHolder mHolder;

  @Bindable
  protected StructuredTreeItem mTreeItem;

  @Bindable
  protected IClickableClickListener mItemClickListener;

  @Bindable
  protected IPickableClickListener mPickClickListener;

  /**
   * Called by the subclass with views already found in the inflated layout. It stores them in
   * parameter order and passes the component, root and field count to ViewDataBinding.
   */
  protected ItemStructuredTreeViewHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomBorder, AbsTextView briefTextView, CheckableImageView checkbox,
      ImageView icon, ConstraintLayout iconContainer, View iconHorizontalLine,
      View iconLeftVerticalLine, View iconUpperLeftVerticalLine, View iconVerticalLine,
      ImageView image, StyleableFrameLayout imageContainer, AbsTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBorder = bottomBorder;
    this.briefTextView = briefTextView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.iconHorizontalLine = iconHorizontalLine;
    this.iconLeftVerticalLine = iconLeftVerticalLine;
    this.iconUpperLeftVerticalLine = iconUpperLeftVerticalLine;
    this.iconVerticalLine = iconVerticalLine;
    this.image = image;
    this.imageContainer = imageContainer;
    this.titleTextView = titleTextView;
  }

  /**
   * Each abstract setter is the subclass's entry point for one input; the matching getter reads
   * the m-field directly.
   */
  public abstract void setExploreListener(@Nullable IExploreMoreClickListener exploreListener);

  @Nullable
  public IExploreMoreClickListener getExploreListener() {
    return mExploreListener;
  }

  public abstract void setSelectionMode(boolean selectionMode);

  public boolean getSelectionMode() {
    return mSelectionMode;
  }

  public abstract void setToggleListener(@Nullable ToggleCollapseClickListener toggleListener);

  @Nullable
  public ToggleCollapseClickListener getToggleListener() {
    return mToggleListener;
  }

  public abstract void setHolder(@Nullable StructuredTreeViewHolder holder);

  @Nullable
  public StructuredTreeViewHolder getHolder() {
    return mHolder;
  }

  /**
   * The node's data; which texts and images it fills is decided by the subclass.
   */
  public abstract void setTreeItem(@Nullable StructuredTreeItem treeItem);

  @Nullable
  public StructuredTreeItem getTreeItem() {
    return mTreeItem;
  }

  public abstract void setItemClickListener(@Nullable IClickableClickListener itemClickListener);

  @Nullable
  public IClickableClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setPickClickListener(@Nullable IPickableClickListener pickClickListener);

  @Nullable
  public IPickableClickListener getPickClickListener() {
    return mPickClickListener;
  }

  /**
   * Supplies the default component. root gives layout parameters and, when attachToRoot is true,
   * becomes the parent of the new row.
   */
  @NonNull
  public static ItemStructuredTreeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStructuredTreeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_structured_tree_view_holder and returns the binding
    // built for it, typed here as this class.
    return ViewDataBinding.<ItemStructuredTreeViewHolderBinding>inflateInternal(inflater, R.layout.item_structured_tree_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStructuredTreeViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the row is inflated detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStructuredTreeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false explicitly, matching the one-argument overload above.
    return ViewDataBinding.<ItemStructuredTreeViewHolderBinding>inflateInternal(inflater, R.layout.item_structured_tree_view_holder, null, false, component);
  }

  /**
   * For a view already inflated from item_structured_tree_view_holder; uses the default component.
   */
  public static ItemStructuredTreeViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStructuredTreeViewHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id, so the view must come from that
    // layout for the cast to hold.
    return (ItemStructuredTreeViewHolderBinding)bind(component, view, R.layout.item_structured_tree_view_holder);
  }
}
