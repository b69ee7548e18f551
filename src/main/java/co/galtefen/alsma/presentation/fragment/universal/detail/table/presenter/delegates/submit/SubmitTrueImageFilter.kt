/*
 * Filter that accepts every upload response without inspecting it, so nothing is dropped.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.response.UploadResponse

internal object SubmitTrueImageFilter : (UploadResponse) -> Boolean {
    override fun invoke(response: UploadResponse) = true
}
