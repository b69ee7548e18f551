/*
 * Callback that passes an upload response's id and url to the image receiver it was built for, so
 * both values reach the view together.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.response.UploadResponse
import co.galtefen.alsma.presentation.fragment.universal.form.ILocalImageReceiver

internal class SubmitSetImageFileId(private val localFileReceiver: ILocalImageReceiver): (UploadResponse) -> Unit {

    override fun invoke(response: UploadResponse) {
        localFileReceiver.setFileId(response.id, response.url)
    }

}
