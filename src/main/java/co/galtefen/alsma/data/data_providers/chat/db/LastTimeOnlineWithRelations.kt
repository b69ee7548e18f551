/*
 * Couples a last-time-online record with a list of stream pairs; that list is nullable, so readers
 * must handle null.
 */
package co.galtefen.alsma.data.data_providers.chat.db

import co.galtefen.alsma.data.models.chat.LastTimeOnline
import co.galtefen.alsma.data.models.chat.factory.StreamUsersActualDtPair

data class LastTimeOnlineWithRelations (
    val lastTimeOnline: LastTimeOnline,
    val streamsActualDtPair: List<StreamUsersActualDtPair>?
)
