/*
 * Row holder for choosing a shipping group to move items to. It shows the vendor, both addresses,
 * the item count and the service name, with localized fallback texts when the destination or the
 * service name is missing.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.sheets

import co.galtefen.R
import co.galtefen.alsma.data.model.ShippingGroupListItem
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Extensions.asString
import co.galtefen.databinding.ItemSheetSelectMoveToShippingBinding

class MoveToShippingGroupSelectItem(private val binding: ItemSheetSelectMoveToShippingBinding) :
    SingleSelectSheetItem<ShippingGroupListItem>(binding.root) {

    /**
     * Three dp in pixels, computed once per holder from its context and used as icon padding.
     */
    private val padding = DeviceUtils.convertDpToPixel(3f, binding.root.context)
    private var dataItem: ShippingGroupListItem? = null

    override fun bind(item: ShippingGroupListItem) {
        dataItem = item

        val context = binding.root.context

        val addressToUndefined = item.addressTo.isNullOrEmpty()
        val serviceNameUndefined = item.serviceName.isNullOrEmpty()

        binding.isChecked = item.isPicked
        binding.vendorName = item.vendorName

        binding.setAddressFrom(item.addressFrom)
        binding.setAddressTo(if (addressToUndefined) SR.undefined_address.asString(context)
        else item.addressTo)

        // Padding is set in both branches because a recycled holder would otherwise keep the
        // previous row's padding; the undefined-route icon is drawn without any.
        if (addressToUndefined) {
            binding.toIcon.setPaddingRelative(0, 0, 0, 0)
            binding.iconTo = R.drawable.ic_undefined_roadmap
        } else {
            binding.toIcon.setPaddingRelative(padding, padding, padding, padding)
            binding.iconTo = R.drawable.ic_ring
        }

        binding.iconFrom = R.drawable.ic_ring
        binding.fromIcon.setPaddingRelative(padding, padding, padding, padding)

        // A count of 1 gives "1 item" and 3 gives "3 items"; a null count is treated as 0 here and
        // so takes the plural word.
        binding.itemsCount = if ((item.itemsCount ?: 0) == 1) {
            "${item.itemsCount} ${SR.item.asString(context)}"
        } else {
            "${item.itemsCount} ${SR.items.asString(context)}"
        }

        binding.setServiceName(if (serviceNameUndefined) {
            SR.undefined_shipping_method.asString(context)
        } else item.serviceName)
    }
}
