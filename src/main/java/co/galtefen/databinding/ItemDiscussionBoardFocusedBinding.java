/*
 * Holds the typed view references and bindable values for the focused discussion-board item
 * layout, plus static factories that inflate or bind that layout. Each view is handed in once
 * through the constructor and kept in a public final field. The bindable fields hold the current
 * message, texts, listener, attachment and flags, with getters here and setters left to a concrete
 * subclass. The factories pass the layout resource and a binding component to the ViewDataBinding
 * library, which builds the concrete binding.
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

public abstract class ItemDiscussionBoardFocusedBinding extends ViewDataBinding {
  @NonNull
  public final ItemChatAttachmentBinding attachment;

  @NonNull
  public final FrameLayout attachmentProgress;

  @NonNull
  public final FrameLayout bgLayer;

  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView messageDeletedIcon;

  @NonNull
  public final AbsTextView messageDeletedText;

  @NonNull
  public final StreamsTextView messageField;

  @NonNull
  public final AbsTextView messageTitle;

  @NonNull
  public final AbsTextView reply;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView userAvatar;

  @Bindable
  protected ChatMessage mMessage;

  @Bindable
  protected Spannable mTitle;

  @Bindable
  protected Spanned mMessageText;

  @Bindable
  protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

  @Bindable
  protected ChatAttachment mAttachment;

  @Bindable
  protected boolean mNoReply;

  @Bindable
  protected boolean mIsShowTextOnImage;

  /**
   * The subclass passes the views in this fixed order; _localFieldCount is the number of
   * observable fields that subclass tracks.
   */
  protected ItemDiscussionBoardFocusedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemChatAttachmentBinding attachment,
      FrameLayout attachmentProgress, FrameLayout bgLayer, View indicator,
      ImageView messageDeletedIcon, AbsTextView messageDeletedText,
      StreamsTextView messageField, AbsTextView messageTitle, AbsTextView reply,
      RelativeLayout rootView, ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachment = attachment;
    this.attachmentProgress = attachmentProgress;
    this.bgLayer = bgLayer;
    this.indicator = indicator;
    this.messageDeletedIcon = messageDeletedIcon;
    this.messageDeletedText = messageDeletedText;
    this.messageField = messageField;
    this.messageTitle = messageTitle;
    this.reply = reply;
    this.rootView = rootView;
    this.userAvatar = userAvatar;
  }

  /**
   * The abstract setters leave dirty tracking and rebinding to the subclass. The getters only
   * return the stored value and do not wait for a pending rebind.
   */
  public abstract void setMessage(@Nullable ChatMessage Message);

  @Nullable
  public ChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setTitle(@Nullable Spannable Title);

  @Nullable
  public Spannable getTitle() {
    return mTitle;
  }

  public abstract void setMessageText(@Nullable Spanned MessageText);

  @Nullable
  public Spanned getMessageText() {
    return mMessageText;
  }

  public abstract void setReplyListener(
      @Nullable DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);

  @Nullable
  public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
    return mReplyListener;
  }

  public abstract void setAttachment(@Nullable ChatAttachment Attachment);

  @Nullable
  public ChatAttachment getAttachment() {
    return mAttachment;
  }

  public abstract void setNoReply(boolean NoReply);

  public boolean getNoReply() {
    return mNoReply;
  }

  public abstract void setIsShowTextOnImage(boolean IsShowTextOnImage);

  public boolean getIsShowTextOnImage() {
    return mIsShowTextOnImage;
  }

  @NonNull
  public static ItemDiscussionBoardFocusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscussionBoardFocusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDiscussionBoardFocusedBinding>inflateInternal(inflater, R.layout.item_discussion_board_focused, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscussionBoardFocusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscussionBoardFocusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemDiscussionBoardFocusedBinding>inflateInternal(inflater, R.layout.item_discussion_board_focused, null, false, component);
  }

  /**
   * The view must come from item_discussion_board_focused, since the result is cast to this type.
   */
  public static ItemDiscussionBoardFocusedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscussionBoardFocusedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDiscussionBoardFocusedBinding)bind(component, view, R.layout.item_discussion_board_focused);
  }
}
