/*
 * Reads the Play install referrer once per install and saves any campaign ids it contains. A
 * stored preference gates the check and is set to false right after the connection starts, so
 * later launches skip it whatever the result. When the connection reports OK, the referrer string
 * is URL-decoded twice and split into &-separated pairs. The ct_id, ref_id and invite_id values
 * are then copied into a ReferralDetails, which is saved through the app's deviceDataProvider only
 * when it holds data.
 */
package co.galtefen.alsma.core

import android.net.Uri
import co.galtefen.alsma.data.models.device.ReferralDetails
import co.galtefen.alsma.data.utils.Preferences
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import timber.log.Timber

class ReferrerDelegate {

    fun installIfNeed(app: App) {
        // The default is true, so the first run after install performs the check.
        if (Preferences.getBoolean(NEEDS_REFERRER_CHECK_KEY, true)) {
            val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(app).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                val response: ReferrerDetails? = referrerClient.getInstallReferrer()
                                if (response != null) {
                                    val referrerUrl: String? = response.getInstallReferrer()
                                    if (referrerUrl != null) {
                                        val refDetails = ReferralDetails()
                                        /*
                                         * Referrer is properly retrieved.
                                         */
                                        Timber.i("Referrer Url: $referrerUrl")
                                        // Decoding twice handles a referrer that was encoded
                                        // twice, e.g. "ct_id%253D5" becomes "ct_id%3D5" and then
                                        // "ct_id=5".
                                        var decoded: String = Uri.decode(referrerUrl)
                                        decoded = Uri.decode(decoded)
                                        Timber.i("Referrer decoded Url: $decoded")
                                        // utm_source pairs are dropped, and a utm_content= prefix
                                        // is removed so its inner pair is parsed as its own:
                                        // "utm_source=x&utm_content=ct_id=7&ref_id=3" yields
                                        // ["ct_id=7", "ref_id=3"].
                                        val params: List<String> = decoded
                                            .split("&")
                                            .filter { !it.startsWith("utm_source") }
                                            .map {
                                                if (it.startsWith("utm_content="))
                                                    it.replace("utm_content=", "")
                                                else it
                                            }
                                        // If a key appears more than once, the later value
                                        // overwrites the earlier one.
                                        for (param in params) {
                                            if (param.startsWith("ct_id=")) {
                                                refDetails.ctId = param.replace("ct_id=", "")
                                            } else if (param.startsWith("ref_id=")) {
                                                refDetails.refId = param.replace("ref_id=", "")
                                            } else if (param.startsWith("invite_id=")) {
                                                refDetails.inviteId = param.replace("invite_id=", "")
                                            }
                                        }
                                        // Saving is skipped when hasNoData reports true.
                                        if (!refDetails.hasNoData()) {
                                            app.appComponent.deviceDataProvider.saveReferralDetails(refDetails)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                            // Reached whether or not the read threw, since the catch above only
                            // logs.
                            referrerClient.endConnection()
                        }
                        else ->
                            Timber.e("Install referrer not supported / error")
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // On disconnect the same listener reconnects, so the OK branch can run again.
                    referrerClient.startConnection(this)
                }
            })
            // This runs as soon as startConnection returns, before the callback fires, so a failed
            // or unsupported referrer is never retried.
            Preferences.saveBoolean(NEEDS_REFERRER_CHECK_KEY, false)
        }
    }

    companion object {
        private const val NEEDS_REFERRER_CHECK_KEY = "should_check_referrer"
    }

}
