/*
 * A HashMap from String keys to CachedEntity values whose get reports an entry as missing once the
 * current time reaches its expirationTime, while isInvalidatable is true.
 */
package co.galtefen.alsma.utils.caching

class CacheMap<T> : HashMap<String, CachedEntity<T>>() {
    var isInvalidatable = true

    override operator fun get(key: String): CachedEntity<T>? {
        val value = super.get(key)
        if (value == null) {
            return null
        }
        if (isInvalidatable) {
            if (System.currentTimeMillis() >= value!!.expirationTime) {
                // The expired entry is removed when it is read, so later lookups also return null.
                remove(key)
                return null
            }
        }
        return value
    }


}
