/*
 * Success callback that ignores the response contents and only writes one fixed info-level message
 * through Timber.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.response.SubmitResponse
import timber.log.Timber

internal object SubmitZoomLog : (SubmitResponse) -> Unit{
    override fun invoke(response: SubmitResponse)=
            Timber.i("Success sending co.galtefen.zoomlib.zoom meeting number to Synergy")
}
