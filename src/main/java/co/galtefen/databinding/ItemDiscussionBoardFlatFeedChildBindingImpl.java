/*
 * Binds one discussion-board child message row. Setters store the message, texts, listener and
 * attachment settings, each marking its own bit in mDirtyFlags and asking for a rebind.
 * executeBindings later reads and clears those bits and updates only the affected views.
 * Visibility of the deleted-message views, title, avatar, reply label, unread indicator, message
 * text and quoted text is derived from the message's deleted and read state, noReply, and whether
 * the texts are empty or null. Attachment values are forwarded to the included
 * item_chat_attachment binding, which is flushed at the end of each pass, and avatar and reply
 * clicks route through one callback method to the reply listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the abstract binding's setters and is also the click-callback target: the two
 * OnClickListener objects made in the constructor call back into _internalCallbackOnClick with
 * their source id.
 */
public class ItemDiscussionBoardFlatFeedChildBindingImpl extends ItemDiscussionBoardFlatFeedChildBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 13 binding slots; the view in slot 2 (childContainer) holds an included
        // item_chat_attachment layout whose binding lands in slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"item_chat_attachment"},
            new int[] {10},
            new int[] {co.galtefen.R.layout.item_chat_attachment});
        // Views that have an id but no binding expression take the last two slots, bg_layer at 11
        // and attachment_progress at 12, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 11);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit set of pending changes. Bits 0x1 to 0x100 mark the nine bindable variables in setter
     * order and 0x200 marks a full rebind. Higher bits are set only inside executeBindings, to
     * record which side of each condition was taken. It starts as all ones, but the constructor's
     * invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDiscussionBoardFlatFeedChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills a 13-element array indexed by the
        // slot numbers above, which the private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFlatFeedChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count passed up is 0; slot 0 is the
        // root RelativeLayout, kept here as mboundView0.
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemChatAttachmentBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.StreamsTextView) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        // Links the included attachment binding to this one as its container.
        setContainedBinding(this.attachment);
        // Clears each bound view's tag once the views have been mapped.
        this.childContainer.setTag(null);
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageDeletedIcon.setTag(null);
        this.messageDeletedText.setTag(null);
        this.messageField.setTag(null);
        this.messageTitle.setTag(null);
        this.quotedText.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        // Stores this binding as the root view's tag, so a later bind on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback45 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mCallback46 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x200 is enough for a full rebind because every mask tested in
                // executeBindings includes that bit. For example, 0x300 & 0x200 is nonzero, so the
                // attachment is forwarded even though 0x100 is clear.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated as well, so its views refresh along with this row.
        attachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included attachment binding counts as pending here too.
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for an unknown id. A value of the
     * wrong type throws ClassCastException, and null for the boolean or int variables throws
     * NullPointerException on unboxing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (185 == variableId) {
            setIsShowTextOnImage((boolean) variable);
        }
        else if (263 == variableId) {
            setOverrideWidth((int) variable);
        }
        else if (224 == variableId) {
            setMessage((co.galtefen.alsma.data.models.chat.ChatMessage) variable);
        }
        else if (239 == variableId) {
            setNoReply((boolean) variable);
        }
        else if (265 == variableId) {
            setParentQuotedMessage((android.text.Spanned) variable);
        }
        else if (285 == variableId) {
            setReplyListener((co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener) variable);
        }
        else if (348 == variableId) {
            setTitle((android.text.Spannable) variable);
        }
        else if (225 == variableId) {
            setMessageText((android.text.Spanned) variable);
        }
        else if (19 == variableId) {
            setAttachment((co.galtefen.alsma.data.models.chat.ChatAttachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its dirty bit under the lock,
     * notify with the same id setVariable accepts, then schedule a rebind. Here the id is 185 and
     * the bit is 0x1.
     */
    @Override
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    @Override
    public void setOverrideWidth(int OverrideWidth) {
        this.mOverrideWidth = OverrideWidth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(263);
        super.requestRebind();
    }
    /**
     * The message drives most derived visibilities: its bit 0x4 appears in masks 0x28c, 0x20c,
     * 0x284 and 0x204.
     */
    @Override
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    /**
     * noReply (bit 0x8) affects only the reply label and the unread indicator, through mask 0x20c.
     */
    @Override
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    /**
     * Bit 0x10 alone drives both the content and the visibility of the quoted text.
     */
    @Override
    public void setParentQuotedMessage(@Nullable android.text.Spanned ParentQuotedMessage) {
        this.mParentQuotedMessage = ParentQuotedMessage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }
    /**
     * The listener is forwarded to the attachment binding under mask 0x220 and is also read at
     * click time.
     */
    @Override
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    /**
     * Bit 0x100 only triggers forwarding to the included binding.
     */
    @Override
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.ChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Propagates the lifecycle owner to the included attachment binding as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.attachment.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered, so no field change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Applies pending changes in one pass: derived booleans and visibilities are computed first,
     * then views are updated only where their mask overlaps the dirty bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter called during this pass sets fresh
        // bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass sees one consistent set of values. The
        // local attachment is the ChatAttachment model, while this.attachment is the included
        // binding.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        int overrideWidth = mOverrideWidth;
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        boolean noReply = mNoReply;
        android.text.Spanned parentQuotedMessage = mParentQuotedMessage;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.ChatAttachment attachment = mAttachment;
        boolean messageIsDeleted = false;
        boolean messageNotDeleted = false;
        int deletedViewsVisibility = 0;
        int titleAndAvatarVisibility = 0;
        int quotedTextVisibility = 0;
        boolean messageIsUnread = false;
        boolean messageTextIsEmpty = false;
        int replyVisibility = 0;
        int messageFieldVisibility = 0;
        boolean showIndicator = false;
        int indicatorVisibility = 0;

        // Mask 0x28c covers message, noReply, messageText and full rebind, which are the inputs of
        // every value that depends on the deleted state.
        if ((dirtyFlags & 0x28cL) != 0) {

                // A null message is treated as not deleted.
                if (message != null) {
                    // read message.isDeleted()
                    messageIsDeleted = message.isDeleted();
                }
            // These branch bits record the outcome so later blocks know which extra reads to do.
            // For example, 0x10000 is set only for a non-deleted message, and only then is the
            // message text checked for emptiness.
            if((dirtyFlags & 0x20cL) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x284L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x204L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x20cL) != 0) {

                // read !message.isDeleted()
                messageNotDeleted = !messageIsDeleted;
                if((dirtyFlags & 0x204L) != 0) {
                    if(messageNotDeleted) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x20cL) != 0) {
                    if(messageNotDeleted) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // The deleted icon and text are shown exactly when the message is deleted, the
                // inverse of the title and avatar below.
                if ((dirtyFlags & 0x204L) != 0) {
                    // read !message.isDeleted() ? View.GONE : View.VISIBLE
                    deletedViewsVisibility = ((messageNotDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            if ((dirtyFlags & 0x204L) != 0) {
                // read message.isDeleted() ? View.GONE : View.VISIBLE
                titleAndAvatarVisibility = ((messageIsDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Example: a null quoted message gives GONE, so the quoted view takes no space, while any
        // non-null Spanned, even an empty one, gives VISIBLE.
        if ((dirtyFlags & 0x210L) != 0) {

                // read parentQuotedMessage == null
                boolean parentQuotedMessageIsNull = parentQuotedMessage == null;
            if((dirtyFlags & 0x210L) != 0) {
                if(parentQuotedMessageIsNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read parentQuotedMessage == null ? View.GONE : View.VISIBLE
                quotedTextVisibility = ((parentQuotedMessageIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x2000000 is set only for a non-deleted message, so read state is checked only then.
        // With a null message isRead counts as false, which makes it unread.
        if ((dirtyFlags & 0x2000000L) != 0) {
                // read !message.isRead()
                messageIsUnread = !(message != null ? message.isRead() : false);
        }
        // Bit 0x10000 marks a non-deleted message, so text emptiness is evaluated only in that
        // case.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read TextUtils.isEmpty(messageText)
                messageTextIsEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        // Example: a deleted message forces hideReply to true even when noReply is false, so the
        // reply label becomes GONE.
        if ((dirtyFlags & 0x20cL) != 0) {

                // read message.isDeleted() ? true : noReply
                boolean hideReply = messageIsDeleted ? true : noReply;
                // read !message.isDeleted() && !message.isRead()
                if (!messageNotDeleted) {
                    // A deleted message counts as not unread, whatever the earlier read check
                    // gave.
                    messageIsUnread = false;
                }
            if((dirtyFlags & 0x20cL) != 0) {
                if(hideReply) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x20cL) != 0) {
                if(messageIsUnread) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                // read hideReply ? View.GONE : View.VISIBLE
                replyVisibility = ((hideReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        else {
                // When neither the message nor noReply changed, unread stays false, so the
                // indicator bit 0x20000000 remains clear.
                messageIsUnread = false;
        }
        if ((dirtyFlags & 0x284L) != 0) {

                // read message.isDeleted() ? true : TextUtils.isEmpty(messageText)
                if (messageIsDeleted) {
                    // A deleted message hides the text field as if it were empty, leaving only the
                    // deleted views visible.
                    messageTextIsEmpty = true;
                }
            if((dirtyFlags & 0x284L) != 0) {
                if(messageTextIsEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                messageFieldVisibility = ((messageTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Reached only for an unread, non-deleted message; in that case the indicator depends on
        // noReply alone.
        if ((dirtyFlags & 0x20000000L) != 0) {
                // read !noReply
                showIndicator = !noReply;
        }
        if ((dirtyFlags & 0x20cL) != 0) {

                // the indicator is shown only for unread, not deleted messages that can be replied to
                if (!messageIsUnread) {
                    showIndicator = false;
                }
            if((dirtyFlags & 0x20cL) != 0) {
                if(showIndicator) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // INVISIBLE rather than GONE keeps the indicator's space in the row, so the layout
                // does not shift when it toggles.
                indicatorVisibility = ((showIndicator) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
            // Each of attachment, isShowTextOnImage, replyListener and overrideWidth is passed to
            // the included binding when its own bit or a full rebind is pending.
            if ((dirtyFlags & 0x300L) != 0) {
                this.attachment.setAttachment(attachment);
            }
            if ((dirtyFlags & 0x201L) != 0) {
                this.attachment.setIsShowTextOnImage(isShowTextOnImage);
            }
            if ((dirtyFlags & 0x220L) != 0) {
                this.attachment.setReplyListener(replyListener);
            }
            if ((dirtyFlags & 0x202L) != 0) {
                this.attachment.setOverrideWidth(overrideWidth);
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                this.indicator.setVisibility(indicatorVisibility);
                this.reply.setVisibility(replyVisibility);
            }
            if ((dirtyFlags & 0x204L) != 0) {
                this.messageDeletedIcon.setVisibility(deletedViewsVisibility);
                this.messageDeletedText.setVisibility(deletedViewsVisibility);
                this.messageTitle.setVisibility(titleAndAvatarVisibility);
                this.userAvatar.setVisibility(titleAndAvatarVisibility);
            }
            // The fixed texts and click listeners depend on no variable, so they are applied only
            // on a full rebind.
            if ((dirtyFlags & 0x200L) != 0) {
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageDeletedText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
                this.reply.setOnClickListener(mCallback46);
                this.userAvatar.setOnClickListener(mCallback45);
            }
            if ((dirtyFlags & 0x284L) != 0) {
                this.messageField.setVisibility(messageFieldVisibility);
            }
            // The message text's content uses mask 0x280 while its visibility uses 0x284, because
            // visibility also depends on the deleted state.
            if ((dirtyFlags & 0x280L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
            }
            if ((dirtyFlags & 0x240L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
            }
            if ((dirtyFlags & 0x210L) != 0) {
                this.quotedText.setVisibility(quotedTextVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quotedText, parentQuotedMessage);
            }
        // complete bindings
        executeBindingsOn(this.attachment);
    }
    /**
     * Listeners created in the constructor: mCallback45 for the avatar (source id 1) and
     * mCallback46 for the reply label (source id 2).
     */
    private android.view.View.OnClickListener mCallback45;
    private android.view.View.OnClickListener mCallback46;

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the listener and message into locals once, so a concurrent setter cannot swap them
        // between the null check and the call. A null listener makes the click do nothing, and the
        // message is passed even when it is null.
        switch(sourceId) {
            // Avatar tapped.
            case 1: {
                // localize variables for thread safety
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // message
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;

                if (replyListener != null) {
                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            // Reply label tapped.
            case 2: {
                // localize variables for thread safety
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // message
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;

                if (replyListener != null) {
                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
}
