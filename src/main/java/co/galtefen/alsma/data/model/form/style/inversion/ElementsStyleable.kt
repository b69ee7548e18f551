/*
 * Marker interface that adds no methods of its own to ModularStyles.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface ElementsStyleable : ModularStyles
