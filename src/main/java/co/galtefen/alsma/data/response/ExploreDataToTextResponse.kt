/*
 * Specializes the list explore response for the nested ExploreDataFormDataModel element class,
 * with the overrides giving the element and concrete response classes.
 */
package co.galtefen.alsma.data.response

import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection
import co.galtefen.alsma.data.response.base.BaseExploreResponse
import co.galtefen.alsma.data.response.base.BaseListExploreResponse

class ExploreDataToTextResponse : BaseListExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>() {
    /**
     * The nested ExploreDataFormDataModel is the element type, not the enclosing
     * ExploreDataFormDataModelCollection.
     */
    override fun getSubType(): Class<ExploreDataFormDataModelCollection.ExploreDataFormDataModel> {
        return ExploreDataFormDataModelCollection.ExploreDataFormDataModel::class.java
    }

    /**
     * Reports this class as the concrete response type.
     */
    override fun getType(): Class<out BaseExploreResponse<ExploreDataFormDataModelCollection.ExploreDataFormDataModel>> {
        return ExploreDataToTextResponse::class.java
    }
}
