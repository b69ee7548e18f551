/*
 * Keeps a chat item's views in step with nine bound values (message, title, text, attachment, dark
 * mode, reply options and width) and turns taps on the avatar and the reply label into listener
 * calls. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x200 stands for a full refresh and is part of every mask, so the invalidateAll
 * call that ends the constructor makes the first pass apply everything. Values meant for the
 * included attachment layout are handed to its own binding, which then runs in the same pass.
 */
package co.galtefen.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Serves as the click target for the two OnClickListener instances it creates; their ids 1 and 2
 * are the two cases handled in _internalCallbackOnClick.
 */
public class ItemDiscussionBoardStructuredBindingImpl extends ItemDiscussionBoardStructuredBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve binding slots in all. The attachment layout is included under the view
        // in slot 1 and fills slot 9, which the constructor casts to ItemChatAttachmentBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"item_chat_attachment"},
            new int[] {9},
            new int[] {co.galtefen.R.layout.item_chat_attachment});
        // These views are found by id rather than by binding tag: bg_layer fills slot 10 and
        // attachment_progress fills slot 11. Neither gets a bound value in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 10);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Both handlers are created once in the constructor: id 2 serves the reply label and id 1
     * serves the avatar. They are attached only when executeBindings sees the full-refresh bit
     * 0x200.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    /**
     * Gathers the layout's views into a 12-entry array using the include and id tables above, then
     * hands that array to the private constructor.
     */
    public ItemDiscussionBoardStructuredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardStructuredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order decides which view becomes which superclass field. The 0 registers no
        // observable fields, which matches onFieldChange never reporting a change.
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
        // Registers the included attachment binding as a child of this one.
        setContainedBinding(this.attachment);
        {
            this.indicator.setTag(null);
        }
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageDeletedIcon.setTag(null);
        this.messageDeletedText.setTag(null);
        this.messageField.setTag(null);
        this.messageTitle.setTag(null);
        this.reply.setTag(null);
        this.rootView.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 2);
        mCallback29 = new OnClickListener(this, 1);
        // Starts from a full refresh, so the first executeBindings applies every value, including
        // the initial false, 0 and null fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of OR-ing into them. Any pending
                // single bits are dropped, but 0x200 is in every mask that executeBindings tests,
                // so no view update is lost.
                mDirtyFlags = 0x200L;
        }
        // The child binding gets a full refresh too, so its first pass also applies everything.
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
        // Pending work in the included attachment binding also counts, so callers see work that
        // only the child has.
        if (attachment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its setter; an unknown id changes nothing and returns false. A
        // null passed for one of the boolean or int ids fails on unboxing with
        // NullPointerException. A value of the wrong type fails the cast with ClassCastException.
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
     * Every setter below keeps the same order: store the value, set its own dirty bit under the
     * lock, notify property observers, then schedule a rebind. The bits run from 0x1 here to 0x100
     * in setAttachment, one per setter. Example: setDarkModeEnable alone leaves 0x2, which matches
     * only the 0x202 masks, so only the three text colors are recomputed and reapplied.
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
        // The owner is passed to the included binding as well, so parent and child follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.attachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. A setter that runs while views are
        // being updated then sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bound field is read once into a local, so the whole pass works from one consistent
        // set of values.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        boolean darkModeEnable = mDarkModeEnable;
        int overrideWidth = mOverrideWidth;
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        boolean noReply = mNoReply;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        co.galtefen.alsma.data.models.chat.ChatAttachment attachment = mAttachment;
        int messageTitleAndroidColorLabelDarkModeColorMessageTitleAndroidColorBlack = 0;
        int messageFieldViewVISIBLEGONEMessageIsDeletedMessageTextIsEmpty = 0;
        int indicatorViewVISIBLEINVISIBLEMessageIsReadMessageIsDeletedNoReply = 0;
        int messageFieldAndroidColorLabelDarkModeColorMessageFieldAndroidColorBlack = 0;
        int messageDeletedViewMessageIsDeletedViewVISIBLEviewGONE = 0;
        int messageTitleViewGONEMessageIsDeletedViewVISIBLE = 0;
        int replyAndroidColorLabelDarkModeColorReplyAndroidColorBlack = 0;
        int replyViewGONEMessageIsDeletedNoReply = 0;
        boolean messageIsDeleted = false;

        // Mask 0x202 is darkModeEnable (0x2) plus full refresh. Each text view resolves its color
        // against its own context: label_dark_mode_color when dark mode is on, otherwise black.
        if ((dirtyFlags & 0x202L) != 0) {
            messageTitleAndroidColorLabelDarkModeColorMessageTitleAndroidColorBlack = ((darkModeEnable) ? (getColorFromResource(messageTitle, R.color.label_dark_mode_color)) : (getColorFromResource(messageTitle, R.color.black)));
            messageFieldAndroidColorLabelDarkModeColorMessageFieldAndroidColorBlack = ((darkModeEnable) ? (getColorFromResource(messageField, R.color.label_dark_mode_color)) : (getColorFromResource(messageField, R.color.black)));
            replyAndroidColorLabelDarkModeColorReplyAndroidColorBlack = ((darkModeEnable) ? (getColorFromResource(reply, R.color.label_dark_mode_color)) : (getColorFromResource(reply, R.color.black)));
        }

        // Mask 0x298 joins message (0x8), noReply (0x10) and messageText (0x80) with full refresh,
        // since every result in this block depends on messageIsDeleted. A null message counts as
        // not deleted.
        if ((dirtyFlags & 0x298L) != 0) {
            // read message != null ? message.isDeleted() : false
            messageIsDeleted = ((message) != null) ? (message.isDeleted()) : (false);

            if ((dirtyFlags & 0x208L) != 0) {
                // A deleted message swaps the header: the deleted icon and text become VISIBLE,
                // while the title and avatar become GONE.
                messageDeletedViewMessageIsDeletedViewVISIBLEviewGONE = ((messageIsDeleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                messageTitleViewGONEMessageIsDeletedViewVISIBLE = ((messageIsDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x218L) != 0) {
                // unread indicator only for messages that are neither deleted nor read
                boolean messageIsUnread = !messageIsDeleted && !(((message) != null) ? (message.isRead()) : (false));
                // The indicator uses INVISIBLE so it keeps its space in the layout. A null message
                // reads as unread here, so it still shows the indicator unless noReply is true.
                // Example: isRead false, isDeleted false, noReply false gives VISIBLE; the same
                // message with noReply true gives INVISIBLE, and the reply label GONE.
                indicatorViewVISIBLEINVISIBLEMessageIsReadMessageIsDeletedNoReply = ((messageIsUnread && !noReply) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                replyViewGONEMessageIsDeletedNoReply = ((messageIsDeleted || noReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x288L) != 0) {
                // The message body hides when the message is deleted, even if text is set, or when
                // messageText is null or has length 0.
                boolean messageTextIsEmpty = messageIsDeleted || TextUtils.isEmpty(messageText);
                messageFieldViewVISIBLEGONEMessageIsDeletedMessageTextIsEmpty = ((messageTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Each value meant for the included attachment layout is forwarded only when its own bit
        // or the full refresh is set, so the child rebinds just what changed.
        if ((dirtyFlags & 0x204L) != 0) {
            this.attachment.setOverrideWidth(overrideWidth);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.attachment.setAttachment(attachment);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            // This uses the same 0x218 mask (message, noReply, full refresh) under which both
            // visibilities were computed, so the values applied are never the zero defaults.
            this.indicator.setVisibility(indicatorViewVISIBLEINVISIBLEMessageIsReadMessageIsDeletedNoReply);
            this.reply.setVisibility(replyViewGONEMessageIsDeletedNoReply);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.messageDeletedIcon.setVisibility(messageDeletedViewMessageIsDeletedViewVISIBLEviewGONE);
            this.messageDeletedText.setVisibility(messageDeletedViewMessageIsDeletedViewVISIBLEviewGONE);
            this.messageTitle.setVisibility(messageTitleViewGONEMessageIsDeletedViewVISIBLE);
            this.userAvatar.setVisibility(messageTitleViewGONEMessageIsDeletedViewVISIBLE);
        }
        // The fixed texts and both click listeners are set only on a full refresh, because no
        // setter changes them.
        if ((dirtyFlags & 0x200L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.messageDeletedText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback30);
            this.userAvatar.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.messageField, messageFieldAndroidColorLabelDarkModeColorMessageFieldAndroidColorBlack);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.messageTitle, messageTitleAndroidColorLabelDarkModeColorMessageTitleAndroidColorBlack);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextColor(this.reply, replyAndroidColorLabelDarkModeColorReplyAndroidColorBlack);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.messageField.setVisibility(messageFieldViewVISIBLEGONEMessageIsDeletedMessageTextIsEmpty);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // Mask 0x280 is messageText alone; its visibility was applied above under 0x288, which
            // also covers message.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // Runs the included binding's pending work now, after it has received this pass's values,
        // so both layouts update in one pass.
        executeBindingsOn(this.attachment);
    }

    /**
     * Reads the message and listener when the tap happens, not when views were bound. With no
     * listener set, the tap does nothing; a null message is passed on as null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // message
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;


                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // message
                co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
                // replyListener != null
                boolean replyListenerJavaLangObjectNull = false;
                // replyListener
                co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;


                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {


                    replyListener.onReplyClick(message);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
