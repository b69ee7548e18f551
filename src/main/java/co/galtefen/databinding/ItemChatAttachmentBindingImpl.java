/*
 * Drives a chat attachment row: it turns the current attachment, dark-mode flag and reply listener
 * into text, text colours, visibility and a click handler on the views declared by
 * ItemChatAttachmentBinding. The setters for dark mode, reply listener and attachment store the
 * value, set a bit in mDirtyFlags (0x2, 0x8, 0x10) and request a rebind, while invalidateAll sets
 * 0x20. executeBindings later takes and clears those bits and updates only the view groups whose
 * masks match. Clicks on the root go through mCallback6 into _internalCallbackOnClick, which reads
 * the attachment and listener at click time and forwards to the listener.
 */
package co.galtefen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.other.BindingAdapters;

public class ItemChatAttachmentBindingImpl extends ItemChatAttachmentBinding implements co.galtefen.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Begins with all bits set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemChatAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped into indexes 0 to 7; the private constructor hands 1 to 7 to the
        // parent and keeps 0, the RelativeLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChatAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (co.galtefen.alsma.presentation.view.AudioPlayerView) bindings[7]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4]
            , (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView) bindings[6]
            );
        // These calls need the parent constructor to have stored the views already, which is why
        // they follow super.
        this.attachmentContainer.setTag(null);
        this.attachmentIcon.setTag(null);
        this.attachmentPic.setTag(null);
        this.audioPlayer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.size.setTag(null);
        this.title.setTag(null);
        this.youtubePlayer.setTag(null);
        setRootTag(root);
        // Built with this binding and the id 1 before invalidateAll, so the first binding pass,
        // which attaches it to the root under bit 0x20, has a listener to attach.
        mCallback6 = new co.galtefen.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Boolean and Integer values are unboxed, so passing null for ids 185, 64 or 263 throws
        // NullPointerException, and a wrong type throws ClassCastException; an unmatched id
        // returns false.
        if (185 == variableId) {
            setIsShowTextOnImage((Boolean) variable);
        }
        else if (64 == variableId) {
            setDarkModeEnable((Boolean) variable);
        }
        else if (263 == variableId) {
            setOverrideWidth((Integer) variable);
        }
        else if (285 == variableId) {
            setReplyListener((DiscussionBoardMessageViewHolder.IMessageActionListener) variable);
        }
        else if (19 == variableId) {
            setAttachment((ChatAttachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag only: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read it. setOverrideWidth below behaves the same way.
     */
    public void setIsShowTextOnImage(boolean IsShowTextOnImage) {
        this.mIsShowTextOnImage = IsShowTextOnImage;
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
    }
    /**
     * The listener takes effect at click time, since _internalCallbackOnClick reads mReplyListener
     * when the click happens rather than a value captured during binding.
     */
    public void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener) {
        this.mReplyListener = ReplyListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(285);
        super.requestRebind();
    }
    /**
     * Bit 0x10 makes the next pass redo visibility, text and icon for every view driven by the
     * attachment.
     */
    public void setAttachment(@Nullable ChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
            // Snapshot and clear happen together under the lock, so a setter called while this
            // pass runs marks its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkModeEnable = mDarkModeEnable;
        ChatAttachment attachment = mAttachment;
        int darkModeEnableTitleColor = 0;
        int darkModeEnableSizeColor = 0;
        java.lang.String attachmentFileName = null;
        java.lang.String attachmentFileSize = null;
        int attachmentIsNullViewGONEViewVISIBLE = 0;
        boolean fileTypeAUDIO = false;
        boolean fileTypeGRAPHICS = false;
        boolean fileTypeYOUTUBE = false;
        int fileTypeAUDIOViewVISIBLEViewGONE = 0;
        int fileTypeGRAPHICSViewVISIBLEViewGONE = 0;
        int fileTypeYOUTUBEViewVISIBLEViewGONE = 0;
        int anyFileTypeViewGONEViewVISIBLE = 0;

        // 0x22 is dark mode or full invalidation. Each colour is resolved with
        // getColorFromResource against its own view.
        if ((dirtyFlags & 0x22L) != 0) {
            if(darkModeEnable) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x40000L;
            }

                // read darkModeEnable ? @color/label_dark_mode_color : @color/black
                darkModeEnableTitleColor = darkModeEnable ? getColorFromResource(title, R.color.label_dark_mode_color) : getColorFromResource(title, R.color.black);
                darkModeEnableSizeColor = darkModeEnable ? getColorFromResource(size, R.color.label_dark_mode_color) : getColorFromResource(size, R.color.black);
        }
        // 0x30 is attachment or full invalidation. A null attachment leaves name, size and type
        // null, so all three type checks stay false.
        if ((dirtyFlags & 0x30L) != 0) {

                // read (attachment) == (null)
                boolean attachmentIsNull = (attachment) == (null);
            // A null attachment hides the whole row through the root's visibility, whatever the
            // child views are set to.
            if(attachmentIsNull) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }

                ChatAttachment.TypeGroup attachmentType = null;
                if (attachment != null) {
                    // read attachment.fileName
                    attachmentFileName = attachment.getFileName();
                    // read attachment.type
                    attachmentType = attachment.getType();
                    // read attachment.fileSize
                    attachmentFileSize = attachment.getFileSize();
                }

                // read attachment == null ? View.GONE : View.VISIBLE
                attachmentIsNullViewGONEViewVISIBLE = ((attachmentIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // A non-null attachment with a null type also leaves every type check false, which
                // shows the generic container, title and size and hides the three typed views.
                if (attachmentType != null) {
                    // read attachment.type.equals(TypeGroup.AUDIO)
                    fileTypeAUDIO = attachmentType.equals(ChatAttachment.TypeGroup.AUDIO);
                    // read attachment.type.equals(TypeGroup.GRAPHICS)
                    fileTypeGRAPHICS = attachmentType.equals(ChatAttachment.TypeGroup.GRAPHICS);
                    // read attachment.type.equals(TypeGroup.YOUTUBE)
                    fileTypeYOUTUBE = attachmentType.equals(ChatAttachment.TypeGroup.YOUTUBE);
                }

            if(fileTypeAUDIO) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            if(fileTypeGRAPHICS) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            if(fileTypeYOUTUBE) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }

                // read fileTypeAUDIO ? View.VISIBLE : View.GONE
                fileTypeAUDIOViewVISIBLEViewGONE = ((fileTypeAUDIO) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fileTypeGRAPHICS ? View.VISIBLE : View.GONE
                fileTypeGRAPHICSViewVISIBLEViewGONE = ((fileTypeGRAPHICS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read fileTypeYOUTUBE ? View.VISIBLE : View.GONE
                fileTypeYOUTUBEViewVISIBLEViewGONE = ((fileTypeYOUTUBE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read fileTypeGRAPHICS || fileTypeYOUTUBE
                boolean fileTypeGRAPHICSOrYOUTUBE = fileTypeGRAPHICS || fileTypeYOUTUBE;
            if(fileTypeGRAPHICSOrYOUTUBE) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }

                // read fileTypeAUDIO || fileTypeGRAPHICS || fileTypeYOUTUBE
                boolean anyFileType = fileTypeAUDIO || fileTypeGRAPHICSOrYOUTUBE;
            // For example, an AUDIO attachment gives audio player VISIBLE, picture and YouTube
            // GONE, and anyFileType true.
            if(anyFileType) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }

                // the generic container, title and size are hidden when a typed view is shown
                anyFileTypeViewGONEViewVISIBLE = ((anyFileType) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.attachmentContainer.setVisibility(anyFileTypeViewGONEViewVISIBLE);
            // The icon is set through BindingAdapters.setAttachment with the attachment as read,
            // which may be null.
            BindingAdapters.setAttachment(this.attachmentIcon, attachment);
            this.attachmentPic.setVisibility(fileTypeGRAPHICSViewVISIBLEViewGONE);
            this.audioPlayer.setVisibility(fileTypeAUDIOViewVISIBLEViewGONE);
            this.mboundView0.setVisibility(attachmentIsNullViewGONEViewVISIBLE);
            this.size.setVisibility(anyFileTypeViewGONEViewVISIBLE);
            // Name and size text are written even when a typed attachment hides these views.
            TextViewBindingAdapter.setText(this.size, attachmentFileSize);
            this.title.setVisibility(anyFileTypeViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.title, attachmentFileName);
            this.youtubePlayer.setVisibility(fileTypeYOUTUBEViewVISIBLEViewGONE);
        }
        // The click listener is attached only on a full invalidation; mCallback6 is final and
        // never changes after construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Colours are applied only when dark mode changes or everything is invalidated; an
            // attachment change alone leaves them as they were.
            BindingAdapters.setTextColor(this.size, darkModeEnableSizeColor);
            BindingAdapters.setTextColor(this.title, darkModeEnableTitleColor);
        }
    }

    /**
     * The body does not read sourceId. It copies mAttachment and mReplyListener into locals, so
     * the null check and the call see the same listener even if a setter runs meanwhile. With no
     * listener set the click does nothing, and the attachment passed on may be null.
     */
    @SuppressWarnings("unused")
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // attachment
        co.galtefen.alsma.data.models.chat.ChatAttachment attachment = mAttachment;
        // replyListener != null
        boolean replyListenerJavaLangObjectNull = false;
        // replyListener
        co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder.IMessageActionListener replyListener = mReplyListener;

        replyListenerJavaLangObjectNull = (replyListener) != (null);
        if (replyListenerJavaLangObjectNull) {

            replyListener.onAttachmentClick(attachment);
        }
    }
}
