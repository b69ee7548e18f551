/*
 * Binds one discussion-board message row to its views and to an included attachment binding. Each
 * of the nine setters stores its value, sets its own bit in the shared mDirtyFlags mask and
 * schedules a rebind. executeBindings then takes and clears that mask and updates only the views
 * whose inputs changed. The message's deleted and read state, together with noReply, decide which
 * of the removed-message views, message text, reply label and unread indicator are shown. Taps on
 * the avatar and the reply label reach _internalCallbackOnClick through two numbered callbacks,
 * which pass the current message to the reply listener.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;

/**
 * Implementing the callback Listener interface lets both click callbacks send their taps back into
 * this object's _internalCallbackOnClick.
 */
public class ItemDiscussionBoardStructuredRootBindingImpl extends ItemDiscussionBoardStructuredRootBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    /**
     * Holds 12 binding slots. Slot 9 is the item_chat_attachment include, nested inside the view
     * in slot 1.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views have ids but no binding expressions, so they only get slots: bg_layer in slot 10
     * and attachment_progress in slot 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_chat_attachment"},
            new int[] {9},
            new int[] {co.galtefen.R.layout.item_chat_attachment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 11);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ItemDiscussionBoardStructuredRootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 12-entry array indexed by slot. The private
        // constructor relies on those indices when it casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardStructuredRootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemChatAttachmentBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.StreamsTextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Mapped views carry lookup tags, which are cleared once they have been found so the views
        // are left untagged.
        this.mboundView0.setTag(null);
        // Registers the included binding, so this binding's lifecycle owner and pending-binding
        // checks also cover it.
        setContainedBinding(this.attachment);
        this.indicator.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.rootView.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1
        // is the avatar and 2 is the reply label.
        mCallback21 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        mCallback22 = new co.galtefen.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x200, so the first executeBindings runs every block, including the one-time
        // text and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. Bit 0x200 is part of every block's test
                // mask, so it alone forces all blocks to run.
                mDirtyFlags = 0x200L;
        }
        this.attachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding counts as pending while the included attachment binding still has work, even
        // if this binding's own mask is zero.
        if (this.attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (185 == variableId) {
            setIsShowTextOnImage((boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((boolean) variable);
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
     * Every setter follows the same pattern: store the value, OR in its own bit, notify, then
     * request a rebind. The bits are 0x1 show-text, 0x2 dark mode, 0x4 width, 0x8 message, 0x10
     * noReply, 0x20 listener, 0x40 title, 0x80 text and 0x100 attachment.
     */
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    public void setDarkModeEnable(boolean DarkModeEnable) {
        this.mDarkModeEnable = DarkModeEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setOverrideWidth(int OverrideWidth) {
        this.mOverrideWidth = OverrideWidth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(263);
        super.requestRebind();
    }
    /**
     * Deleted and read state are read from the message only during a rebind. Changes inside the
     * same ChatMessage object show up only after bit 0x8 is set again.
     */
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.ChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.attachment.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered because the local field count is 0, so there is nothing
     * to react to here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A setter called during this pass sets fresh
        // bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies each field into a local first, so a single pass works from one consistent set of
        // values.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        boolean darkModeEnable = mDarkModeEnable;
        int overrideWidth = mOverrideWidth;
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        boolean noReply = mNoReply;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.ChatAttachment attachment = mAttachment;

        int messageTitleColor = 0;
        int messageFieldColor = 0;
        int replyColor = 0;
        boolean messageDeleted = false;
        boolean messageUnread = false;
        int removedViewsVisibility = 0;
        int replyVisibility = 0;
        boolean replyAllowed = false;
        boolean messageTextEmpty = false;
        int messageFieldVisibility = 0;
        int indicatorVisibility = 0;

        // Mask 0x202 means dark mode changed or a full rebind. The title, text and reply each get
        // label_dark_mode_color in dark mode and black otherwise.
        if ((dirtyFlags & 0x202L) != 0) {
            if (darkModeEnable) {
                dirtyFlags |= 0x800L | 0x200000L | 0x8000000L;
            }
            else {
                dirtyFlags |= 0x400L | 0x100000L | 0x4000000L;
            }
            messageTitleColor = getColorFromResource(this.messageTitle, darkModeEnable ? R.color.label_dark_mode_color : R.color.black);
            messageFieldColor = getColorFromResource(this.messageField, darkModeEnable ? R.color.label_dark_mode_color : R.color.black);
            replyColor = getColorFromResource(this.reply, darkModeEnable ? R.color.label_dark_mode_color : R.color.black);
        }
        // Mask 0x298 covers a change to the message, noReply or the message text, or a full
        // rebind.
        if ((dirtyFlags & 0x298L) != 0) {
                if ((dirtyFlags & 0x288L) != 0) {
                    // A null message counts as not deleted.
                    if (message != null) {
                        messageDeleted = message.isDeleted();
                    }
                    if ((dirtyFlags & 0x208L) != 0) {
                        dirtyFlags |= messageDeleted ? 0x2000L : 0x1000L;
                    }
                    if((dirtyFlags & 0x288L) != 0) {
                        if(messageDeleted) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // Example: a deleted message gives VISIBLE, so the removed icon and text
                    // appear. A live message with bit 0x8 or 0x200 set gives GONE.
                    removedViewsVisibility = ((dirtyFlags & 0x208L) != 0 && !messageDeleted) ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x218L) != 0) {
                    // A null message counts as unread, because the fallback for isRead is false.
                    messageUnread = !(message != null ? message.isRead() : false);
                    if(messageUnread) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
        }
        if ((dirtyFlags & 0x210L) != 0) {
            if(noReply) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            replyVisibility = noReply ? View.GONE : View.VISIBLE;
        }
        // Bit 0x2000000 is set only for unread messages, so replyAllowed stays false for read
        // ones. The indicator needs both conditions anyway.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if((dirtyFlags & 0x210L) != 0) {
                if(noReply) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            replyAllowed = !noReply;
        }
        // Bit 0x10000 is set only for messages that are not deleted, so text emptiness is checked
        // only when it matters.
        if ((dirtyFlags & 0x10000L) != 0) {
            messageTextEmpty = TextUtils.isEmpty(messageText);
        }
        // Example: a live message with empty text gives GONE, one with text gives VISIBLE, and a
        // deleted message gives GONE whatever its text.
        if ((dirtyFlags & 0x288L) != 0) {
            // the text is hidden for deleted messages and for messages without text
            boolean hideMessageField = messageDeleted ? true : messageTextEmpty;
            dirtyFlags |= hideMessageField ? 0x80000L : 0x40000L;
            messageFieldVisibility = hideMessageField ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x218L) != 0) {
            // the unread indicator is shown only for unread messages that can be replied to
            boolean showIndicator = messageUnread ? replyAllowed : false;
            dirtyFlags |= showIndicator ? 0x800000L : 0x400000L;
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the row
            // does not shift.
            indicatorVisibility = showIndicator ? View.VISIBLE : View.INVISIBLE;
        }
        // The width, listener, attachment, show-text flag and dark mode are forwarded to the
        // included binding only when their own bits are set.
        if ((dirtyFlags & 0x204L) != 0) {
            this.attachment.setOverrideWidth(overrideWidth);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.attachment.setAttachment(attachment);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.attachment.setDarkModeEnable(darkModeEnable);
            BindingAdapters.setTextColor(this.messageField, messageFieldColor);
            BindingAdapters.setTextColor(this.messageTitle, messageTitleColor);
            BindingAdapters.setTextColor(this.reply, replyColor);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The text is set even when the field ends up hidden, so it is ready if the message
            // later shows its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.messageField.setVisibility(messageFieldVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.messageRemovedIcon.setVisibility(removedViewsVisibility);
            this.removedMessageText.setVisibility(removedViewsVisibility);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // Runs only on a full rebind: the fixed SR strings and the two click callbacks never
        // change after that.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdapters.setText(this.removedMessageText, SR.stream_erasedmsg);
            BindingAdapters.setText(this.reply, SR.reply);
            this.reply.setOnClickListener(mCallback22);
            this.userAvatar.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.reply.setVisibility(replyVisibility);
        }
        // Runs the included binding's pending updates after this pass has set its variables.
        executeBindingsOn(this.attachment);
    }

    /**
     * Reads the listener and message when the tap happens, not when the views were bound. With no
     * listener the tap is ignored, and a null message is passed through as is.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        boolean viewModelNonNull = false;

        switch(sourceId) {
            case 1: {
                viewModelNonNull = (replyListener) != (null);
                if (viewModelNonNull) {
                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
                viewModelNonNull = (replyListener) != (null);
                if (viewModelNonNull) {
                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x200.
     */
    private  long mDirtyFlags = -1L;
}
