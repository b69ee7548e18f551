/*
 * Passes a TableParameter only when bottom space is set and the table is not in its empty state.
 */
package co.galtefen.alsma.presentation.model.view.type.table

internal object BottomSpaceFilter : (TableParameter) -> @JvmSuppressWildcards Boolean {
    override fun invoke(parameter: TableParameter): Boolean {
        return parameter.isBottomSpace && !parameter.isEmptyState
    }
}
