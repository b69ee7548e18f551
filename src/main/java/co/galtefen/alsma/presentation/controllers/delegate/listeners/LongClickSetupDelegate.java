/*
 * Registers the delegate itself as the long-click listener of each BaseViewHolder, so every long
 * click in the list arrives at one handler, which passes the item to the parent router.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IClickableLongClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

/**
 * Common implementation for long click action delegate.
 * Assigns holder `IClickableLongClickListener` with long click event action
 */
public class LongClickSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate, IClickableLongClickListener {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder)holder).setOnLongClickListener(this);
        }
    }

    @Override
    public void onItemLongClick(IClickable item) {
        // The router receives the item and a "long_click" AlsmaActivity whose second argument is
        // null, and it decides the result. Holders that are not BaseViewHolder never call this
        // method.
        getPresenter().getParentRouter().handleAction(item, new AlsmaActivity("long_click", null));
    }

}
