/*
 * Declares the video row binding: typed references to eleven row views, including a PlayerView for
 * the attachment, plus six bindable values with getters. Setters are left abstract so a concrete
 * subclass can mark its own dirty bits. The static inflate and bind methods create or attach an
 * instance for the item_discussion_board_structured_root_video layout.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Subclasses must implement the six setters. Getters only return the values last stored in the
 * protected fields.
 */
public abstract class ItemDiscussionBoardStructuredRootVideoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView attachment;
    @NonNull
    public final android.widget.FrameLayout attachmentProgress;
    @NonNull
    public final android.widget.FrameLayout bgLayer;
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
    public final android.widget.RelativeLayout rootView;
    @NonNull
    public final android.widget.ImageView userAvatar;
    /**
     * These are protected so subclass setters can write them directly. Each stays null or false
     * until its setter is called.
     */
    @Bindable
    protected co.galtefen.alsma.data.models.chat.ChatMessage mMessage;
    @Bindable
    protected android.text.Spannable mTitle;
    @Bindable
    protected android.text.Spanned mMessageText;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;
    @Bindable
    protected boolean mNoReply;
    @Bindable
    protected boolean mWillStartPlaying;

    /**
     * The view arguments arrive in the order a subclass passes them from its mapped binding array.
     * Each one is stored unchanged in a final field.
     */
    protected ItemDiscussionBoardStructuredRootVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.exoplayer2.ui.PlayerView attachment
        , android.widget.FrameLayout attachmentProgress
        , android.widget.FrameLayout bgLayer
        , android.view.View indicator
        , co.galtefen.alsma.presentation.view.text.StreamsTextView messageField
        , android.widget.ImageView messageRemovedIcon
        , co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle
        , co.galtefen.alsma.presentation.view.text.AbsTextView removedMessageText
        , co.galtefen.alsma.presentation.view.text.AbsTextView reply
        , android.widget.RelativeLayout rootView
        , android.widget.ImageView userAvatar
    ) {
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
     * Abstract so the subclass can record a dirty bit and request a rebind along with storing the
     * value.
     */
    public abstract void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message);
    @Nullable
    public co.galtefen.alsma.data.models.chat.ChatMessage getMessage() {
        return mMessage;
    }
    public abstract void setTitle(@Nullable android.text.Spannable Title);
    @Nullable
    public android.text.Spannable getTitle() {
        return mTitle;
    }
    public abstract void setMessageText(@Nullable android.text.Spanned MessageText);
    @Nullable
    public android.text.Spanned getMessageText() {
        return mMessageText;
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
     * getWillStartPlaying reports only the stored flag. Starting or stopping the player is left to
     * the subclass's bindings.
     */
    public abstract void setWillStartPlaying(boolean WillStartPlaying);
    public boolean getWillStartPlaying() {
        return mWillStartPlaying;
    }
    @NonNull
    public static ItemDiscussionBoardStructuredRootVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDiscussionBoardStructuredRootVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this item layout and returns the binding bound to it, typed to
        // this class.
        return androidx.databinding.ViewDataBinding.<ItemDiscussionBoardStructuredRootVideoBinding>inflateInternal(inflater, co.galtefen.R.layout.item_discussion_board_structured_root_video, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDiscussionBoardStructuredRootVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDiscussionBoardStructuredRootVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemDiscussionBoardStructuredRootVideoBinding>inflateInternal(inflater, co.galtefen.R.layout.item_discussion_board_structured_root_video, null, false, component);
    }
    /**
     * For a view already inflated from this same layout. The result is cast to this class after
     * binding with the default component.
     */
    public static ItemDiscussionBoardStructuredRootVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDiscussionBoardStructuredRootVideoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemDiscussionBoardStructuredRootVideoBinding)bind(component, view, co.galtefen.R.layout.item_discussion_board_structured_root_video);
    }
}
