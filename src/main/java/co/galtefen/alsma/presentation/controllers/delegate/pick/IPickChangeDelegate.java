/*
 * Contract for a delegate that receives pickable item clicks and can be told to refresh its view
 * state.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface IPickChangeDelegate extends IDelegate, IPickableClickListener {
    void onRefreshView();
}
