/*
 * Declares the binding for the item_focused_chat_attachment layout. It exposes the attachment
 * image and holds three bindable values: the reply listener, the attachment and a
 * show-text-on-image flag. The static inflate and bind methods load this layout or attach to an
 * existing view, using the default component unless one is passed. Every setter is abstract, so
 * how each value reaches the views is left to the subclass.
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
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;

public abstract class ItemFocusedChatAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attachmentPic;

  /**
   * Target for attachment clicks; may be null.
   */
  @Bindable
  protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

  @Bindable
  protected ChatAttachment mAttachment;

  /**
   * A primitive, so it reads false until set.
   */
  @Bindable
  protected boolean mIsShowTextOnImage;

  protected ItemFocusedChatAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView attachmentPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentPic = attachmentPic;
  }

  public abstract void setReplyListener(
      @Nullable DiscussionBoardMessageViewHolder.IMessageActionListener replyListener);

  @Nullable
  public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
    return mReplyListener;
  }

  public abstract void setAttachment(@Nullable ChatAttachment attachment);

  @Nullable
  public ChatAttachment getAttachment() {
    return mAttachment;
  }

  public abstract void setIsShowTextOnImage(boolean isShowTextOnImage);

  public boolean getIsShowTextOnImage() {
    return mIsShowTextOnImage;
  }

  @NonNull
  public static ItemFocusedChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFocusedChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_focused_chat_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFocusedChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFocusedChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_focused_chat_attachment, null, false, component);
  }

  public static ItemFocusedChatAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFocusedChatAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of item_focused_chat_attachment.
    return (ItemFocusedChatAttachmentBinding)bind(component, view, R.layout.item_focused_chat_attachment);
  }
}
