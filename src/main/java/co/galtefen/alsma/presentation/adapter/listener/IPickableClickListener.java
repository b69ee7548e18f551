/*
 * Called with the row's IPickable model; IPickViewHolder rows take this listener for their pick
 * control.
 */
package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IPickable;

/**
 * Click on the pick (select) control of a pickable list item.
 */
public interface IPickableClickListener {
    void onPickableViewClick(IPickable pickable);
}
