/*
 * The hooks mirror presenter events: attach, detach, post-attach, resume and pause. setPresenter
 * takes a nullable BasePresenter, so implementations must cope with having none.
 */
package co.galtefen.alsma.presentation.controllers.delegate

import co.galtefen.alsma.presentation.controllers.BasePresenter

/**
 * A piece of a presenter's behaviour. The presenter hands itself over with setPresenter and then
 * forwards its view and lifecycle callbacks to every delegate it holds.
 */
interface IDelegate {
    fun onViewAttached()

    fun onViewDetached()

    /**
     * Runs after onViewAttached has reached every delegate of the presenter.
     */
    fun onPostAttach()

    fun onResume()

    fun onPause()

    fun setPresenter(presenter: BasePresenter?)
}
