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

import co.galtefen.R;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.containers.StyleableConstraintLayout;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class MixedTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final StyleableCardView card;

  @NonNull
  public final StyleableConstraintLayout constraintLayout;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final AbsTextView itemText;

  /**
   * The item handed to the click listener when the card is tapped.
   */
  @Bindable
  protected IClickable mClickable;

  @Bindable
  protected String mItemText;

  @Bindable
  protected IClickableClickListener mClickListener;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the subclass
   * tracks.
   */
  protected MixedTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableCardView card, StyleableConstraintLayout constraintLayout, ImageView itemImage,
      AbsTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.constraintLayout = constraintLayout;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  public abstract void setClickable(@Nullable IClickable clickable);

  @Nullable
  public IClickable getClickable() {
    return mClickable;
  }

  public abstract void setItemText(@Nullable String itemText);

  @Nullable
  public String getItemText() {
    return mItemText;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static MixedTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; attachToRoot behaves as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MixedTypeItemBinding>inflateInternal(inflater, R.layout.mixed_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static MixedTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MixedTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<MixedTypeItemBinding>inflateInternal(inflater, R.layout.mixed_type_item, null, false, component);
  }

  public static MixedTypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MixedTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must be the root of a mixed_type_item layout for the
    // cast to hold.
    return (MixedTypeItemBinding)bind(component, view, R.layout.mixed_type_item);
  }
}
