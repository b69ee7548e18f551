/*
 * A location style with a private optional value and a constant naming a map provider.
 */
package co.galtefen.alsma.data.model.form.style.location

import co.galtefen.alsma.data.model.form.style.IStyle

class SelectOnTheMapStyle : IStyle {
    private var value: String? = null

    companion object {
        val GOOGLE_MAPS = "google_maps"
    }
}
