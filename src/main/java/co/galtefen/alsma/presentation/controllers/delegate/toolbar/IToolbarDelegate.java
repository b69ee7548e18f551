/*
 * Declares a single no-argument getter that returns an IToolbarModel, so the model comes only from
 * the delegate's own state.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;

/**
 * Delegate that gives the presenter the model its toolbar shows.
 */
public interface IToolbarDelegate extends IDelegate {
    IToolbarModel getToolbarModel();
}
