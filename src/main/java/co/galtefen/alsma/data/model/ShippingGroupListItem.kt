/*
 * A Gson-mapped shipping group row and StructuredListItem subtype. It holds vendor, service,
 * addresses, item count and slug, all nullable so that any absent JSON key is allowed.
 */
package co.galtefen.alsma.data.model

import com.google.gson.annotations.SerializedName

data class ShippingGroupListItem(
    @SerializedName("vendor_name") val vendorName: String?,
    @SerializedName("service_name") val serviceName: String?,
    @SerializedName("service_id") val serviceId: String?,
    @SerializedName("address_from") val addressFrom: String?,
    @SerializedName("address_to") val addressTo: String?,
    @SerializedName("items_cnt") val itemsCount: Int?,
    @SerializedName("slug") val slug: String?
): StructuredListItem()
