/*
 * Declares the abstract base for the focused-root row binding. It holds eleven views of that
 * layout plus a nested focused-attachment binding as final public fields. It also keeps seven
 * bindable values whose getters read protected fields, while subclasses supply the setters. Static
 * inflate and bind methods create or attach a binding for the item_discussion_board_focused_root
 * layout, and the overloads without a component argument pass the default component from
 * DataBindingUtil to the deprecated ones.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

/**
 * Subclasses must implement the seven abstract setters; the getters here only return the last
 * stored values, which may be null for the object-typed ones.
 */
public abstract class ItemDiscussionBoardFocusedRootBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final co.galtefen.databinding.ItemFocusedChatAttachmentBinding attachment;
    @NonNull
    public final android.widget.FrameLayout attachmentProgress;
    @NonNull
    public final android.widget.FrameLayout bgLayer;
    @NonNull
    public final android.widget.ImageView composerBtn;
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
     * These fields are written by the subclass setters; until then the object fields stay null and
     * the two booleans stay false.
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
    protected co.galtefen.alsma.data.models.chat.ChatAttachment mAttachment;
    @Bindable
    protected boolean mNoReply;
    @Bindable
    protected boolean mIsShowTextOnImage;

    protected ItemDiscussionBoardFocusedRootBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.databinding.ItemFocusedChatAttachmentBinding attachment
        , android.widget.FrameLayout attachmentProgress
        , android.widget.FrameLayout bgLayer
        , android.widget.ImageView composerBtn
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
        this.composerBtn = composerBtn;
        this.indicator = indicator;
        this.messageField = messageField;
        this.messageRemovedIcon = messageRemovedIcon;
        this.messageTitle = messageTitle;
        this.removedMessageText = removedMessageText;
        this.reply = reply;
        this.rootView = rootView;
        this.userAvatar = userAvatar;
    }
    public abstract void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage message);
    @Nullable
    public co.galtefen.alsma.data.models.chat.ChatMessage getMessage() {
        return mMessage;
    }
    public abstract void setTitle(@Nullable android.text.Spannable title);
    @Nullable
    public android.text.Spannable getTitle() {
        return mTitle;
    }
    public abstract void setMessageText(@Nullable android.text.Spanned messageText);
    @Nullable
    public android.text.Spanned getMessageText() {
        return mMessageText;
    }
    public abstract void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener);
    @Nullable
    public co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
        return mReplyListener;
    }
    public abstract void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.ChatAttachment attachment);
    @Nullable
    public co.galtefen.alsma.data.models.chat.ChatAttachment getAttachment() {
        return mAttachment;
    }
    /**
     * Returns false until setNoReply has been called.
     */
    public abstract void setNoReply(boolean noReply);
    public boolean getNoReply() {
        return mNoReply;
    }
    public abstract void setIsShowTextOnImage(boolean isShowTextOnImage);
    public boolean getIsShowTextOnImage() {
        return mIsShowTextOnImage;
    }
    /**
     * Parent and attach flag go on to LayoutInflater; with attachToRoot true the inflated view is
     * added to root.
     */
    @NonNull
    public static ItemDiscussionBoardFocusedRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDiscussionBoardFocusedRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the fixed layout and returns its binding, which is cast here to
        // this type.
        return (ItemDiscussionBoardFocusedRootBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_discussion_board_focused_root, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDiscussionBoardFocusedRootBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the inflated root's layout parameters are
        // not resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDiscussionBoardFocusedRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemDiscussionBoardFocusedRootBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.galtefen.R.layout.item_discussion_board_focused_root, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    @NonNull
    public static ItemDiscussionBoardFocusedRootBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDiscussionBoardFocusedRootBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells the lookup which binding to create for the given view.
        return (ItemDiscussionBoardFocusedRootBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_discussion_board_focused_root);
    }
}
