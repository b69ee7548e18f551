/*
 * Vertical margin target for labels; adds nothing to VerticalMarginStyleable.
 */
package co.galtefen.alsma.data.model.form.style.inversion

interface LabelVerticalMarginStyleable : VerticalMarginStyleable
