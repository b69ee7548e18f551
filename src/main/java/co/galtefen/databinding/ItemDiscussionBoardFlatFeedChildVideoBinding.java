/*
 * Declares the typed view references and bindable properties for the video variant of a
 * discussion-board child message row. It also provides static inflate and bind entry points that
 * return a binding for the item_discussion_board_flat_feed_child_video layout. Setters are
 * abstract, while the getters return the protected fields those setters are meant to fill. Unlike
 * the non-video row, the attachment is a PlayerView rather than an included binding, the quoted
 * message is a plain String, and a willStartPlaying flag is added.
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
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.StreamsTextView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ItemDiscussionBoardFlatFeedChildVideoBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Video player view for the attachment; the other public fields are the row's views, all
   * annotated non-null.
   */
  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView attachment;

  @NonNull
  public final android.widget.FrameLayout attachmentProgress;

  @NonNull
  public final android.widget.FrameLayout bgLayer;

  @NonNull
  public final android.widget.RelativeLayout childContainer;

  @NonNull
  public final android.view.View indicator;

  @NonNull
  public final android.widget.ImageView messageDeletedIcon;

  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView messageDeletedText;

  @NonNull
  public final co.galtefen.alsma.presentation.view.text.StreamsTextView messageField;

  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle;

  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView quotedText;

  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView reply;

  @NonNull
  public final android.widget.ImageView userAvatar;

  @Bindable
  protected co.galtefen.alsma.data.models.chat.ChatMessage mMessage;

  @Bindable
  protected android.text.Spanned mMessageText;

  @Bindable
  protected android.text.Spannable mTitle;

  @Bindable
  protected co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

  @Bindable
  protected boolean mNoReply;

  /**
   * Held as a String here, whereas the non-video row uses a Spanned for the same property.
   */
  @Bindable
  protected String mParentQuotedMessage;

  @Bindable
  protected boolean mWillStartPlaying;

  /**
   * Receives views already located by the implementing class and stores them; _localFieldCount is
   * passed to ViewDataBinding for observable-field tracking.
   */
  protected ItemDiscussionBoardFlatFeedChildVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayerView attachment, FrameLayout attachmentProgress,
      FrameLayout bgLayer, RelativeLayout childContainer, View indicator, ImageView messageDeletedIcon,
      AbsTextView messageDeletedText, StreamsTextView messageField, AbsTextView messageTitle,
      AbsTextView quotedText, AbsTextView reply, ImageView userAvatar) {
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

  public abstract void setMessage(@Nullable ChatMessage Message);

  @Nullable
  public ChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setMessageText(@Nullable Spanned MessageText);

  @Nullable
  public Spanned getMessageText() {
    return mMessageText;
  }

  public abstract void setTitle(@Nullable Spannable Title);

  @Nullable
  public Spannable getTitle() {
    return mTitle;
  }

  public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);

  @Nullable
  public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
    return mReplyListener;
  }

  public abstract void setNoReply(boolean NoReply);

  public boolean getNoReply() {
    return mNoReply;
  }

  public abstract void setParentQuotedMessage(@Nullable String ParentQuotedMessage);

  @Nullable
  public String getParentQuotedMessage() {
    return mParentQuotedMessage;
  }

  public abstract void setWillStartPlaying(boolean WillStartPlaying);

  public boolean getWillStartPlaying() {
    return mWillStartPlaying;
  }

  @NonNull
  public static ItemDiscussionBoardFlatFeedChildVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload, using the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionBoardFlatFeedChildVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the video row layout under root, adding it to root only when attachToRoot is true,
    // and returns the binding for the inflated views.
    return ViewDataBinding.<ItemDiscussionBoardFlatFeedChildVideoBinding>inflateInternal(inflater, R.layout.item_discussion_board_flat_feed_child_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscussionBoardFlatFeedChildVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionBoardFlatFeedChildVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the layout is inflated detached, so the caller must add the returned root
    // view to a parent itself.
    return ViewDataBinding.<ItemDiscussionBoardFlatFeedChildVideoBinding>inflateInternal(inflater, R.layout.item_discussion_board_flat_feed_child_video, null, false, component);
  }

  public static ItemDiscussionBoardFlatFeedChildVideoBinding bind(@NonNull View view) {
    // Binds an already-inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscussionBoardFlatFeedChildVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for the view as the video row layout and casts it to this type.
    return (ItemDiscussionBoardFlatFeedChildVideoBinding)bind(component, view, R.layout.item_discussion_board_flat_feed_child_video);
  }
}
