/*
 * Shows a bottom sheet of actions for one order item: move it to a shipment group, remove it from
 * the order, or cancel. The item's isDigital flag and isOrderDetails decide which actions appear.
 * The static hasOptions lets callers check whether either action row would be visible before
 * opening the sheet. Each action calls its OptionsCallbacks method and then dismisses.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import co.galtefen.R
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrderItem
import co.galtefen.databinding.SheetOptionsBinding

class MarketplaceOptionsSheet(context: Context, private val callback: OptionsCallbacks, private val orderItem: SynergyOrderItem, private val isOrderDetails: Boolean) : BottomSheetDialog(context) {
    private val binding: SheetOptionsBinding
    override fun provideContentView(): View {
        return rootViewToAnimate
    }

    override val rootViewToAnimate: View get() {
        return binding.root
    }

    companion object {
        fun show(context: Context, orderItem: SynergyOrderItem, isOrderDetails: Boolean, callback: OptionsCallbacks): MarketplaceOptionsSheet {
            val sheet = MarketplaceOptionsSheet(context, callback, orderItem, isOrderDetails)
            sheet.show()
            return sheet
        }

        /**
         * A non-digital item in order details gives true, because move is shown and remove is
         * hidden. A digital item in order details gives false.
         */
        fun hasOptions(orderItem: SynergyOrderItem, isOrderDetails: Boolean): Boolean {
            return orderItem.isDigital== false || !isOrderDetails
        }
    }

    init {
        binding = SheetOptionsBinding.inflate(LayoutInflater.from(context))
        // When a window exists, it is dimmed to half, sized to its content and anchored to the
        // bottom. A null window skips all of this.
        if (window != null) {
            window!!.setDimAmount(0.5f)
        }
        val attributes = if (window != null) window!!.attributes else null
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.BOTTOM
        if (window != null) {
            window!!.attributes = attributes
        }
        binding.setDarkModeEnable(InstanceManager.isDarkModeEnable())
        // In dark mode, both action icons are tinted with the light icon color so they stay
        // visible.
        if (binding.darkModeEnable) {
            binding.imageRemoveOrder.setColorFilter(ContextCompat.getColor(binding.root!!.context, R.color.text_style_icon_color_light))
            binding.imageMoveToShipping.setColorFilter(ContextCompat.getColor(binding.root!!.context, R.color.text_style_icon_color_light))
        }
        // The move action is hidden only when isDigital is exactly true.
        binding.moveToSg.setVisibility(if (orderItem.isDigital == true) View.GONE else View.VISIBLE)
        binding.removeFromOrder.setVisibility(if (isOrderDetails) View.GONE else View.VISIBLE)
        // The callback runs before dismiss, so the caller acts while the sheet is still open.
        binding.moveToSg.setOnClickListener { v: View? ->
            callback.onMoveToShipmentGroup()
            dismiss()
        }
        binding.removeFromOrder.setOnClickListener { v: View? ->
            callback.onRemoveFromOrder()
            dismiss()
        }
        binding.cancel.setOnClickListener { v: View? -> dismiss() }
    }
}
