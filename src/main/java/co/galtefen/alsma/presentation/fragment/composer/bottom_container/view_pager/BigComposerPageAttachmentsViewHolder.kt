/*
 * A pager page that offers camera, photo and file buttons and shows one picked file in an
 * attachment widget. Button clicks reach the listener as a BigComposerAttachmentsType, and the
 * chosen file comes back through setFile, which keeps it unless it hits the size limit. The cancel
 * button clears the kept file and the added-files flag before telling the listener. Upload
 * progress and errors reach the same widget through getAttachmentWidget and onUploadError.
 */
package co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.presentation.view.AttachmentWidget
import co.galtefen.alsma.utils.FileUtils
import co.galtefen.databinding.ItemPageBigComposerAttacmentsBinding

import java.io.File

class BigComposerPageAttachmentsViewHolder(
        val binding: ItemPageBigComposerAttacmentsBinding,
        private val listener: ItemPageEventListener
) :
        IBindableHolder<IBigComposerBottomDataContainer>,
        IBigComposerBottomContainerViewHolder {
    interface ItemPageEventListener {
        fun onAddAttachmentsClick(type:BigComposerAttachmentsType)
        fun onCancelAddFiles()
    }

    companion object {
        /**
         * The view is inflated without attaching it to the parent. The dark mode flag goes on the
         * binding and, only when true, also on the widget.
         */
        fun newInstance(viewGroup: ViewGroup, aDarkModeEnable:Boolean, listener: ItemPageEventListener): BigComposerPageAttachmentsViewHolder {
            val inflater = LayoutInflater.from(viewGroup.context)
            val binding = ItemPageBigComposerAttacmentsBinding.inflate(inflater, viewGroup, false)
            binding.darkModeEnable = aDarkModeEnable
            if(aDarkModeEnable)
            {
                binding.bigComposerAttachmentWidget.setDarkModeEnable()
            }
            return BigComposerPageAttachmentsViewHolder(binding, listener)
        }
    }
    /**
     * Null until setFile accepts a file under the size limit; set back to null by the cancel
     * button or by an oversized file.
     */
    private var attachedFile:File? = null

    init {
        binding.onTakePhotoClickListener = View.OnClickListener { listener.onAddAttachmentsClick(BigComposerAttachmentsType.CAMERA) }
        binding.onPhotosClickListener =  View.OnClickListener { listener.onAddAttachmentsClick(BigComposerAttachmentsType.PHOTOS)}
        binding.onFilesClickListener =  View.OnClickListener { listener.onAddAttachmentsClick(BigComposerAttachmentsType.FILES)}
        binding.onCancelAddFilesClickListener = View.OnClickListener {
            attachedFile = null
            binding.isAddedFiles = false
            listener.onCancelAddFiles()
        }
    }

    /**
     * Both do nothing, so the page takes no data from its item; all its state comes from setFile
     * and the buttons.
     */
    override fun bind(item: IBigComposerBottomDataContainer) {}
    override fun handlePositionBasedActions(position: Int) {}

    fun getAttachmentWidget(): AlsmApi.IUploadProgressListener
    {
        // The cast throws ClassCastException if the widget does not implement the progress
        // listener interface.
        return binding.bigComposerAttachmentWidget as AlsmApi.IUploadProgressListener
    }
    fun getAttachmentsFile(): File? = attachedFile

    fun setFile(file: File?){
        // A null file is ignored, leaving the current attachment and flags unchanged.
        if(file != null) {
            binding.bigComposerAttachmentWidget.setModel(AttachmentWidget.Model(file))
            // Files at or above the size limit are shown with an error and not kept for upload
            if (FileUtils.isSizeMoreOrEqualThan(file, 100)){
                attachedFile = null
                binding.bigComposerAttachmentWidget.onUploadError(SR.file_upload_toobig)
            } else{
                attachedFile = file
            }
            // Whether the file was kept or not, the page switches to its added-files state, which
            // the cancel button later reverses.
            binding.bigComposerAttachmentWidget.setDividerVisibility(false)
            binding.isAddedFiles = true
        }
    }

    fun setUploadDone(isUploadDone: Boolean){
    }
    fun onUploadError(message: String){
        // Upload errors go to the same widget that shows the too-big message.
        binding.bigComposerAttachmentWidget.onUploadError(message)
    }

}
