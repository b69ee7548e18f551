/*
 * Wraps the SDK's api calls as rx Singles to refresh a group, mark a user ready, create a media
 * chat and reject a user. When an ErrorHandler is given, the first three calls are composed with a
 * policy that shows API error messages and sets no policy for network errors. Without one, the
 * plain Single is returned. rejectUser ignores the handler and delivers its result on the Android
 * main thread.
 */
package co.galtefen.alsma.webrtc.call

import co.galtefen.alsma.data.Status
import co.galtefen.alsma.data.SynergySDK
import co.galtefen.alsma.data.models.chat.ChatStream
import co.galtefen.alsma.data.response.BaseResponse
import co.galtefen.alsma.data.response.MediaChatResponse
import co.galtefen.alsma.presentation.error.ErrorHandler
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class ApiCommunicationProvider(
        private val mErrorHandler: ErrorHandler?) : IApiCommunicationProvider {

    /**
     * The two branches build the same chain; only the handler branch adds the error policy through
     * compose.
     */
    override fun updateGroup(id: String): Single<ChatStream> {
        val api = SynergySDK.getInstance().api
        return if (mErrorHandler == null) {
            Single.just(api)
                    .flatMap { api ->
                        val resource = runBlocking {
                            api.getGroup(id, null)
                        }!!
                        // An ERROR status is logged and passed downstream as an error Single, so
                        // subscribers never receive a ChatStream in that case.
                        if (resource.status == Status.ERROR) {
                            Timber.e(resource.error)
                            Single.error(resource.error)
                        } else {
                            Single.just(resource.data!!)
                        }
                    }
                    .subscribeOn(Schedulers.io())
        } else {
            Single.just(api)
                    .flatMap { api ->
                        val resource = runBlocking {
                            api.getGroup(id, null)
                        }!!
                        if (resource.status == Status.ERROR) {
                            Timber.e(resource.error)
                            Single.error(resource.error)
                        } else {
                            Single.just(resource.data!!)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .compose(mErrorHandler.builder()
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                            .createPolicySingle())
        }
    }

    override fun userReady(id: String, mediaChatId: String): Single<BaseResponse> {
        return if (mErrorHandler == null) {
            SynergySDK.getInstance().api.userReady(id, mediaChatId)
        } else {
            SynergySDK.getInstance().api.userReady(id, mediaChatId)
                    .compose(mErrorHandler.builder()
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                            .createPolicySingle())
        }
    }

    override fun createMediaChat(id: String): Single<MediaChatResponse?> {
        return if (mErrorHandler == null) {
            SynergySDK.getInstance().api.createMediaChat(id)
        } else {
            SynergySDK.getInstance().api
                    .createMediaChat(id)
                    .compose(mErrorHandler.builder()
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                            .createPolicySingle())
        }
    }

    override fun rejectUser(groupId: String, mediaChatId: String?): Single<BaseResponse> {
        return SynergySDK.getInstance().api
                .userReject(groupId, mediaChatId)
                .observeOn(AndroidSchedulers.mainThread())
                .toSingle()
    }
}
