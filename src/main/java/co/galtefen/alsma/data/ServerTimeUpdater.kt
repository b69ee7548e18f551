/*
 * Accepts any value, including null. Only a BaseResponse changes state: its ts, converted to Long,
 * becomes the SDK's server time.
 */
package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

/**
 * Updates server time from any BaseResponse; other values and null are ignored.
 */
private object ServerTimeUpdater : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        if (response is BaseResponse) {
            SynergySDK.setServerTime(response.ts.toLong())
        }
    }
}
