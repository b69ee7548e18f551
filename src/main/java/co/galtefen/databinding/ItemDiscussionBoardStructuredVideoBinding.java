/*
 * Declares the abstract binding for the item_discussion_board_structured_video layout. Public
 * final fields hold the views passed to the constructor, and @Bindable fields hold the message,
 * title, text, reply listener and two flags. The setters are abstract and left to a subclass,
 * which decides how each change reaches the views; the getters only return the stored field. The
 * static inflate and bind methods create a binding or attach one through ViewDataBinding, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package co.galtefen.databinding;

import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.galtefen.R;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.adapter.chat.discussion_board_view_holders.DiscussionBoardMessageViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.presentation.view.text.StreamsTextView;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ItemDiscussionBoardStructuredVideoBinding extends ViewDataBinding {

    public final PlayerView attachment;

    public final FrameLayout attachmentProgress;

    public final FrameLayout bgLayer;

    public final View indicator;

    public final ImageView messageDeletedIcon;

    public final AbsTextView messageDeletedText;

    public final StreamsTextView messageField;

    public final AbsTextView messageTitle;

    public final AbsTextView reply;

    public final RelativeLayout rootView;

    public final ImageView userAvatar;

    @Bindable
    protected ChatMessage mMessage;

    @Bindable
    protected Spannable mTitle;

    @Bindable
    protected Spanned mMessageText;

    @Bindable
    protected DiscussionBoardMessageViewHolder.IMessageActionListener mReplyListener;

    @Bindable
    protected boolean mNoReply;

    /**
     * In this class it is read only through getWillStartPlaying.
     */
    @Bindable
    protected boolean mWillStartPlaying;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks; the views arrive
     * already looked up in the inflated layout and are stored as given.
     */
    protected ItemDiscussionBoardStructuredVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                        PlayerView attachment, FrameLayout attachmentProgress, FrameLayout bgLayer, View indicator,
                                                        ImageView messageDeletedIcon, AbsTextView messageDeletedText, StreamsTextView messageField,
                                                        AbsTextView messageTitle, AbsTextView reply, RelativeLayout rootView,
                                                        ImageView userAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachment = attachment;
        this.attachmentProgress = attachmentProgress;
        this.bgLayer = bgLayer;
        this.indicator = indicator;
        this.messageDeletedIcon = messageDeletedIcon;
        this.messageDeletedText = messageDeletedText;
        this.messageField = messageField;
        this.messageTitle = messageTitle;
        this.reply = reply;
        this.rootView = rootView;
        this.userAvatar = userAvatar;
    }

    /**
     * Abstract so the subclass can mark its dirty bits and request a rebind along with storing the
     * value.
     */
    public abstract void setMessage(ChatMessage Message);

    public ChatMessage getMessage() {
        return mMessage;
    }

    public abstract void setTitle(Spannable Title);

    public Spannable getTitle() {
        return mTitle;
    }

    public abstract void setMessageText(Spanned MessageText);

    public Spanned getMessageText() {
        return mMessageText;
    }

    public abstract void setReplyListener(DiscussionBoardMessageViewHolder.IMessageActionListener ReplyListener);

    public DiscussionBoardMessageViewHolder.IMessageActionListener getReplyListener() {
        return mReplyListener;
    }

    public abstract void setNoReply(boolean NoReply);

    public boolean getNoReply() {
        return mNoReply;
    }

    public abstract void setWillStartPlaying(boolean WillStartPlaying);

    public boolean getWillStartPlaying() {
        return mWillStartPlaying;
    }

    /**
     * Takes an explicit binding component. Through LayoutInflater, the inflated view is added to
     * root only when attachToRoot is true; otherwise root supplies only layout parameters.
     */
    @Deprecated
    public static ItemDiscussionBoardStructuredVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_discussion_board_structured_video, root, attachToRoot, component);
    }

    /**
     * Same as the overload above, but uses the default component held by DataBindingUtil.
     */
    public static ItemDiscussionBoardStructuredVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDiscussionBoardStructuredVideoBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the view is neither attached nor given layout parameters from one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_discussion_board_structured_video, null, false, component);
    }

    public static ItemDiscussionBoardStructuredVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, and casts the
     * result to this type.
     */
    @Deprecated
    public static ItemDiscussionBoardStructuredVideoBinding bind(View view, Object component) {
        return (ItemDiscussionBoardStructuredVideoBinding) bind(component, view, R.layout.item_discussion_board_structured_video);
    }

    /**
     * Same as the overload above, using the default component held by DataBindingUtil.
     */
    public static ItemDiscussionBoardStructuredVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
