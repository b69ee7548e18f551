/*
 * Response holding optional login and sign-up link maps on BaseResponse.
 */
package co.galtefen.alsma.data.response

data class GetLinksResponse(
    val links: Links?
) : BaseResponse()
