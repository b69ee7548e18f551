package co.galtefen.alsma.presentation.model.view.type.table

/**
 * Matches header layouts that are not for the empty state.
 */
internal object TableHeaderFilter : (TableParameter) -> @JvmSuppressWildcards Boolean {
    override fun invoke(parameter: TableParameter): Boolean {
        return parameter.isHeaderLayout && !parameter.isEmptyState
    }
}
