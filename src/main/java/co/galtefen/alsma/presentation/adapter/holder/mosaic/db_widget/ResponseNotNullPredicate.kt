/*
 * Filters out null chat stream responses.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import co.galtefen.alsma.data.response.ChatStreamsResponse

object ResponseNotNullPredicate : (ChatStreamsResponse?) -> Boolean {
    /**
     * Returns true for any non-null response, whatever its contents.
     */
    override fun invoke(response: ChatStreamsResponse?) = response != null
}
