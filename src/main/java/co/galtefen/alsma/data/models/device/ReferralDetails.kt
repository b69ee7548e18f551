/*
 * Referral ids from which hasNoData reports whether any id is usable.
 */
package co.galtefen.alsma.data.models.device

data class ReferralDetails @JvmOverloads constructor(
        var ctId: String? = null,
        var refId: String? = null,
        var inviteId: String? = null
) {
    /**
     * True only when all three are null or empty, e.g. refId "" with ctId and inviteId null.
     */
    fun hasNoData(): Boolean = ctId.isNullOrEmpty()
            && refId.isNullOrEmpty()
            && inviteId.isNullOrEmpty()
}
