/*
 * Maps an upload response to an observable that emits only the response's id and then completes.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.response.UploadResponse
import rx.Observable

internal object SubmitFileIdObservable: (UploadResponse) -> Observable<out String> {
    override fun invoke(response: UploadResponse): Observable<String> = Observable.just(response.id)
}
