/*
 * Shows a map of a driving route between two points inside a list row. When it is created, the
 * holder starts the map and asks for the GoogleMap asynchronously. bind sizes and styles the map
 * and keeps the first UI service's properties. onFinishUpdate turns those properties into source
 * and destination coordinates. showRoute runs once the map is ready and again after each update,
 * but it draws only when both the map and all four coordinates are present. The route path comes
 * from a blocking Directions request on a worker thread, and results are posted back to the map
 * view's thread.
 */
package co.galtefen.alsma.presentation.adapter.holder.ui_service

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import co.galtefen.R
import co.galtefen.alsma.core.LocationController
import co.galtefen.alsma.data.model.UIService
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.data.model.classification.Classification
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.presentation.fragment.universal.form.applyStyle
import co.galtefen.alsma.data.model.form.style.table.FlexibleContentStyle
import co.galtefen.alsma.data.model.oproperty.OProperty
import co.galtefen.alsma.data.model.oproperty.OPropertyCategoryType
import co.galtefen.alsma.data.model.oproperty.OPropertyFunctionFactory
import co.galtefen.alsma.presentation.adapter.holder.IMayBeUpdatedViewHolder
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.utils.Clearable
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.DirectionsJSONParser
import co.galtefen.databinding.UiServiceRouteLayoutBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.DirectionsApi
import com.google.maps.DirectionsApiRequest
import com.google.maps.GeoApiContext
import com.google.maps.model.DirectionsLeg
import com.google.maps.model.DirectionsResult
import com.google.maps.model.DirectionsRoute
import com.google.maps.model.DirectionsStep
import com.google.maps.model.EncodedPolyline
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException

