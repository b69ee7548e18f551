/*
 * Target for ElementsOrderLead: implementing views receive one Lead value through apply.
 */
package co.galtefen.alsma.data.model.form.style.inversion

import co.galtefen.alsma.data.model.form.style.elements.ElementsOrderLead

/**
 * A view whose elements take the order that [ElementsOrderLead] sets.
 */
interface OrderLeadStyleable : ModularStyles {
    fun apply(value: ElementsOrderLead.Lead)
}
