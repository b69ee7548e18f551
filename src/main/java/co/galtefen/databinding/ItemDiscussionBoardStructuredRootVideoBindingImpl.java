/*
 * Binds one discussion-board video message row. The constructor looks up the inflated views. Five
 * setters store the message, reply listener, title, message text and no-reply flag; each sets its
 * own bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those
 * bits under the object lock, derives the unread, deleted and empty-text states, and updates only
 * the views whose inputs changed. Bit 0x40, set by invalidateAll, forces every update, including
 * the fixed texts and both click listeners. Avatar and reply clicks come back through
 * _internalCallbackOnClick with source ids 1 and 2 and go to the reply listener along with the
 * current message.
 */
package co.galtefen.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;

public class ItemDiscussionBoardStructuredRootVideoBindingImpl extends ItemDiscussionBoardStructuredRootVideoBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array;
     * slots 8 to 11 sit after the eight views the constructor reads from slots 0 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_layer, 8);
        sViewsWithIds.put(R.id.root_view, 9);
        sViewsWithIds.put(R.id.attachment, 10);
        sViewsWithIds.put(R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Click callback with source id 2, which executeBindings attaches to reply.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Click callback with source id 1, which executeBindings attaches to userAvatar.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ItemDiscussionBoardStructuredRootVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @Nullable android.view.View root) {
        // Looks up all 12 views of the layout in one pass into an array whose indices match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardStructuredRootVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.StreamsTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views, so the views' tags are free
        // again after lookup.
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback10 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already selects every update block
                // in executeBindings: each mask there includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, so the caller can try another binding. The boolean ids unbox their
        // argument, so null there throws NullPointerException, and a value of the wrong type
        // throws ClassCastException.
        if (385 == variableId) {
            setWillStartPlaying((boolean) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no expression in executeBindings reads it, so this setter marks no
     * dirty bit and requests no rebind.
     */
    public void setWillStartPlaying(boolean WillStartPlaying) {
        this.mWillStartPlaying = WillStartPlaying;
    }
    /**
     * Bit 0x2 feeds the unread indicator, the removed-message views and messageField's visibility.
     */
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in no update mask, because the listener is read only at click time; the rebind
     * still runs but changes no view for this bit alone.
     */
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives only messageTitle's text.
     */
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives messageField's text and, together with the deleted state, its visibility.
     */
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives reply's visibility and the unread indicator.
     */
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // message
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        // title
        android.text.Spannable title = mTitle;
        // messageText
        android.text.Spanned messageText = mMessageText;
        // noReply
        boolean noReply = mNoReply;
        // isShowIndicator
        boolean isShowIndicator = false;
        // unread
        boolean unread = false;
        // indicatorVisibility
        int indicatorVisibility = 0;
        // isHiddenMessageField
        boolean isHiddenMessageField = false;
        // deleted
        boolean deleted = false;
        // visibleIfNotDeleted
        boolean visibleIfNotDeleted = false;
        // messageFieldVisibility
        int messageFieldVisibility = 0;
        // isTextEmpty
        boolean isTextEmpty = false;
        // noReplyVisibility
        int noReplyVisibility = 0;
        // removedVisibility
        int removedVisibility = 0;

        // Bits from 0x80 upward are set only inside this pass. They record which branch a derived
        // value took, and later blocks test them.
        if ((dirtyFlags & 0x72L) != 0) {
            if((dirtyFlags & 0x62L) != 0) {
                // read !(message.isRead()); a missing message counts as unread
                unread = !(message != null && message.isRead());
                // Example: a message whose isRead() is false makes unread true and sets 0x4000,
                // which lets the block further down compute isShowIndicator.
                if(unread) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            if((dirtyFlags & 0x52L) != 0) {
                // A null message leaves deleted false, so the normal views show rather than the
                // removed ones.
                if (message != null) {
                    // read message.isDeleted()
                    deleted = message.isDeleted();
                }
                if((dirtyFlags & 0x42L) != 0) {
                    if(deleted) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x52L) != 0) {
                    if(deleted) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            // 0x8000 marks a message that is not deleted; only then is messageText
                            // checked for emptiness, since a deleted message hides the field
                            // anyway.
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read !(deleted)
                    visibleIfNotDeleted = !deleted;

                // The removed icon and text show only for a deleted message: deleted makes
                // visibleIfNotDeleted false, which gives VISIBLE.
                if((dirtyFlags & 0x42L) != 0) {
                        // read visibleIfNotDeleted ? View.GONE : View.VISIBLE
                        removedVisibility = ((visibleIfNotDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
        }
        // noReply hides reply with GONE, so reply takes no space in the layout.
        if ((dirtyFlags & 0x60L) != 0) {
            if((dirtyFlags & 0x60L) != 0) {
                if(noReply) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                    // read noReply ? View.GONE : View.VISIBLE
                    noReplyVisibility = ((noReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Must come after the deleted branch above, which sets 0x8000. For a deleted message
        // isTextEmpty stays false, and deleted alone hides the field.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read TextUtils.isEmpty(messageText)
            isTextEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            if((dirtyFlags & 0x60L) != 0) {
                if(noReply) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // Reached only for an unread message; a read message leaves isShowIndicator false.
                isShowIndicator = !noReply;
        }
        // The indicator shows only for an unread message that allows replies. Example: unread with
        // noReply false gives VISIBLE; with noReply true it gives INVISIBLE, which keeps the
        // indicator's space in the layout.
        if ((dirtyFlags & 0x62L) != 0) {

                // read isShowIndicator && unread
                isShowIndicator = isShowIndicator && unread;

            if((dirtyFlags & 0x62L) != 0) {
                if(isShowIndicator) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                    // read isShowIndicator ? View.VISIBLE : View.INVISIBLE
                    indicatorVisibility = ((isShowIndicator) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: a message that is not deleted but has empty messageText hides messageField with
        // GONE, and a deleted message hides it whatever its text.
        if ((dirtyFlags & 0x52L) != 0) {

                // read deleted || TextUtils.isEmpty(messageText)
                isHiddenMessageField = deleted || isTextEmpty;

            if((dirtyFlags & 0x52L) != 0) {
                if(isHiddenMessageField) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                    // read isHiddenMessageField ? View.GONE : View.VISIBLE
                    messageFieldVisibility = ((isHiddenMessageField) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {
            // Each view update runs only when a bit its value depends on changed, so unchanged
            // views are not touched.
            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.messageField.setVisibility(messageFieldVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.messageRemovedIcon.setVisibility(removedVisibility);
            this.removedMessageText.setVisibility(removedVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // The fixed texts and the click listeners depend on no variable, so they are applied only
        // when invalidateAll has set 0x40.
        if ((dirtyFlags & 0x40L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.removedMessageText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback11);
            this.userAvatar.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.reply.setVisibility(noReplyVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 comes from mCallback10 on userAvatar.
            case 1: {
                // localize variables for thread safety
                // message
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;



                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            // Source id 2 comes from mCallback11 on reply.
            case 2: {
                // localize variables for thread safety
                // message
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;



                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
