package co.galtefen.alsma.utils.caching

/**
 * A cached value with the time (System.currentTimeMillis) at which it stops being valid.
 */
class CachedEntity<T>(val entity: T, val expirationTime: Long)
