/*
 * Lets an implementing class be handed an updated value of type T.
 */
package co.galtefen.alsma.presentation.wizard.cards.input

interface UpdatableValueFragment<T> {

    fun onValueUpdated(value: T)
}
