/*
 * Receives the single item picked after the selection view was looked up by id with a
 * caller-supplied view state. On success the item is passed to the listener, and the constructor's
 * error message goes to the superclass.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

class PickSingleSelectionSubscriber extends ExceptionLogSingleSubscriber<IItemIdentificable> {
    final FormViewDataProvider provider;

    final IFormDataProvider.IPickerSingleListener listener;

    PickSingleSelectionSubscriber(final FormViewDataProvider provider, String errorMessage,
                                         final IFormDataProvider.IPickerSingleListener listener) {
        super(errorMessage);
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IItemIdentificable item) {
        // Forwards the item as received, without checking it.
        listener.onPickResult(item);
    }
}
