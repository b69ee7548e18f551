/*
 * A Clearable whose clearing on detach can be turned on or off.
 */
package co.galtefen.alsma.utils

interface IDetachManageable : Clearable {
    fun setCanClearOnDetach(aClearOnDetach: Boolean)
}
