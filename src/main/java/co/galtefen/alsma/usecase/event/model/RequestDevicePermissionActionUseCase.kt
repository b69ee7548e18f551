/*
 * Turns the permission entries under an event-model action into Android runtime permissions, asks
 * the user for them, and suspends until the answer arrives. Child classifications of type
 * PERMISSIONS are matched against the companion map. Each match expands to one or more manifest
 * permission strings through getAndroidPermission, and the flattened array goes to Nammu with the
 * screen's context. The grant or refusal callback resumes the coroutine with a successful Resource
 * of true or false, so a refusal is not an error. RequestDevicePermissionsUseCase uses the same
 * companion map.
 */
package co.galtefen.alsma.usecase.event.model

import android.app.Activity
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class RequestDevicePermissionActionUseCase(
    private val actionEventModel: EventModelClassification,
    private val screenCommunication: ScreenCommunication
) : UseCaseCoroutine<Boolean?>() {

    override suspend fun executeOnBackground(): Resource<Boolean?> {
        // suspendCoroutine bridges Nammu's callback to the suspend call, and exactly one of the
        // callbacks below or the null-context branch resumes it. A child is looked up first by
        // valueAsString, or by valueId when that is null, and then by valueId again, so an id key
        // still matches when the string value is set but unknown. Example: children "camera" and
        // "location" give CAMERA and LOCATION, which flatten to three permission strings.
        return suspendCoroutine { continuation ->
            val permissions = actionEventModel.childClassifications
                ?.filter { it.eventModelType?.type == EventModelType.Type.PERMISSIONS }
                ?.mapNotNull { permissions[it.valueAsString ?: it.valueId] ?: permissions[it.valueId] }
                ?.mapNotNull { getAndroidPermission(it) }
                ?.flatMap { it.toList() }
                ?.toTypedArray()
            // The context must be an Activity, because the cast throws otherwise. A null context
            // resumes with a NullPointerException instead of a result.
            screenCommunication.getContext()?.also { context ->
                Nammu.askForPermission(context as Activity, permissions, object : PermissionCallback {
                    override fun permissionGranted() {
                        continuation.resume(Resource.success(true))
                    }

                    override fun permissionRefused() {
                        continuation.resume(Resource.success(false))
                    }

                })
            } ?: continuation.resumeWithException(NullPointerException("context is NULL"))
        }
    }

    /**
     * Maps each enum value to the manifest permissions that stand for it. NOTIFICATIONS falls to
     * the else branch and yields null, so mapNotNull drops it and it is never asked for here.
     */
    private fun getAndroidPermission(permission: Permission) = when (permission) {
        Permission.CAMERA -> {
            arrayOf(android.Manifest.permission.CAMERA)
        }
        Permission.MICROPHONE -> {
            arrayOf(android.Manifest.permission.RECORD_AUDIO)
        }
        Permission.CONTACTS -> {
            arrayOf(android.Manifest.permission.READ_CONTACTS)
        }
        Permission.GALLERY -> {
            arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        Permission.LOCATION -> {
            arrayOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
        else -> null
    }

    /**
     * Each permission carries a current id and a legacy id; CONTACTS' and LOCATION's two ids are
     * equal, as neither has a legacy id of its own.
     */
    enum class Permission(val id: String, val oldId: String) {
        NOTIFICATIONS("2882303765351365191", "2882303765241788200"),
        CAMERA("2882303765351365389", "2882303765241873097"),
        MICROPHONE("2882303765351365634", "2882303765241706145"),
        CONTACTS("2882303765351365976", "2882303765351365976"),
        GALLERY("2882303765351390323", "2882303765264867447"),
        LOCATION("2882303766519657798", "2882303766519657798"),
    }

    companion object {
        // Each permission can be looked up by its current id, its legacy id or its name
        val permissions = mapOf(
            Permission.NOTIFICATIONS.id to Permission.NOTIFICATIONS,
            Permission.NOTIFICATIONS.oldId to Permission.NOTIFICATIONS,
            "notifications" to Permission.NOTIFICATIONS,

            Permission.CAMERA.id to Permission.CAMERA,
            Permission.CAMERA.oldId to Permission.CAMERA,
            "camera" to Permission.CAMERA,

            Permission.MICROPHONE.id to Permission.MICROPHONE,
            Permission.MICROPHONE.oldId to Permission.MICROPHONE,
            "microphone" to Permission.MICROPHONE,

            Permission.CONTACTS.id to Permission.CONTACTS,
            Permission.CONTACTS.oldId to Permission.CONTACTS,
            "contacts" to Permission.CONTACTS,

            Permission.GALLERY.id to Permission.GALLERY,
            Permission.GALLERY.oldId to Permission.GALLERY,
            "gallery" to Permission.GALLERY,

            Permission.LOCATION.id to Permission.LOCATION,
            Permission.LOCATION.oldId to Permission.LOCATION,
            "location" to Permission.LOCATION,
        )
    }
}
