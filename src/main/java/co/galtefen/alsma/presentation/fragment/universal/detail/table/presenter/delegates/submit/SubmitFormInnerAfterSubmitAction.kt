/*
 * Private to this file. Each invoke runs the wrapped action once, so the action runs as often as
 * the callback is invoked.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.data.response.SubmitResponse

/**
 * Adapts a no-argument action to a SubmitResponse callback; the response is ignored.
 */
private class SubmitFormInnerAfterSubmitAction(private val action: () -> Unit) :
    (SubmitResponse) -> Unit {

    override fun invoke(response: SubmitResponse) {
        action()
    }
}
