/*
 * Holds the Zoom app key and secret as plain string constants.
 */
package co.galtefen.alsma.zoom

object ZoomConstants {

    val APP_KEY = "YOUR_ZOOM_APP_KEY"

    val APP_SECRET = "YOUR_ZOOM_APP_SECRET"

}
