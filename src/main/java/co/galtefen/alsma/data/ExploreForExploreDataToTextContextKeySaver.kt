/*
 * File-private function that takes a list explore response of ExploreDataFormDataModel items and
 * passes its context key to SessionManager.saveContextKey; explore responses with other element
 * types don't fit its signature.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.model.form.data.model.ExploreDataFormDataModelCollection.ExploreDataFormDataModel
import co.galtefen.alsma.data.response.base.BaseListExploreResponse

private object ExploreForExploreDataToTextContextKeySaver : (BaseListExploreResponse<ExploreDataFormDataModel>) -> Unit {
    override fun invoke(response: BaseListExploreResponse<ExploreDataFormDataModel>) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
