/*
 * Declares the view references and bindable values for the structured-root discussion-board item.
 * Each setter is left abstract for a subclass, while the getters read the protected fields
 * directly. The static inflate and bind helpers create or wrap an instance for the
 * item_discussion_board_structured_root layout. They use either the default binding component or
 * one passed in.
 */
package co.galtefen.databinding;

import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.StreamsTextView;

public abstract class ItemDiscussionBoardStructuredRootBinding extends ViewDataBinding {
  @NonNull
  public final ItemChatAttachmentBinding attachment;

  @NonNull
  public final FrameLayout attachmentProgress;

  @NonNull
  public final FrameLayout bgLayer;

  @NonNull
  public final View indicator;

  @NonNull
  public final StreamsTextView messageField;

  @NonNull
  public final ImageView messageRemovedIcon;

  @NonNull
  public final AbsTextView messageTitle;

  @NonNull
  public final AbsTextView removedMessageText;

  @NonNull
  public final AbsTextView reply;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView userAvatar;

  /**
   * The values are protected so a subclass setter can write them; the getters below return them
   * without touching any change tracking.
   */
  @Bindable
  protected boolean mIsShowTextOnImage;

  @Bindable
  protected boolean mDarkModeEnable;

  @Bindable
  protected int mOverrideWidth;

  @Bindable
  protected ChatMessage mMessage;

  @Bindable
  protected boolean mNoReply;

  @Bindable
  protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

  @Bindable
  protected Spannable mTitle;

  @Bindable
  protected Spanned mMessageText;

  @Bindable
  protected ChatAttachment mAttachment;

  /**
   * The local field count goes straight to ViewDataBinding, and the eleven references are stored
   * as given. The caller's argument order alone decides which view ends up in which field.
   */
  protected ItemDiscussionBoardStructuredRootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemChatAttachmentBinding attachment, FrameLayout attachmentProgress,
      FrameLayout bgLayer, View indicator, StreamsTextView messageField,
      ImageView messageRemovedIcon, AbsTextView messageTitle, AbsTextView removedMessageText,
      AbsTextView reply, RelativeLayout rootView, ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachment = attachment;
    this.attachmentProgress = attachmentProgress;
    this.bgLayer = bgLayer;
    this.indicator = indicator;
    this.messageField = messageField;
    this.messageRemovedIcon = messageRemovedIcon;
    this.messageTitle = messageTitle;
    this.removedMessageText = removedMessageText;
    this.reply = reply;
    this.rootView = rootView;
    this.userAvatar = userAvatar;
  }

  /**
   * Setters are abstract so each store can be paired with the subclass's own change tracking. Each
   * getter returns the last value stored, whether or not views have been updated yet.
   */
  public abstract void setIsShowTextOnImage(boolean isShowTextOnImage);

  public boolean getIsShowTextOnImage() {
    return this.mIsShowTextOnImage;
  }

  public abstract void setDarkModeEnable(boolean darkModeEnable);

  public boolean getDarkModeEnable() {
    return this.mDarkModeEnable;
  }

  public abstract void setOverrideWidth(int overrideWidth);

  public int getOverrideWidth() {
    return this.mOverrideWidth;
  }

  public abstract void setMessage(@Nullable ChatMessage message);

  @Nullable
  public ChatMessage getMessage() {
    return this.mMessage;
  }

  public abstract void setNoReply(boolean noReply);

  public boolean getNoReply() {
    return this.mNoReply;
  }

  public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener replyListener);

  @Nullable
  public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
    return this.mReplyListener;
  }

  public abstract void setTitle(@Nullable Spannable title);

  @Nullable
  public Spannable getTitle() {
    return this.mTitle;
  }

  public abstract void setMessageText(@Nullable Spanned messageText);

  @Nullable
  public Spanned getMessageText() {
    return this.mMessageText;
  }

  public abstract void setAttachment(@Nullable ChatAttachment attachment);

  @Nullable
  public ChatAttachment getAttachment() {
    return this.mAttachment;
  }

  /**
   * Uses the default binding component. When attachToRoot is true and root is given, the new view
   * is added to root.
   */
  @NonNull
  public static ItemDiscussionBoardStructuredRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionBoardStructuredRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the structured-root layout through ViewDataBinding with the given component, which
    // may be null.
    return ViewDataBinding.<ItemDiscussionBoardStructuredRootBinding>inflateInternal(inflater, R.layout.item_discussion_board_structured_root, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscussionBoardStructuredRootBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionBoardStructuredRootBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated view comes back detached from any
    // container.
    return ViewDataBinding.<ItemDiscussionBoardStructuredRootBinding>inflateInternal(inflater, R.layout.item_discussion_board_structured_root, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemDiscussionBoardStructuredRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscussionBoardStructuredRootBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so if the view yields a binding of another class the cast
    // throws ClassCastException.
    return (ItemDiscussionBoardStructuredRootBinding)bind(component, view, R.layout.item_discussion_board_structured_root);
  }
}
