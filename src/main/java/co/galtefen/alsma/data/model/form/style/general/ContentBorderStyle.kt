/*
 * Border decoration accepted only by targets that are both DecorativeBorder and ContentStyleable.
 */
package co.galtefen.alsma.data.model.form.style.general

import co.galtefen.alsma.data.model.form.style.inversion.ContentStyleable

open class ContentBorderStyle(cBorder: String) : BorderDecoration(cBorder) {
    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is ContentStyleable
    }
}
