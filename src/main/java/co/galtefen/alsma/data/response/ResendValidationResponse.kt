/*
 * Adds nothing to BaseResponse; it gives this reply its own type.
 */
package co.galtefen.alsma.data.response

class ResendValidationResponse : BaseResponse()
