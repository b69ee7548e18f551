/*
 * A Clearable manager with an update call that returns a Boolean.
 */
package co.galtefen.alsma.utils

interface IDetachManager : Clearable {
    fun update(): Boolean
}
