/*
 * Holds one row of the group-video caller list. It inflates its layout binding through
 * newInstance. bind() loads the user image only when the bound user id changes, shows the frame
 * while the model is highlighted, and animates the image until the connection is established.
 * release() stops that animation when the adapter recycles the row.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.webrtc.ui.call_fragments.group_video.list.GroupVideoCallersAdapter.VideoCallerViewModel;
import co.galtefen.databinding.ItemGroupVideoCallerViewBinding;

class GroupVideoCallerViewHolder extends RecyclerView.ViewHolder {

    static GroupVideoCallerViewHolder newInstance(ViewGroup viewGroup) {
        ItemGroupVideoCallerViewBinding binding = ItemGroupVideoCallerViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new GroupVideoCallerViewHolder(binding);
    }

    private ItemGroupVideoCallerViewBinding mBinding;
    private User mUser;

    private GroupVideoCallerViewHolder(ItemGroupVideoCallerViewBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    void bind(VideoCallerViewModel userWithFrame) {
        // The image is reset only for a different id, so rebinding for a highlight or connection
        // change keeps the current image, and mUser stays the first User object seen for that id.
        if (mUser == null || !mUser.getIdAsString().equals(userWithFrame.getUser().getIdAsString())) {
            mUser = userWithFrame.getUser();
            mBinding.userImage.setData(mUser);
        }

        final boolean isFrameVisible = userWithFrame.isHighlighted();
        mBinding.setIsFrameVisible(isFrameVisible);

        // The image animates while the caller is still connecting and stops once the adapter marks
        // the connection established.
        if (userWithFrame.isConnectionEstablished())
            mBinding.userImage.stopAnimation();
        else
            mBinding.userImage.startAnimation();


    }

    /**
     * Called from the adapter's onViewRecycled so a recycled row does not keep animating.
     */
    void release(){
        if (mBinding!=null)
            mBinding.userImage.stopAnimation();
    }
}
