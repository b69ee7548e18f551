/*
 * Ignores the incoming count and emits, as one item, the fixed list of forced-editable views given
 * at construction.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import rx.Observable

internal class SubmitForcedEditableViews(private val forcedEditableViews: List<FormView>) :
        (Int) -> Observable<out List<FormView>> {
    override fun invoke(count: Int) =
            Observable.just(forcedEditableViews)
}
