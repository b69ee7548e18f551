/*
 * Two overloads of one callback: the single form gets the tapped media item, the list form a whole
 * set to open together.
 */
package co.galtefen.alsma.presentation.adapter.listener;

import java.util.List;

import co.galtefen.alsma.data.model.IMediaContainer;

/**
 * Click on a media item (image, video) of a list, to open it; or on a set of them, to open the
 * whole set.
 */
public interface IMediaContainerClickListener {
    void onMediaContainerClick(IMediaContainer mediaContainer);

    void onMediaContainerClick(List<IMediaContainer> mediaContainers);
}
