/*
 * Supplier that looks up the presenter's ExploreDataFetcherDelegate on each call; the !! throws
 * NullPointerException whenever getDelegate returns null.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.TableFormPresenter
import co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.data.ExploreDataFetcherDelegate

internal class SubmitDataHandler(private val presenter: TableFormPresenter): () -> ExploreDataFetcherDelegate {
    override fun invoke(): ExploreDataFetcherDelegate  = presenter.getDelegate(ExploreDataFetcherDelegate::class.java)!!
}
