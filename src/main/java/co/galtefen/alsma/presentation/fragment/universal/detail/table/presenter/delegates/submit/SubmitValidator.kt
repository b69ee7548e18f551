/*
 * Function object that looks up the presenter's FormDataValidator delegate on every call rather
 * than once, so it finds whichever delegate is registered at that moment.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.validator.FormDataValidator

internal class SubmitValidator(private val presenter: TableFormPresenter) : () -> FormDataValidator {

    /**
     * Fails fast when no FormDataValidator delegate is registered on the presenter.
     */
    override fun invoke() =
        presenter.getDelegate(FormDataValidator::class.java)!!
}
