package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

/**
 * Updates server time from any BaseResponse; other values and null are ignored.
 */
private object ServerTimeUpdater : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        if (o is BaseResponse) {
            SynergySDK.setServerTime(o.ts.toLong())
        }
    }
}
