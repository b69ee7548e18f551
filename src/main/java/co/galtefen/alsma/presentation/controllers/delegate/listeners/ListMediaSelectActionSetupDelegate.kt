/*
 * Intercepts a media click and shows a bottom sheet offering view, delete and cancel instead of
 * acting on the click at once. The click stores the container and shows the sheet. View forwards
 * the stored container to the parent class's click handling, delete hands it to a registered
 * IDeleteItemDelegate, and cancel only dismisses. The sheet binding is inflated once at
 * construction, while the dialog is created on first show and reused afterwards.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners

import android.content.Context
import android.view.LayoutInflater
import co.galtefen.alsma.data.model.IMediaContainer
import co.galtefen.alsma.data.model.MediaItem
import co.galtefen.alsma.presentation.controllers.delegate.delete.IDeleteItemDelegate
import co.galtefen.databinding.BottomSheetSelectActionPhotoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class ListMediaSelectActionSetupDelegate(val context: Context) : ListMediaSetupDelegate() {

    private val sheetBinding: BottomSheetSelectActionPhotoBinding
    public var mBottomSheetDialog: BottomSheetDialog? = null
    internal var mediaContainer: IMediaContainer? = null

    init {

        sheetBinding = BottomSheetSelectActionPhotoBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )

        // The listeners assume mBottomSheetDialog was already created by
        // showDialogNotificationAction before any button is pressed.
        sheetBinding.setViewClickListener {
            mBottomSheetDialog!!.dismiss()
            // Calling super bypasses this class's override, so "view" runs the base handling
            // instead of reopening the sheet.
            super.onMediaContainerClick(mediaContainer)
        }

        sheetBinding.setDeleteClickListener {
            mBottomSheetDialog!!.dismiss()
            // With no delete delegate registered, nothing happens; the cast throws if the stored
            // container is null or not a MediaItem.
            getSingleDelegate(
                IDeleteItemDelegate::class.java
            ).ifPresent { delegate -> delegate.onDeleteClick(mediaContainer as MediaItem) }
        }

        sheetBinding.setCancelClickListener { mBottomSheetDialog!!.dismiss() }
    }

    override fun onMediaContainerClick(container: IMediaContainer?) {
        this.mediaContainer = container
        showDialogNotificationAction()
    }

    private fun showDialogNotificationAction() {
        // Any exception while creating or showing the dialog is printed and swallowed.
        try {
            if (mBottomSheetDialog == null) {
                mBottomSheetDialog = BottomSheetDialog(context)
                mBottomSheetDialog!!.setContentView(sheetBinding.getRoot())
            }
            mBottomSheetDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
