/*
 * Keeps the current InstancePreferences in one process-wide InstanceManager and stores them as a
 * single JSON row in the instance table. Reads use the cached value when it is set; otherwise they
 * parse the stored JSON, and the current-preference getters cache that result.
 * setDefaultInstancePreferences writes the JSON in a background job and updates the cache at once,
 * and both update methods wait for that job before reading the row. initialize must run first,
 * because several paths use instance with !!.
 */
package co.galtefen.alsma.data

import android.graphics.Color
import co.galtefen.alsma.data.database.instance.entity.InstanceEntity
import co.galtefen.alsma.data.response.InstancePreferences
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InstanceManager private constructor() {
    companion object {
        /**
         * Null until initialize runs. While it is null, the ?. writes are silently skipped and the
         * !! writes throw.
         */
        private var instance: InstanceManager? = null
        @Volatile
        private var pendingDefaultsWrite: Job? = null
        @JvmStatic
        val TABLE_TILE_COLOR_DARK = Color.parseColor("#1C1C1E")
        @JvmStatic
        val LIST_ITEM_BG_COLOR_DARK = Color.parseColor("#2B2B2D")
        @JvmStatic
        val MAIN_BG_COLOR_DARK = Color.BLACK
        @JvmStatic
        val DIVIDER_COLOR_DARK = Color.parseColor("#555555")

        @JvmStatic
        fun initialize() {
            // Calling this again replaces the manager and drops any cached preferences.
            instance = InstanceManager()
        }

        @JvmStatic
        val tableTileColorDark: Int
            get() = TABLE_TILE_COLOR_DARK

        @JvmStatic
        val listItemBGColorDark: Int
            get() = LIST_ITEM_BG_COLOR_DARK

        @JvmStatic
        val mainBGColorDark: Int
            get() = MAIN_BG_COLOR_DARK

        @JvmStatic
        val dividerColorDark: Int
            get() = DIVIDER_COLOR_DARK

        @JvmStatic
        suspend fun getDefaultPreferences(gson: Gson): InstancePreferences? {
            val instanceDao = SynergySDK.getInstance().synergyDatabase.instanceDao()
            val instanceDbEntity = instanceDao.getInstanceEntity()
            return instanceDbEntity?.let {
                gson.fromJson(
                    it.rawResponse,
                    InstancePreferences::class.java
                )
            }
        }

        @JvmStatic
        fun getDefaultPreferences(gson: Gson, result: (loggedInResponse: InstancePreferences?) -> Unit) {
            // The callback runs on a GlobalScope worker thread, not on the caller's thread.
            GlobalScope.launch {
                val instanceDao = SynergySDK.getInstance().synergyDatabase.instanceDao()
                val instanceDbEntity = instanceDao.getInstanceEntity()

                result(
                    instanceDbEntity?.let {
                        gson.fromJson(
                            it.rawResponse,
                            InstancePreferences::class.java
                        )
                    }
                )
            }
        }

        @JvmStatic
        fun getCurrentInstancePreferences(gson: Gson, result: (preferences: InstancePreferences?) -> Unit) {
            GlobalScope.launch {
                // An empty cache triggers a database load, and the result is cached through
                // instance!!, so this throws inside the coroutine if initialize never ran.
                if (instance?.mCurrentInstancePreferences == null) {
                    getDefaultPreferences(gson) { loggedInResponse ->
                        instance!!.mCurrentInstancePreferences = loggedInResponse
                        result(loggedInResponse)
                    }
                } else {
                    // Passes the already cached value on unchanged.
                    instance?.mCurrentInstancePreferences.let { mCurrentInstancePreferences ->
                        instance!!.mCurrentInstancePreferences = mCurrentInstancePreferences
                        result(mCurrentInstancePreferences)
                    }
                }
            }
        }

        @JvmStatic
        suspend fun getCurrentInstancePreferences(gson: Gson) : InstancePreferences? {
            if (instance?.mCurrentInstancePreferences == null) {
                val loggedInResponse = getDefaultPreferences(gson)
                // Only a non-null parse is cached, so a missing row keeps the cache empty and the
                // next call reads the database again.
                loggedInResponse?.let {
                    instance!!.mCurrentInstancePreferences = loggedInResponse
                }
                return loggedInResponse
            } else {
                return instance?.mCurrentInstancePreferences
            }
        }

        @JvmStatic
        fun getCurrentInstancePreferencesBlocking(gson: Gson) : InstancePreferences? {
            if (instance?.mCurrentInstancePreferences == null) {
                // Blocks the calling thread until the database read finishes.
                val loggedInResponse = kotlinx.coroutines.runBlocking {
                    getDefaultPreferences(gson)
                }
                loggedInResponse?.let {
                    instance!!.mCurrentInstancePreferences = loggedInResponse
                }
                return loggedInResponse
            } else {
                return instance?.mCurrentInstancePreferences
            }
        }

        @JvmStatic
        fun isDarkModeEnable(): Boolean {
            // Reads only the cache, so it returns false until preferences have been loaded or set.
            return getCurrentInstancePreferencesWithoutDb()?.isDarkModeEnable() ?: false
        }

        @JvmStatic
        fun getCurrentInstancePreferencesWithoutDb(): InstancePreferences? {
            return instance?.mCurrentInstancePreferences
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun updateCurrentInstance(gson: Gson, instancePreferences: InstancePreferences.InstancePreferencesUpdateModel?) {
            // Blocks the caller until any pending default write has finished and the stored row
            // has been parsed. runBlocking raises InterruptedException if the thread is
            // interrupted while waiting.
            val mCurrentInstance =
                kotlinx.coroutines.runBlocking {
                    pendingDefaultsWrite?.join()
                    val instanceDao = SynergySDK.getInstance().synergyDatabase.instanceDao()
                    val entity = instanceDao.getInstanceEntity()
                    entity?.rawResponse?.let {
                        gson.fromJson(it, InstancePreferences::class.java)
                    }
                }

            // With no stored row, the cache is left untouched.
            if (mCurrentInstance == null) {
                return
            }
            // A non-null model is applied to the freshly parsed stored copy, not to the cached
            // object, so that copy replaces the cache. A null model clears the cache, and the next
            // getter then reloads from the database.
            instancePreferences?.let {
                mCurrentInstance.update(instancePreferences)
                instance?.mCurrentInstancePreferences = mCurrentInstance
            } ?: let {
                instance?.mCurrentInstancePreferences = null
            }
        }

        @JvmStatic
        suspend fun updateCurrentInstanceBlocking(gson: Gson, instancePreferences: InstancePreferences.InstancePreferencesUpdateModel?) {
            pendingDefaultsWrite?.join()
            val instanceDao = SynergySDK.getInstance().synergyDatabase.instanceDao()
            val entity = instanceDao.getInstanceEntity()
            val mCurrentInstance =
                entity?.rawResponse?.let {
                    gson.fromJson(it, InstancePreferences::class.java)
                }

            if (mCurrentInstance == null) {
                return
            }
            instancePreferences?.let {
                mCurrentInstance.update(instancePreferences)
                instance?.mCurrentInstancePreferences = mCurrentInstance
            } ?: let {
                instance?.mCurrentInstancePreferences = null
            }
        }

        @JvmStatic
        fun setDefaultInstancePreferences(gson: Gson, instancePreferences: InstancePreferences?) {
            // The cache is set before this job completes, so cache readers see the new value at
            // once while the stored row may still hold the previous JSON.
            pendingDefaultsWrite = GlobalScope.launch {
                val instanceDao = SynergySDK.getInstance().synergyDatabase.instanceDao()
                val rawResponse = gson.toJson(instancePreferences)
                instanceDao.insertInstanceEntity(InstanceEntity(0, rawResponse))
            }
            instance?.mCurrentInstancePreferences = instancePreferences
        }


    }

    /**
     * Shared by every companion method and read and written from several threads.
     */
    private var mCurrentInstancePreferences: InstancePreferences? = null
}