class UIServiceRouteViewHolder private constructor(private val binding: UiServiceRouteLayoutBinding,
                                                   screenCommunication: ScreenCommunication?
) : BaseViewHolder<SingleItemAdIdea>(binding.root, screenCommunication),
        Clearable, IMayBeUpdatedViewHolder {

    /**
     * Null until the getMapAsync callback in init delivers the map, so showRoute returns early
     * before then.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Properties of the first UI service from the last bind that had services; bind leaves the
     * previous value in place when no services arrive.
     */
    private var oProperties: List<OProperty>? = null

    /**
     * The four endpoint coordinates stay null until onFinishUpdate parses them. A key that is
     * missing or empty leaves the earlier value unchanged.
     */
    private var srcLat: Float? = null
    private var srcLon: Float? = null
    private var dstLat: Float? = null
    private var dstLon: Float? = null

    companion object {
        /**
         * The layout resource id doubles as the adapter view type for this holder.
         */
        val viewType: Int get() = R.layout.ui_service_route_layout
        val serviceTypeId: String get() = "uis_route"

        fun newInstance(viewGroup: ViewGroup,
                        screenCommunication: ScreenCommunication?
        ): UIServiceRouteViewHolder {

            val layoutInflater = LayoutInflater.from(viewGroup.context)
            val itemBinding = UiServiceRouteLayoutBinding.inflate(layoutInflater, viewGroup, false)

            return UIServiceRouteViewHolder(itemBinding, screenCommunication)
        }

        /**
         * Returns true when any service carries this holder's type id or "uis_hr_scale". A null or
         * empty list gives false.
         */
        fun hasListMyServiceTypeId(aListUIServices: List<UIService>?): Boolean {
            if(aListUIServices == null) {
                return false
            }
            for (oost in aListUIServices) {
                if (oost.service_type_id == serviceTypeId
                        || oost.service_type_id == "uis_hr_scale"
                ) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * MapView lifecycle calls are forwarded by hand: onCreate here, onResume in showRoute and
     * onDestroy in clear. onCreate must run before getMapAsync.
     */
    init {
        with(binding.mapView) {
            onCreate(null)
            getMapAsync { map ->
                googleMap = map
                showRoute()
            }
        }
    }

    /**
     * For each style on the item, a FlexibleContentStyle fixes the map height at 250 dp converted
     * to pixels. A StyleApplyHelper is applied to the container only when it reports support for
     * it, and other styles are ignored.
     */
    override fun bind(item: SingleItemAdIdea?) {
        if (item != null) {
            item.styles?.forEach { s ->
                when (s) {
                    is FlexibleContentStyle -> {
                        val mapHeight = DeviceUtils.convertDpToPixel(250f,
                                binding.mapView.context)
                        val lp = binding.mapView.layoutParams
                        lp.height = mapHeight
                        binding.mapView.layoutParams = lp
                    }
                    is StyleApplyHelper<*> -> {
                        if (s.isSupported(binding.mapContainer))
                            s.applyStyle(binding.mapContainer)
                    }
                    else -> {
                    }
                }
            }
        }

        // Only the first service's oProperties are used; an empty service list keeps the previous
        // properties.
        item?.getUiServices()?.let {
            if(it.isNotEmpty())
                oProperties = it[0].oProperties
        }
    }

    /**
     * Does nothing unless bind stored a non-empty property list. executeFunction fills mapValue
     * for the route-settings category, and the four coordinate keys are read from it.
     */
    override fun onFinishUpdate(aScreenCommunication: ScreenCommunication?, aListCls: List<Classification>?) {
        if(oProperties != null && oProperties!!.isNotEmpty()) {

            val mapValue = HashMap<String, String>()

            OPropertyFunctionFactory.executeFunction(
                    screenCommunication,
                    OPropertyCategoryType.UIS_ROUTE_SETTINGS,
                    oProperties!!,
                    mapValue
            )

            var value: String? = mapValue["src_lat"]
            // toFloat throws NumberFormatException out of this method for text it cannot parse.
            if (!TextUtils.isEmpty(value)) {
                srcLat = value!!.toFloat()
            }
            value = mapValue["src_lon"]
            if (!TextUtils.isEmpty(value)) {
                srcLon = value!!.toFloat()
            }
            value = mapValue["dst_lat"]
            if (!TextUtils.isEmpty(value)) {
                dstLat = value!!.toFloat()
            }
            value = mapValue["dst_lon"]
            if (!TextUtils.isEmpty(value)) {
                dstLon = value!!.toFloat()
            }

            // Covers the case where the map became ready before the coordinates did; the init
            // callback covers the reverse order.
            showRoute()
        }
    }

    /**
     * Returns true only when the map is ready and all four coordinates are set. The map is
     * cleared, so each call replaces earlier markers and polylines. A return of true means the
     * route request was started, not that it succeeded.
     */
    private fun showRoute(): Boolean {
        if(googleMap == null) {
            return false
        }

        // Runs as soon as the map exists, even when the coordinates are still missing.
        binding.mapView.onResume()

        if (srcLat == null || srcLon == null || dstLat == null || dstLon == null) {
            return false
        }
        val map = googleMap!!
        map.clear()

        val srcLatLng = LatLng(srcLat!!.toDouble(), srcLon!!.toDouble())
        val dstLatLng = LatLng(dstLat!!.toDouble(), dstLon!!.toDouble())

        map.addMarker(MarkerOptions().position(srcLatLng))
        map.addMarker(MarkerOptions().position(dstLatLng))

        // The camera bounds are the endpoints' box, padded by 10% of the latitude span and 5% of
        // the longitude span. The top gets three times the latitude margin of the bottom.
        val myPosBuilder = LatLngBounds.Builder()
        val minLat = minOf(srcLat!!, dstLat!!).toDouble()
        val maxLat = maxOf(srcLat!!, dstLat!!).toDouble()
        val minLon = minOf(srcLon!!, dstLon!!).toDouble()
        val maxLon = maxOf(srcLon!!, dstLon!!).toDouble()
        // Example: src (10, 20), dst (12, 24) give offsetLat 0.2 and offsetLon 0.2, so the corners
        // are (9.9, 19.8) and (12.3, 24.2).
        val offsetLat = (maxLat - minLat) * 0.1
        val offsetLon = (maxLon - minLon) * 0.05
        val border1 = LatLng(minLat - 0.5 * offsetLat,minLon - offsetLon)
        val border2 = LatLng(maxLat + 1.5 * offsetLat,maxLon + offsetLon)
        myPosBuilder.include(border1).include(border2)

        // The padding of 7 is in pixels. newLatLngBounds without a size needs the view already
        // laid out.
        val movement = CameraUpdateFactory.newLatLngBounds(myPosBuilder.build(), 7)
        map.moveCamera(movement)

        // The Directions request blocks until it returns, so it runs on a worker thread, and the
        // camera is widened to the path back on the main thread once the path is known.
        Thread {
            val paths = drawRouteByGeoApiContext(srcLatLng, dstLatLng)
            // The camera is widened only when the path has at least two points. The builder is
            // reused, so the new bounds cover both the padded box and every path point.
            if(paths.size > 1) {
                binding.mapView.post {
                    for (point in paths) {
                        myPosBuilder.include(point)
                    }
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(myPosBuilder.build(), 7))
                }
            }
        }.start()

        return true
    }

    /**
     * Finds the hosting fragment through the presenter type and starts two independent coroutines
     * on its lifecycle scope. Each one logs the location returned by
     * LocationController.getLocation. If neither presenter type matches, nothing runs.
     */
    private fun testGetLocation() {
        var uiFragment: androidx.fragment.app.Fragment? = null
        if(screenCommunication is TableFormPresenter) {
            uiFragment = (screenCommunication as TableFormPresenter).fragment
        }
        else if(screenCommunication is BasePresenter) {
            uiFragment = (screenCommunication as BasePresenter).getFragment()
        }
        uiFragment?.lifecycleScope?.launch(Dispatchers.Main) {
            val location: LatLng? = LocationController.getLocation()

            Timber.d("Test LocationController1: lat = " + location?.latitude
                    + " lon " +  location?.longitude)
        }

        uiFragment?.lifecycleScope?.launch(Dispatchers.Main) {
            val location: LatLng? = LocationController.getLocation()

            Timber.d("Test LocationController2: lat = " + location?.latitude
                    + " lon " +  location?.longitude)
        }
    }

    /**
     * Sends an HTTP Directions request built by getDirectionsUrl. The call executes on the IO
     * dispatcher through async, and the code resumes on the main thread to parse the JSON and call
     * drawRoute. It returns without doing anything when no fragment can be found.
     */
    private fun drawRouteByDirectionsApi(aSrcLatLng: LatLng, aDstLatLng: LatLng) {
        val url: String = getDirectionsUrl(aSrcLatLng, aDstLatLng)
        val clientRequest: Request = Request.Builder()
                .url(url)
                .build()

        var uiFragment: androidx.fragment.app.Fragment? = null
        if(screenCommunication is TableFormPresenter) {
            uiFragment = (screenCommunication as TableFormPresenter).fragment
        }
        else if(screenCommunication is BasePresenter) {
            uiFragment = (screenCommunication as BasePresenter).getFragment()
        }
        if(uiFragment == null) {
            return
        }

        try {
            uiFragment.lifecycleScope.launch(Dispatchers.Main) {
                val deferredClientResponse = uiFragment.lifecycleScope.async(Dispatchers.IO) {
                    OkHttpClient.Builder().build().newCall(clientRequest).execute()
                }
                val clientResponse: Response = deferredClientResponse.await()

                // A status other than 200 is only logged, and nothing is drawn.
                if (clientResponse.code() != 200) {
                    Timber.e("HTTP requests is not successful for Google Directions API URL: " + clientResponse.message())
                }
                else {
                    val data: String = clientResponse.body()!!.string()
                    Timber.i("route json: " + data)

                    try {
                        val jObject = JSONObject(data)
                        val parser = DirectionsJSONParser()

                        // Starts parsing data
                        val routes: List<List<HashMap<String, String>>> =
                                parser.parse(jObject)

                        drawRoute(routes)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        catch(e: IOException) {
            Timber.e("Google Directions API  IOException: " + e.message)
        }
    }

    /**
     * Builds the Directions JSON URL with origin and destination written as lat,lng using
     * Double.toString and driving mode. The key comes from the google_maps_key string resource.
     */
    private fun getDirectionsUrl(origin: LatLng, dest: LatLng): String {
        val str_origin = "origin=" + origin.latitude.toString() + "," + origin.longitude.toString()
        val str_dest = "destination=" + dest.latitude.toString() + "," + dest.longitude.toString()

        val resources = binding.mapView.context.resources
        val keyAPI = resources.getString(R.string.google_maps_key)
        val key: String = "key=$keyAPI"
        val parameters = "$str_origin&$str_dest&sensor=false&mode=driving&$key"

        return "https://maps.googleapis.com/maps/api/directions/json?$parameters"
    }

    internal fun drawRoute(aRoutes: List<List<HashMap<String, String>>>) {

        var lineOptions: PolylineOptions? = null
        // Traversing through all the routes
        for (i in 0..(aRoutes.size - 1)) {
            val points: ArrayList<LatLng> = ArrayList()
            // A fresh PolylineOptions replaces the previous one on every pass, so earlier routes
            // are built but never drawn.
            lineOptions = PolylineOptions()

            // Fetching i-th route
            val path: List<HashMap<String, String>> = aRoutes[i]

            // Fetching all the points in i-th route; points without coordinates are skipped
            for (j in 0..(path.size - 1)) {
                val point = path[j]
                val lat = point["lat"]?.toDouble()
                val lng = point["lng"]?.toDouble()
                if (lat != null && lng != null) {
                    val position =
                            LatLng(lat, lng)
                    points.add(position)
                }
            }

            // Adding all the points in the route to LineOptions
            lineOptions.addAll(points)
            lineOptions.width(12f)
            lineOptions.color(Color.BLACK)
            lineOptions.geodesic(true)
        }
        // Drawing polyline in the Google Map for the last route
        if (lineOptions != null) {
            googleMap?.addPolyline(lineOptions)
        }
    }

    /**
     * Blocks the calling thread, so only showRoute's worker thread calls it. A new GeoApiContext
     * is built on every call. Only the first route returned is used.
     */
    private fun drawRouteByGeoApiContext(
            srcLatLng: LatLng,
            dstLatLng: LatLng
    ): ArrayList<LatLng> {

        val resources = binding.mapView.context.resources
        val keyAPI = resources.getString(R.string.google_maps_key)
        val context: GeoApiContext = GeoApiContext.Builder()
                .apiKey(keyAPI)
                .build()
        val req: DirectionsApiRequest = DirectionsApi.getDirections(
                context,
                srcLatLng.latitude.toString() + "," + srcLatLng.longitude,
                dstLatLng.latitude.toString() + "," + dstLatLng.longitude
        )

        val path = ArrayList<LatLng>()

        try {
            // Calling this method will send the request to the server and block the current thread:
            val res: DirectionsResult = req.await()

            //Loop through legs and steps to get encoded polylines of each step
            var route: DirectionsRoute
            if (res.routes != null && res.routes.isNotEmpty()) {
                route = res.routes[0]
                var leg: DirectionsLeg
                var l: DirectionsStep
                if (route.legs != null) {
                    for (i in route.legs.indices) {
                        leg = route.legs[i]
                        if (leg.steps != null) {

                            for (j in leg.steps.indices) {
                                l = leg.steps[j]
                                // When a step has sub-steps, their polylines are used in place of
                                // the step's own polyline. This keeps the same stretch of road
                                // from being added twice.
                                if (l.steps != null && l.steps.isNotEmpty()) {
                                    for (k in l.steps.indices) {
                                        val ls: DirectionsStep = l.steps[k]
                                        val points: EncodedPolyline? = ls.polyline
                                        if (points != null) {
                                            //Decode polyline and add points to list of route coordinates
                                            val coords = points.decodePath()
                                            for (coord in coords) {
                                                path.add(LatLng(coord.lat, coord.lng))
                                            }
                                        }
                                    }
                                } else {
                                    val points: EncodedPolyline? = l.polyline
                                    if (points != null) {
                                        //Decode polyline and add points to list of route coordinates
                                        val coords = points.decodePath()
                                        for (coord in coords) {
                                            path.add(LatLng(coord.lat, coord.lng))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex.localizedMessage)
        }

        Timber.i("route path.size = " + path.size)
        // Draw the polyline
        if (path.isNotEmpty()) {
            // Is drawn at width 7 and posted to the view's thread, because this method runs off
            // the main thread. The caller adjusts the camera separately.
            val opts: PolylineOptions = PolylineOptions().addAll(path).color(Color.BLACK).width(7f)
            binding.mapView.post { googleMap?.addPolyline(opts) }
        }
        return path
    }

    /**
     * Ends the MapView lifecycle. The holder should not draw on the map after this.
     */
    override fun clear() {
        binding.mapView.onDestroy()
    }

    /**
     * This row handles no clicks, so both listener setters ignore their arguments.
     */
    override fun setActivityClickListener(activityClickListener: IActivityClickListener?) {}
    override fun setClickListener(clickListener: IClickableClickListener?) {}
}
