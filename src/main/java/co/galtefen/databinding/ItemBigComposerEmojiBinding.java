/*
 * Declares the binding for a row of six emoji ImageViews that share one click listener and one
 * BigComposerEmojisViewModel. It offers static inflate and bind helpers for the
 * item_big_composer_emoji layout. ItemBigComposerEmojiBindingImpl implements the abstract setters,
 * which write the protected fields that the getters here return.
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

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_models.BigComposerEmojisViewModel;

public abstract class ItemBigComposerEmojiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bigComposerEmojiItem0;

  @NonNull
  public final ImageView bigComposerEmojiItem1;

  @NonNull
  public final ImageView bigComposerEmojiItem2;

  @NonNull
  public final ImageView bigComposerEmojiItem3;

  @NonNull
  public final ImageView bigComposerEmojiItem4;

  @NonNull
  public final ImageView bigComposerEmojiItem5;

  /**
   * Holds the last listener passed to setItemClickListener. The getter returns it without any
   * rebind.
   */
  @Bindable
  protected View.OnClickListener mItemClickListener;

  @Bindable
  protected BigComposerEmojisViewModel mViewModel;

  /**
   * The subclass passes in views it has already located, in item order 0 to 5, and the local field
   * count.
   */
  protected ItemBigComposerEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bigComposerEmojiItem0, ImageView bigComposerEmojiItem1,
      ImageView bigComposerEmojiItem2, ImageView bigComposerEmojiItem3,
      ImageView bigComposerEmojiItem4, ImageView bigComposerEmojiItem5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigComposerEmojiItem0 = bigComposerEmojiItem0;
    this.bigComposerEmojiItem1 = bigComposerEmojiItem1;
    this.bigComposerEmojiItem2 = bigComposerEmojiItem2;
    this.bigComposerEmojiItem3 = bigComposerEmojiItem3;
    this.bigComposerEmojiItem4 = bigComposerEmojiItem4;
    this.bigComposerEmojiItem5 = bigComposerEmojiItem5;
  }

  public abstract void setItemClickListener(@Nullable View.OnClickListener itemClickListener);

  @Nullable
  public View.OnClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setViewModel(@Nullable BigComposerEmojisViewModel viewModel);

  @Nullable
  public BigComposerEmojisViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBigComposerEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBigComposerEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes straight to inflateInternal together with the fixed layout
    // resource.
    return ViewDataBinding.<ItemBigComposerEmojiBinding>inflateInternal(inflater, R.layout.item_big_composer_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBigComposerEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned row to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBigComposerEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBigComposerEmojiBinding>inflateInternal(inflater, R.layout.item_big_composer_emoji, null, false, component);
  }

  public static ItemBigComposerEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBigComposerEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated item_big_composer_emoji layout, because the
    // result is cast to this type.
    return (ItemBigComposerEmojiBinding)bind(component, view, R.layout.item_big_composer_emoji);
  }
}
