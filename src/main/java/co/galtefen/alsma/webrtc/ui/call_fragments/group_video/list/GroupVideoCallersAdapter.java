/*
 * Shows the callers of a group video call as RecyclerView rows. Each caller's model is kept in two
 * structures changed together: a map keyed by user id string for lookup, and a SortedList ordered
 * by id whose SortedListCallback sends change notifications to this adapter. Most mutators find
 * the model in the map, change its flags in place, then hand it back to the SortedList through
 * updateItemAt. Rows are built from the sorted list, while getUsers reads the map.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.models.User;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupVideoCallersAdapter extends RecyclerView.Adapter<GroupVideoCallerViewHolder> {
    /**
     * Ordered by user id string, and holds the same model instances that the map holds.
     */
    private final SortedList<VideoCallerViewModel> mUsers;
    /**
     * Values are the same objects as in mUsers, so a flag set on a model found here is the flag
     * seen in the list.
     */
    private final Map<String, VideoCallerViewModel> mUsersMap;

    public GroupVideoCallersAdapter(List<User> users) {
        // A later user with the same id replaces the earlier one in the map. The sorted list
        // is then filled with the models from the map.
        mUsersMap = Stream.of(users)
                .map(VideoCallerViewModel::new)
                .collect(HashMap::new, (map, model) -> map.put(model.getUser().getIdAsString(), model));
        mUsers = new SortedList<>(VideoCallerViewModel.class, new SortedListCallback(this));
        // Values are taken from the map, so duplicate ids in the constructor's list yield one row
        // each.
        mUsers.addAll(mUsersMap.values());
    }

    @NonNull
    @Override
    public GroupVideoCallerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return GroupVideoCallerViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupVideoCallerViewHolder holder, int position) {
        holder.bind(mUsers.get(position));
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    public void addUser(User user) {
        // The current account's own user never gets a row.
        if (SynergySDK.getInstance().getAccount().getIdAsString().equals(user.getIdAsString())) {
            return;
        }

        // An id already present is ignored, so its existing model keeps its connection and
        // highlight state.
        if (!mUsersMap.containsKey(user.getIdAsString())) {
            VideoCallerViewModel model = new VideoCallerViewModel(user);
            mUsersMap.put(user.getIdAsString(), model);
            mUsers.add(model);
        }
    }

    /**
     * Removes each listed id from both structures; ids with no model are filtered out before
     * removal.
     */
    public void onTopUsers(List<String> usersIds) {
        Stream.of(usersIds)
                .map(mUsersMap::get)
                .filter(model -> model != null)
                .forEach(model -> {
                    mUsers.remove(model);
                    mUsersMap.remove(model.getUser().getIdAsString());
                });
    }

    public void updateUser(User user) {
        VideoCallerViewModel model = mUsersMap.get(user.getIdAsString());
        if (model == null)
            return;

        // The model is changed in place, and indexOf finds it through the comparator's id order
        // and areItemsTheSame.
        model.isConnectionEstablished = true;
        int index = mUsers.indexOf(model);
        mUsers.updateItemAt(index, model);
    }

    public void removeUser(String id) {
        // Removing from the map first returns the model instance that the sorted list holds.
        VideoCallerViewModel model = mUsersMap.remove(id);
        mUsers.remove(model);
    }

    public void onLosingConnectionWithUser(String userId) {
        VideoCallerViewModel model = mUsersMap.get(userId);
        if (model == null)
            return;

        model.isConnectionEstablished = false;
        int index = mUsers.indexOf(model);
        mUsers.updateItemAt(index, model);
    }

    /**
     * Every user passing shouldAdd gets a fresh model, which replaces any model already in the map
     * under that id and keeps its connection state and highlight. The SortedList merges by id
     * through areItemsTheSame.
     */
    public void onGroupUpdated(List<User> group, Predicate<User> shouldAdd) {
        // Users in the map but absent from group stay untouched, and group users failing shouldAdd
        // are neither added nor removed.
        List<VideoCallerViewModel> list = Stream.of(group)
                .filter(shouldAdd)
                .map(VideoCallerViewModel::new)
                .collect(ArrayList::new, (models, model) -> {
                    models.add(model);
                    // put returns the model this one replaces, whose state is then copied onto the
                    // new model.
                    VideoCallerViewModel old = mUsersMap.put(model.getUser().getIdAsString(), model);
                    if (old != null) {
                        model.isConnectionEstablished = old.isConnectionEstablished;
                        model.setHighlighted(old.isHighlighted());
                    }
                });
        // Because areItemsTheSame compares ids, an incoming model replaces the list entry with the
        // same id instead of adding a second row.
        mUsers.addAll(list);
    }

    /**
     * Built from the map, so the order follows HashMap iteration, not the id order of the rows.
     */
    public List<User> getUsers() {
        return Stream.of(mUsersMap)
                .map(Map.Entry::getValue)
                .map(VideoCallerViewModel::getUser)
                .collect(ArrayList::new, ArrayList::add);
    }


    public void onUserSpeakingChanged(String userId, boolean isSpeaking) {
        VideoCallerViewModel model = mUsersMap.get(userId);
        if (model == null)
            return;

        // The highlight flag is part of equals and hashCode; this is harmless for the map, which
        // is keyed by id string rather than by model.
        model.setHighlighted(isSpeaking);
        int index = mUsers.indexOf(model);
        mUsers.updateItemAt(index, model);
    }

    @Override
    public void onViewRecycled(@NonNull GroupVideoCallerViewHolder holder) {
        // Stops the row's animation before the holder can be reused for another caller.
        holder.release();
        super.onViewRecycled(holder);
    }

    /**
     * Per-caller row state: the user plus highlight, connection and update-mark flags. equals and
     * hashCode cover only the user and the highlight, so a connection change alone does not make
     * two models unequal.
     */
    public static class VideoCallerViewModel {
        private boolean isHighlighted = false;
        private boolean isMarkedForUpdate;
        private boolean isConnectionEstablished;
        private User mUser;

        VideoCallerViewModel(User user) {
            mUser = user;
        }

        public User getUser() {
            return mUser;
        }

        public void setUser(User user) {
            mUser = user;
        }

        boolean isHighlighted() {
            return isHighlighted;
        }

        void setHighlighted(boolean highlighted) {
            isHighlighted = highlighted;
        }

        boolean isMarkedForUpdate() {
            return isMarkedForUpdate;
        }

        void setMarkedForUpdate(boolean markedForUpdate) {
            isMarkedForUpdate = markedForUpdate;
        }

        boolean isConnectionEstablished() {
            return isConnectionEstablished;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            VideoCallerViewModel model = (VideoCallerViewModel) o;
            return isHighlighted == model.isHighlighted &&
                    mUser.equals(model.mUser);
        }

        @Override
        public int hashCode() {
            return mUser.hashCode() * 31 + (isHighlighted ? 1 : 0);
        }
    }
}
