/*
 * Puts view holders that support deletion into delete mode and sends their delete clicks to the
 * IDeleteItemDelegate registered next to this delegate.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.IDeleteItemDelegate;

public class DeleteSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof IDeleteViewHolder) {
            IDeleteViewHolder viewHolder = (IDeleteViewHolder) holder;
            viewHolder.setDeleteMode(true);
            // The IDeleteItemDelegate is looked up on each click, not at setup. A click made while
            // none is registered does nothing.
            viewHolder.setDeleteListener(item -> getSingleDelegate(IDeleteItemDelegate.class)
                    .ifPresent(listener -> listener.onDeleteClick(item)));
        }
    }

}
