/*
 * Callback that hands each received Fragment to the bound TableFormPresenter's showScreen and adds
 * no logic of its own.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import androidx.fragment.app.Fragment
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter

internal class SubmitShowScreen(private val presenter: TableFormPresenter): (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        presenter.showScreen(fragment)
    }

}
