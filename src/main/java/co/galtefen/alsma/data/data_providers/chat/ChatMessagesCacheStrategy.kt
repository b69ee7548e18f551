/*
 * Narrows the generic CacheStrategy to chat messages backed by ChatLocalDataSource.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.data_providers.datastrategy.CacheStrategy
import co.galtefen.alsma.data.models.chat.ChatMessage

interface ChatMessagesCacheStrategy : CacheStrategy<ChatMessage, ChatLocalDataSource>
