package co.galtefen.alsma.data.error

/**
 * Raised when a local (database) lookup finds nothing; callers then fall back to the network.
 */
class NotInDatabaseException : Exception() {
}
