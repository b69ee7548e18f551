/*
 * Horizontal margin target for labels; adds nothing to HorizontalMarginStyleable.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface LabelHorizontalMarginStyleable : HorizontalMarginStyleable
