/*
 * Plain vendor holder with identity, address references and company identifiers; every field is
 * nullable and uses its property name as the JSON key.
 */
package co.galtefen.alsma.data.model.marketplace.cart

data class SynergyVendor(
        val id: String?,
        val name: String?,
        val address: String?,
        val addressId: String?,
        val addressRevision: String?,
        val companyId: String?,
        val companyOnClickViewId: String?,
        val companySlug: String?
)
