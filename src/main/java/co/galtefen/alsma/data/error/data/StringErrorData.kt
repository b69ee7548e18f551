package co.galtefen.alsma.data.error.data

/**
 * Error data entry holding a string value.
 */
class StringErrorData(val value: String?) : IErrorData
