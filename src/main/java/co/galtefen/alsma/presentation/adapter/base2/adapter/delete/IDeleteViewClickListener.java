/*
 * A holder calls this with the item whose delete control was tapped.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

import co.galtefen.alsma.data.model.IItemIdentificable;

/**
 * Click on the delete control of a list item.
 */
public interface IDeleteViewClickListener {
    void onDeleteClick(IItemIdentificable item);
}
