package co.galtefen.alsma.data.error.data

/**
 * Marker for one value of the data map of an error response (ApiError.getErrorData).
 */
interface IErrorData
