/*
 * Builds the content of an action sheet that shows an order's total and a payment schema, with one
 * tappable row per payment unit. provideContentView sets the order name and fills the binding
 * through createViews. update swaps in a new order and schema, clears the rows container and
 * rebuilds the rows. Tapping a row asks the navigation callbacks to open a picker tagged with
 * SELECT_PAYMENT_METHOD. The companion show builds the sheet, shows it and returns it so the
 * caller can keep it and call update later.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IImaginable
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle
import co.galtefen.alsma.data.model.marketplace.cart.SynergyOrder
import co.galtefen.alsma.data.model.marketplace.cart.SynergyPaymentSchema
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.order.OrderSubViewsFactory
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemComponentPaymentSchemeBinding
import co.galtefen.databinding.SheetContentPaymentSchemeBinding

import com.bumptech.glide.Glide

class PaymentMethodActionSheet(
        context: Context,
        var order: SynergyOrder,
        var paymentSchema: SynergyPaymentSchema?,
        navigationCallbacks: MarketplaceActionSheet.NavigationCallbacks
) : MarketplaceActionSheet(context, navigationCallbacks) {

    val inflater = LayoutInflater.from(context)
    /**
     * The binding is inflated once, when the sheet is constructed, and then reused, so update only
     * has to empty paymentMethodsContainer instead of inflating a new layout.
     */
    val binding = SheetContentPaymentSchemeBinding.inflate(inflater)

    override fun provideContentView(context: Context): View {
        setOrderName(order.orderNumber)

        createViews()

        return binding.root
    }

    private fun createViews() {
        // Only the first entry of totalCost is printed. A null total, a null cost list or an empty
        // list leaves the text null.
        binding.lineTotalText = order.total?.totalCost?.firstOrNull()?.getPrintableName(decimalFormat)
        binding.paymentInfo = paymentSchema?.brief
        binding.paymentName = paymentSchema?.name

        val manager = Glide.with(context)
        val darkModeEnable = InstanceManager.isDarkModeEnable()
        // The colour for unit names is chosen once per build from the dark mode flag and shared by
        // every row.
        val textColorStyle = if (darkModeEnable) {
            TextColorStyle("#a9a9d4")
        } else {
            TextColorStyle("#32325d")
        }

        binding.darkModeEnable = darkModeEnable
        paymentSchema?.paymentUnits?.forEach {
            val itemBinding = ItemComponentPaymentSchemeBinding.inflate(inflater, binding.paymentMethodsContainer, false)
            itemBinding.darkModeEnable = darkModeEnable

            val descriptionColorStyle = TextColorStyle("#090909")
            // When a unit has no payment amount, the literal text "NULL" is shown instead.
            val orderTitle = it.paymentAmount?.getPrintableName(decimalFormat) ?: "NULL"
            OrderSubViewsFactory.addLine(orderTitle, listOf(descriptionColorStyle), it.name, listOf(textColorStyle), inflater, itemBinding.container, null)

            // A missing tax amount counts as 0.0 and gives the no-fee text. For example, taxAmount
            // 2.5 with currency USD gives the fee text followed by "- USD 2.5".
            val taxAmount = it.taxAmount?.toDouble() ?: 0.0

            val costStyle = if (taxAmount == 0.0) "${App.getString(context,SR.no_fee)}"
            else "${App.getString(context,SR.fee)} - ${it.paymentAmount?.currency} ${it.taxAmount}"

            // The second line pairs the fee text with the option name, and Glide loads the
            // option's image as the line's icon.
            OrderSubViewsFactory.addLine(
                    costStyle,
                    listOf(TextColorStyle("#738599")),
                    it.paymentOption?.name ?: "NULL",
                    listOf(TextColorStyle("#738599")), inflater, itemBinding.container,
                    manager.load(ImageData.ofImaginable(it.paymentOption as IImaginable?))
            )


            val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The same pixel value, converted from 16dp, is used for the bottom, start and end
            // margins.
            val padding = DeviceUtils.convertDpToPixel(16F,context)
            params.bottomMargin = padding
            params.marginStart = padding
            params.marginEnd = padding

            // The view-id picker is used only when there is exactly one options type and its
            // onClickViewId is non-null. With zero or several types, or a null id, the click falls
            // back to showPickerViewBySn. Both calls pass the unit id and the current option id,
            // or an empty string when no option is set.
            itemBinding.root.setOnClickListener { v ->
                if (it.paymentOptionsTypes?.size ?: 0 == 1 && it.paymentOptionsTypes?.first()!!.onClickViewId != null) {
                    callbacks?.showPickerViewById(
                            SELECT_PAYMENT_METHOD,
                            it.paymentOptionsTypes?.first()!!.onClickViewId!!,
                            it.id, it.paymentOption?.id ?: ""
                    )
                } else {
                    callbacks?.showPickerViewBySn(
                            SELECT_PAYMENT_METHOD,
                            it.id,
                           it.paymentOption?.id ?: ""
                    )
                }


            }

            binding.paymentMethodsContainer.addView(itemBinding.root, params)

        }
    }

    fun update(order: SynergyOrder, paymentSchema: SynergyPaymentSchema) {
        this.order = order
        this.paymentSchema = paymentSchema
        // The rows must be cleared before the rebuild, because createViews only appends rows.
        // Without this, the old rows would stay and each update would add a second copy of them.
        binding.paymentMethodsContainer.removeAllViews()
        createViews()
    }

    companion object {
        const val SELECT_PAYMENT_METHOD = "cart_select_payment_method"
        /**
         * Unlike the constructor, show requires a non-null payment schema.
         */
        fun show(
                context: Context,
                order: SynergyOrder,
                paymentSchema: SynergyPaymentSchema,
                navigationCallbacks: MarketplaceActionSheet.NavigationCallbacks
        ): PaymentMethodActionSheet {
            val actionSheet = PaymentMethodActionSheet(
                    context,
                    order,
                    paymentSchema,
                    navigationCallbacks
            )

            actionSheet.show()
            return actionSheet
        }
    }
}
