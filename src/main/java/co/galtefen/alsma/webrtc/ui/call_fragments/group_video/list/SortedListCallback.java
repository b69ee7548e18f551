/*
 * Orders caller models for the adapter's SortedList and tells it which entries match. Order is by
 * user id string, with null models and models whose user is null placed after all others. Items
 * are the same when their ids match, and their contents are the same when the models are equal,
 * which compares the user and the highlight flag.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;

class SortedListCallback extends SortedListAdapterCallback<GroupVideoCallersAdapter.VideoCallerViewModel> {

    public SortedListCallback(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public int compare (GroupVideoCallersAdapter.VideoCallerViewModel o1, GroupVideoCallersAdapter.VideoCallerViewModel o2) {
        if (o1==null && o2==null)
            return 0;

        if(o2==null)
            return -1;

        if (o1==null)
            return 1;

        if (o1.getUser()==null && o2.getUser()==null)
            return 0;

        // Null users sort after non-null ones.
        if (o2.getUser()==null)
            return -1;

        if (o1.getUser()==null)
            return 1;

        // Plain String order, so for example id "10" sorts before "9" because '1' is less than
        // '9'.
        return o1.getUser().getIdAsString().compareTo(o2.getUser().getIdAsString());
    }

    @Override
    public boolean areContentsTheSame (GroupVideoCallersAdapter.VideoCallerViewModel oldItem, GroupVideoCallersAdapter.VideoCallerViewModel newItem) {
        if (oldItem ==null && newItem==null)
            return true;

        // Model equality covers the user and the highlight, so a change in connection state alone
        // counts as unchanged contents here.
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame (GroupVideoCallersAdapter.VideoCallerViewModel item1, GroupVideoCallersAdapter.VideoCallerViewModel item2) {
        if (item1 ==null && item2==null)
            return true;

        if(item2==null)
            return false;

        if (item1==null)
            return false;

        // Matching by id lets the SortedList replace an existing entry instead of inserting a
        // duplicate.
        return item1.getUser().getIdAsString().equals(item2.getUser().getIdAsString());

    }
}
