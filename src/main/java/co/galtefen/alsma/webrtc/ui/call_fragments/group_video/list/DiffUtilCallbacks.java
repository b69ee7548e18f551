/*
 * Supplies DiffUtil with a comparison of an old and a new list of caller models. Rows count as the
 * same item when their user id strings match. Their contents count as unchanged only when the
 * users are equal and the new model is not marked for update. Checking contents also clears that
 * mark, so the same pair of items reports a change only once.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list;

import androidx.recyclerview.widget.DiffUtil;

import co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list.GroupVideoCallersAdapter.VideoCallerViewModel;

import java.util.List;

class DiffUtilCallbacks extends DiffUtil.Callback {
    private List<VideoCallerViewModel> mOldList;
    private List<VideoCallerViewModel> mNewList;

    public DiffUtilCallbacks(List<VideoCallerViewModel> oldList, List<VideoCallerViewModel> newList) {
        mOldList = oldList;
        mNewList = newList;
    }


    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldList.get(oldItemPosition).getUser().getIdAsString().equals(mNewList.get(newItemPosition).getUser().getIdAsString());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        VideoCallerViewModel oldModel = mOldList.get(oldItemPosition);
        VideoCallerViewModel newModel = mNewList.get(newItemPosition);
        // The mark is read before it is cleared, so a marked model reports changed contents this
        // one time.
        final boolean result = oldModel.getUser().equals(newModel.getUser()) && !newModel.isMarkedForUpdate();
        // Clearing the mark here mutates the new list's model, so a second diff over the same new
        // list finds no change for this item.
        newModel.setMarkedForUpdate(false);
        return result;
    }
}
