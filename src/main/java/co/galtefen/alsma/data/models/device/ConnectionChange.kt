package co.galtefen.alsma.data.models.device

/**
 * EventBus event posted by NetworkChangesReceiver when the network connection changes; receivers
 * read the current state themselves.
 */
class ConnectionChange
