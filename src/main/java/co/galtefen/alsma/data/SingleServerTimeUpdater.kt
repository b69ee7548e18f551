package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

/**
 * Same server time update as the non-single variant; other values and null are ignored.
 */
private object SingleServerTimeUpdater : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        if (o is BaseResponse) {
            SynergySDK.setServerTime(o.ts.toLong())
        }
    }
}
