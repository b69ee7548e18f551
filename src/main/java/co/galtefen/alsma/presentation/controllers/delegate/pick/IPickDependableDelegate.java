/*
 * Callback for delegates that react when the number of picked items changes.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface IPickDependableDelegate extends IDelegate {
    void onPickedAmountChanged(int aCount);
}
