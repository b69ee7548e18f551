/*
 * Declares the typed handle for the item_chat_attachment layout: seven public view references,
 * five bindable values for a concrete subclass to consume, and static factories that inflate or
 * bind the layout and cast the result to this type. The view fields are final and set once by the
 * constructor, while the bindable values keep Java defaults (false, 0, null) until a subclass
 * setter stores them. Each factory without a binding component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated overload, which calls ViewDataBinding
 * with the layout resource id.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.AudioPlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import pl.droidsonroids.gif.GifImageView;

public abstract class ItemChatAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout attachmentContainer;
    @NonNull
    public final ImageView attachmentIcon;
    @NonNull
    public final GifImageView attachmentPic;
    @NonNull
    public final AudioPlayerView audioPlayer;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView size;
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    @NonNull
    public final YouTubePlayerView youtubePlayer;

    @Bindable
    protected boolean mIsShowTextOnImage;
    @Bindable
    protected boolean mDarkModeEnable;
    @Bindable
    protected ChatAttachment mAttachment;
    @Bindable
    protected int mOverrideWidth;
    @Bindable
    protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the view arguments are stored as given,
     * so they must already be the inflated children of _root.
     */
    protected ItemChatAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout attachmentContainer, ImageView attachmentIcon, GifImageView attachmentPic,
        AudioPlayerView audioPlayer, co.galtefen.alsma.presentation.view.text.AbsTextView size,
        co.galtefen.alsma.presentation.view.text.AbsTextView title,
        YouTubePlayerView youtubePlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentContainer = attachmentContainer;
        this.attachmentIcon = attachmentIcon;
        this.attachmentPic = attachmentPic;
        this.audioPlayer = audioPlayer;
        this.size = size;
        this.title = title;
        this.youtubePlayer = youtubePlayer;
    }
    /**
     * Each setter is left to the subclass, which stores the value and may schedule a rebind.
     */
    public abstract void setIsShowTextOnImage(boolean IsShowTextOnImage);
    public boolean getIsShowTextOnImage() {
        return mIsShowTextOnImage;
    }
    public abstract void setDarkModeEnable(boolean DarkModeEnable);
    public boolean getDarkModeEnable() {
        return mDarkModeEnable;
    }
    public abstract void setAttachment(@Nullable ChatAttachment Attachment);
    @Nullable
    public ChatAttachment getAttachment() {
        return mAttachment;
    }
    public abstract void setOverrideWidth(int OverrideWidth);
    public int getOverrideWidth() {
        return mOverrideWidth;
    }
    public abstract void setReplyListener(@Nullable DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);
    public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
        return mReplyListener;
    }

    @NonNull
    public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the returned view is
        // not added to it; a null root inflates with no parent.
        return (ItemChatAttachmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_attachment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, the same as passing null and false to the overload above.
        return (ItemChatAttachmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_attachment, null, false, bindingComponent);
    }
    public static ItemChatAttachmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatAttachmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view instead of inflating a new one; the cast assumes the view
        // came from item_chat_attachment.
        return (ItemChatAttachmentBinding)bind(bindingComponent, view, co.galtefen.R.layout.item_chat_attachment);
    }
}
