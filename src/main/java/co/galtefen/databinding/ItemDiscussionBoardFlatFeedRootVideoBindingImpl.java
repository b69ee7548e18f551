/*
 * Binds one discussion-board feed item, a root message with a video area, to its views through the
 * ViewDataBinding library. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views that depend
 * on what changed. The unread indicator, message field, deleted-message views and reply button get
 * their visibility from the message's read and deleted state, the text and the no-reply flag.
 * Clicks on the avatar and the reply button go through two callback objects that hand the current
 * message to the reply listener.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;

/**
 * Implements the click-callback Listener so the two callback objects made in the constructor can
 * route clicks back to _internalCallbackOnClick by their numeric id.
 */
public class ItemDiscussionBoardFlatFeedRootVideoBindingImpl extends ItemDiscussionBoardFlatFeedRootVideoBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets only the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts the views found by id at fixed slots 8 to 11 of the bindings array. The constructor
        // casts those slots to the background layer, child container, video player and progress
        // frame.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_layer, 8);
        sViewsWithIds.put(R.id.child_container, 9);
        sViewsWithIds.put(R.id.attachment, 10);
        sViewsWithIds.put(R.id.attachment_progress, 11);
    }
    /**
     * The root FrameLayout from slot 0 of the bindings array; the base class has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Both callbacks are made once and kept; they read the listener and the message only when
     * clicked, so a new listener or message needs no new click listener on the views.
     */
    private final View.OnClickListener mUserAvatarCallback;
    private final View.OnClickListener mReplyCallback;

    /**
     * mapBindings walks the root view and fills a 12-slot array, which the private constructor
     * casts into typed view references.
     */
    public ItemDiscussionBoardFlatFeedRootVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFlatFeedRootVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (co.galtefen.alsma.presentation.view.text.StreamsTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag on each bound view once the views are mapped, then tags the root with
        // this binding through setRootTag.
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the avatar branch and the reply branch in _internalCallbackOnClick.
        mUserAvatarCallback = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mReplyCallback = new co.galtefen.generated.callback.OnClickListener(this, 2);
        // Queues a first full pass, so every view gets its starting state on the first rebind.
        invalidateAll();
    }

    /**
     * Bits of mDirtyFlags are 0x2 message, 0x4 reply listener, 0x8 title, 0x10 message text, 0x20
     * no-reply and 0x40 full rebind. Bits from 0x80 up are set only inside executeBindings to
     * record which branch was taken. Assigning 0x40, rather than OR-ing it, also replaces the
     * all-ones starting value of the field.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is between a setter or invalidateAll and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the variable id, which matches the id each setter passes to
     * notifyPropertyChanged. Any other id returns false. The casts for ids 385 and 239 unbox to
     * boolean, so a null value there throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    public void setWillStartPlaying(boolean WillStartPlaying) {
        this.mWillStartPlaying = WillStartPlaying;
    }
    /**
     * Each setter from here stores its value, sets its own dirty bit under the lock, notifies
     * observers of that property and schedules a rebind. Setting the same value again still
     * triggers a pass.
     */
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

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean messageDeleted = false;
        boolean messageNotRead = false;
        boolean messageTextEmpty = false;
        boolean indicatorShown = false;
        // A default is only used when its branch is skipped, and then the view write that would
        // use it is skipped too, because it is guarded by the same mask.
        boolean messageFieldHidden = true;
        int indicatorVisibility = 0;
        int messageFieldVisibility = 0;
        int removedMessageVisibility = 0;
        int replyVisibility = 0;

        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values.
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener1 = mReplyListener;
        android.text.Spannable title1 = mTitle;
        android.text.Spanned messageText1 = mMessageText;
        boolean noReply = mNoReply;
        co.galtefen.alsma.data.models.chat.ChatMessage message1 = mMessage;

        // 0x72 covers the message, text, no-reply and full-rebind bits, any of which can change
        // the indicator or the message field.
        if ((dirtyFlags & 0x72L) != 0) {
            // 0x62 covers message, no-reply or full rebind. A null message counts as unread,
            // because the fallback for isRead is false.
            if ((dirtyFlags & 0x62L) != 0) {
                // read !message.isRead()
                messageNotRead = !(message1 != null ? message1.isRead() : false);
                if (messageNotRead) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // 0x52 covers message, text or full rebind. A null message leaves messageDeleted
            // false.
            if ((dirtyFlags & 0x52L) != 0) {
                if (message1 != null) {
                    // read message.deleted
                    messageDeleted = message1.isDeleted();
                }
                if ((dirtyFlags & 0x42L) != 0) {
                        if (messageDeleted) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                // 0x8000 marks a message that is not deleted, and it gates the empty-text check
                // below.
                if (messageDeleted) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // Example: for a deleted message removedMessageVisibility stays 0, which is
                // View.VISIBLE, so the icon and text show; for a live message both become GONE.
                if ((dirtyFlags & 0x42L) != 0 && !messageDeleted) {
                    removedMessageVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if (noReply) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Example: noReply true hides the reply button with GONE, so it takes no space.
            replyVisibility = noReply ? View.GONE : View.VISIBLE;
        }
        // the text is only checked for a message that is not deleted
        if ((dirtyFlags & 0x8000L) != 0) {
            // A null or zero-length text counts as empty.
            messageTextEmpty = TextUtils.isEmpty(messageText1);
        }
        // the reply state is only checked for an unread message
        if ((dirtyFlags & 0x4000L) != 0) {
            // For a read message this stays false, so the indicator ends up hidden whatever
            // noReply is.
            indicatorShown = !noReply;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Example: an unread message with noReply false gives true and VISIBLE. A read
            // message, or noReply true, gives INVISIBLE, which keeps the indicator's space in the
            // layout.
            indicatorShown = messageNotRead && indicatorShown;
            if (indicatorShown) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            indicatorVisibility = indicatorShown ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Example: a live message with text "hi" gives false and VISIBLE. A deleted message or
            // empty text gives GONE.
            messageFieldHidden = messageDeleted || messageTextEmpty;
            if (messageFieldHidden) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            messageFieldVisibility = messageFieldHidden ? View.GONE : View.VISIBLE;
        }

        // Each view write below is guarded by the mask of the values it reads, so views the change
        // does not touch keep their state.
        if ((dirtyFlags & 0x62L) != 0) {
            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The text is set even for a deleted message; only the visibility hides it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText1);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.messageField.setVisibility(messageFieldVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.messageRemovedIcon.setVisibility(removedMessageVisibility);
            this.removedMessageText.setVisibility(removedMessageVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title1);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The fixed strings and the click listeners are set only on a full rebind (0x40),
            // since they do not depend on any bound value.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.removedMessageText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mReplyCallback);
            this.userAvatar.setOnClickListener(mUserAvatarCallback);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.reply.setVisibility(replyVisibility);
        }
    }

    /**
     * Reads the listener and the message at click time. With no listener the click does nothing,
     * and a null message is passed on as it is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        boolean streamNonNullReplyListener = false;
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;

        switch(sourceId) {
            case 1: {
                streamNonNullReplyListener = (replyListener) != (null);
                if (streamNonNullReplyListener) {
                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
                streamNonNullReplyListener = (replyListener) != (null);
                if (streamNonNullReplyListener) {
                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }

    /**
     * The constructor passes a local field count of 0, so no observable field is tracked and there
     * is nothing to react to here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
