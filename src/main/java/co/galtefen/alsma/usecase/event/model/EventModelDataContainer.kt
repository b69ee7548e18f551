/*
 * Keeps a process-wide map from string keys to string values, shared through a singleton backed by
 * a ConcurrentHashMap. A null key or value is logged and not stored, and a null key reads as null.
 */
package co.galtefen.alsma.usecase.event.model

import java.util.concurrent.ConcurrentHashMap

import timber.log.Timber

object EventModelDataContainer {

    private val dataMap = ConcurrentHashMap<String, String>()

    fun setData(key: String?, value: String?) {
        if (key == null || value == null) {
            Timber.e("--- null in setData key: $key value: $value ---")
        } else {
            dataMap[key] = value
        }
    }

    fun getData(key: String?): String? {
        return if (key == null) null else dataMap[key]
    }

    fun clear() {
        dataMap.clear()
    }

}
