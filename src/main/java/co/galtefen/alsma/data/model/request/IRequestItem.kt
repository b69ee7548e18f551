/*
 * Declares a request item with a settable id, a JSON element map, a loaded flag, and optional
 * nested-submit and embedded data.
 */
package co.galtefen.alsma.data.model.request

import com.google.gson.JsonElement

interface IRequestItem {
    fun setId(id: String?)

    val exploreDataMap: Map<String, JsonElement>?
    fun getIsLoaded(): Boolean
    fun setIsLoaded(aIsLoaded: Boolean)
    var nestedSubmitData: NestedSubmitData?
    var requestEmbeddedData: RequestEmbeddedData?
}
