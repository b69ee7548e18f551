/*
 * Receives the single item picked for a field whose selection view id and item id come from the
 * field model. On success the item is passed unchanged to the listener, and the constructor's
 * error message goes to the ExceptionLogSingleSubscriber superclass.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

class PickSingleModelSubscriber extends ExceptionLogSingleSubscriber<IItemIdentificable> {

    final FormViewDataProvider provider;

    final IFormDataProvider.IPickerSingleListener listener;

    PickSingleModelSubscriber(final FormViewDataProvider provider,
                                     String errorMessage,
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
