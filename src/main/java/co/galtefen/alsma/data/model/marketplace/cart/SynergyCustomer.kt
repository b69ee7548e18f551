/*
 * Wraps a single required SynergyPerson, read from the JSON key "person".
 */
package co.galtefen.alsma.data.model.marketplace.cart

data class SynergyCustomer(
    val person: SynergyPerson
)
