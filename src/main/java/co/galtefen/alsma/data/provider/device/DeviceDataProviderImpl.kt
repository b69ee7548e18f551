/*
 * Starts a file download through DownloadFileJob on an IO thread, links the returned load id to
 * the caller's file id in the chat data provider, and reports the result on the main thread. On a
 * NetworkError the job is scheduled to run later; any other error shows a toast. Referral details
 * are saved, read and removed in Preferences under one fixed key.
 */
package co.galtefen.alsma.data.provider.device

import android.app.Application
import android.widget.Toast
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.error.NetworkError
import co.galtefen.alsma.data.models.chat.FileDownloadCacheInfo
import co.galtefen.alsma.data.models.device.ReferralDetails
import co.galtefen.alsma.data.service.DownloadFileJob
import co.galtefen.alsma.data.utils.Preferences
import co.galtefen.alsma.interactor.IDeviceDataProvider
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class DeviceDataProviderImpl @Inject constructor(
    private val mApplication: Application
) : IDeviceDataProvider, IFileLoadReceiver {

    override fun startLoadFile(fileUrl: String, headers: Map<String, String>?, optionalName: String?, fileId: String) {
        (Single
            .defer {
                // Catching here turns anything thrown by executeJobNow into an error Single, so it
                // reaches the subscribe error handler instead of escaping from defer.
                try {
                    Single.just(DownloadFileJob.executeJobNow(mApplication,
                        fileUrl,
                        headers,
                        optionalName))
                } catch (e: Throwable) {
                    Single.error<Long>(e)
                }
            }
            .flatMap { loadId: Long ->
                if (mApplication is App) {
                    val provider = mApplication
                        .appComponent
                        .provideChatDataProvider()
                    // runBlocking holds the IO thread until the suspend call finishes, so the
                    // success log runs only after the mapping is stored.
                    runBlocking { provider.addFileDownloadIdInfo(FileDownloadCacheInfo(loadId, fileId)) }
                }
                Single.just(loadId)
            } as Single<Long>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({Timber.i("Successfully add task to DownloadManager, task id '%s'", it)},
                {error ->
                    Timber.e(error, "Error loading file with url '%s'", fileUrl)
                    // A NetworkError hands the same url, headers and name to scheduleJob for a
                    // later attempt.
                    if (error is NetworkError) {
                        DownloadFileJob.scheduleJob(fileUrl, headers, optionalName)
                    } else {
                        Toast.makeText(mApplication,
                            "Can't load file",
                            Toast.LENGTH_LONG)
                            .show()
                    }
                })
    }

    override fun onFileLoadComplete(loadId: Long) {}

    override fun saveReferralDetails(referralDetails: ReferralDetails) {
        Preferences.saveObject(REFERRAL_DETAILS_KEY, referralDetails)
    }

    override fun removeReferralDetails(referralDetails: ReferralDetails) {
        // Clears whatever is stored under the key; the argument itself is not read.
        Preferences.removeObject(REFERRAL_DETAILS_KEY)
    }

    override fun getReferralDetails(): ReferralDetails? {
        return Preferences.getObject(REFERRAL_DETAILS_KEY, ReferralDetails::class.java)
    }

    companion object {

        private const val REFERRAL_DETAILS_KEY = "REF_DET_KEY"
    }
}
