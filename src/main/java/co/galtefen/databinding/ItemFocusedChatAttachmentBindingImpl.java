/*
 * Binds a focused chat attachment: a root layout hidden when there is no attachment, an image
 * shown only for graphics attachments, and a click on the root forwarded to the reply listener.
 * The listener and attachment setters store the value, mark a dirty bit and request a rebind.
 * executeBindings takes and clears the bits, derives both visibilities from the attachment and
 * applies them. The click callback reads the listener and attachment when the click happens, so a
 * new listener needs no rebinding.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemFocusedChatAttachmentBindingImpl extends ItemFocusedChatAttachmentBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback84;

    public ItemFocusedChatAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up two views: slot 0 is the root layout and slot 1 is the image handed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFocusedChatAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.attachmentPic.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback84 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-bind bit; it triggers both the visibility update and
                // attaching the click listener.
                mDirtyFlags = 0x8L;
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
        // Ids 185, 285 and 19 route to the flag, listener and attachment setters; any other id
        // returns false.
        if (185 == variableId) {
            setIsShowTextOnImage((Boolean) variable);
        }
        else if (285 == variableId) {
            setReplyListener((co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener) variable);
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
        this.mIsShowTextOnImage = IsShowTextOnImage;
    }
    @Override
    public void setReplyListener(@Nullable co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so the listener is read only at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable co.galtefen.alsma.data.models.chat.ChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int attachmentJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int viewTypeGroupGRAPHICSAttachmentAttachmentPicVISIBLEAttachmentPicGONE = 0;
        boolean attachmentJavaLangObjectNull = false;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        boolean viewTypeGroupGRAPHICSAttachment = false;
        co.galtefen.alsma.data.models.chat.ChatAttachment.TypeGroup attachmentType = null;
        co.galtefen.alsma.data.models.chat.ChatAttachment attachment = mAttachment;
        // Mask 0xc is attachment (0x4) or initial bind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
                if (attachment != null) {
                    // read attachment.getType()
                    attachmentType = attachment.getType();
                }
                // read attachment == null
                attachmentJavaLangObjectNull = (attachment) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(attachmentJavaLangObjectNull) {
                        // These bits are set on the local copy only and record which branch was
                        // taken; mDirtyFlags was already cleared above.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                    // read attachment.getType().equals(TypeGroup.GRAPHICS)
                    viewTypeGroupGRAPHICSAttachment = (attachmentType != null) ? attachmentType.equals(co.galtefen.alsma.data.models.chat.ChatAttachment.TypeGroup.GRAPHICS) : false;
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewTypeGroupGRAPHICSAttachment) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }

                // read attachment == null ? View.GONE : View.VISIBLE
                attachmentJavaLangObjectNullViewGONEViewVISIBLE = ((attachmentJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read attachment.getType().equals(TypeGroup.GRAPHICS) ? View.VISIBLE : View.GONE
                viewTypeGroupGRAPHICSAttachmentAttachmentPicVISIBLEAttachmentPicGONE = ((viewTypeGroupGRAPHICSAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Both visibilities are applied in the same pass, on each attachment change or initial
        // bind.
        if ((dirtyFlags & 0xcL) != 0) {
            this.attachmentPic.setVisibility(viewTypeGroupGRAPHICSAttachmentAttachmentPicVISIBLEAttachmentPicGONE);
            this.mboundView0.setVisibility(attachmentJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the initial pass, since the callback fetches the current listener
            // and attachment itself.
            this.mboundView0.setOnClickListener(mCallback84);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        co.galtefen.alsma.data.models.chat.ChatAttachment attachment = mAttachment;
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;

        // Without a listener the click is ignored; with one, the current attachment is passed even
        // when it is null.
        replyListenerJavaLangObjectNull = (replyListener) != (null);
        if (replyListenerJavaLangObjectNull) {
            replyListener.onAttachmentClick(attachment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: replyListener
        0x4L: attachment
        0x8L: null
        0x10L / 0x20L: attachment.getType().equals(TypeGroup.GRAPHICS) false / true
        0x40L / 0x80L: attachment == null false / true
    flag mapping end*/
}
