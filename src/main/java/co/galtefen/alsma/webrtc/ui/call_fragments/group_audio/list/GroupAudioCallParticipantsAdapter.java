/*
 * Keeps the rows of the group audio list as one AudioViewModel per user, holding highlight,
 * connection and update-mark flags next to the User. Bulk changes (updateGroup, onTopUsers) build
 * a new list and pass it to updateData, which diffs it with DiffUtilCallbacks, swaps it in and
 * dispatches the changes. Single-user events (connect, lost connection, speaking, add, remove)
 * edit mData in place and notify one position. Rows are found by comparing getIdAsString values,
 * so that id is a row's identity throughout.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.User;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class GroupAudioCallParticipantsAdapter extends RecyclerView.Adapter<CallParticipantViewHolder> {


    /**
     * Current rows in display order; every position passed to a notify call is an index into this
     * list.
     */
    private List<AudioViewModel> mData;
    /**
     * Set once an empty top-user list has cleared all highlights, so later empty lists return
     * early until a non-empty list resets it.
     */
    private boolean mIsChecked;



    /**
     * Every user starts neither connected nor highlighted.
     */
    public GroupAudioCallParticipantsAdapter(List<User> data){
        mData = Stream.of(data)
                .map(AudioViewModel::new)
                .collect(ArrayList::new, ArrayList::add);
    }

    @Override
    public CallParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CallParticipantViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(CallParticipantViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    public void updateGroup(List<User> data) {
        List<AudioViewModel> newData = Stream.of(data)
                .map(AudioViewModel::new)
                .collect(ArrayList::new, ArrayList::add);
        // Flags of the old row with the same id are carried over, so a refreshed group keeps who
        // is connected and highlighted, while new users start with both false; the update mark is
        // not copied. E.g. old rows [A connected, B highlighted] and new users [B, C] give rows [B
        // highlighted, C].
        for (AudioViewModel model : newData) {
            Stream.of(mData)
                    .filter(old -> old.getUser().getIdAsString().equals(model.getUser().getIdAsString()))
                    .findFirst()
                    .ifPresent(old -> {
                        model.mIsConnected = old.mIsConnected;
                        model.mIsHighlighted = old.mIsHighlighted;
                    });
        }
        updateData(mData, newData);
    }

    @Deprecated
    public void onTopUsers(List<String> topUsers) {
        // The copy holds the same model objects as mData, so the flag changes below also show in
        // the old list the diff compares against, and the update mark is what makes DiffUtil
        // report those rows as changed.
        List<AudioViewModel> newModels = new ArrayList<>(mData);

        if (topUsers.isEmpty()) {
            if (mIsChecked) {
                return;
            }
            // Only rows that were highlighted get marked, so just those rows are redrawn without
            // their frame.
            Stream.of(newModels).forEach(viewModel -> {
                if (viewModel.isHighlighted()) {
                    viewModel.setMarkedForUpdate(true);
                }
                viewModel.setIsHightlighted(false);
            });
            mIsChecked = true;
        } else {
            // Every row is marked and redrawn; a row is highlighted exactly when its id appears in
            // topUsers.
            for(AudioViewModel model : newModels) {
                Optional<String> match = Stream.of(topUsers).filter(s -> s.equals(model.getUser().getIdAsString())).findFirst();
                model.setMarkedForUpdate(true);
                model.setIsHightlighted(match.isPresent());
            }
            mIsChecked = false;
        }
        updateData(mData, newModels);
    }

    /**
     * Clears the connected flag of the first row with this id and redraws that position; an
     * unknown id changes nothing.
     */
    public void userLostConnection(String id) {
        Stream.of(mData)
                .indexed()
                .filter(value -> value.getSecond().getUser().getIdAsString().equals(id))
                .findFirst()
                .ifPresent(value -> {
                    value.getSecond().mIsConnected = false;
                    notifyItemChanged(value.getFirst());
                });
    }

    /**
     * Appends the user as a new last row only when no row has the same id, so a repeated add does
     * nothing.
     */
    public void addUser(User newUser) {
        Stream.of(mData)
                .map(AudioViewModel::getUser)
                .filter(value -> value.getIdAsString().equals(newUser.getIdAsString()))
                .findFirst()
                .executeIfAbsent(() -> {
                    AudioViewModel model = new AudioViewModel(newUser);
                    mData.add(model);
                    notifyItemInserted(mData.size() - 1);
        });
    }

    public void onUserConnected(String id) {
        Stream.of(mData).filter(value -> value.getUser().getIdAsString().equals(id))
                .findFirst()
                .executeIfPresent(value -> {
                    value.mIsConnected = true;
                    // indexOf compares by AudioViewModel.equals, that is by user and highlight
                    // flag.
                    notifyItemChanged(mData.indexOf(value));
                });
    }

    /**
     * The position comes from indexed() over mData itself, so it is the index that remove and
     * notifyItemRemoved need.
     */
    public void removeUser(String id) {
        Stream.of(mData)
                .map(AudioViewModel::getUser)
                .indexed()
                .filter(value -> value.getSecond().getIdAsString().equals(id))
                .findFirst()
                .executeIfPresent(value -> {
                    int position = value.getFirst();
                    mData.remove(position);
                    notifyItemRemoved(position);
                });
    }

    private void updateData(List<AudioViewModel> oldData, List<AudioViewModel> newData) {
        // The diff is computed while mData still holds the old list and dispatched only after the
        // swap, so when RecyclerView applies the updates the adapter already reports the new size
        // and items.
        DiffUtil.DiffResult results = DiffUtil.calculateDiff(new DiffUtilCallbacks(oldData, newData));
        mData = newData;
        results.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Sets the highlight of the matching row and redraws only that position, where the holder
     * shows or hides the frame.
     */
    public void onSpeakingChanged(String userId, boolean isSpeaking) {
        Stream.of(mData)
                .indexed()
                .filter(value -> value.getSecond().getUser().getIdAsString().equals(userId))
                .findFirst()
                .ifPresent(value -> {
                    value.getSecond().setIsHightlighted(isSpeaking);
                    notifyItemChanged(value.getFirst());
                });
    }

    /**
     * Row state for one participant: the adapter writes the connection and highlight flags, and
     * DiffUtilCallbacks reads and clears the update mark.
     */
    public static class AudioViewModel {

        private boolean mIsHighlighted;
        private boolean mIsConnected;
        private User mUser;
        private boolean mIsMarkedForUpdate;

        public AudioViewModel(User user) {
            mUser = user;
        }

        public User getUser() {
            return mUser;
        }

        public boolean isHighlighted() {
            return mIsHighlighted;
        }

        public void setIsHightlighted(boolean isHightlighted) {
            mIsHighlighted = isHightlighted;
        }

        public boolean isConnected() {
            return mIsConnected;
        }

        public boolean isMarkedForUpdate() {
            return mIsMarkedForUpdate;
        }

        public void setMarkedForUpdate(boolean isMarked) {
            mIsMarkedForUpdate = isMarked;
        }

        /**
         * Equality and hash use only the user and the highlight flag; connection state and the
         * update mark are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AudioViewModel model = (AudioViewModel) o;

            if (mIsHighlighted != model.mIsHighlighted) return false;
            return mUser != null ? mUser.equals(model.mUser) : model.mUser == null;
        }

        @Override
        public int hashCode() {
            int result = mUser != null ? mUser.hashCode() : 0;
            result = 31 * result + (mIsHighlighted ? 1 : 0);
            return result;
        }
    }
}
