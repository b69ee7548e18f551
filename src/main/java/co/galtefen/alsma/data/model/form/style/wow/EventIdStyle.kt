/*
 * Exposes the stored event id string unchanged, and null when none is set.
 */
package co.galtefen.alsma.data.model.form.style.wow

import co.galtefen.alsma.data.model.form.style.IStyle

class EventIdStyle : IStyle {
    private val value: String? = null

    val eventId: String?
        get() = value
}
