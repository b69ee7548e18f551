package co.galtefen.alsma.presentation.controllers.delegate

/**
 * Base for delegates that act once the presenter's setup is complete; the callback does nothing
 * here, so subclasses call super and add their own work.
 */
abstract class BasePostSetupDelegate : BaseDelegate(), IPostSetupDelegate {
    override fun onSetupComplete() {}
}
