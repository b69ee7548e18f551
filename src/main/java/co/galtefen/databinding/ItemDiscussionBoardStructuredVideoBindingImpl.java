/*
 * Binds a discussion-board video message row. Each setter stores the message, title, text,
 * no-reply flag or action listener, marks a dirty bit and requests a rebind. executeBindings later
 * reads those bits and updates only the views that depend on what changed. Visibility of the
 * deleted banner, author header, reply button, unread indicator and text field comes from whether
 * the message is deleted or read, whether replies are off and whether the text is empty. Avatar
 * and reply clicks come back through _internalCallbackOnClick and go to whichever listener is set
 * at click time.
 */
package co.galtefen.databinding;

import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.generated.callback.OnClickListener;

public class ItemDiscussionBoardStructuredVideoBindingImpl extends ItemDiscussionBoardStructuredVideoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but carry no binding expressions, mapped to their slots 8 to 11 in
        // the bindings array that mapBindings fills; slots 0 to 7 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_layer, 8);
        sViewsWithIds.put(R.id.root_view, 9);
        sViewsWithIds.put(R.id.attachment, 10);
        sViewsWithIds.put(R.id.attachment_progress, 11);
    }
    /**
     * One bit per input: 0x2 message, 0x4 reply listener, 0x8 title, 0x10 message text, 0x20
     * no-reply flag, 0x40 full rebind. It starts with every bit set, so hasPendingBindings is true
     * until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Click listeners created once in the constructor; each carries a source id, 1 for the avatar
     * and 2 for reply, which OnClickListener passes back to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;

    public ItemDiscussionBoardStructuredVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 12-slot array, placing bound views by their
        // layout tag index and id-only views by sViewsWithIds; the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardStructuredVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.StreamsTextView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageDeletedIcon.setTag(null);
        this.messageDeletedText.setTag(null);
        this.messageField.setTag(null);
        this.messageTitle.setTag(null);
        this.reply.setTag(null);
        this.userAvatar.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback82 = new OnClickListener(this, 1);
        mCallback83 = new OnClickListener(this, 2);
        // Must run after the callbacks exist, because the first full pass (0x40) attaches them to
        // the avatar and reply views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with just 0x40. Every mask tested in executeBindings
                // includes 0x40, so the next pass refreshes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a generated variable id to its typed setter and returns false for ids this
        // layout does not declare. The boolean variables are unboxed, so passing null for them
        // throws NullPointerException.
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
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            // The message feeds every derived visibility, so its bit 0x2 is part of each
            // visibility mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            // No view reads the listener during binding; clicks read mReplyListener when they
            // happen, so this bit alone updates nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them under the lock, so a setter called while
            // views are updating marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessage message = mMessage;
        Spannable title = mTitle;
        Spanned messageText = mMessageText;
        boolean noReply = mNoReply;
        boolean messageIsDeleted = false;
        int deletedVisibility = 0;
        int authorVisibility = 0;
        int replyVisibility = 0;
        int indicatorVisibility = 0;
        int messageFieldVisibility = 0;

        // isDeleted is needed by every derived value below, so it is read when the message, text,
        // no-reply or full-rebind bit is set. If message is null it stays false and the row is
        // treated as not deleted.
        if ((dirtyFlags & 0x72L) != 0) {
            if (message != null) {
                // read message.isDeleted()
                messageIsDeleted = message.isDeleted();
            }
        }
        // The deleted and author parts swap: a deleted message shows the deleted icon and text and
        // hides the title and avatar, otherwise the reverse.
        if ((dirtyFlags & 0x42L) != 0) {
            deletedVisibility = messageIsDeleted ? View.VISIBLE : View.GONE;
            authorVisibility = messageIsDeleted ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // the unread marker is shown only for live, unread messages that can be replied to
            boolean messageUnread = !messageIsDeleted && !(message != null && message.isRead());
            // Example: a live unread message with noReply false gives reply VISIBLE and indicator
            // VISIBLE. Setting noReply true makes reply GONE and the indicator INVISIBLE, which
            // keeps its space. A null message counts as unread.
            replyVisibility = (messageIsDeleted || noReply) ? View.GONE : View.VISIBLE;
            indicatorVisibility = (messageUnread && !noReply) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The text field is hidden for deleted messages and for null or empty text; for
            // example, a live message with empty text gives GONE.
            messageFieldVisibility = (messageIsDeleted || TextUtils.isEmpty(messageText)) ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x62L) != 0) {
            this.indicator.setVisibility(indicatorVisibility);
            this.reply.setVisibility(replyVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.messageDeletedIcon.setVisibility(deletedVisibility);
            this.messageDeletedText.setVisibility(deletedVisibility);
            this.messageTitle.setVisibility(authorVisibility);
            this.userAvatar.setVisibility(authorVisibility);
        }
        // Done only on a full rebind: the static strings and the click listeners, none of which
        // depend on the variables.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setText(this.messageDeletedText, SR.stream_erasedmsg);
            BindingAdapters.setText(this.reply, SR.reply);
            this.reply.setOnClickListener(mCallback83);
            this.userAvatar.setOnClickListener(mCallback82);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.messageField.setVisibility(messageFieldVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The text itself is set only when the text or full-rebind bit is set, while its
            // visibility above also reacts to message changes.
            TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.messageTitle, title);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener listener;
        final boolean booleanNonNullListener;
        final co.galtefen.alsma.data.models.chat.ChatMessage message;
        switch(sourceId) {
            // Avatar click reads the message and listener at click time, so a listener set after
            // binding is still used. With no listener the click is ignored, and a null message is
            // passed through as is.
            case 1 : {
                message = mMessage;
                listener = mReplyListener;


                booleanNonNullListener = listener != null;
                if(booleanNonNullListener) {

                    listener.onUserAvatarClick(message);
                }
                break;
            }
            // Reply click follows the same rule as the avatar case but calls onReplyClick.
            case 2 : {
                message = mMessage;
                listener = mReplyListener;


                booleanNonNullListener = listener != null;
                if(booleanNonNullListener) {

                    listener.onReplyClick(message);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields, so no field change ever triggers a rebind.
        return false;
    }
}
