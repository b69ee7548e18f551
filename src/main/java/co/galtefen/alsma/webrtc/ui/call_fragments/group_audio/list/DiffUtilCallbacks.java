/*
 * Tells DiffUtil how two snapshots of participant rows differ. Rows are the same item when their
 * user ids match, and a matched row counts as unchanged only when its user is equal and the new
 * model carries no update mark.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

class DiffUtilCallbacks extends DiffUtil.Callback {
    private List<GroupAudioCallParticipantsAdapter.AudioViewModel> mOldList;
    private List<GroupAudioCallParticipantsAdapter.AudioViewModel> mNewList;

    public DiffUtilCallbacks(List<GroupAudioCallParticipantsAdapter.AudioViewModel> oldData,
                             List<GroupAudioCallParticipantsAdapter.AudioViewModel> newData) {
        mOldList = oldData;
        mNewList = newData;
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
        GroupAudioCallParticipantsAdapter.AudioViewModel oldModel = mOldList.get(oldItemPosition);
        GroupAudioCallParticipantsAdapter.AudioViewModel newModel = mNewList.get(newItemPosition);
        return oldModel.getUser().getIdAsString().equals(newModel.getUser().getIdAsString());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        GroupAudioCallParticipantsAdapter.AudioViewModel oldModel = mOldList.get(oldItemPosition);
        GroupAudioCallParticipantsAdapter.AudioViewModel newModel = mNewList.get(newItemPosition);
        // Highlight and connection flags are not compared here, so a change to them alone is
        // redrawn only through the update mark or a direct notify call from the adapter.
        boolean isSame = oldModel.getUser().equals(newModel.getUser()) && !newModel.isMarkedForUpdate();
        // the update mark is consumed once it has been reported
        if (newModel.isMarkedForUpdate()) {
            newModel.setMarkedForUpdate(false);
        }
        return isSame;
    }
}
