/*
 * Row holder for the not-authorized header: a click anywhere on the row calls onHeaderClick, and
 * bind passes the holder's data with its size to the header view.
 */
package co.galtefen.alsma.presentation.adapter.streams.view_holders;

import co.galtefen.alsma.presentation.adapter.streams.data.NoAuthHeaderData;
import co.galtefen.alsma.presentation.view.Item.NotAuthHeaderItemView;

import com.bumptech.glide.RequestManager;

class NewSynergyStreamsViewHolder extends SynergyStreamViewHolder<NoAuthHeaderData> {
    private final NotAuthHeaderItemView mView;

    NewSynergyStreamsViewHolder(NotAuthHeaderItemView view, IStreamHeaderInteractionListener clickListener) {
        super(view);
        mView = view;
        view.setOnClickListener(_view -> clickListener.onHeaderClick());
    }

    @Override
    public void bind(NoAuthHeaderData dataHolder, RequestManager glide) {
        super.bind(dataHolder, glide);
        // The data is used as a sized collection here, so a holder with null data would fail on
        // bind.
        mView.bind(dataHolder.getData(), dataHolder.getData().size(), glide);
    }
}
