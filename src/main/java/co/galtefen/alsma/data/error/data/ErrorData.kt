package co.galtefen.alsma.data.error.data

/**
 * The data map of an error response, keyed by name; read by ErrorDataDeserializer.
 */
typealias ErrorData = Map<String, IErrorData>
