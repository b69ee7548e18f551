/*
 * Base for footer holders: a RecyclerView.ViewHolder that also takes the IMoreViewHolder progress
 * and error calls.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsMoreViewHolder extends RecyclerView.ViewHolder implements IMoreViewHolder {
    public AbsMoreViewHolder(View itemView) {
        super(itemView);
    }
}
