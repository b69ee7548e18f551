/*
 * Singleton that gets one location fix from the Android LocationManager and caches it with the
 * time it arrived. init stores the manager and asks a provider for updates. getLocation starts a
 * refresh when none is running and the cached fix is missing or older than 60 s: it clears the
 * coordinates and asks for updates again. It then waits on the shared refreshAndGetLocation flag
 * until onLocationChanged stores the fix and unregisters the listener. getLocation returns null
 * when fine-location permission is missing or no fix arrived.
 */
package co.galtefen.alsma.core

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import pl.tajchert.nammu.Nammu
import timber.log.Timber
import java.util.Calendar

object LocationController : LocationListener {
    /**
     * True while a fix is awaited; onLocationChanged, doInit (when there is no manager or no
     * provider is enabled) and the getLocation timeout clear it.
     */
    private var refreshAndGetLocation = false
    /**
     * -1 means no fix has arrived yet; otherwise it holds epoch milliseconds.
     */
    private var lastUpdateTime: Long = -1
    private var currLatitude: Double? = null
    private var currLongitude: Double? = null
    private var locationManager: LocationManager? = null

    fun init(aContext: Context) {
        locationManager = aContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        doInit()
    }

    private fun doInit() {
        // Before init there is nothing to register with, so the flag is cleared and waiting
        // callers stop at once.
        if (locationManager == null) {
            refreshAndGetLocation = false
            return
        }
        val isNetworkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        var isGpsEnabled = false

        // let's try network first:
        if (isNetworkEnabled) {
            if (Nammu.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationManager!!.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0,
                    0f,
                    this,
                    Looper.getMainLooper()
                )
                Timber.i("LocationController: isNetworkEnabled")
            }
        } else if (Nammu.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationManager!!.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0,
                0f,
                this,
                Looper.getMainLooper()
            )
            isGpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (isGpsEnabled) {
                Timber.i("LocationController: isGpsEnabled")
            }
        }
        // With neither provider enabled no callback can come, so a waiting refresh is ended here.
        if (refreshAndGetLocation && !isNetworkEnabled && !isGpsEnabled) {
            refreshAndGetLocation = false
        }
    }

    private fun refreshAndGetLocality() {
        refreshAndGetLocation = true
        // Clearing the coordinates makes a refresh that gets no fix return null rather than the
        // old position.
        currLatitude = null
        currLongitude = null
        doInit()
    }

    override fun onLocationChanged(location: Location) {
        Timber.d("Location changed : Lat: " + location.latitude + " Lng: " + location.longitude)
        currLatitude = location.latitude
        currLongitude = location.longitude
        lastUpdateTime = Calendar.getInstance().timeInMillis
        refreshAndGetLocation = false
        // Updates are one-shot: the first fix unregisters the listener, so each later refresh must
        // register again through doInit.
        locationManager!!.removeUpdates(this)
    }

    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    /**
     * Returns the distance in metres, which Location.distanceBetween writes into results[0].
     */
    fun getDistance(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double): Float {
        val results = FloatArray(1)
        Location.distanceBetween(
            startLatitude,
            startLongitude,
            endLatitude,
            endLongitude,
            results
        )
        return results[0]
    }


    private val refreshStartMutex = Mutex()
    private val refreshWaitMutex = Mutex()

    suspend fun getLocation(): LatLng? {
        if (!Nammu.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) return null
        refreshStartMutex.withLock {
            // A fix taken 45 s ago gives 45000 ≤ 60000, so the cache is reused; at 61 s it gives
            // 61000, and a refresh starts.
            if (!refreshAndGetLocation && (lastUpdateTime < 0 || Calendar.getInstance().timeInMillis - lastUpdateTime > 60000)) {
                Timber.d("Location: before refreshAndGetLocation: currLatitude = $currLatitude")
                refreshAndGetLocality()
            }
        }
        Timber.d("Location: before delay: currLatitude = $currLatitude")
        // Callers wait in turn, polling every 300 ms until onLocationChanged or doInit clears the
        // flag; after 10000 ms without a fix the flag is cleared so no caller waits forever.
        refreshWaitMutex.withLock {
            withTimeoutOrNull(10000) {
                while (refreshAndGetLocation) {
                    delay(300)
                }
            } ?: run { refreshAndGetLocation = false }
        }
        Timber.d("Location: after refreshAndGetLocation: currLatitude = $currLatitude")
        // Both coordinates must be present; a timed-out refresh leaves them null, so the result is
        // null.
        return if (currLatitude == null || currLongitude == null) null else LatLng(currLatitude!!, currLongitude!!)
    }
}
