package co.galtefen.alsma.data

import co.galtefen.alsma.data.response.BaseResponse

/**
 * Stores the context key returned after applying a light coupon.
 */
private object LightCouponApplyContextKeySaver : (BaseResponse) -> Unit {
    override fun invoke(response: BaseResponse) {
        SessionManager.saveContextKey(response.contextKey)
    }
}
