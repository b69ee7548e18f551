/*
 * Declares the views of the emoji panel layout and two bindable click listeners, one for deleting
 * a symbol and one for searching smiles. The view fields are set once in the constructor from
 * views the subclass locates. The listener fields are read back through the getters, while storing
 * them is left to the abstract setters, so a new listener reaches the views only through the
 * concrete binding. The static inflate and bind overloads work as in the other composer bindings:
 * those without a component add the default one and forward to a deprecated twin that calls
 * inflateInternal or bind with item_page_big_composer_smiles.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemPageBigComposerSmilesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bigComposerDeleteSymbol;

  @NonNull
  public final View bigComposerSearchBar;

  @NonNull
  public final RelativeLayout bigComposerSearchEmojiLayout;

  @NonNull
  public final AbsTextView bigComposerSearchEmojiLayoutTitle;

  @NonNull
  public final ImageView bigComposerSearchIcon;

  @NonNull
  public final RecyclerView itemPageBigComposerSmilesRecyclerView;

  /**
   * Read only by the getter below; stays null until a concrete setter stores a listener.
   */
  @Bindable
  protected View.OnClickListener mOnDeleteSymbolClickListener;

  @Bindable
  protected View.OnClickListener mOnSearchSmilesClickListener;

  /**
   * The subclass must pass the views in exactly this parameter order, since each is assigned to
   * the field of the same position.
   */
  protected ItemPageBigComposerSmilesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bigComposerDeleteSymbol, View bigComposerSearchBar,
      RelativeLayout bigComposerSearchEmojiLayout,
      AbsTextView bigComposerSearchEmojiLayoutTitle, ImageView bigComposerSearchIcon,
      RecyclerView itemPageBigComposerSmilesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigComposerDeleteSymbol = bigComposerDeleteSymbol;
    this.bigComposerSearchBar = bigComposerSearchBar;
    this.bigComposerSearchEmojiLayout = bigComposerSearchEmojiLayout;
    this.bigComposerSearchEmojiLayoutTitle = bigComposerSearchEmojiLayoutTitle;
    this.bigComposerSearchIcon = bigComposerSearchIcon;
    this.itemPageBigComposerSmilesRecyclerView = itemPageBigComposerSmilesRecyclerView;
  }

  /**
   * Abstract so that the concrete binding stores the listener and marks it for rebinding; null is
   * accepted and clears the handler once bound.
   */
  public abstract void setOnDeleteSymbolClickListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnDeleteSymbolClickListener() {
    return mOnDeleteSymbolClickListener;
  }

  /**
   * Same contract as the delete-symbol setter, for the search listener returned by
   * getOnSearchSmilesClickListener.
   */
  public abstract void setOnSearchSmilesClickListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getOnSearchSmilesClickListener() {
    return mOnSearchSmilesClickListener;
  }

  @NonNull
  public static ItemPageBigComposerSmilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPageBigComposerSmilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through the library and returns the binding attached to the new root
    // view.
    return ViewDataBinding.<ItemPageBigComposerSmilesBinding>inflateInternal(inflater, R.layout.item_page_big_composer_smiles, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPageBigComposerSmilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPageBigComposerSmilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root to a
    // parent itself.
    return ViewDataBinding.<ItemPageBigComposerSmilesBinding>inflateInternal(inflater, R.layout.item_page_big_composer_smiles, null, false, component);
  }

  public static ItemPageBigComposerSmilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPageBigComposerSmilesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses or creates the binding for a view already inflated from this layout.
    return (ItemPageBigComposerSmilesBinding)bind(component, view, R.layout.item_page_big_composer_smiles);
  }
}
