/*
 * Marker for checkbox targets, extended by the mark and shape interfaces.
 */
package co.galtefen.alsma.data.model.form.style.inversion

open interface CheckboxStyleable : ModularStyles
