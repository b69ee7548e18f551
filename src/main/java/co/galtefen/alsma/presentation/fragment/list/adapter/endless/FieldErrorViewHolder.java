/*
 * Footer holder whose layout switches between progress and a message through a single data-binding
 * flag. It starts in progress mode, showError turns that mode off, and bind passes the message
 * string to the binding.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.databinding.ItemEndlessFieldErrorMoreBinding;

public class FieldErrorViewHolder extends AbsMoreViewHolder implements IMoreViewHolder, IBindableHolder<String> {

    private ItemEndlessFieldErrorMoreBinding mBinding;

    public static FieldErrorViewHolder newInstance(ViewGroup parent) {
        return new FieldErrorViewHolder(ItemEndlessFieldErrorMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public FieldErrorViewHolder(ItemEndlessFieldErrorMoreBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        // Set during construction so a fresh footer shows progress until showError is called.
        binding.setModeProgress(true);
    }

    @Override
    public void showProgress() {
        mBinding.setModeProgress(true);
    }

    @Override
    public void showError() {
        mBinding.setModeProgress(false);
    }

    @Override
    public void bind(String item) {
        mBinding.setMessage(item);
    }

    @Override
    public void handlePositionBasedActions(int position) {

    }
}
