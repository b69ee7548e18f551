/*
 * Binds one chat message row of a discussion board. Seven variables (show-text-on-image flag,
 * message, reply listener, title, message text, no-reply flag and attachment) are stored by
 * setters that each mark a bit in mDirtyFlags and request a rebind. executeBindings later reads
 * those bits and pushes only the affected values into the views. The root layout includes a nested
 * attachment binding that receives the listener, attachment and show-text flag, and its
 * invalidation, pending state, lifecycle owner and bindings follow this binding's. Clicks on the
 * avatar and reply views return through _internalCallbackOnClick, which passes the current message
 * to the reply listener.
 */
package co.galtefen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the two click callbacks built in the constructor can
 * route their source ids back into _internalCallbackOnClick.
 */
public class ItemDiscussionBoardFocusedRootBindingImpl extends ItemDiscussionBoardFocusedRootBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in all; slot 1, the RelativeLayout, hosts the included attachment
        // layout, whose binding lands in slot 10.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"item_focused_chat_attachment"},
            new int[] {10},
            new int[] {co.galtefen.R.layout.item_focused_chat_attachment});
        // These views are found by id rather than by tag: the background layer goes to slot 11 and
        // the progress frame to slot 12, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.bg_layer, 11);
        sViewsWithIds.put(co.galtefen.R.id.attachment_progress, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each callback carries a source id, 1 for this one and 2 for the next, and that id picks the
     * branch in _internalCallbackOnClick; both are attached only when bit 0x80 is dirty.
     */
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback91;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemDiscussionBoardFocusedRootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 13-element array by slot index, which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemDiscussionBoardFocusedRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.galtefen.databinding.ItemFocusedChatAttachmentBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[2]
            , (co.galtefen.alsma.presentation.view.text.StreamsTextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[9]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Registers the included attachment binding as a child of this one, so it is tied to this
        // binding's rebind scheduling.
        setContainedBinding(this.attachment);
        // Clears the tags mapBindings used to find each view, so they do not stay on the views
        // after mapping.
        this.composerBtn.setTag(null);
        this.indicator.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageField.setTag(null);
        this.messageRemovedIcon.setTag(null);
        this.messageTitle.setTag(null);
        this.removedMessageText.setTag(null);
        this.reply.setTag(null);
        this.rootView.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback90 = new OnClickListener(this, 1);
        mCallback91 = new OnClickListener(this, 2);
        // Schedules the first full bind, so every view gets its initial values and click listeners
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 instead of OR-ing it is enough because every variable-based mask
                // tested in executeBindings contains 0x80, so a full rebind enters every branch.
                mDirtyFlags = 0x80L;
        }
        attachment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are still pending if any local bit is set or if the included attachment
            // binding still has work of its own.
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
        // Each known variable id goes to its typed setter and returns true; any other id changes
        // nothing and returns false. The boolean ids are unboxed by the cast, so passing null for
        // them throws NullPointerException.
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

    @Override
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // the property id, then request a rebind. For example, setMessage sets 0x2, which later
        // matches masks 0xa2 and 0x82.
        this.mIsShowTextOnImage = IsShowTextOnImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable co.galtefen.alsma.data.models.chat.ChatMessage Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable android.text.Spannable Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable android.text.Spanned MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(225);
        super.requestRebind();
    }
    @Override
    public void setNoReply(boolean NoReply) {
        this.mNoReply = NoReply;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.ChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the parent and the included attachment binding share one
        // lifecycle owner.
        this.attachment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so a field change never triggers a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a setter called while
            // bindings run sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is copied to a local once, so every branch below works on one consistent
        // set of values. The local attachment hides the field of the same name, so the included
        // binding is reached only through this.attachment.
        boolean isShowTextOnImage = mIsShowTextOnImage;
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        android.text.Spannable title = mTitle;
        android.text.Spanned messageText = mMessageText;
        boolean noReply = mNoReply;
        co.galtefen.alsma.data.models.chat.ChatAttachment attachment = mAttachment;

        boolean messageIsRead = false;
        boolean messageIsDeleted = false;
        int activateReply = 0;
        boolean attachmentIsNull = false;
        boolean hideComposer = false;
        int composerVisibility = 0;
        int visibleInt = 0;
        int invisibleInt = 0;
        boolean attachmentTypeD = false;
        boolean replyEnabled = false;
        boolean messageIsReadD = false;
        boolean showIndicator = false;
        int indicatorVisibility = 0;

        // Mask 0xa2 means full rebind, noReply or message; the indicator needs the unread state. A
        // null message leaves messageIsRead false, so it counts as unread.
        if ((dirtyFlags & 0xa2L) != 0) {



                if (message != null) {
                    // read message.isRead()
                    messageIsRead = message.isRead();
                }


                // read !message.isRead()
                messageIsReadD = !messageIsRead;
            if((dirtyFlags & 0xa2L) != 0) {
                if(messageIsReadD) {
                        // Bits from 0x100 upward are set only on the local copy and gate derived
                        // steps further down; 0x200000 here enables the replyEnabled step, and
                        // only for unread messages.
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // Mask 0x82 means full rebind or message. A null message counts as not deleted, so the
        // message text stays visible and the removed icon and text are GONE.
        if ((dirtyFlags & 0x82L) != 0) {



                if (message != null) {
                    // read message.isDeleted()
                    messageIsDeleted = message.isDeleted();
                }
            if((dirtyFlags & 0x82L) != 0) {
                if(messageIsDeleted) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


            // read messageIsDeleted ? View.GONE : View.VISIBLE
            visibleInt = ((messageIsDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read messageIsDeleted ? View.VISIBLE : View.GONE
            invisibleInt = ((messageIsDeleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa0 means full rebind or noReply; noReply true hides the reply view with GONE.
        if ((dirtyFlags & 0xa0L) != 0) {


            // read noReply ? View.GONE : View.VISIBLE
            activateReply = ((noReply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if ((dirtyFlags & 0xa0L) != 0) {
                if(noReply) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        // Mask 0xc0 means full rebind or attachment. A non-null attachment sets 0x10000 so its
        // type is read below; a null one skips that read.
        if ((dirtyFlags & 0xc0L) != 0) {



                // read attachment == null
                attachmentIsNull = (attachment) == (null);
            if((dirtyFlags & 0xc0L) != 0) {
                if(attachmentIsNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {

                // read attachment.getType() != ChatAttachment.TypeGroup.GRAPHICS
                attachmentTypeD = ((attachment != null) ? attachment.getType() : null) != (co.galtefen.alsma.data.models.chat.ChatAttachment.TypeGroup.GRAPHICS);
        }
        if ((dirtyFlags & 0x200000L) != 0) {

                // read !noReply
                replyEnabled = !noReply;
            if((dirtyFlags & 0x200000L) != 0) {
                if((dirtyFlags & 0xa0L) != 0) {
                    if(noReply) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {


                // read attachment == null || attachment.getType() != ChatAttachment.TypeGroup.GRAPHICS
                hideComposer = ((attachmentIsNull) ? (true) : (attachmentTypeD));
            if((dirtyFlags & 0xc0L) != 0) {
                if(hideComposer) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // read hideComposer ? View.GONE : View.VISIBLE
                composerVisibility = ((hideComposer) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xa2L) != 0) {
                // read !message.isRead() && !noReply
                showIndicator = ((messageIsReadD) ? (replyEnabled) : (false));
            if((dirtyFlags & 0xa2L) != 0) {
                if(showIndicator) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read showIndicator ? View.VISIBLE : View.INVISIBLE
                indicatorVisibility = ((showIndicator) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Each block below writes views only when one of its source bits is dirty; for example,
        // 0x84 passes a new reply listener into the included binding.
        if ((dirtyFlags & 0x84L) != 0) {

            this.attachment.setReplyListener(replyListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.attachment.setAttachment(attachment);
            this.composerBtn.setVisibility(composerVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.attachment.setIsShowTextOnImage(isShowTextOnImage);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.indicator.setVisibility(indicatorVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageField, messageText);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // A deleted message swaps its text for the removed icon and label; the two visibility
            // values are computed from the same condition, so they are always opposites.
            this.messageField.setVisibility(visibleInt);
            this.messageRemovedIcon.setVisibility(invisibleInt);
            this.removedMessageText.setVisibility(invisibleInt);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageTitle, title);
        }
        // Static strings and click listeners depend on no variable, so they are written only on a
        // full rebind (0x80).
        if ((dirtyFlags & 0x80L) != 0) {

            BindingAdapters.setText(this.removedMessageText, co.galtefen.alsma.presentation.resources.SR.stream_erasedmsg);
            BindingAdapters.setText(this.reply, co.galtefen.alsma.presentation.resources.SR.reply);
            this.reply.setOnClickListener(mCallback91);
            this.userAvatar.setOnClickListener(mCallback90);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.reply.setVisibility(activateReply);
        }


        // Runs the included binding after the setters above have marked it dirty, so the
        // attachment view reflects this pass.
        executeBindingsOn(this.attachment);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // message
        co.galtefen.alsma.data.models.chat.ChatMessage message = mMessage;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;




        // Source id 1 comes from mCallback90 on the avatar and id 2 from mCallback91 on the reply
        // view; any other id has no effect.
        switch(sourceId) {
            case 1: {
                // replyListener != null
                replyListenerJavaLangObjectNull = (replyListener) != (null);
                if (replyListenerJavaLangObjectNull) {

                    replyListener.onUserAvatarClick(message);
                }
                break;
            }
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
