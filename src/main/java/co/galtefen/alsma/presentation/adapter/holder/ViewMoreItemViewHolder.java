/*
 * Shows a list footer row that tells how many more items exist, with a click listener fixed when
 * the holder is created.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.databinding.ViewMoreListItemBinding;

public class ViewMoreItemViewHolder extends RecyclerView.ViewHolder{

    private final ViewMoreListItemBinding mBinding;

    public static ViewMoreItemViewHolder newInstance (
            ViewGroup parent,
            View.OnClickListener onViewMoreClickListener) {
        final ViewMoreListItemBinding binding =
                ViewMoreListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewMoreItemViewHolder(binding, onViewMoreClickListener);
    }

    private ViewMoreItemViewHolder(ViewMoreListItemBinding binding, View.OnClickListener onViewMoreClickListener) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setClickListener(onViewMoreClickListener);
    }

    /**
     * The text is "+", the count, a space and the localized "more" string; for example, 5 gives
     * "+5 " followed by that string. The order stays the same in every locale.
     */
    public void setMoreItems(int items) {
        IStringResources stringResources = App.getApplication(mBinding.text.getContext()).getStringResources();
        mBinding.text.setText("+" + items + " " + stringResources.getString(SR.more_text));
    }

    /**
     * The layout resource id doubles as the adapter view type.
     */
    public static int getViewType() {
        return R.layout.view_more_list_item;
    }
}
