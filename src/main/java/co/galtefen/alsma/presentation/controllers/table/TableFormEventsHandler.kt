/*
 * Form events handler for tables that forwards each activity, together with its item, to the
 * presenter's handleAction; all other events keep the SimpleFormEventsHandler behaviour.
 */
package co.galtefen.alsma.presentation.controllers.table

import co.galtefen.alsma.data.models.view.AlsmaActivity
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter
import co.galtefen.alsma.presentation.fragment.form.SimpleFormEventsHandler

class TableFormEventsHandler(private val presenter: StructuredTablePresenter) : SimpleFormEventsHandler() {
    override fun handleActivity(item: Any?, activity: AlsmaActivity?) {
        presenter.handleAction(item, activity)
    }
}
