/*
 * Picks a message cache strategy from the stream's cache type, reusing one lazily created instance
 * per type. When the stream id or cache type differs from the previous call, the one-shot strategy
 * is reset. For example, NONE for stream 5 twice keeps the flag, while then NONE for stream 7
 * resets it. A null stream gets the default strategy.
 */
package co.galtefen.alsma.data.data_providers.chat

import co.galtefen.alsma.data.models.chat.ChatStream

class MessagesStrategyProvider {

    private var lastStreamId: Long? = null
    private var lastStreamCacheType: ChatStream.CacheType? = null
    private val noCacheStrategy by lazy { MessagesNoCacheStrategy() }
    private val snapshotStrategy by lazy { MessagesSnapshotCacheStrategy() }
    private val defaultStrategy by lazy { MessagesDefaultCacheStrategy() }

    fun provideStrategy(stream: ChatStream?): ChatMessagesCacheStrategy {
        val strategy = when(stream?.getCacheType()) {
          ChatStream.CacheType.NONE -> {
              if (lastStreamId == null || lastStreamId != stream.idLong || lastStreamCacheType != stream.getCacheType()) {
                  noCacheStrategy.reset()
              }
              noCacheStrategy
          }
          ChatStream.CacheType.SNAPSHOT -> {
              if (lastStreamId == null || lastStreamId != stream.idLong || lastStreamCacheType != stream.getCacheType()) {
                  snapshotStrategy.reset()
              }
              snapshotStrategy
          }
          else -> {
              defaultStrategy
          }
        }

        // Stored after choosing so the next call compares against this stream; a null stream
        // clears both values.
        lastStreamId = stream?.idLong
        lastStreamCacheType = stream?.getCacheType()
        return strategy
    }
}
