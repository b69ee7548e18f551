/*
 * DiffUtil callback for stream holder lists that decides content equality with the holders' own
 * compareWith method. Item identity and list sizes come from the parent class.
 */
package co.galtefen.alsma.presentation.adapter.streams;

import co.galtefen.alsma.presentation.adapter.UniversalAdapterDiffUtilCallback;
import co.galtefen.alsma.presentation.adapter.streams.data.IStreamsListDataHolder;

import java.util.List;

class StreamsCallback extends UniversalAdapterDiffUtilCallback<IStreamsListDataHolder> {

    StreamsCallback(List<IStreamsListDataHolder> oldList, List<IStreamsListDataHolder> newList) {
        super(oldList, newList);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IStreamsListDataHolder oldItem = mOldList.get(oldItemPosition);
        IStreamsListDataHolder newItem = mNewList.get(newItemPosition);

        return oldItem.compareWith(newItem);
    }

}
