package co.galtefen.alsma.presentation.adapter.holder.mosaic.db_widget

import timber.log.Timber

/**
 * Logs an info line when a send completes.
 */
object SendMessageOkLogger : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        Timber.i("OK")
    }
}
