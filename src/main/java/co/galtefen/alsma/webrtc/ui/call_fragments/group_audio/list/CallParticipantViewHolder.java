/*
 * Binds one participant row of the group audio list. It shows the user and avatar, draws a frame
 * while the participant is highlighted, and animates the avatar until the participant is
 * connected. Rows come from the static factory, which inflates the item layout unattached because
 * RecyclerView attaches rows itself.
 */
package co.galtefen.alsma.webrtc.ui.call_fragments.group_audio.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.models.User;
import co.galtefen.databinding.ItemCallParticipantBinding;

class CallParticipantViewHolder extends RecyclerView.ViewHolder {

    public static CallParticipantViewHolder newInstance(ViewGroup parent) {
        ItemCallParticipantBinding binding = ItemCallParticipantBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CallParticipantViewHolder(binding);
    }


    private ItemCallParticipantBinding mBinding;
    private User mUser;

    private CallParticipantViewHolder(ItemCallParticipantBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(GroupAudioCallParticipantsAdapter.AudioViewModel viewModel) {
        User user = viewModel.getUser();
        // User data and avatar are rebound only when the row now shows a different user id, so
        // rebinding the same participant for a speaking or connection change leaves the avatar
        // alone.
        if (mUser == null || !mUser.getIdAsString().equals(user.getIdAsString())) {
            mUser = user;
            mBinding.setUser(user);
            mBinding.callerAvatar.setData(user);
        }
        boolean isHighlighted = viewModel.isHighlighted();
        mBinding.setIsFrameVisible(isHighlighted);
        // The animation switch is posted to the root view's message queue, so it runs after this
        // bind call returns rather than inside it.
        mBinding.getRoot().post(() -> {
            if (viewModel.isConnected()) {
                mBinding.callerAvatar.stopAnimation();
            } else {
                mBinding.callerAvatar.startAnimation();
            }
        });
    }


}
