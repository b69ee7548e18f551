/*
 * Passes the clicked MenuItem model, not its view or position, to the listener.
 */
package co.galtefen.alsma.presentation.controllers;

import co.galtefen.alsma.data.model.MenuItem;

/**
 * Listener to notify when a menu item is clicked.
 */
public interface IMenuItemClickListener {
    void onMenuItemClick(MenuItem item);
}
