/*
 * Switches pickable view holders into pick mode and forwards their picks to an
 * IPickChangeDelegate. It overrides ClickSetupDelegate's holder setup without calling it.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate;

public class PickSetupDelegate extends ClickSetupDelegate implements ISetupViewHolderDelegate {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof BasePickableViewHolder){
            BasePickableViewHolder baseViewHolder = (BasePickableViewHolder) holder;
            baseViewHolder.setIsPickMode(true);
            // The pick delegate is looked up on each click, so a pick made while none is
            // registered is ignored.
            baseViewHolder.setPickableViewClickListener(item -> getSingleDelegate(IPickChangeDelegate.class).ifPresent(listener ->
                    listener.onPickableViewClick(item)));
        }
    }

}
