/*
 * Declares a single no-argument callback for when the map becomes usable.
 */
package co.galtefen.alsma.presentation.controllers.delegate.map;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Delegate to notify when the presenter's map is ready.
 */
public interface IMapHandlerDelegate extends IDelegate {
    void onMapReady();
}
