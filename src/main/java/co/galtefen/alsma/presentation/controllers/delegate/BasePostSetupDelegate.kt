/*
 * isSetupComplete can only become true, and only through onSetupComplete; an override that skips
 * super leaves it false.
 */
package co.galtefen.alsma.presentation.controllers.delegate

/**
 * Base for delegates that act once the presenter's setup is complete; subclasses call super and
 * add their own work, and isSetupComplete tells whether that point has been reached.
 */
abstract class BasePostSetupDelegate : BaseDelegate(), IPostSetupDelegate {
    var isSetupComplete: Boolean = false
        private set

    override fun onSetupComplete() {
        isSetupComplete = true
    }
}
