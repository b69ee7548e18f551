/*
 * Lets an item report and set whether it has been cached.
 */
package co.galtefen.alsma.data.model

interface ICachedItem {
    fun getIsCached(): Boolean

    fun setIsCached(aCached: Boolean)
}
