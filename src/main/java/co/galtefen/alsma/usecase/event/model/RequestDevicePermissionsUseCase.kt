/*
 * Asks at once for every listed device permission that is not yet granted, suspends until the user
 * answers, and initializes LocationController whenever fine location is granted. Classifications
 * are resolved through RequestDevicePermissionActionUseCase.permissions, and location is dropped
 * when it is already granted. The rest are expanded to manifest strings and filtered against the
 * current grant state, and POST_NOTIFICATIONS is added on Android 13 and later. Both callbacks
 * re-run the location check before resuming with true or false.
 */
package co.galtefen.alsma.usecase.event.model

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import co.galtefen.alsma.core.LocationController
import co.galtefen.alsma.data.Resource
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.usecase.UseCaseCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class RequestDevicePermissionsUseCase(
    private val permissionsCls: List<Classification>,
    private val c: Context
) : UseCaseCoroutine<Boolean?>() {

    override suspend fun executeOnBackground(): Resource<Boolean?> {
        return suspendCoroutine { continuation ->
            var devicePermissions = permissionsCls.mapNotNull { RequestDevicePermissionActionUseCase.permissions[it.valueAsString?: it.valueId] ?: RequestDevicePermissionActionUseCase.permissions[it.valueId]}
            // Location is already granted and the controller initialized, so it need not be asked for
            if (checkInitLocationController(devicePermissions)) {
                devicePermissions = devicePermissions.filter { it != RequestDevicePermissionActionUseCase.Permission.LOCATION }
            }
            // Only the first string of each group is checked, so the whole group is asked for when
            // that one is missing. Example: with CAMERA granted and GALLERY not, one group
            // remains, holding both storage permissions.
            val permissions = devicePermissions.mapNotNull { getAndroidPermission(it) }
                .toMutableList()
                .filter { it.isNotEmpty() && ContextCompat.checkSelfPermission(c, it[0]) != PackageManager.PERMISSION_GRANTED }
                .toMutableList()

            // POST_NOTIFICATIONS is added without a grant check, whether or not NOTIFICATIONS was
            // listed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(arrayOf(android.Manifest.permission.POST_NOTIFICATIONS))
            }

            // c must be an Activity, because the cast throws otherwise. The grouped permissions
            // are flattened into one array for a single request.
            Nammu.askForPermission(c as Activity, permissions.flatMap { it.toList() }.toTypedArray(), object : PermissionCallback {
                override fun permissionGranted() {
                    // Re-checks location so the controller is initialized if the user has just
                    // granted fine location. A refusal below still resumes successfully, with
                    // false.
                    checkInitLocationController(devicePermissions)
                    continuation.resume(Resource.success(true))
                }

                override fun permissionRefused() {
                    checkInitLocationController(devicePermissions)
                    continuation.resume(Resource.success(false))
                }
            })

        }
    }

    /**
     * Returns true, after initializing LocationController, only when LOCATION is listed and fine
     * location is granted; coarse location alone does not count.
     */
    private fun checkInitLocationController(aDevicePermissions: List<RequestDevicePermissionActionUseCase.Permission>): Boolean {
        if (aDevicePermissions.contains(RequestDevicePermissionActionUseCase.Permission.LOCATION)) {
            if (ContextCompat.checkSelfPermission(c, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationController.init(c)
                return true
            }
        }
        return false
    }

    private fun getAndroidPermission(permission: RequestDevicePermissionActionUseCase.Permission) = when (permission) {
        RequestDevicePermissionActionUseCase.Permission.CAMERA -> {
            arrayOf(android.Manifest.permission.CAMERA)
        }
        RequestDevicePermissionActionUseCase.Permission.MICROPHONE -> {
            arrayOf(android.Manifest.permission.RECORD_AUDIO)
        }
        RequestDevicePermissionActionUseCase.Permission.CONTACTS -> {
            arrayOf(android.Manifest.permission.READ_CONTACTS)
        }
        RequestDevicePermissionActionUseCase.Permission.GALLERY -> {
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        RequestDevicePermissionActionUseCase.Permission.LOCATION -> {
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        else -> null
    }
}
