/*
 * Receives the single item picked from a screen that was built from an already-available picker
 * view type. On success the item goes to the listener unchanged, and the error message is given to
 * the ExceptionLogSingleSubscriber superclass.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

class PickSingleResultSubscriber extends ExceptionLogSingleSubscriber<IItemIdentificable> {

    final FormViewDataProvider provider;

    final IFormDataProvider.IPickerSingleListener listener;

    PickSingleResultSubscriber(FormViewDataProvider formViewDataProvider,
                               String errorMessage,
                               IFormDataProvider.IPickerSingleListener listener) {
        super(errorMessage);
        this.provider = formViewDataProvider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IItemIdentificable item) {
        // Forwards the item as received, without checking it.
        listener.onPickResult(item);
    }
}
