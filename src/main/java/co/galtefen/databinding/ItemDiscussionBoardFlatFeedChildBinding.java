/*
 * Declares the binding for a child message row in a discussion board feed. It holds twelve views
 * as public final fields, one of which is the ItemChatAttachmentBinding of an included attachment
 * layout. It also holds nine bindable values: the chat message, its text and title, a reply
 * listener, the attachment, a quoted parent message, no-reply and text-on-image flags, and a width
 * override. The getters read protected fields, and the setters are abstract, so whatever view
 * updates they cause are defined by a subclass. The inflate and bind overloads all resolve to
 * R.layout.item_discussion_board_flat_feed_child through ViewDataBinding.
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

public abstract class ItemDiscussionBoardFlatFeedChildBinding extends ViewDataBinding {
  /**
   * This field is the binding of an included layout rather than a view, so the attachment's own
   * views are reached through its fields.
   */
  @NonNull
  public final ItemChatAttachmentBinding attachment;

  @NonNull
  public final FrameLayout attachmentProgress;

  @NonNull
  public final FrameLayout bgLayer;

  @NonNull
  public final RelativeLayout childContainer;

  /**
   * This is typed as a plain View, so callers can use only the View API on it without casting.
   */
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
  public final AbsTextView quotedText;

  @NonNull
  public final AbsTextView reply;

  @NonNull
  public final ImageView userAvatar;

  /**
   * The message object, its text and its title are held as separate values, so each one must be
   * set on its own.
   */
  @Bindable
  protected ChatMessage mMessage;

  /**
   * Spanned text carries fixed markup spans, while mTitle is a Spannable, on which spans can still
   * be added or removed.
   */
  @Bindable
  protected Spanned mMessageText;

  @Bindable
  protected Spannable mTitle;

  /**
   * The listener type is the interface nested in DiscussionBoardMessageViewHolder, so any
   * implementation of it can be bound.
   */
  @Bindable
  protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

  /**
   * This is the attachment value, which is separate from the attachment field above that holds the
   * included layout's binding.
   */
  @Bindable
  protected ChatAttachment mAttachment;

  /**
   * The two boolean flags start out false and the width starts at 0 until a setter assigns them.
   */
  @Bindable
  protected boolean mNoReply;

  @Bindable
  protected Spanned mParentQuotedMessage;

  @Bindable
  protected boolean mIsShowTextOnImage;

  @Bindable
  protected int mOverrideWidth;

  public ChatMessage getMessage() {
    return this.mMessage;
  }

  public Spanned getMessageText() {
    return this.mMessageText;
  }

  public Spannable getTitle() {
    return this.mTitle;
  }

  public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
    return this.mReplyListener;
  }

  public ChatAttachment getAttachment() {
    return this.mAttachment;
  }

  public boolean getNoReply() {
    return this.mNoReply;
  }

  public Spanned getParentQuotedMessage() {
    return this.mParentQuotedMessage;
  }

  public boolean getIsShowTextOnImage() {
    return this.mIsShowTextOnImage;
  }

  public int getOverrideWidth() {
    return this.mOverrideWidth;
  }

  /**
   * The parameter order matches the assignments below, with each view passed in by the subclass
   * after it has mapped the layout.
   */
  protected ItemDiscussionBoardFlatFeedChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemChatAttachmentBinding attachment,
      FrameLayout attachmentProgress, FrameLayout bgLayer, RelativeLayout childContainer,
      View indicator, ImageView messageDeletedIcon, AbsTextView messageDeletedText,
      StreamsTextView messageField, AbsTextView messageTitle, AbsTextView quotedText,
      AbsTextView reply, ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachment = attachment;
    this.attachmentProgress = attachmentProgress;
    this.bgLayer = bgLayer;
    this.childContainer = childContainer;
    this.indicator = indicator;
    this.messageDeletedIcon = messageDeletedIcon;
    this.messageDeletedText = messageDeletedText;
    this.messageField = messageField;
    this.messageTitle = messageTitle;
    this.quotedText = quotedText;
    this.reply = reply;
    this.userAvatar = userAvatar;
  }

  /**
   * Setters for all nine bindable values stay abstract, so this type alone cannot push any value
   * into its views.
   */
  public abstract void setMessage(@Nullable ChatMessage message);

  public abstract void setMessageText(@Nullable Spanned messageText);

  public abstract void setTitle(@Nullable Spannable title);

  public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener replyListener);

  public abstract void setAttachment(@Nullable ChatAttachment attachment);

  public abstract void setNoReply(boolean noReply);

  public abstract void setParentQuotedMessage(@Nullable Spanned parentQuotedMessage);

  public abstract void setIsShowTextOnImage(boolean isShowTextOnImage);

  public abstract void setOverrideWidth(int overrideWidth);

  @NonNull
  public static ItemDiscussionBoardFlatFeedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Omitting the component makes the call use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscussionBoardFlatFeedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type. attachToRoot
    // decides whether root receives the view.
    return ViewDataBinding.<ItemDiscussionBoardFlatFeedChildBinding>inflateInternal(inflater, R.layout.item_discussion_board_flat_feed_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscussionBoardFlatFeedChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscussionBoardFlatFeedChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is returned unattached, and the caller places it
    // itself.
    return ViewDataBinding.<ItemDiscussionBoardFlatFeedChildBinding>inflateInternal(inflater, R.layout.item_discussion_board_flat_feed_child, null, false, component);
  }

  public static ItemDiscussionBoardFlatFeedChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscussionBoardFlatFeedChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated
    // item_discussion_board_flat_feed_child layout.
    return (ItemDiscussionBoardFlatFeedChildBinding)bind(component, view, R.layout.item_discussion_board_flat_feed_child);
  }
}
