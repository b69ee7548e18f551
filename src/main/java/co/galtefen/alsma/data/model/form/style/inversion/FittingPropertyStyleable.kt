/*
 * Receives one FittingProperty value from ElementsFittingProperty; implementing views decide how
 * their elements follow it.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.elements.ElementsFittingProperty

/**
 * A view whose elements take the fitting that [ElementsFittingProperty] sets.
 */
interface FittingPropertyStyleable : ModularStyles {
    fun apply(value: ElementsFittingProperty.FittingProperty)
}
