/*
 * Holds three optional menu identifiers with hand-written equals and hashCode over all three, so
 * two requests with the same values compare equal and hash alike.
 */
package co.galtefen.alsma.data.request.models

class DownloadMenuRequest(val symbolicName: String? = null,
                          val viewId: String? = null,
                          val prevMenuItemId: String? = null) {

    /**
     * Each null field counts as 0, so a request with all three fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = symbolicName?.hashCode() ?: 0
        result = 31 * result + (viewId?.hashCode() ?: 0)
        result = 31 * result + (prevMenuItemId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadMenuRequest

        if (symbolicName != other.symbolicName) return false
        if (viewId != other.viewId) return false
        if (prevMenuItemId != other.prevMenuItemId) return false

        return true
    }
}
