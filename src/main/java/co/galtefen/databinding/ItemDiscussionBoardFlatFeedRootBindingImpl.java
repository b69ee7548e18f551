/*
 * Binds a discussion-board feed item layout to its data. Eight setters each store a value and set
 * one bit in mDirtyFlags, and executeBindings later reads and clears those bits so it updates only
 * the views that depend on them. The message's read and deleted state, the noReply flag and the
 * message text decide whether the indicator, message field, removed-message views and reply button
 * are shown. overrideWidth, attachment, isShowTextOnImage and the reply listener are passed on to
 * the included attachment binding. Two click listeners send avatar and reply clicks through
 * _internalCallbackOnClick to the reply listener, along with the current message.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDiscussionBoardFlatFeedRootBindingImpl extends ItemDiscussionBoardFlatFeedRootBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout: the attachment layout sits inside the view at index 1
     * and lands at index 9 of the 12-entry view array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the bg_layer and attachment_progress ids to array slots 10 and 11, which the
     * constructor casts to the two FrameLayouts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"item_chat_attachment"}, new int[]{9}, new int[]{co.galtefen.R.layout.item_chat_attachment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 11);
    }

    /**
     * Holds one bit per bindable variable (0x1 to 0x80) plus 0x100 for a full rebind, and
     * executeBindings sets higher bits in its local copy. Every bit starts set until the
     * constructor's invalidateAll narrows the value to 0x100.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    @NonNull
    private final android.view.View.OnClickListener userAvatarClickListener;

    @NonNull
    private final android.view.View.OnClickListener replyClickListener;

    public ItemDiscussionBoardFlatFeedRootBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        // Walks the inflated view tree once to fill a 12-slot array, using the indexes described
        // by the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemDiscussionBoardFlatFeedRootBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View __rootView, @NonNull final java.lang.Object[] __internalViewBinder) {
        // The slot order must match the parameter order of the super constructor. Slot 0 is the
        // root view and is kept here as rootLayout.
        super(bindingComponent, __rootView, 0, (co.galtefen.databinding.ItemChatAttachmentBinding) __internalViewBinder[9], (android.widget.FrameLayout) __internalViewBinder[11], (android.widget.FrameLayout) __internalViewBinder[10], (android.widget.RelativeLayout) __internalViewBinder[1], (android.view.View) __internalViewBinder[2], (co.galtefen.alsma.presentation.view.text.StreamsTextView) __internalViewBinder[6], (android.widget.ImageView) __internalViewBinder[7], (co.galtefen.alsma.presentation.view.text.AbsTextView) __internalViewBinder[5], (co.galtefen.alsma.presentation.view.text.AbsTextView) __internalViewBinder[8], (co.galtefen.alsma.presentation.view.text.AbsTextView) __internalViewBinder[4], (android.widget.ImageView) __internalViewBinder[3]);
        // Links the included binding to this one. Its pending bindings are still run explicitly at
        // the end of executeBindings.
        setContainedBinding(this.attachment);
        // Clears the tags that were used to locate each view, since the views are now held in
        // fields.
        this.childContainer.setTag(null);
        this.indicator.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) __internalViewBinder[0];
        this.rootLayout.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(__rootView);
        // listeners
        this.replyClickListener = new co.galtefen.generated.callback.OnClickListener(this, 2);
        this.userAvatarClickListener = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. Every block in executeBindings that is
                // keyed on a variable bit also tests 0x100, so this single bit recomputes
                // everything.
                mDirtyFlags = 0x100L;
        }
        // Invalidates the included binding too, so a full rebind also refreshes the attachment
        // views.
        attachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is either a bit set here or pending work in the included attachment
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. A value of the wrong type fails at the cast
        // with ClassCastException. A null for a boolean or int id fails on unboxing with
        // NullPointerException.
        if (185 == variableId) {
            setIsShowTextOnImage((boolean) variable);
        }
        else if (263 == variableId) {
            setOverrideWidth((int) variable);
        }
        else if (224 == variableId) {
            setMessage((co.galtefen.alsma.data.models.chat.ChatMessage) variable);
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
        else if (239 == variableId) {
            setNoReply((boolean) variable);
        }
        else if (19 == variableId) {
            setAttachment((co.galtefen.alsma.data.models.chat.ChatAttachment) variable);
        }
        else {
            // An unknown id leaves every field untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its own bit under the lock that
     * executeBindings uses to read and clear the flags, notify property observers, then request a
     * rebind. This one sets 0x1, and the setters below set 0x2 through 0x80 in turn.
     */
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    public void setOverrideWidth(int OverrideWidth) {
        this.mOverrideWidth = OverrideWidth;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(263);
        super.requestRebind();
    }
    /**
     * The message drives three derived results: the unread indicator, the deleted-message views
     * and the visibility of the message field.
     */
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    /**
     * noReply feeds both the reply button's visibility and the unread indicator.
     */
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    /**
     * The value is stored here only to be passed on to the included binding.
     */
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.ChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included attachment binding receives the same lifecycle owner.
        attachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so no
        // field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass sets
        // a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals once, and every later step uses these copies.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        int overrideWidth = mOverrideWidth;
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        boolean isReadUiMessageISRead = false;
        boolean messageNotRead = false;
        int viewVISIBLEViewGONE = 0;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        boolean noReply = mNoReply;
        boolean replyAllowed = false;
        boolean showIndicator = false;
        boolean messageRemovedMessageDeleted = false;
        int viewVISIBLEViewGONEMessageDeleted = 0;
        co.galtefen.alsma.data.models.chat.ChatAttachment chatAttachment = mAttachment;
        boolean hideMessageField = false;
        int viewVISIBLEViewGONEMessageField = 0;
        boolean textUtilsIsEmptyMessageText = false;
        int isReadViewVISIBLEViewGONE = 0;

        // 0x164 combines 0x100, 0x40, 0x20 and 0x4. The message-derived values are needed only
        // when the message, the text, noReply or a full rebind has changed.
        if ((dirtyFlags & 0x164L) != 0) {
            if ((dirtyFlags & 0x144L) != 0) {
                // A null message counts as unread and not deleted, because both defaults above
                // stay false.
                if (message != null) {
                    // read message.isRead()
                    isReadUiMessageISRead = message.isRead();
                }
                // read !message.isRead()
                messageNotRead = !isReadUiMessageISRead;
                // Setting 0x10000 marks that replyAllowed must be computed further down.
                if(messageNotRead) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {
                if (message != null) {
                    // read message.isDeleted()
                    messageRemovedMessageDeleted = message.isDeleted();
                }
                // 0x104 means the removed-message views depend only on the message or a full
                // rebind, not on the text.
                if ((dirtyFlags & 0x104L) != 0) {
                    if(messageRemovedMessageDeleted) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // 0x20000 (not deleted) gates the TextUtils.isEmpty check below, since a deleted
                // message hides the field regardless of its text.
                if(messageRemovedMessageDeleted) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }

                // read !messageRemovedMessageDeleted ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONEMessageDeleted = (((!messageRemovedMessageDeleted)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The reply button is GONE when noReply is true and VISIBLE otherwise.
        if ((dirtyFlags & 0x140L) != 0) {
                if(noReply) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read noReply ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONE = ((noReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x20000L) != 0) {
                // read TextUtils.isEmpty(messageText)
                textUtilsIsEmptyMessageText = android.text.TextUtils.isEmpty(messageText);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
                // read !noReply
                replyAllowed = !noReply;
        }
        // Example: an unread message with noReply false gives replyAllowed true, so showIndicator
        // is true and the indicator is VISIBLE. A read message, or noReply true, gives INVISIBLE,
        // which keeps the indicator's space in the layout.
        if ((dirtyFlags & 0x144L) != 0) {
                // read !message.isRead() ? !noReply : false
                showIndicator = ((messageNotRead) ? (replyAllowed) : (false));
                if(showIndicator) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                // read showIndicator ? View.VISIBLE : View.INVISIBLE
                isReadViewVISIBLEViewGONE = ((showIndicator) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The field is hidden when the message is deleted or the text is null or empty. For
        // instance, a message that is not deleted and has non-empty text gives VISIBLE, while the
        // same message with empty text gives GONE.
        if ((dirtyFlags & 0x124L) != 0) {
                // read message.isDeleted() ? true : TextUtils.isEmpty(messageText)
                hideMessageField = ((messageRemovedMessageDeleted) ? (true) : (textUtilsIsEmptyMessageText));
                if(hideMessageField) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }

                // read hideMessageField ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONEMessageField = ((hideMessageField) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Each attachment property is passed on only when its own bit or the full-rebind bit is
        // set.
        if ((dirtyFlags & 0x108L) != 0) {
            this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.attachment.setOverrideWidth(overrideWidth);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.attachment.setAttachment(chatAttachment);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.indicator.setVisibility(isReadViewVISIBLEViewGONE);
        }
        // Text is set whenever the text or a full rebind changes, even if the field ends up hidden
        // below.
        if ((dirtyFlags & 0x120L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            this.messageField.setVisibility(viewVISIBLEViewGONEMessageField);
        }
        // The removed icon and removed text share one visibility, which is VISIBLE only for a
        // deleted message.
        if ((dirtyFlags & 0x104L) != 0) {
            this.messageRemovedIcon.setVisibility(viewVISIBLEViewGONEMessageDeleted);
            this.removedMessageText.setVisibility(viewVISIBLEViewGONEMessageDeleted);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // Constant texts and click listeners are applied only on a full rebind, never when a
        // single variable changes.
        if ((dirtyFlags & 0x100L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.removedMessageText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(replyClickListener);
            this.userAvatar.setOnClickListener(userAvatarClickListener);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.reply.setVisibility(viewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work in this same pass, after the setters above have
        // marked it.
        executeBindingsOn(this.attachment);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // message
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;


        // Both sources read mMessage and mReplyListener at click time, not from the last bind.
        // With no listener set, the click does nothing.
        switch(sourceId) {
            // Source 1 is the avatar listener and calls onUserAvatarClick.
            case 1: {
                // replyListener != null
                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            // Source 2 is the reply listener and calls onReplyClick.
            case 2: {
                // replyListener != null
                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
}
