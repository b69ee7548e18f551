package co.galtefen.alsma.data.error.data

/**
 * Error data entry holding a boolean value.
 */
class BooleanErrorData(val isValue: Boolean) : IErrorData
