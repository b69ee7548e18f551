/*
 * Takes a photo with the device camera and attaches it to an image field on the form currently on
 * screen, reporting the outcome as a Resource<Boolean>. The coroutine suspends until a permission
 * or file-chooser callback resumes it. Control goes from a camera permission check, through an
 * optional Nammu permission request, to openCamera. openCamera hands a FileChooserHelper to the
 * screen's attachment picker. The target field is named by a child classification of the event
 * model whose type is DESTINATION_FIELD.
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
import co.galtefen.alsma.presentation.fragment.universal.form.FormView
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView
import co.galtefen.alsma.usecase.UseCaseCoroutine
import co.galtefen.alsma.utils.FileChooserHelper
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class TakePhotoUseCase(
        private val actionEventModel: EventModelClassification,
        val screenCommunication: ScreenCommunication) : UseCaseCoroutine<Boolean>() {

    override suspend fun executeOnBackground(): Resource<Boolean> {
        return suspendCoroutine {
            // Uses the first child whose type is DESTINATION_FIELD. If there is none, the name is
            // null and the photo is still taken but attached to no view.
            val destinationDataName = actionEventModel.childClassifications?.firstOrNull { it.eventModelType?.type == EventModelType.Type.DESTINATION_FIELD }?.valueAsString
            // When the permission is already held, the camera opens without prompting.
            if (Nammu.checkPermission(Manifest.permission.CAMERA)) {
                openCamera(destinationDataName, it)
            } else if (screenCommunication.getContext() is Activity) {
                // The permission request needs an Activity; any other context ends with an error
                // below.
                Nammu.askForPermission(screenCommunication.getContext() as Activity,
                        Manifest.permission.CAMERA, object : PermissionCallback {
                    override fun permissionGranted() {
                        openCamera(destinationDataName, it)
                    }

                    override fun permissionRefused() {
                        it.resume(Resource.error(IllegalStateException("Permissions refused")))
                    }
                })
            } else {
                it.resume(Resource.error(IllegalStateException("No camera permission and no context")))
            }
        }
    }

    /**
     * Every outcome here resumes the suspended coroutine from executeOnBackground, as an error or
     * as success(true).
     */
    private fun openCamera(destinationDataName : String?, continuation: Continuation<Resource<Boolean>>) {
        screenCommunication.getAttachmentPicker().openCamera(
                FileChooserHelper(object : FileChooserHelper.IFileChooserResults {
                    override fun onOk(file: File?) {
                        if (file == null) {
                            continuation.resume(Resource.error(NullPointerException("File is NULL")))
                            return
                        }
                        // formView stays null when there is no destination name, when the top
                        // entry is neither fragment type, or when no view has that data name.
                        var formView : FormView? = null
                        if (destinationDataName != null) {
                            // Only the last entry of the view stack is searched, so the field must
                            // be on the topmost screen.
                            when (val entry = screenCommunication.getExplorableRouter()?.viewStack?.getLastEntry()) {
                                is TableFormViewFragment<*> -> {
                                    formView = entry.getFormViewByDataName(destinationDataName)
                                }
                                is FormViewFragment -> {
                                    formView = (entry.getFormViewByDataName(destinationDataName))
                                }
                            }
                        }
                        (formView as? ImageFormView)?.setLocalFile(file)
                        // Success is reported even when the file was not attached because no
                        // ImageFormView was found.
                        continuation.resume(Resource.success(true))
                    }

                    // Picker errors are passed on to the caller unchanged.
                    override fun onError(e: Exception) {
                        continuation.resume(Resource.error(e))
                    }
                })
        )
    }
}
