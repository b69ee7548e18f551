/*
 * Binds a chat message and its display inputs onto a discussion-board child row that holds a video
 * player view, turning message state into view visibilities and texts. Each setter stores its
 * value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, works out visibilities only for inputs that changed, and
 * pushes them to the views. During that pass, higher bits record which side of each condition was
 * taken, so reads such as message.isRead() happen only when their result matters. Clicks on the
 * avatar and reply views go through two numbered callbacks to the reply listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.alsma.presentation.resources.SR;

public class ItemDiscussionBoardFlatFeedChildVideoBindingImpl extends ItemDiscussionBoardFlatFeedChildVideoBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id rather than by binding tag go to fixed slots 9 to 12 of the bindings
        // array. The super call below casts exactly those slots, so the numbers here and there
        // must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 9);
        sViewsWithIds.put(co.galtefen.R.id.child_container, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment, 11);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback74;
    @NonNull
    private final android.view.View.OnClickListener mCallback73;

    public ItemDiscussionBoardFlatFeedChildVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFlatFeedChildVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Each following argument is cast from a
        // fixed slot, in the order the super constructor expects.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.StreamsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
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
        // Ties the root view to this binding so a later lookup of the binding from the view finds
        // this instance.
        setRootTag(root);
        // listeners
        mCallback74 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        mCallback73 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass also sets the static texts and click listeners,
        // which are applied only under bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every update mask in executeBindings (0x83, 0x81,
                // 0x80, 0xc1, 0xc0, 0xa0, 0x88) includes it, so all views are rewritten.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a single setter bit from 0x1 to 0x40, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id goes to one setter, and an unknown id returns false without touching
        // state. For ids 239 and 385 the value is unboxed to boolean, so null throws there.
        boolean variableSet = true;
        if (224 == variableId) {
            setMessage((co.galtefen.alsma.data.models.chat.ChatMessage) variable);
        }
        else if (239 == variableId) {
            setNoReply((boolean) variable);
        }
        else if (385 == variableId) {
            setWillStartPlaying((boolean) variable);
        }
        else if (265 == variableId) {
            setParentQuotedMessage((java.lang.String) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 feeds every block that depends on message.deleted or message.read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    public void setWillStartPlaying(boolean WillStartPlaying) {
        // Only stores the value. No dirty bit, property notification or rebind follows, and
        // executeBindings never reads mWillStartPlaying.
        this.mWillStartPlaying = WillStartPlaying;
    }
    public void setParentQuotedMessage(@Nullable java.lang.String ParentQuotedMessage) {
        this.mParentQuotedMessage = ParentQuotedMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(265);
        super.requestRebind();
    }
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        // Bit 0x10 is set, but no update block tests it alone. The click callbacks read
        // mReplyListener at click time, so a new listener takes effect without any view change.
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (local field count 0), so
        // there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass marks a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once so the whole pass works on one consistent set of inputs.
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        boolean noReply = mNoReply;
        java.lang.String parentQuotedMessage = mParentQuotedMessage;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        boolean messageDeleted = false;
        boolean messageNotDeleted = false;
        int messageDeletedIconVisibility = 0;
        int messageTitleVisibility = 0;
        boolean parentQuotedMessageIsNull = false;
        int quotedTextVisibility = 0;
        boolean messageUnread = false;
        boolean messageTextEmpty = false;
        boolean messageDeletedOrNoReply = false;
        int replyVisibility = 0;
        boolean messageFieldHidden = false;
        int messageFieldVisibility = 0;
        boolean notNoReply = false;
        boolean indicatorShown = false;
        int indicatorVisibility = 0;

        // 0xc3 means message, noReply, messageText or full refresh, which are the inputs whose
        // blocks need message.deleted. A null message counts as not deleted.
        if ((dirtyFlags & 0xc3L) != 0) {
                // read message.deleted
                messageDeleted = ((message != null) ? message.isDeleted() : false);
            // Example: with only setMessage called (0x1) and a message that is not deleted, 0x400,
            // 0x4000 and 0x100000 are added here, then 0x2000 and 0x800000 below.
            if((dirtyFlags & 0x83L) != 0) {
                if(messageDeleted) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xc1L) != 0) {
                if(messageDeleted) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x81L) != 0) {
                if(messageDeleted) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    // read !message.deleted
                    messageNotDeleted = !messageDeleted;
                if((dirtyFlags & 0x81L) != 0) {
                    if(messageNotDeleted) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(messageNotDeleted) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // The deleted icon and the deleted text share this value, so both show only for
                // deleted messages.
                if((dirtyFlags & 0x81L) != 0) {
                        // read !message.deleted ? View.GONE : View.VISIBLE
                        messageDeletedIconVisibility = ((messageNotDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // The title and the avatar share this value, so both are hidden for deleted messages.
            if((dirtyFlags & 0x81L) != 0) {
                    // read message.deleted ? View.GONE : View.VISIBLE
                    messageTitleVisibility = ((messageDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Only null hides the quote. An empty string still yields VISIBLE.
        if ((dirtyFlags & 0x88L) != 0) {
                // read parentQuotedMessage == null
                parentQuotedMessageIsNull = (parentQuotedMessage) == (null);
            if((dirtyFlags & 0x88L) != 0) {
                if(parentQuotedMessageIsNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read parentQuotedMessage == null ? View.GONE : View.VISIBLE
                quotedTextVisibility = ((parentQuotedMessageIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x800000 is set only when the message is not deleted, so isRead() is called only then. A
        // null message reads as unread here. Otherwise messageUnread stays false.
        if ((dirtyFlags & 0x800000L) != 0) {
                // read !message.read
                messageUnread = !((message != null) ? message.isRead() : false);
        }
        // 0x4000 is set only for messages that are not deleted, so the emptiness check runs only
        // then. A null or zero-length messageText counts as empty.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read TextUtils.isEmpty(messageText)
                messageTextEmpty = android.text.TextUtils.isEmpty(messageText);
        }
        // Reply is hidden (GONE) when the message is deleted or noReply is true. messageUnread is
        // forced to false for deleted messages.
        if ((dirtyFlags & 0x83L) != 0) {
                // read message.deleted || noReply
                messageDeletedOrNoReply = ((messageDeleted) ? (true) : (noReply));
                // read !message.deleted && !message.read
                messageUnread = ((messageNotDeleted) ? (messageUnread) : (false));
            if((dirtyFlags & 0x83L) != 0) {
                if(messageDeletedOrNoReply) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x83L) != 0) {
                if(messageUnread) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // read (message.deleted || noReply) ? View.GONE : View.VISIBLE
                replyVisibility = ((messageDeletedOrNoReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // messageField is hidden when the message is deleted or its text is empty. For example, a
        // live message with text "hi" gives VISIBLE.
        if ((dirtyFlags & 0xc1L) != 0) {
                // read message.deleted || TextUtils.isEmpty(messageText)
                messageFieldHidden = ((messageDeleted) ? (true) : (messageTextEmpty));
            if((dirtyFlags & 0xc1L) != 0) {
                if(messageFieldHidden) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read (message.deleted || TextUtils.isEmpty(messageText)) ? View.GONE : View.VISIBLE
                messageFieldVisibility = ((messageFieldHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x8000000 marks messageUnread as true, so noReply is inverted only when it can change
        // the indicator.
        if ((dirtyFlags & 0x8000000L) != 0) {
                // read !noReply
                notNoReply = !noReply;
        }
        // The indicator is VISIBLE only for a live, unread message with noReply false. In every
        // other case it is INVISIBLE, which keeps its space in the layout, unlike GONE.
        if ((dirtyFlags & 0x83L) != 0) {
                // read !message.deleted && !message.read && !noReply
                indicatorShown = ((messageUnread) ? (notNoReply) : (false));
            if((dirtyFlags & 0x83L) != 0) {
                if(indicatorShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read indicatorShown ? View.VISIBLE : View.INVISIBLE
                indicatorVisibility = ((indicatorShown) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x83L) != 0) {
                // api target 1

                this.indicator.setVisibility(indicatorVisibility);
                this.reply.setVisibility(replyVisibility);
        }
        // These four views depend only on message, so a change to noReply alone (0x2) skips them.
        if ((dirtyFlags & 0x81L) != 0) {
                // api target 1

                this.messageDeletedIcon.setVisibility(messageDeletedIconVisibility);
                this.messageDeletedText.setVisibility(messageDeletedIconVisibility);
                this.messageTitle.setVisibility(messageTitleVisibility);
                this.userAvatar.setVisibility(messageTitleVisibility);
        }
        // The static texts and click listeners do not depend on any variable, so they are applied
        // only on a full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
                // api target 1

            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageDeletedText, SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, SR.reply);
            // Each view gets its own callback, and both read mMessage when the click happens
            // rather than when binding.
            this.reply.setOnClickListener(mCallback74);
            this.userAvatar.setOnClickListener(mCallback73);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                // api target 1

                this.messageField.setVisibility(messageFieldVisibility);
        }
        // 0xc0 means messageText or full refresh. The text is set even while messageField is GONE.
        if ((dirtyFlags & 0xc0L) != 0) {
                // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        // 0xa0 means title or full refresh.
        if ((dirtyFlags & 0xa0L) != 0) {
                // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // Visibility and text update together. A null quote is still passed to setText while the
        // view is GONE.
        if ((dirtyFlags & 0x88L) != 0) {
                // api target 1

            this.quotedText.setVisibility(quotedTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quotedText, parentQuotedMessage);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids other than 1 and 2 do nothing.
        switch(sourceId) {
            case 1: {
                // message
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;

                // A null listener makes the click a no-op. message may be null and is passed on as
                // is.
                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {

                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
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
    private  long mDirtyFlags = -1L;
}
