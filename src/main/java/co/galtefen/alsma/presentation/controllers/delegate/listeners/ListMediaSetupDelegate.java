/*
 * When a media container is clicked, opens it together with every media container in the endless
 * list's loaded items, so the screen gets the whole set and also the clicked entry.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class ListMediaSetupDelegate extends MediaSetupDelegate {

    @Override
    public void onMediaContainerClick(IMediaContainer mediaContainer) {
        getSingleDelegate(IEndlessListLoadDelegate.class).ifPresent(delegate -> {
            List<?> items = delegate.getItems();
            if (items == null) return;

            // Items that are not media containers are dropped. For example, loaded items [A, x, B]
            // become [A, B], and the clicked container is passed along with them. Nothing opens
            // without an IEndlessListLoadDelegate or when its items are null.
            getPresenter().showScreen((List) Stream.of(items)
                    .filter(item -> item instanceof IMediaContainer)
                    .map(item -> ((IMediaContainer) item))
                    .collect(ArrayList::new, List::add), mediaContainer);
        });
    }

}
