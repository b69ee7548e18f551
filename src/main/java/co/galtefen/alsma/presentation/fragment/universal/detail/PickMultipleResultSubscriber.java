/*
 * Carries the result of a multi-item pick back to the form. On success the picked list goes
 * straight to the listener, and the error message given to the constructor is handed to the
 * ExceptionLogSingleSubscriber superclass.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.List;

class PickMultipleResultSubscriber extends ExceptionLogSingleSubscriber<List<IItemIdentificable>> {

    final FormViewDataProvider provider;

    final IFormDataProvider.IPickerMultipleListener listener;

    PickMultipleResultSubscriber(FormViewDataProvider formViewDataProvider,
                                 String errorMessage,
                                 IFormDataProvider.IPickerMultipleListener listener) {
        super(errorMessage);
        this.provider = formViewDataProvider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<IItemIdentificable> items) {
        // The list is forwarded exactly as received, empty lists included, with no filtering or
        // copying.
        listener.onPickResult(items);
    }
}
