/*
 * Links a composer fragment's attachment picking to a bound upload service, and reports upload
 * progress, completion and errors to the pager adapter. On construction it creates a file chooser
 * with itself as the result callback and binds the service. When the service connects, it
 * registers the upload listener and shows any file the service already holds. A chosen file
 * arrives through onOk and is shown in the adapter. It is assigned to the binder only if it passes
 * the size check and the service is connected. clear must be called to remove the listener, unbind
 * the service and drop the fragment.
 */
package co.galtefen.alsma.presentation.fragment.composer.delegates

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.fragment.app.Fragment
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.resources.IStringResources
import co.galtefen.alsma.data.service.UploadAttachmentBoundService
import co.galtefen.alsma.presentation.error.ErrorHandler
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.BigComposerAttachmentsType
import co.galtefen.alsma.presentation.fragment.composer.bottom_container.view_pager.BigComposerBottomContainerPagerAdapter
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.FileChooserHelper
import co.galtefen.alsma.utils.FileUtils
import java.io.File
import timber.log.Timber

class BigComposerDelegate(private val pagerAdapter: BigComposerBottomContainerPagerAdapter?
                          , private val synergySDK: SynergySDK?
                          , private val errorHandler: ErrorHandler?
                          , private val stringResources : IStringResources?
                          , private var fragment: Fragment?) : FileChooserHelper.IFileChooserResults {
	private var fileChooser: FileChooserHelper? = null

	/**
	 * Null until the service connects and again after it disconnects.
	 */
	private var binder: UploadAttachmentBoundService.UploadAttachmentBinder? = null
	var fileId : String? = null
	/**
	 * Set true when a file is applied, and back to false on upload done, upload error or a file
	 * rejected by the size check.
	 */
	var isUploading = false

	fun onAddAttachmentsClick(attachmentsType: BigComposerAttachmentsType) {
		// Does nothing once clear has set fragment to null.
		with(fragment) {
			this?.let {
				when (attachmentsType) {
					BigComposerAttachmentsType.CAMERA -> fileChooser?.openCamera(this)
					BigComposerAttachmentsType.PHOTOS -> fileChooser?.openFileChooser(this, true)
					BigComposerAttachmentsType.FILES -> fileChooser?.openFileChooser(this, false)
				}
			}
		}
	}

	fun onCancelAddFiles() {
		binder?.file = null
	}

	private val listener = object : UploadAttachmentBoundService.AttachmentUploadListener {
		override fun onProgress(progress: Double) {
			pagerAdapter?.getProgressListener()?.onProgressUpdate(progress)
		}

		override fun onUploadDoneStateChange(isDone: Boolean, fileId: String?) {
			// The id is stored whatever isDone is, so a null id from the service overwrites an
			// earlier one.
			this@BigComposerDelegate.fileId = fileId
			this@BigComposerDelegate.isUploading = false
			pagerAdapter?.setUploadDone(isDone)
		}

		override fun onError(error: Throwable) {
			isUploading = false
			fileId = null
			Timber.e(error)
			// An ApiError shows its own message, or an empty string if it has none; network and
			// other errors show localized strings.
			when (error) {
				is ApiError -> pagerAdapter?.onUploadError(error.errorMessage?:"")
				is NetworkError-> pagerAdapter?.onUploadError(stringResources?.getString(SR.file_upload_servererror).toString())
				else-> pagerAdapter?.onUploadError(stringResources?.getString(SR.file_upload_failed).toString())
			}
		}
	}

	private fun applyFile(file: File?){
		file?.let {
			pagerAdapter?.setFile(it)
			isUploading = true
		}
	}


	private val serviceConnection = object : ServiceConnection {
		override fun onServiceDisconnected(name: ComponentName?) {
			binder = null
		}

		override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
			// The safe cast leaves binder null if the service returns a different binder type.
			binder = service as? UploadAttachmentBoundService.UploadAttachmentBinder
			binder?.addListener(listener)
			// Shows a file the service already had before this delegate bound to it.
			binder?.file?.let {
				applyFile(it)
			}
		}
	}

	override fun onOk(file: File?) {
		file?.let {
			// applyFile runs before the size check, so the adapter shows a file even when the
			// check then rejects it.
			applyFile(it)
			val size = 100
			if (FileUtils.isSizeMoreOrEqualThan(file, size)) {
				isUploading = false
				return
			}
			// Before the service connects, the file cannot be handed over, so it is only logged.
			if (binder == null) {
				Timber.e("binder is NULL!")
				return
			}
			binder?.file = file
		}
	}

	override fun onError(e: Exception) {
		Timber.e(e)
		fileId = null
	}

	/**
	 * The chooser turns the result into a call to onOk or onError on this delegate.
	 */
	fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
		activity?.let {
			fileChooser?.handleActivityResult(it, requestCode, resultCode, data)
		}
	}

	fun clear() {
		binder?.removeListener(listener)
		// The listener is removed before unbinding, so no callback reaches this delegate
		// afterwards.
		fragment?.context?.unbindService(serviceConnection)
		fragment = null
	}

	init {
		fileChooser = FileChooserHelper(this)
		// Kotlin runs initializers in declaration order, so this init must stay below listener and
		// serviceConnection; placed earlier, it would bind with a null connection. It throws if
		// the fragment or its context is null at construction.
		UploadAttachmentBoundService.bind(fragment!!.context!!, serviceConnection)
	}
}
