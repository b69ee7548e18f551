/*
 * BasePostSetupDelegate records this call in its isSetupComplete flag.
 */
package co.galtefen.alsma.presentation.controllers.delegate

/**
 * Delegate to notify once the presenter has finished its setup.
 */
interface IPostSetupDelegate : IDelegate {
    fun onSetupComplete()
}
