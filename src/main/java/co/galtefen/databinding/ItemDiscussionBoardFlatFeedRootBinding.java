/*
 * Declares the typed view references and bindable variables for the flat-feed root item layout,
 * and leaves each setter abstract so a concrete binding decides how a change reaches the views.
 * The constructor stores the views it is handed, and the getters return the last stored variable
 * values with no side effects. The static inflate and bind methods produce a binding for
 * R.layout.item_discussion_board_flat_feed_root, either by inflating that layout or by attaching
 * to a view that already exists. Every overload without a component argument delegates with
 * DataBindingUtil's default component.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import co.galtefen.R;

public abstract class ItemDiscussionBoardFlatFeedRootBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final co.galtefen.databinding.ItemChatAttachmentBinding attachment;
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
    // variables
    @Bindable
    protected co.galtefen.alsma.data.models.chat.ChatMessage mMessage;
    @Bindable
    protected android.text.Spanned mMessageText;
    @Bindable
    protected android.text.Spannable mTitle;
    @Bindable
    protected co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;
    @Bindable
    protected co.galtefen.alsma.data.models.chat.ChatAttachment mAttachment;
    @Bindable
    protected boolean mNoReply;
    @Bindable
    protected boolean mIsShowTextOnImage;
    @Bindable
    protected int mOverrideWidth;

    /**
     * Each view parameter is assigned to the final field of the same name. _localFieldCount goes
     * straight to the base binding as the number of observable fields the subclass tracks.
     */
    protected ItemDiscussionBoardFlatFeedRootBinding(Object _bindingComponent, View _root, int _localFieldCount
        , co.galtefen.databinding.ItemChatAttachmentBinding attachment
        , android.widget.FrameLayout attachmentProgress
        , android.widget.FrameLayout bgLayer
        , android.widget.RelativeLayout childContainer
        , android.view.View indicator
        , co.galtefen.alsma.presentation.view.text.StreamsTextView messageField
        , android.widget.ImageView messageRemovedIcon
        , co.galtefen.alsma.presentation.view.text.AbsTextView messageTitle
        , co.galtefen.alsma.presentation.view.text.AbsTextView removedMessageText
        , co.galtefen.alsma.presentation.view.text.AbsTextView reply
        , android.widget.ImageView userAvatar
    ) {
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
     * Setters are abstract so the concrete class can store the value, mark its dirty bit and
     * schedule a rebind. The paired getters only return the stored field.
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
    public abstract void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.ChatAttachment Attachment);
    @Nullable
    public co.galtefen.alsma.data.models.chat.ChatAttachment getAttachment() {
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
    // methods
    @NonNull
    public static co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to
        // root.
        return androidx.databinding.ViewDataBinding.<ItemDiscussionBoardFlatFeedRootBinding>inflateInternal(inflater, R.layout.item_discussion_board_flat_feed_root, root, attachToRoot, component);
    }
    @NonNull
    public static co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates with a null parent and attachToRoot false, so the view is returned detached and
        // its root layout_* attributes have no parent to resolve against.
        return androidx.databinding.ViewDataBinding.<ItemDiscussionBoardFlatFeedRootBinding>inflateInternal(inflater, R.layout.item_discussion_board_flat_feed_root, null, false, component);
    }
    @NonNull
    public static co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding bind(@NonNull android.view.View view) {
        // Delegates to the two-argument bind with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The view must come from item_discussion_board_flat_feed_root for the returned binding to
        // fit this cast.
        return (ItemDiscussionBoardFlatFeedRootBinding)bind(component, view, R.layout.item_discussion_board_flat_feed_root);
    }
}
