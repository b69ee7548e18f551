/*
 * Wraps a showScreen call with a fixed screen name as a no-argument function, so invoking it
 * requests the same screen again.
 */
package co.galtefen.alsma.presentation.fragment.chat

internal class ShowScreenRetry(
        private val fragment: ChatContainerFragment,
        private val viewSymbolicName: String)
    : () -> Unit {
    override fun invoke() {
        fragment.showScreen(viewSymbolicName)
    }
}
