/*
 * Row holder for one chat stream. It sends clicks and long clicks to the listener with the row's
 * adapter position. It also registers the row view on the default EventBus when the row is bound
 * and unregisters it when the row is cleared.
 */
package co.galtefen.alsma.presentation.adapter.streams.view_holders;

import co.galtefen.alsma.presentation.adapter.streams.data.StreamItemData;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemView;

import com.bumptech.glide.RequestManager;

import org.greenrobot.eventbus.EventBus;

class DefaultSynergyStreamViewHolder extends SynergyStreamViewHolder<StreamItemData> {
    private final ChatGroupItemView mView;

    DefaultSynergyStreamViewHolder(ChatGroupItemView view, IStreamInteractionListener clickListener) {
        super(view);
        mView = view;
        view.setOnClickListener(_view -> {
            // A negative position means the holder is not tied to an adapter row at that moment,
            // so the click is dropped.
            if (getAdapterPosition() >= 0) {
                clickListener.onStreamClick(getAdapterPosition());
            }
        });

        view.setOnLongClickListener(_view -> {
            if (getAdapterPosition() >= 0) {
                clickListener.onStreamLongClick(getAdapterPosition());
            }
            // The long click is always reported as consumed, even when it was dropped.
            return true;
        });
    }

    @Override
    public void bind(StreamItemData dataHolder, RequestManager glide) {
        super.bind(dataHolder, glide);
        // A recycled holder is bound again without a clear in between, and EventBus throws on a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(mView)) {
            EventBus.getDefault().register(mView);
        }
        mView.bind(dataHolder.getData(), glide);
    }

    @Override
    public void clear() {
        super.clear();
        EventBus.getDefault().unregister(mView);
    }
}
