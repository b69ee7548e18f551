/*
 * Checks the runtime type of its argument. A BaseResponse sets SynergySDK's server time from its
 * ts as a Long; anything else, or null, does nothing.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

/**
 * Same server time update as the non-single variant; other values and null are ignored.
 */
private object SingleServerTimeUpdater : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        if (response is BaseResponse) {
            SynergySDK.setServerTime(response.ts.toLong())
        }
    }
}
