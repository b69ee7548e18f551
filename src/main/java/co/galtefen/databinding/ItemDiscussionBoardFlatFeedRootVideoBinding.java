/*
 * Declares the view fields and bindable variables for the video variant of a discussion-board feed
 * item, whose attachment slot is an ExoPlayer PlayerView. A concrete subclass receives the
 * resolved views through the constructor and implements the six abstract setters, while the
 * getters return the stored fields. The static inflate and bind helpers create a binding for
 * item_discussion_board_flat_feed_root_video through ViewDataBinding, using the default component
 * unless one is passed.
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

public abstract class ItemDiscussionBoardFlatFeedRootVideoBinding extends ViewDataBinding {

  /**
   * Unlike the layout bound in the other file, whose attachment slot is an included binding, this
   * attachment slot is a video player view.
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
  public final co.galtefen.alsma.presentation.view.text.StreamsTextView messageField;

  @NonNull
  public final android.widget.ImageView messageRemovedIcon;

  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle;

  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView removedMessageText;

  @NonNull
  public final co.galtefen.alsma.presentation.view.text.AbsTextView reply;

  @NonNull
  public final android.widget.ImageView userAvatar;

  /**
   * These protected fields hold the latest values. The subclass writes them in its setters, and
   * the getters below return them unchanged.
   */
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
   * Only this variant has a will-start-playing flag, and nothing shown here reads it except its
   * getter.
   */
  @Bindable
  protected boolean mWillStartPlaying;

  /**
   * The views arrive already resolved from the inflated layout, and _localFieldCount is passed
   * straight through to ViewDataBinding.
   */
  protected ItemDiscussionBoardFlatFeedRootVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.exoplayer2.ui.PlayerView attachment,
      android.widget.FrameLayout attachmentProgress, android.widget.FrameLayout bgLayer,
      android.widget.RelativeLayout childContainer, android.view.View indicator,
      co.galtefen.alsma.presentation.view.text.StreamsTextView messageField,
      android.widget.ImageView messageRemovedIcon,
      co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle,
      co.galtefen.alsma.presentation.view.text.AbsTextView removedMessageText,
      co.galtefen.alsma.presentation.view.text.AbsTextView reply,
      android.widget.ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachment = attachment;
    this.attachmentProgress = attachmentProgress;
    this.bgLayer = bgLayer;
    this.childContainer = childContainer;
    this.indicator = indicator;
    this.messageField = messageField;
    this.messageRemovedIcon = messageRemovedIcon;
    this.messageTitle = messageTitle;
    this.removedMessageText = removedMessageText;
    this.reply = reply;
    this.userAvatar = userAvatar;
  }

  /**
   * The concrete binding stores the value and decides which views to rebind.
   */
  public abstract void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message);

  @Nullable
  public co.galtefen.alsma.data.models.chat.ChatMessage getMessage() {
    return mMessage;
  }

  public abstract void setMessageText(@Nullable android.text.Spanned MessageText);

  @Nullable
  public android.text.Spanned getMessageText() {
    return mMessageText;
  }

  public abstract void setTitle(@Nullable android.text.Spannable Title);

  @Nullable
  public android.text.Spannable getTitle() {
    return mTitle;
  }

  public abstract void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);

  @Nullable
  public co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
    return mReplyListener;
  }

  public abstract void setNoReply(boolean NoReply);

  public boolean getNoReply() {
    return mNoReply;
  }

  /**
   * Like the other setters, storing the flag and scheduling any rebind are left to the subclass.
   */
  public abstract void setWillStartPlaying(boolean WillStartPlaying);

  public boolean getWillStartPlaying() {
    return mWillStartPlaying;
  }

  /**
   * Convenience overload that uses the process-wide default binding component.
   */
  @NonNull
  public static ItemDiscussionBoardFlatFeedRootVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionBoardFlatFeedRootVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the video layout into root, attaching it only when attachToRoot is
    // true, and returns the binding typed as this class.
    return ViewDataBinding.<ItemDiscussionBoardFlatFeedRootVideoBinding>inflateInternal(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_root_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscussionBoardFlatFeedRootVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionBoardFlatFeedRootVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout parameters from a parent are not
    // applied to the root view.
    return ViewDataBinding.<ItemDiscussionBoardFlatFeedRootVideoBinding>inflateInternal(inflater, co.galtefen.R.layout.item_discussion_board_flat_feed_root_video, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from this layout, using the default component.
   */
  @NonNull
  public static ItemDiscussionBoardFlatFeedRootVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscussionBoardFlatFeedRootVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an existing view of this layout and casts the result to
    // this type.
    return (ItemDiscussionBoardFlatFeedRootVideoBinding)bind(component, view, co.galtefen.R.layout.item_discussion_board_flat_feed_root_video);
  }
}
