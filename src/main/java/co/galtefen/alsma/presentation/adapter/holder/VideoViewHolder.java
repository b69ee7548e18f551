/*
 * Plays one ad item's video in a list row. bind turns the item's styles into the base player's
 * autoplay, loop, controls and mixed-play settings, then sets the player listener and URL. The
 * bound item is kept so that media container clicks can report it, while activity and general
 * click listeners are ignored.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.form.style.IStyle;
import co.galtefen.alsma.data.model.form.style.video.LoopStyle;
import co.galtefen.alsma.data.model.form.style.video.MixedPlayStyle;
import co.galtefen.alsma.data.model.form.style.video.VideoAutoPlayStyle;
import co.galtefen.alsma.data.model.form.style.video.VideoControlsStyle;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseVideoViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;

import java.util.List;

public class VideoViewHolder extends BaseVideoViewHolder<SingleItemAdIdea> implements IMediaContainerViewHolder {

    public static VideoViewHolder newInstance(ViewGroup parent, ScreenCommunication screenCommunication) {
        return new VideoViewHolder(parent, screenCommunication);
    }

    private SingleItemAdIdea mItem;

    public VideoViewHolder(ViewGroup parent, ScreenCommunication screenCommunication) {
        super(parent, screenCommunication);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
    }

    /**
     * Styles are applied in list order, so a later style of the same type wins; a setting without
     * a matching style keeps its current value. When isOnPause is set, autoplay is forced off
     * after the URL is set and the player is paused, whatever the styles asked for.
     */
    public void bind(List<IStyle> aStyles, String aUrl, boolean isOnPause, IMediaPlayerListener mediaPlayerListener){
        for(IStyle aStyle : aStyles) {
            if (aStyle instanceof VideoAutoPlayStyle){
                setWithAutoPlay(((VideoAutoPlayStyle) aStyle).isEnabled());
            } else if (aStyle instanceof LoopStyle){
                setLoop(((LoopStyle) aStyle).isEnabled());
            } else if (aStyle instanceof VideoControlsStyle) {
                setAreMediaControlsVisible(((VideoControlsStyle) aStyle).isEnabled());
            } else if (aStyle instanceof MixedPlayStyle) {
                setMixedPlay(((MixedPlayStyle) aStyle).isEnabled());
            }
        }

        setMediaPlayerListener(mediaPlayerListener);
        setUrl(aUrl);

        if (isOnPause) {
            setWithAutoPlay(false);
            onPause();
        }
    }

    @Override
    public void bind(SingleItemAdIdea item) {
        // The item is stored first for the click listener; its URL comes from the application's
        // file URL provider, with no pause and no player listener.
        mItem = item;
        bind(item.getStyles(),
             item.getFileUri(App.getApplication(itemView.getContext()).getFileUrlProvider()),
                false,
                null);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        // Nothing to do.
    }

    @Override
    public void setMediaContainerClickListener(IMediaContainerClickListener clickListener) {
        // mItem is read at click time, so the click reports the item currently bound.
        setOnVideoClickListener(v -> clickListener.onMediaContainerClick(mItem));
    }

    @Override
    public void resetMediaContainerClickListener() {
        setOnVideoClickListener(null);
    }

    public static int getViewType() {
        return R.layout.item_mosaic_video;
    }
}
