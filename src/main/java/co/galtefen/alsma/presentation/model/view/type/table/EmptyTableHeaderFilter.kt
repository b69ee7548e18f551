/*
 * Passes a TableParameter only when it is a header layout and the table is in its empty state.
 */
package co.galtefen.alsma.presentation.model.view.type.table

internal object EmptyTableHeaderFilter : (TableParameter) -> @JvmSuppressWildcards Boolean {
    override fun invoke(parameter: TableParameter): Boolean {
        return parameter.isHeaderLayout && (parameter.isEmptyState)
    }
}
