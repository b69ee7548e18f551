/*
 * Applies an instance-preferences update when a seance starts, then configures app-wide services
 * from the result. execute returns an RxJava Single. Its flatMap body runs on the main thread
 * after observeOn, and it reads and writes InstanceManager storage synchronously through
 * runBlocking. The chosen preferences drive the color resources, the stored defaults when isApi is
 * set, the side-menu image prefetch and the analytics tracker id. Meridian setup runs on every
 * subscription. The Single then emits the constructor's StartSeanceResponse unchanged.
 */
package co.galtefen.alsma.usecase

import android.Manifest
import android.content.Context

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.AlsmApi
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.resources.ColorResourcesWrapper
import co.galtefen.alsma.data.resources.IColorResources
import co.galtefen.alsma.data.response.InstancePreferences
import co.galtefen.alsma.data.response.StartSeanceResponse
import co.galtefen.alsma.meridian.MeridianKeys
import co.galtefen.alsma.utils.DeviceUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson

import kotlinx.coroutines.runBlocking

import pl.tajchert.nammu.Nammu

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InstancePreferencesUpdateUseCase constructor(private val seanceResponse: StartSeanceResponse,
                                                   private val api: AlsmApi) {

    /**
     * Every InstanceManager call here shares the API's Gson, so preferences are serialized
     * consistently.
     */
    private val gson: Gson = api.gson

    /**
     * onSetInstancePrefs runs exactly once per subscription, before colors are updated, and may
     * receive null.
     */
    fun execute(context: Context, instancePreferencesUpdateModel: InstancePreferences.InstancePreferencesUpdateModel?,
            isApi: Boolean,
            onSetInstancePrefs: (InstancePreferences?) -> Unit): Single<StartSeanceResponse> {
        return Single.just(api)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    var currentInstancePrefs: InstancePreferences? = null
                    // When stored defaults exist, the update goes through InstanceManager and the
                    // current preferences are reread from storage. Both branches below do this
                    // whatever settings holds.
                    val defaultInstancePrefs: InstancePreferences? = runBlocking {
                        InstanceManager.getDefaultPreferences(gson)
                    }
                    if (defaultInstancePrefs != null && seanceResponse.settings != null) {
                        InstanceManager.updateCurrentInstance(gson, instancePreferencesUpdateModel)
                        currentInstancePrefs = runBlocking {
                            InstanceManager.getCurrentInstancePreferences(gson)
                        }
                        onSetInstancePrefs(currentInstancePrefs)
                    } else if (defaultInstancePrefs != null) {
                        InstanceManager.updateCurrentInstance(gson, instancePreferencesUpdateModel)
                        currentInstancePrefs = runBlocking {
                            InstanceManager.getCurrentInstancePreferences(gson)
                        }
                        onSetInstancePrefs(currentInstancePrefs)
                    } else {
                        // When there are no stored defaults, the update model is converted
                        // directly without touching storage, and a null model yields null.
                        onSetInstancePrefs(instancePreferencesUpdateModel?.toInstancePreferences())
                        currentInstancePrefs = instancePreferencesUpdateModel?.toInstancePreferences()
                    }

                    InstancePreferences.setDarkModeOn(DeviceUtils.isDarkThemeOn(context))

                    // Null preferences reset the color resources to null. This runs before the
                    // default fallback below, so colors never come from that fallback.
                    if (currentInstancePrefs != null) {
                        val resources: IColorResources = ColorResourcesWrapper(currentInstancePrefs!!)
                        App.getApplication(context).updateColorResources(resources)
                    } else {
                        App.getApplication(context).updateColorResources(null)
                    }

                    // From here on, a null result falls back to the stored defaults, which feed
                    // the isApi write and the analytics tracker id.
                    currentInstancePrefs = currentInstancePrefs ?: runBlocking {
                        InstanceManager.getDefaultPreferences(gson)
                    }

                    if (isApi) {
                        InstanceManager.setDefaultInstancePreferences(gson, currentInstancePrefs)
                    }

                    // These preferences are reread from storage, so the side-menu image reflects
                    // what InstanceManager holds now, not currentInstancePrefs.
                    val instancePrefs: InstancePreferences? = runBlocking {
                        InstanceManager.getCurrentInstancePreferences(gson)
                    }

                    // Preload the side menu image into the cache
                    if (instancePrefs?.sideMenuImage != null) {
                        // The full-size download goes into Glide's cache, and nothing waits for
                        // the returned target.
                        Glide.with(context)
                                .load(instancePrefs.sideMenuImage)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    }

                    val utils = App.getApplication(context).appComponent.getMeridianUtils()
                    val meridianKey = if (MeridianKeys.MERIDIAN_MAP_APP_ID == null) null else MeridianKeys.MERIDIAN_MAP_APP_ID!!
                    // Without a Meridian app id the utilities are disabled. With one, monitoring
                    // starts only if fine location is already granted, and otherwise permission is
                    // requested.
                    if (meridianKey == null) {
                        utils.disable(context)
                    } else {
                        utils.init(meridianKey)
                        if (Nammu.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            utils.startMonitoring(context)
                        } else {
                            utils.requestPermission(meridianKey)
                        }
                    }

                    currentInstancePrefs?.let { instancePreferences ->
                        App.getApplication(context).appComponent.getGoogleServicesAnalytics()
                                .setTrackerId(instancePreferences.googleAnalyticsId)
                    }

                    return@flatMap Single.just(seanceResponse)
                            .subscribeOn(Schedulers.io())
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * This blocks the calling thread until the stored defaults are read, and it may return null.
     */
    fun getDefaultInstancePreferencesBlocking(): InstancePreferences? {
        return runBlocking { InstanceManager.getDefaultPreferences(gson) }
    }


}
