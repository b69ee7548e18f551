/*
 * Reacts to connectivity broadcasts by syncing chat data and recording when the device went online
 * or offline. Every broadcast after the first posts a ConnectionChange event. On reconnection
 * while logged in, it sends queued offline messages and may refresh chat groups and streams from
 * the network. On disconnection, it stamps the offline time and clears stream ids for updated
 * users. Both branches run on the Rx io scheduler and block on suspend calls inside flatMap.
 * Afterwards the offline flag is saved to preferences, and the seance service starts when the
 * connection returns after an offline state.
 */
package co.galtefen.alsma.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.data_providers.chat.IChatDataProvider
import co.galtefen.alsma.data.models.chat.LastTimeOnline
import co.galtefen.alsma.data.models.device.ConnectionChange
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest
import co.galtefen.alsma.data.service.SeanceService
import co.galtefen.alsma.data.utils.DateTimeUtils
import co.galtefen.alsma.data.utils.Preferences
import co.galtefen.alsma.utils.NetworkUtil
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import rx.Single
import rx.schedulers.Schedulers
import timber.log.Timber

class NetworkChangesReceiver: BroadcastReceiver(){

    companion object {
        /**
         * Preference key that records whether the previous handled broadcast saw no connection. It
         * defaults to true when unset, so the first reconnection counts as coming back online.
         */
        const val WAS_OFFLINE_KEY = "was_offline"
    }

    /**
     * The first broadcast this instance receives is ignored entirely, including the preference and
     * SDK updates at the end of onReceive.
     */
    private var isFirst = true
    private var firstPopped = false

    override fun onReceive(c: Context, intent: Intent) {
        if(isFirst){
            isFirst = false
            return
        }
        val wereOffline = Preferences.getBoolean(WAS_OFFLINE_KEY, true)
        val chatDataProvider = App.getApplication(c).appComponent.provideChatDataProvider()
        EventBus.getDefault().post(ConnectionChange())
        // When connected but not logged in, neither branch runs, but the flag and SDK updates
        // below still happen.
        if (chatDataProvider != null && NetworkUtil.isConnected(c) && SynergySDK.getInstance().isLoggedIn()) {//connected to Internet
            Single.just(chatDataProvider)
                .flatMap { chatDataProvider ->
                    runBlocking {
                        val response = chatDataProvider.sendOfflineMessages()
                        // Turns an ERROR status into an Rx error so that it reaches the Timber.e
                        // handler instead of the success log.
                        if (response.status == Status.ERROR) Single.error(response.error)
                        else Single.just(response.data)
                    }
                }.subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    Timber.i("OK")
                }, { th -> Timber.e(th) })
            Single.just(chatDataProvider)
                .flatMap { chatDataProvider ->
                    var lastTimeOnline = runBlocking { chatDataProvider.getLastTimeOnline().data }
                    // GMT milliseconds; this becomes the new online timestamp in the stored
                    // record.
                    val timeNow = DateTimeUtils.getNewGMTCalendarInstance().timeInMillis
                    var lastTimeOffline: Long? = null
                    var lastTimeOnlineTime: Long? = null
                    var actualDt: Long? = null
                    if (lastTimeOnline != null) {
                        actualDt = lastTimeOnline.lastActualDt
                        lastTimeOnline.lastTimeOnline.also { lastTimeOnlineTime = it }
                        lastTimeOnline.lastTimeOffline.also { lastTimeOffline = it }
                        runBlocking {
                            // Every field is passed back unchanged except the online time, which
                            // becomes timeNow.
                            chatDataProvider.updateLastTimeOnline(
                                lastTimeOnline!!,
                                lastTimeOnline?.lastActualDt,
                                lastTimeOnline?.lastSeqId,
                                timeNow,
                                lastTimeOnline?.lastTimeOffline,
                                lastTimeOnline?.lastActualDtForUsers,
                                lastTimeOnline?.lastMessageActualDt
                            )
                        }
                    } else {
                        lastTimeOnline =
                            LastTimeOnline()
                        lastTimeOnline.lastTimeOnline = timeNow
                        runBlocking { chatDataProvider.saveLastTimeOnlineInfo(lastTimeOnline) }
                    }
                    // Example: an offline time of 2000 and an online time of 1000 give 2000 >
                    // 1000, so a refresh runs. An offline time of 500 and an online time of 1000
                    // skip the refresh.
                    if (lastTimeOffline == null || lastTimeOnlineTime == null ||
                        lastTimeOffline!! > lastTimeOnlineTime!!) {
                        // The two requests differ in the third argument, 0 here and 1 below, and
                        // only the first one carries actualDt from the stored record.
                        val chatsRefreshRequest = GetSynergyStreamsRequest(null, null, 0, null, actualDt, null)
                        val streamsRefreshRequest = GetSynergyStreamsRequest(null, null, 1, null, null, null)

                        val responseGroups = runBlocking { chatDataProvider.getChatGroups(chatsRefreshRequest, null, DataStrategy.NETWORK_ONLY).single() }
                        // Streams are fetched only after the groups request succeeds. A failure
                        // only suppresses the success log, because the Single still emits true.
                        if (responseGroups.status != Status.ERROR) {
                            val responseStreams =
                                runBlocking { chatDataProvider.getChatGroups(streamsRefreshRequest, null, DataStrategy.NETWORK_ONLY).single() }
                            if (responseStreams.status != Status.ERROR) {
                                Timber.i("success")
                            }
                        }
                    }
                    Single.just(true)
                }.subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    Timber.i("OK")
                }, { th -> Timber.e(th) })
        } else if (!NetworkUtil.isConnected(c) && chatDataProvider != null) {
            Single.just(chatDataProvider)
                .flatMap { chatDataProvider ->
                    var lastTimeOnline = runBlocking { chatDataProvider.getLastTimeOnline().data }
                    val timeNow = DateTimeUtils.getNewGMTCalendarInstance().timeInMillis
                    if (lastTimeOnline != null) {
                        runBlocking {
                            // Mirrors the online branch: the stored online time is kept and the
                            // offline time becomes timeNow.
                            chatDataProvider.updateLastTimeOnline(
                                lastTimeOnline!!,
                                lastTimeOnline?.lastActualDt,
                                lastTimeOnline?.lastSeqId,
                                lastTimeOnline?.lastTimeOnline,
                                timeNow,
                                lastTimeOnline?.lastActualDtForUsers,
                                lastTimeOnline?.lastMessageActualDt
                            )
                        }
                    } else {
                        lastTimeOnline =
                            LastTimeOnline()
                        lastTimeOnline.lastTimeOffline = timeNow
                        runBlocking { chatDataProvider.saveLastTimeOnlineInfo(lastTimeOnline) }
                    }
                    // Runs on both paths, with either the stored record or the newly created one.
                    runBlocking { chatDataProvider.clearStreamIdsForUpdatedUsers(lastTimeOnline!!) }
                    Single.just(true)
                }.subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    Timber.i("OK")
                }, { th -> Timber.e(th) })
        }
        // Saved here so that the next broadcast reads it as wereOffline.
        Preferences.saveBoolean(WAS_OFFLINE_KEY, !NetworkUtil.isConnected(c))
        val connected = NetworkUtil.isConnected(c)
        SynergySDK.getInstance().setIsConnectedToInternet(connected)
        // The service starts only on an offline-to-online transition. For example, if the previous
        // broadcast saw no connection and this one is connected, the service starts.
        if (connected && wereOffline) {
            SeanceService.startSeanceService(c, true)
        }
    }
}
