/*
 * Binds one focused discussion-board message row. Seven settable values are stored by setters that
 * each set one dirty bit and request a rebind. executeBindings later reads and clears those bits
 * so it updates only the affected views. The message's deleted and read state decide whether the
 * deleted-notice views or the normal title, text and avatar are shown, and whether the unread
 * indicator and reply button appear. Three values go on to an included attachment binding, which
 * is invalidated, executed and given the lifecycle owner along with this one, and both click
 * callbacks end up at the reply listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so the two click listeners built in the constructor
 * can call back into _internalCallbackOnClick with their source id.
 */
public class ItemDiscussionBoardFocusedBindingImpl extends ItemDiscussionBoardFocusedBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots are reserved; the included attachment layout sits inside the view
        // in slot 1 and its binding lands in slot 9, which the constructor casts to
        // ItemChatAttachmentBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1
            , new String[] {"item_chat_attachment"}
            , new int[] {9}
            , new int[] {co.galtefen.R.layout.item_chat_attachment});
        // Views found by id rather than by binding tag: bg_layer lands in slot 10 and
        // attachment_progress in slot 11, matching the casts passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mReplyClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mUserAvatarClickCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: mapBindings walks the root view once and fills the twelve-element array
     * that the private constructor unpacks by slot.
     */
    public ItemDiscussionBoardFocusedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFocusedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is the count of observed local fields; none are registered, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemChatAttachmentBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.StreamsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Registers the included attachment binding as a child of this one so it follows this
        // binding's lifecycle.
        setContainedBinding(this.attachment);
        // Clears the binding tags left on each bound view once it has been located in the bindings
        // array.
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageDeletedIcon.setTag(null);
        this.messageDeletedText.setTag(null);
        this.messageField.setTag(null);
        this.messageTitle.setTag(null);
        this.reply.setTag(null);
        this.rootView.setTag(null);
        this.userAvatar.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mReplyClickCallback = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mUserAvatarClickCallback = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Must follow the listener assignments, because the first executeBindings attaches
        // mReplyClickCallback and mUserAvatarClickCallback to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is the full-refresh bit; it is assigned rather than ORed, replacing the
                // all-ones start value, and each view-update mask in executeBindings includes it,
                // so one pass refreshes every view.
                mDirtyFlags = 0x80L;
        }
        // The included attachment binding is invalidated as well, so it also redraws fully.
        attachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included attachment binding also counts, since it is executed from
        // this binding's executeBindings.
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each variable id matches the id its setter passes to notifyPropertyChanged; an unknown
        // id changes nothing and returns false. A null passed for either boolean variable fails
        // the unboxing cast with a NullPointerException.
        if (185 == variableId) {
            setIsShowTextOnImage((boolean) variable);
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
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its own dirty bit under the lock
     * (0x1 here, then 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 for the later setters), notify observers
     * of the property id, then schedule a rebind; views change only when executeBindings runs.
     */
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.ChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the included binding as well as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        attachment.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always false because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock, so a setter called during this pass sets
        // a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of the bound values; the local attachment shadows the included-binding field,
        // which is why that binding is reached through this.attachment below.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        boolean noReply = mNoReply;
        co.galtefen.alsma.data.models.chat.ChatAttachment attachment = mAttachment;

        boolean messageIsDeleted = false;
        boolean messageIsNotDeleted = false;
        boolean messageIsRead = false;
        boolean messageIsNotRead = false;
        boolean messageIsNotDeletedAndNotRead = false;
        boolean hideReply = false;
        boolean notNoReply = false;
        boolean showIndicator = false;
        int messageIsDeletedViewVISIBLEViewGONE = 0;
        int messageIsDeletedViewGONEViewVISIBLE = 0;
        int hideReplyViewGONEViewVISIBLE = 0;
        int showIndicatorViewVISIBLEViewINVISIBLE = 0;

        // Mask 0xa2 covers the message (0x2), no-reply (0x20) and full-refresh (0x80) bits; the
        // narrower mask 0x82 leaves out no-reply because the deleted-state visibilities do not
        // depend on it.
        if ((dirtyFlags & 0xa2L) != 0) {

                // A null message leaves messageIsDeleted false and, later, messageIsRead false, so
                // it is shown as a live, unread message.
                if (message != null) {
                    // read message.isDeleted()
                    messageIsDeleted = message.isDeleted();
                }
            // The high bits set in these blocks record which side of each condition was taken;
            // 0x20000 marks a message that is not deleted and gates reading isRead below.
            if((dirtyFlags & 0xa2L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x82L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // read !(message.isDeleted())
                messageIsNotDeleted = !(messageIsDeleted);
            if((dirtyFlags & 0x82L) != 0) {
                if(messageIsNotDeleted) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xa2L) != 0) {
                if(messageIsNotDeleted) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x82L) != 0) {
                // read (message.isDeleted()) ? (View.VISIBLE) : (View.GONE)
                messageIsDeletedViewVISIBLEViewGONE = ((messageIsDeleted) ? (View.VISIBLE) : (View.GONE));
                // read (message.isDeleted()) ? (View.GONE) : (View.VISIBLE)
                messageIsDeletedViewGONEViewVISIBLE = ((messageIsDeleted) ? (View.GONE) : (View.VISIBLE));
            }
        }

        // isRead is consulted only for a message that is not deleted; for a deleted one
        // messageIsNotRead stays false.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (message != null) {
                    // read message.isRead()
                    messageIsRead = message.isRead();
                }
                // read !(message.isRead())
                messageIsNotRead = !(messageIsRead);
        }
        // Example: a deleted message gives hideReply true, so reply becomes GONE whatever noReply
        // holds; a live message with noReply true hides it too.
        if ((dirtyFlags & 0xa2L) != 0) {

                // read (message.isDeleted()) ? (true) : (noReply)
                hideReply = ((messageIsDeleted) ? (true) : (noReply));
                // read (!(message.isDeleted())) ? (!(message.isRead())) : (false)
                messageIsNotDeletedAndNotRead = ((messageIsNotDeleted) ? (messageIsNotRead) : (false));
            if((dirtyFlags & 0xa2L) != 0) {
                if(hideReply) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xa2L) != 0) {
                if(messageIsNotDeletedAndNotRead) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read (hideReply) ? (View.GONE) : (View.VISIBLE)
                hideReplyViewGONEViewVISIBLE = ((hideReply) ? (View.GONE) : (View.VISIBLE));
        }

        // Bit 0x200000 is set only when the message is live and unread, so noReply is negated only
        // in that case.
        if ((dirtyFlags & 0x200000L) != 0) {

                // read !(noReply)
                notNoReply = !(noReply);
        }
        // Example: a live, unread message with noReply false gives showIndicator true and the
        // indicator VISIBLE; a read or deleted message, or noReply true, gives INVISIBLE, which
        // keeps the indicator's space unlike the GONE used elsewhere.
        if ((dirtyFlags & 0xa2L) != 0) {

                // read (messageIsNotDeletedAndNotRead) ? (!(noReply)) : (false)
                showIndicator = ((messageIsNotDeletedAndNotRead) ? (notNoReply) : (false));
            if((dirtyFlags & 0xa2L) != 0) {
                if(showIndicator) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read (showIndicator) ? (View.VISIBLE) : (View.INVISIBLE)
                showIndicatorViewVISIBLEViewINVISIBLE = ((showIndicator) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // Forwarded to the included binding when the attachment bit 0x40 or the full-refresh bit
        // is set; the next two forwards follow the same pattern with bits 0x1 and 0x4.
        if ((dirtyFlags & 0xc0L) != 0) {

                this.attachment.setAttachment(attachment);
        }
        if ((dirtyFlags & 0x81L) != 0) {

                this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0x84L) != 0) {

                this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.indicator.setVisibility(showIndicatorViewVISIBLEViewINVISIBLE);
            this.reply.setVisibility(hideReplyViewGONEViewVISIBLE);
        }
        // Deleted messages show the deleted icon and text and hide the text field, title and
        // avatar; live messages get the reverse.
        if ((dirtyFlags & 0x82L) != 0) {

            this.messageDeletedIcon.setVisibility(messageIsDeletedViewVISIBLEViewGONE);
            this.messageDeletedText.setVisibility(messageIsDeletedViewVISIBLEViewGONE);
            this.messageField.setVisibility(messageIsDeletedViewGONEViewVISIBLE);
            this.messageTitle.setVisibility(messageIsDeletedViewGONEViewVISIBLE);
            this.userAvatar.setVisibility(messageIsDeletedViewGONEViewVISIBLE);
        }
        // Fixed texts and click listeners are applied only on a full refresh, since none of them
        // depend on the bound values.
        if ((dirtyFlags & 0x80L) != 0) {

                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageDeletedText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
                co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mReplyClickCallback);
            this.userAvatar.setOnClickListener(mUserAvatarClickCallback);
        }
        // Text and title are reset only when their own bits (0x10 and 0x8) or the full-refresh bit
        // are set.
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // Runs the included binding's pending updates in the same pass, after its inputs were
        // pushed above.
        executeBindingsOn(this.attachment);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Called by the two click listeners with the source id they were built with; fields are
        // copied into locals so one click uses one consistent message and listener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // With no listener set, clicks do nothing; the message handed on may be null.
                if (replyListener != null) {

                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                if (replyListener != null) {

                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
}
