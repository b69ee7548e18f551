/*
 * Turns one enqueued intent into a single start or end call on the SDK API, and blocks the worker
 * thread on a one-count latch until that call terminates. A stop is sent only while the SDK
 * reports an active seance, and a start only when a session id is stored; otherwise the work
 * returns at once. If starting fails with a closed-community error, confirmed by
 * checkClosedCommunityError from cached entities, the chain logs out or moves to the default
 * network and calls startSeance once more. Any error from that second call goes straight to the
 * subscriber.
 */
package co.galtefen.alsma.data.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.SessionManager
import co.galtefen.alsma.data.SynergyNetwork
import co.galtefen.alsma.data.data_providers.DataStrategy
import co.galtefen.alsma.data.error.ApiError
import co.galtefen.alsma.data.response.StartSeanceResponse
import co.galtefen.alsma.presentation.activity.AuthActivity

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

import java.util.concurrent.CountDownLatch

/**
 * Handles a start or stop request enqueued through startSeanceService; the work is handed to Rx
 * schedulers, and onHandleWork waits until the request finishes; its result is then handled on
 * the main thread.
 */
class SeanceService: JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // A missing extra reads as -1, and the when returns with no work. Values other than 0 and
        // 1 match no branch either.
        val shouldStart = intent.getIntExtra(KEY_START_SEANCE, -1)
        val appComponent = (application as App).appComponent
        val alsmSDK = appComponent.alsmSdk
        // Both chains count down in doAfterTerminate on success and on error, so await always gets
        // released. Because this sits before observeOn, the latch may open before the main-thread
        // handlers have run.
        val latch = CountDownLatch(1)
        when(shouldStart) {
            -1 -> return
            // If no seance is active, nothing is requested and the latch is never awaited.
            MODE_STOP_SEANCE -> if(alsmSDK.isSeanceActive) {
                alsmSDK.api
                        .endSeance()
                        .subscribeOn(Schedulers.io())
                        .doAfterTerminate { latch.countDown() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            stopSelf()
                        }, { error ->
                            Timber.e(error, "Error ending seance")
                            stopSelf()
                        })
                latch.await()
            }
            MODE_START_SEANCE -> if(SessionManager.getSessionId() != null) {
                alsmSDK
                    .api
                    .startSeance()
                    .subscribeOn(Schedulers.io())
                    // On a closed-community error, leave for the default network (or log out) and retry
                    .onErrorResumeNext { error ->
                        checkClosedCommunityError(error).flatMap { isCommunityNotFound ->
                            if(isCommunityNotFound) {
                                // Both ids are required. If either is null, the original error is
                                // passed on unchanged.
                                val currentNetworkId = SessionManager.getCurrentNetworkId()
                                val defaultNetworkId = SessionManager.getDefaultNetworkId()
                                if(currentNetworkId == null || defaultNetworkId == null) {
                                    return@flatMap Observable.error<StartSeanceResponse>(error)
                                }
                                // For a nonzero account id, being on the default network leads to
                                // logout and a retry. Otherwise the network stack is cleared, the
                                // default network is entered, and then the retry happens.
                                if (alsmSDK.getAccount().idLong != 0L) {
                                    if (currentNetworkId == defaultNetworkId) {
                                        // logout() runs while this branch is being built, so it
                                        // happens before the retried startSeance is subscribed.
                                        Observable.just(alsmSDK.logout()).flatMap { alsmSDK.api.startSeance() }
                                    } else {
                                        SessionManager.clearNetworksStack()
                                        alsmSDK.api.networkEnter(defaultNetworkId)
                                                .toObservable()
                                                .flatMap {
                                                    alsmSDK.api.startSeance()
                                                }
                                    }
                                } else {
                                    // With a zero account id, only a move away from a non-default
                                    // network is tried. On the default network the error is passed
                                    // on.
                                    if (currentNetworkId != defaultNetworkId) {
                                        SessionManager.clearNetworksStack()
                                        alsmSDK.api.networkEnter(defaultNetworkId)
                                                .toObservable()
                                                .flatMap {
                                                    alsmSDK.api.startSeance()
                                                }
                                    } else Observable.error(error)
                                }
                            }
                            else Observable.error(error)
                        }
                    }
                    .doAfterTerminate { latch.countDown() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ seance ->
                        var currentNetwork = SessionManager.getCurrentNetwork()
                        // Falls back to the default network. If neither is stored, nothing is
                        // updated, but the service still stops.
                        if (currentNetwork == null) {
                            currentNetwork = SessionManager.getDefaultNetwork()
                        }
                        if (currentNetwork != null) {
                            // Keeps the stored network id and replaces only the name with the one
                            // from the response.
                            val network = SynergyNetwork(currentNetwork.networkId, seance.network_name)
                            SessionManager.updateCurrentNetwork(network)
                        }
                        stopSelf()
                    }, { error->
                        Timber.e(error, "Error starting seance")
                        handleError(error)
                        stopSelf()
                    })
                latch.await()
            }
        }
    }

    /**
     * Emits true only when a cached entity has the error's id and the symbolic name
     * closed_community_access_denied. For example, errorId 7 with a cached entity 7 of that name
     * gives true, while entity 7 with another name gives false. A non-ApiError or a null errorId
     * re-emits the throwable itself as an error.
     */
    private fun checkClosedCommunityError(throwable: Throwable) : Observable<Boolean> {
        if(throwable is ApiError) {
            val interactor = (application as App).appComponent.entitiesInteractor
            val errorId = throwable.errorId ?: return Observable.error(throwable)
            return interactor
                    .getEmlEntities(DataStrategy.CACHE_ONLY)
                    .flatMap { emListEntity ->
                        val isCommunityClosed = emListEntity.any { emEntity ->
                            emEntity.id == errorId && emEntity.symbolicName == "closed_community_access_denied"
                        }
                        Observable.just(isCommunityClosed)
                    }
        }
        return Observable.error(throwable)
    }

    /**
     * Any ApiError that reaches here, not only a closed-community one, clears the SDK and sends
     * the user to AuthActivity. Other throwables are only logged.
     */
    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        if(throwable is ApiError) {
            (application as App).appComponent.alsmSdk.clear(true)

            val intent = Intent(this, AuthActivity::class.java)
            // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK leaves
            // the auth screen as the only activity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    companion object {
        private const val KEY_START_SEANCE = "should_seance_start"
        private const val MODE_START_SEANCE = 1
        private const val MODE_STOP_SEANCE = 0
        /**
         * Every enqueueWork call for this service passes this same job id.
         */
        private const val JOB_ID = 921
        @JvmStatic
        fun startSeanceService(context: Context?, isStart: Boolean) {
            val intent = Intent(context, SeanceService::class.java)
            intent.putExtra(KEY_START_SEANCE, if(isStart) MODE_START_SEANCE else MODE_STOP_SEANCE)
            // A null context throws here, even though the parameter is declared nullable.
            enqueueWork(context!!, SeanceService::class.java, JOB_ID, intent)
        }
    }
}
