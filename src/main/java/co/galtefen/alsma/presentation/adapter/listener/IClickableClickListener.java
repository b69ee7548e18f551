/*
 * Receives the tapped row's IClickable model rather than its position or view.
 */
package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IClickable;

/**
 * Click on a list item that can be clicked.
 */
public interface IClickableClickListener {
    void onItemClick(IClickable clickable);
}
