/*
 * Creates an InstantEditableListenerImpl that is wired to submitByFields. That method sends each
 * batch of field maps through the presenter's data adapter, observes the result on the Android
 * main thread and only logs success or error.
 */
package co.galtefen.alsma.presentation.controllers.delegate

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class InstantEditableDelegate : BaseDelegate() {
    val instantEditableListener: FormView.IInstantEditableListener

    init {
        instantEditableListener = InstantEditableListenerImpl(::submitByFields)
    }

    private fun submitByFields(aListFields: List<Map<String, IFormDataModel>>) {
        // Nothing is submitted when there is no presenter or it has no data adapter.
        presenter?.dataAdapter?.let { dataAdapter ->
            dataAdapter.submitByFields(aListFields)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { Timber.i("submitByFields submit success") },
                    { throwable -> Timber.e(throwable) })
        }
    }
}
