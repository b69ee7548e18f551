/*
 * Default endless-list footer built on an inflated data-binding layout that switches between a
 * progress bar and an error title with a try-again button. A new holder starts in the progress
 * state, and try-again clicks go to the event listener given at creation.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.databinding.ItemEndlessDefaultMoreBinding;

public class DefaultMoreViewHolder extends AbsMoreViewHolder implements IMoreViewHolder{

    private final ItemEndlessDefaultMoreBinding mBinding;

    public static DefaultMoreViewHolder newInstance(ViewGroup parent, IMoreViewHolder.IMoreViewHolderEventListener eventListener) {
        ItemEndlessDefaultMoreBinding binding = ItemEndlessDefaultMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.errorButton.setVisibility(View.GONE);
        binding.errorTitle.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        return new DefaultMoreViewHolder(binding, eventListener);
    }

    private DefaultMoreViewHolder(ItemEndlessDefaultMoreBinding binding, IMoreViewHolder.IMoreViewHolderEventListener eventListener) {
        super(binding.getRoot());
        mBinding = binding;
        // The lambda captures the listener, so a null listener fails only when the button is
        // actually clicked.
        binding.setTryAgainClickListener(view -> eventListener.onTryAgainClick());
    }

    @Override
    public void showProgress() {
        mBinding.errorButton.setVisibility(View.GONE);
        mBinding.errorTitle.setVisibility(View.GONE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // Without a connection the error views keep their previous visibility, so right after
        // showProgress the footer is left blank and offers no retry.
        if (NetworkUtil.isConnected(mBinding.getRoot().getContext())) {
            mBinding.errorButton.setVisibility(View.VISIBLE);
            mBinding.errorTitle.setVisibility(View.VISIBLE);
        }
        mBinding.progressBar.setVisibility(View.GONE);
    }
}
