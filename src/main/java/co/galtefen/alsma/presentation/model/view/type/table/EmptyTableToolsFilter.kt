/*
 * Passes a TableParameter only when it marks table tools and the table is in its empty state.
 */
package co.galtefen.alsma.presentation.model.view.type.table

internal object EmptyTableToolsFilter : (TableParameter) -> @JvmSuppressWildcards Boolean {
    override fun invoke(parameter: TableParameter): Boolean {
        return parameter.isTableTools && (parameter.isEmptyState)
    }
}
