/*
 * Acts as the media-container click listener for holders that support one and turns each click
 * into a screen change on the presenter. A single container opens by itself. A list opens with no
 * entry selected. Subclasses can override the single-container case to add context, as the list
 * variant does.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

import java.util.List;

public class MediaSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate, IMediaContainerClickListener {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof IMediaContainerViewHolder) {
            ((IMediaContainerViewHolder)holder).setMediaContainerClickListener(this);
        }
    }

    /**
     * Reverses setupViewHolder for the same kind of holder. Other holders are left as they are.
     */
    public void resetSetupViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof IMediaContainerViewHolder) {
            ((IMediaContainerViewHolder)holder).resetMediaContainerClickListener();
        }
    }

    @Override
    public void onMediaContainerClick(IMediaContainer mediaContainer) {
        getPresenter().showScreen(mediaContainer);
    }

    @Override
    public void onMediaContainerClick(List<IMediaContainer> mediaContainers) {
        // Passing null as the second argument means no entry in the list is marked as the clicked
        // one.
        getPresenter().showScreen(mediaContainers, null);
    }

}
