/*
 * Callback that stores a received file id on the one FileFormView it was created for.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView

internal class SubmitSetFileId(private val fileFormView: FileFormView): (String) ->Unit {
    override fun invoke(fileId: String) {
        fileFormView.setFileId(fileId)
    }

}
