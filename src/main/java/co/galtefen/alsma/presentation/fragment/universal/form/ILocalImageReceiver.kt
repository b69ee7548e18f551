package co.galtefen.alsma.presentation.fragment.universal.form

import java.io.File

interface ILocalImageReceiver {
    fun setLocalFile(aFile: File?)
    /**
     * Id and URL arrive together, both nullable.
     */
    fun setFileId(aFileId: String?, aFileURL: String?)
    val isNeedCheckCamera: Boolean
    val filePath: String?
}
