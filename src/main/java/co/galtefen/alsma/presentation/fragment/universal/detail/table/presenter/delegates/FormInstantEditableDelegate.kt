/*
 * Connects a form view's instant-edit events to submission. The listener exposed to the view is an
 * InstantEditableListenerImpl, which calls submitByFields with a list of field-name-to-model maps.
 * That method passes them to the presenter's SubmitHandler delegate.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.controllers.delegate.InstantEditableListenerImpl
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit.SubmitHandler
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import rx.android.schedulers.AndroidSchedulers
import timber.log.Timber

class FormInstantEditableDelegate(
    presenter: TableFormPresenter
) : BaseFormPresenterDelegate(presenter) {

    private val instantEditableListenerImpl = InstantEditableListenerImpl(::submitByFields)

    val instantEditableListener: FormView.IInstantEditableListener
        get() = instantEditableListenerImpl

    private fun submitByFields(aListFields: List<Map<String, IFormDataModel>>) {
        // If the presenter has no SubmitHandler, the chain of nullable calls does nothing and the
        // edit is not sent. Results are only logged, and the returned subscription is not stored,
        // so clear() does not cancel a submit that is still running.
        val submitHandler = presenter.getDelegate(SubmitHandler::class.java)
        submitHandler
            ?.submitByFields(aListFields)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { response -> Timber.i("submitByFields submit success") },
                { Timber.e(it) }
            )
    }

}
