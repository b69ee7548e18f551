/*
 * Declares a pair of calls to show and cancel a progress display.
 */
package co.galtefen.alsma.presentation

interface IProgressIndicator {

    fun showProgress()

    fun cancelProgress()
}
