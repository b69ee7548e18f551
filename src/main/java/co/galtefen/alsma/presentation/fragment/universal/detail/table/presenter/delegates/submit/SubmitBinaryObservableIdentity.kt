/*
 * Returns the given Boolean observable unchanged, only widening its declared type to
 * Observable<out Boolean>.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import rx.Observable

internal object SubmitBinaryObservableIdentity: (Observable<Boolean>) -> Observable<out Boolean> {

    override fun invoke(observable: Observable<Boolean>): Observable<out Boolean>  = observable

}
