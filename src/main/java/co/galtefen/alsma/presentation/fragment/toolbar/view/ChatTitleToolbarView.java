/*
 * Supplies the chat screen's toolbar title area: a title, a subtitle with an optional tinted
 * leading icon, a participants widget and a back button. Each setter stores its value in a field
 * and, if the layout binding already exists, pushes it straight to the binding. getView inflates
 * the binding once and replays every stored value, so the setters may be called before or after
 * the first getView.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBinding;

import java.util.List;

public class ChatTitleToolbarView extends ToolbarView
{
    public interface EventListener {
        void onBackClick();
    }

    CharSequence mTitle;
    CharSequence mSubTitle;
    private Integer mSubtitleDrawableResId;
    private List<User> mParticipants;

    /**
     * The listener must be set before the first getView for the back button to get a click handler
     * at all. Once a handler is wired, the lambda reads this field on each click, so a later
     * replacement still takes effect.
     */
    EventListener mEventListener;
    ChatToolbarTitleViewLayoutBinding mBinding;


    /**
     * Nothing is copied from another toolbar view.
     */
    @Override
    public void copyParameters(ToolbarView toolbarView)
    {

    }

    public void setTitle(CharSequence title)
    {
        mTitle = title;

        if(mBinding != null) {
            mBinding.setTitle(title);
        }
    }

    public void setSubTitle(CharSequence title)
    {
        mSubTitle = title;

        if(mBinding != null) {
            mBinding.setSubTitle(title);
        }
    }

    /**
     * Passing null clears the leading icon. The drawable is tinted with the toolbar content colour
     * and placed at the start side with 8dp of padding. An id set before inflation is applied when
     * getView inflates the layout.
     */
    public void setSubtitleDrawableResId(Integer subtitleDrawableResId) {
        mSubtitleDrawableResId = subtitleDrawableResId;
        if(mBinding != null) {
            Context context = mBinding.getRoot().getContext();
            Drawable drawable = null;
            if(subtitleDrawableResId != null) {
                drawable = ContextCompat.getDrawable(context, subtitleDrawableResId);
                drawable.setTint(App.getApplication(context).getColorResources().getColorInt(CR.toolbar_content_color));
            }
            mBinding.subtitleView.setCompoundDrawablePadding(DeviceUtils.convertDpToPixel(8f, context));
            mBinding.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setParticipants(List<User> participants)
    {
        mParticipants = participants;
        if(mBinding != null) {
            mBinding.participantsWidget.setParticipants(participants);
        }
    }

    public void setEventListener(EventListener eventListener)
    {
        this.mEventListener = eventListener;
    }

    @Override
    public int getViewTypeId()
    {
        return R.layout.chat_toolbar_title_view_layout;
    }

    @Override
    public View getView(ViewGroup parent)
    {
        // The binding is created only once, and later calls return the same root view, so a view
        // handed out earlier keeps receiving setter updates.
        if (mBinding == null) {
            mBinding = ChatToolbarTitleViewLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            if (mEventListener != null) {
                mBinding.setBackClickListener(view -> mEventListener.onBackClick());
            }

            if (mParticipants != null) {
                mBinding.participantsWidget.setParticipants(mParticipants);
            }

            mBinding.setTitle(mTitle);
            mBinding.setSubTitle(mSubTitle);

            if (mSubtitleDrawableResId != null) {
                // Going through the setter gives the stored id the same tint and 8dp padding that
                // a call made after inflation would get.
                setSubtitleDrawableResId(mSubtitleDrawableResId);
            }

            // Applies the pending binding values now, so the returned view already shows the title
            // and subtitle.
            mBinding.executePendingBindings();
        }

        return mBinding.getRoot();
    }
}
