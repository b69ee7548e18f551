/*
 * Long-press counterpart of IClickableClickListener; it also receives the row's IClickable model.
 */
package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IClickable;

/**
 * Long click on a list item that can be clicked.
 */
public interface IClickableLongClickListener {
    void onItemLongClick(IClickable item);
}
