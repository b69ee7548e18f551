/*
 * Suspends until the user picks a file, then hands it to the image form field named by a
 * DESTINATION_FIELD child classification. Storage read permission is checked through Nammu first.
 * If it is missing, it is requested from an Activity context, and a grant leads into the same
 * choosePhoto path. Each outcome the code handles resumes the continuation once with either
 * success or an error Resource.
 */
package co.galtefen.alsma.usecase.event.model

import android.Manifest
import android.app.Activity

import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.TableFormViewFragment
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.usecase.UseCaseCoroutine
import co.galtefen.alsma.utils.FileChooserHelper

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class ChoosePhotoUseCase(private val actionEventModel : EventModelClassification,
                         private val screenCommunication: ScreenCommunication
) : UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val destinationDataName = actionEventModel.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.DESTINATION_FIELD }?.valueAsString
            // When the permission is already held, the picker opens at once without any prompt.
            if (Nammu.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) choosePhoto(destinationDataName, continuation)
            else {
                // Asking for permission needs an Activity; a non-Activity context ends with an
                // error below.
                if (screenCommunication.getContext() is Activity) {
                    // The coroutine stays suspended until Nammu calls one of the callback methods.
                    Nammu.askForPermission(
                        screenCommunication.getContext() as Activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        object : PermissionCallback {
                            override fun permissionGranted() {
                                choosePhoto(destinationDataName, continuation)
                            }

                            override fun permissionRefused() {
                                continuation.resume(
                                    Resource.error(
                                        IllegalStateException("Permissions refused")
                                    )
                                )
                            }
                        })
                }
                else{
                    // Without an Activity context the permission cannot be requested, so the call ends with
                    // an error.
                    continuation.resume(Resource.error(IllegalStateException("No camera permission and no context")))
                }
            }
        }
    }

    /**
     * Opens the attachment picker and resumes the continuation from the picker's result callbacks.
     * It then looks the destination field up on whichever screen is on top of the router's view
     * stack at the moment the file arrives.
     */
    private fun choosePhoto(
        destinationDataName: String?,
        continuation: CancellableContinuation<Resource<Boolean>>
    ) {
        screenCommunication.getAttachmentPicker().openFileChooser(
            FileChooserHelper(object : FileChooserHelper.IFileChooserResults {
                override fun onOk(file: File?) {
                    // The early return stops the code from resuming a second time, which a
                    // continuation rejects with IllegalStateException.
                    if (file == null) {
                        continuation.resume(Resource.error(NullPointerException("file is NULL")))
                        return
                    }
                    val formView =
                        destinationDataName?.let { 
                            // Only TableFormViewFragment and FormViewFragment entries can resolve
                            // a field by data name. Any other top entry, or a null router or
                            // stack, yields no form view.
                            val lastEntry = screenCommunication.getExplorableRouter()?.viewStack?.getLastEntry()
                            if(lastEntry is TableFormViewFragment<*>) {
                                lastEntry.getFormViewByDataName(it)
                            } else if(lastEntry is FormViewFragment){
                                lastEntry.getFormViewByDataName(it)
                            } else null
                        }
                    (formView as? ImageFormView)?.setLocalFile(file)
                    // Success is reported even when there is no destination name, no matching
                    // field, or a field that is not an ImageFormView. In those cases the file is
                    // not passed to any field.
                    continuation.resume(Resource.success(true))
                }

                override fun onError(e: Exception?) {
                    // A null exception is replaced with a generic one, so the error Resource
                    // always carries a throwable.
                    continuation.resume(Resource.error(e ?: Exception("Exception is null")))
                }
            }), true
        )
    }
}
