/*
 * Border decoration limited to label targets: support needs both the inherited check and
 * LabelStyleable.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.data.model.form.style.inversion.LabelStyleable

open class LabelBorderStyle(lBorder: String) : BorderDecoration(lBorder) {

    override fun isSupported(obj: Any?): Boolean = super.isSupported(obj) && obj is LabelStyleable

}
