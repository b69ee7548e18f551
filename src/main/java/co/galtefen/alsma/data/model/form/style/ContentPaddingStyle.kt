package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.ContentStyleable

/**
 * Narrows PaddingStyle to targets that PaddingStyle accepts and that are also ContentStyleable.
 */
open class ContentPaddingStyle : PaddingStyle() {
    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is ContentStyleable
    }
}
