/*
 * Declares the binding for the item_image_ad_idea layout: a StyleableGifImageView, a
 * StyleableCardView root, and two bindable variables, an ImageAdIdea item and a click listener.
 * The getters return the stored fields, while the concrete subclass implements the setters and
 * triggers rebinding. Every static inflate and bind overload funnels into inflateInternal or the
 * base bind with the same layout id. When no component is given, DataBindingUtil's default
 * component is used.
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
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.StyleableGifImageView;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;

public abstract class ItemImageAdIdeaBinding extends ViewDataBinding {
  @NonNull
  public final StyleableGifImageView image;

  @NonNull
  public final StyleableCardView root;

  @Bindable
  protected ImageAdIdea mItem;

  @Bindable
  protected IClickableClickListener mClickListener;

  protected ItemImageAdIdeaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StyleableGifImageView image, StyleableCardView root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
  }

  public abstract void setItem(@Nullable ImageAdIdea item);

  @Nullable
  public ImageAdIdea getItem() {
    return mItem;
  }

  public abstract void setClickListener(@Nullable IClickableClickListener clickListener);

  @Nullable
  public IClickableClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemImageAdIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageAdIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload is still the target of the three-argument inflate above.
    return ViewDataBinding.<ItemImageAdIdeaBinding>inflateInternal(inflater, R.layout.item_image_ad_idea, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageAdIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageAdIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container supplies layout parameters.
    return ViewDataBinding.<ItemImageAdIdeaBinding>inflateInternal(inflater, R.layout.item_image_ad_idea, null, false, component);
  }

  public static ItemImageAdIdeaBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageAdIdeaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImageAdIdeaBinding)bind(component, view, R.layout.item_image_ad_idea);
  }
}
