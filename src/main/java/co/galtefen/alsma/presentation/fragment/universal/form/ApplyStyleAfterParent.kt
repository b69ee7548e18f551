/*
 * Declares one styling hook that implementers run when a caller invokes it.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

interface ApplyStyleAfterParent {
    fun applyStylesAfterParent()
}
