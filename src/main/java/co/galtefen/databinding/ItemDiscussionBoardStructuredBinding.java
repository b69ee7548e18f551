/*
 * Declares the typed view fields and bindable variables of the structured discussion board row
 * layout, along with static factories that inflate or bind that layout. The constructor receives
 * every view already located and stores each in a public final field. The setters are abstract, so
 * storing values, marking them dirty and scheduling rebinds belong to the concrete subclass. The
 * getters here only return the stored fields.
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

import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.StreamsTextView;

/**
 * Public final fields hand callers each view of the row directly, so they do not have to look
 * views up by id.
 */
public abstract class ItemDiscussionBoardStructuredBinding extends ViewDataBinding {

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

  /**
   * Subclass setters write these bindable fields; each getter below returns the last value set,
   * not anything read back from the views.
   */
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
   * Like the other primitive bindables, this starts at the language default (0 or false) until its
   * setter runs.
   */
  @Bindable
  protected int mOverrideWidth;

  @Bindable
  protected boolean mDarkModeEnable;

  protected ItemDiscussionBoardStructuredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemChatAttachmentBinding attachment,
      FrameLayout attachmentProgress, FrameLayout bgLayer, View indicator,
      ImageView messageDeletedIcon, AbsTextView messageDeletedText, StreamsTextView messageField,
      AbsTextView messageTitle, AbsTextView reply, RelativeLayout rootView, ImageView userAvatar) {
    // The local field count tells the base class how many observable fields it may track; the
    // views themselves arrive already cast.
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
   * Each setter is abstract, so every implementation decides which dirty bits and view updates a
   * new value triggers.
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

  public abstract void setOverrideWidth(int OverrideWidth);

  public int getOverrideWidth() {
    return mOverrideWidth;
  }

  public abstract void setDarkModeEnable(boolean DarkModeEnable);

  public boolean getDarkModeEnable() {
    return mDarkModeEnable;
  }

  @NonNull
  public static ItemDiscussionBoardStructuredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil. With attachToRoot false, the parent only
    // supplies layout params and the caller adds the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemDiscussionBoardStructuredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the structured layout by its resource id and returns the binding typed as this
    // class.
    return ViewDataBinding.<ItemDiscussionBoardStructuredBinding>inflateInternal(inflater, co.galtefen.R.layout.item_discussion_board_structured, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscussionBoardStructuredBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemDiscussionBoardStructuredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view gets no parent layout
    // params until it is added somewhere.
    return ViewDataBinding.<ItemDiscussionBoardStructuredBinding>inflateInternal(inflater, co.galtefen.R.layout.item_discussion_board_structured, null, false, component);
  }

  @NonNull
  public static ItemDiscussionBoardStructuredBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemDiscussionBoardStructuredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view under the structured layout id and casts the result to this type.
    return (ItemDiscussionBoardStructuredBinding)bind(component, view, co.galtefen.R.layout.item_discussion_board_structured);
  }
}
