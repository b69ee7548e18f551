/*
 * Filter that accepts every file name, returning true whatever the input.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail.table.presenter.delegates.submit

internal object SubmitTrueFileFilter : (String) -> Boolean {
    override fun invoke(filename: String) = true
}
