package co.galtefen.alsma.data.model.form.style.inversion

/**
 * A view of a radio control that the radio styles apply to.
 */
interface RadioStyleable : ModularStyles
