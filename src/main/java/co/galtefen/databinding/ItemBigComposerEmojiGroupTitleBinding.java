/*
 * Declares the binding for the emoji group title layout, which holds a single AbsTextView and no
 * bindable variables. It provides inflate and bind helpers for
 * item_big_composer_emoji_group_title.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public abstract class ItemBigComposerEmojiGroupTitleBinding extends ViewDataBinding {
  @NonNull
  public final AbsTextView bigComposerEmojiGroupTitle;

  /**
   * There are no variables, so any text must be set directly on bigComposerEmojiGroupTitle rather
   * than through binding.
   */
  protected ItemBigComposerEmojiGroupTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AbsTextView bigComposerEmojiGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigComposerEmojiGroupTitle = bigComposerEmojiGroupTitle;
  }

  @NonNull
  public static ItemBigComposerEmojiGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether root receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBigComposerEmojiGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBigComposerEmojiGroupTitleBinding>inflateInternal(inflater, R.layout.item_big_composer_emoji_group_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBigComposerEmojiGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBigComposerEmojiGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned view is detached.
    return ViewDataBinding.<ItemBigComposerEmojiGroupTitleBinding>inflateInternal(inflater, R.layout.item_big_composer_emoji_group_title, null, false, component);
  }

  public static ItemBigComposerEmojiGroupTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBigComposerEmojiGroupTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated item_big_composer_emoji_group_title layout,
    // because the result is cast to this type.
    return (ItemBigComposerEmojiGroupTitleBinding)bind(component, view, R.layout.item_big_composer_emoji_group_title);
  }
}
