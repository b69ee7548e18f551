/*
 * Defines an exception that carries no message, cause or fields of its own.
 */
package co.galtefen.alsma.data.error

class APSensorNotFoundException : Exception() {
}
