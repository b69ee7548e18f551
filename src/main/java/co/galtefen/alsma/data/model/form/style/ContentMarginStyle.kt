package co.galtefen.alsma.data.model.form.style

import co.galtefen.alsma.data.model.form.style.inversion.ContentStyleable

/**
 * Narrows MarginStyle to targets that MarginStyle accepts and that are also ContentStyleable.
 */
open class ContentMarginStyle : MarginStyle() {
    override fun isSupported(obj: Any?): Boolean {
        return super.isSupported(obj) && obj is ContentStyleable
    }
}
