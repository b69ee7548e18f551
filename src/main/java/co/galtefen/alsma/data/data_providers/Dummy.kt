package co.galtefen.alsma.data.data_providers

/**
 * A value with no content, emitted where only the completion of a step matters.
 */
object Dummy
