/*
 * Holds one nullable string value, without any parsing or checks.
 */
package co.galtefen.alsma.data.model.form.style.wow

import co.galtefen.alsma.data.model.form.style.IStyle

class SendGaEventStyle : IStyle {
    val value: String? = null
}
