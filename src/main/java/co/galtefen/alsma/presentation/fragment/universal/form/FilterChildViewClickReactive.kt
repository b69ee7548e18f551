/*
 * Declares one callback that tells a view whether it is picked.
 */
package co.galtefen.alsma.presentation.fragment.universal.form

interface FilterChildViewClickReactive {
    fun setIsPicked(isPicked: Boolean)
}
