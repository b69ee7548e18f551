/*
 * App delegate handed its owning delegate list so it can remove itself.
 */
package co.galtefen.alsma.presentation.app_delegates

interface IDisposableDelegate: IAppDelegate {
    fun dispose(delegates: MutableList<IAppDelegate>)
}
