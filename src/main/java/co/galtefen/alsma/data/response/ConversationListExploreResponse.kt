/*
 * Binds the generic list explore response to IExploreListModel elements, reporting the element
 * class and this concrete response class through the two overrides.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.BaseListExploreResponse

class ConversationListExploreResponse : BaseListExploreResponse<IExploreListModel>() {
    /**
     * Returns the element class for BaseListExploreResponse.
     */
    override fun getSubType(): Class<IExploreListModel> {
        return IExploreListModel::class.java
    }

    /**
     * Returns this concrete class as the response type.
     */
    override fun getType(): Class<out BaseExploreResponse<IExploreListModel>> {
        return ConversationListExploreResponse::class.java
    }
}
