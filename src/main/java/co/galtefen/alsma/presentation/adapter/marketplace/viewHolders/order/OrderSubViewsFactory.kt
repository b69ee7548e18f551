/*
 * Builds the Android views for the order rows of a shopping cart list from view models, using data
 * binding. createSubView checks the runtime type of each view model and produces a product row, a
 * grand subtotal block or a shipping group row, and throws for any other type. A product row gets
 * a payment scheme block from createPaymentSchemeBlock. That block adds a header line through
 * addLine and, if asked, per-unit lines through createPaymentUnits. Every builder reads the shared
 * isDarkModeEnable flag, so views built after setDarkModeEnable changes it look different from
 * views built before.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.order

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import co.galtefen.R
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.form.style.ad.FontWeight
import co.galtefen.alsma.data.model.form.style.inversion.ModularStyles
import co.galtefen.alsma.data.model.form.style.inversion.StyleApplyHelper
import co.galtefen.alsma.data.model.form.style.text.TextColorStyle
import co.galtefen.alsma.data.model.form.style.text.TextSizeStyle
import co.galtefen.alsma.presentation.adapter.listener.PaymentBlockClickListener
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.OrderItemViewHolder
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.GrandSubtotalViewModel
import co.galtefen.alsma.presentation.adapter.marketplace.viewModels.OrderItemViewModel
import co.galtefen.alsma.presentation.dialog.action_sheet.MarketplaceOptionsSheet
import co.galtefen.alsma.presentation.media.ImageData
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.ColorUtils
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.databinding.ItemComponentBinding
import co.galtefen.databinding.ItemComponentPaymentSchemeBinding
import co.galtefen.databinding.ItemGrandSubtotalsBinding
import co.galtefen.databinding.ItemPaymentBinding
import co.galtefen.databinding.ItemPaymentMethodLineBinding
import co.galtefen.databinding.OrderItemCouponCodeBinding
import co.galtefen.databinding.OrderItemShippingGroupBinding

import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.RequestManager

import java.text.DecimalFormat

/**
 * A singleton, so the number format and the dark mode flag are shared by every caller that builds
 * order views.
 */
object OrderSubViewsFactory {
    /**
     * Passed to getPrintableName for payment amounts; the pattern "0.00" keeps exactly two
     * decimals, so 5 prints as 5.00.
     */
    private val numberFormatter = DecimalFormat("0.00")
    /**
     * Read once when the object is first initialized and changed only through setDarkModeEnable;
     * views already inflated keep the value they were built with.
     */
    private var isDarkModeEnable: Boolean = InstanceManager.isDarkModeEnable()

    @Suppress("UNCHECKED_CAST")
    fun createSubView(parent: ViewGroup, viewModel: ShoppingCartViewModel, requestManager: RequestManager, listener: OrderItemViewHolder.ShipmentGroupClickListener): View {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewModel is OrderItemViewModel.ProductSubViewModel -> {
                val binding = ItemComponentBinding.inflate(inflater, parent, false)
                binding.viewModel = viewModel
                binding.darkModeEnable = isDarkModeEnable
                binding.glide = requestManager.load(ImageData.ofImaginable(viewModel))
                // The title is hidden when measurements is null or empty: for null, null != false
                // is true, and for an empty list, true != false is true.
                binding.qtyTitle.visibility = if (viewModel.measurements?.isEmpty() != false) View.GONE else View.VISIBLE
                binding.quantitySelector.visibility = if (viewModel.enableQtySelector) View.VISIBLE else View.GONE
                binding.quantitySelector.setOnClickListener {
                    if (viewModel.enableQtySelector) {
                        // Only a first measurement that controls quantity opens the selector; this
                        // also makes the !! below hold, since a non-null first element implies
                        // measurements is non-null.
                        val isQuantity = viewModel.measurements?.firstOrNull()?.isControllingQuantity == true
                        if (isQuantity)
                            listener.onShowQuantitySelector(viewModel.orderItem, viewModel.measurements!!)
                    }
                }
                binding.quantitySelector.visibility = if (viewModel.enableQtySelector) View.VISIBLE else View.GONE
                // The options button appears only when the options sheet reports options for this
                // item in the current context, either order details or cart.
                binding.more.visibility = if (MarketplaceOptionsSheet.hasOptions(viewModel.orderItem, viewModel.isOrderDetails)) View.VISIBLE else View.GONE
                binding.more.setOnClickListener { listener.onShowOptions(viewModel.orderItem, viewModel.shippingGroup) }
                // The listener passed to createSubView must also implement
                // PaymentBlockClickListener, or this cast throws ClassCastException. Payment
                // clicks follow the quantity selector flag, and payment units are always built for
                // product rows.
                createPaymentSchemeBlock(binding.paymentScheme, viewModel.paymentScheme, requestManager,
                        listener as PaymentBlockClickListener, viewModel.enableQtySelector, true)

                binding.customizeButton.setOnClickListener { listener.customizeSurvey(viewModel.orderItem) }
                binding.viewSurveyButton.setOnClickListener { listener.showSurvey(viewModel.orderItem) }

                binding.root
            }
            // The container is cleared first so each sub model yields exactly one name/value row
            // beneath the alterantiveSr header.
            viewModel is GrandSubtotalViewModel -> {
                val binding = ItemGrandSubtotalsBinding.inflate(inflater, parent, false)
                binding.darkModeEnable = isDarkModeEnable
                binding.container.removeAllViews()
                binding.alterantiveSr = SR.subtotals
                viewModel.getSubModels().forEach {
                    val view = createSubViewWithSr(inflater, parent, it.name, it.value).root
                    binding.container.addView(view)
                }
                binding.root
            }
            // Shipping groups reuse the public builder, which is also callable on its own.
            viewModel is OrderItemViewModel.ShippingGroupViewModel -> {
                createShippingGroupItem(parent, viewModel, listener).root
            }
            else -> {
                null
            }
        } ?: throw Exception("Unknown OrderItemViewModel.SubViewModel type")
    }

    /**
     * Affects only views created after this call; existing bindings are not refreshed.
     */
    fun setDarkModeEnable(aDarkModeEnable: Boolean) {
        this.isDarkModeEnable = aDarkModeEnable
    }

    /**
     * Inflates a shipping group row bound to the view model and the click listener. It then
     * adjusts drawable tint and connector padding, which the binding alone does not set.
     */
    fun createShippingGroupItem(parent: ViewGroup, viewModel: OrderItemViewModel.ShippingGroupViewModel, listener: OrderItemViewHolder.ShipmentGroupClickListener): OrderItemShippingGroupBinding {
        val context = parent.context
        val binding = OrderItemShippingGroupBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.viewModel = viewModel
        binding.shipmentGroupClickListener = listener

        // In dark mode the drawables beside the tax and cost texts are tinted with the dark mode
        // color; in light mode they keep the layout's own colors.
        if (isDarkModeEnable) {
            binding.darkModeEnable = true
            ColorUtils.setTextViewDrawableColor(binding.shipmentTax, ContextCompat.getColor(binding.shipmentTax.context, R.color.order_item_shipping_group_dark_mode_color))
            ColorUtils.setTextViewDrawableColor(binding.shipmentCost, ContextCompat.getColor(binding.shipmentCost.context, R.color.order_item_shipping_group_dark_mode_color))
        }
        // 3dp converted to pixels for the current screen density, used on all four sides of a
        // connector.
        val padding = DeviceUtils.convertDpToPixel(3f, context)

        // The top connector depends on fromDrawable and the bottom one on toDrawable; the
        // undefined roadmap icon gets no padding, any other icon gets 3dp padding.
        if (viewModel.fromDrawable == R.drawable.ic_undefined_roadmap)
            binding.shippingConnectionTop.setPaddingRelative(0, 0, 0, 0)
        else
            binding.shippingConnectionTop.setPaddingRelative(padding, padding, padding, padding)
        if (viewModel.toDrawable == R.drawable.ic_undefined_roadmap)
            binding.shippingConnectionBottom.setPaddingRelative(0, 0, 0, 0)
        else
            binding.shippingConnectionBottom.setPaddingRelative(padding, padding, padding, padding)
        return binding
    }

    /**
     * Inflates one name/value row for the subtotal block, matching the current dark mode.
     */
    private fun createSubViewWithSr(inflater: LayoutInflater, parent: ViewGroup, name: String?, value: String?): ItemPaymentBinding {
        val binding = ItemPaymentBinding.inflate(inflater, parent, false)
        binding.darkModeEnable = isDarkModeEnable
        binding.name = name
        binding.value = value
        return binding
    }

    /**
     * The click listener is always attached, but it forwards to onShowPayments only when
     * enableClick is true, so a disabled block swallows taps.
     */
    fun createPaymentSchemeBlock(schemeBinding: ItemComponentPaymentSchemeBinding, viewModel: OrderItemViewModel.PaymentSchemeSubViewModel, requestManager: RequestManager, listener: PaymentBlockClickListener, enableClick: Boolean, createPaymentUnits: Boolean) {
        val context = schemeBinding.root.context
        schemeBinding.container.setOnClickListener {
            if (enableClick) listener.onShowPayments(viewModel.paymentScheme)
        }
        val inflater = LayoutInflater.from(context)
        // Header line: the line total on the left in dark, bold, 15-size text, and the scheme name
        // on the right in the same color. Passing no image request hides the card image.
        addLine(viewModel.lineTotal,
                listOf(TextColorStyle("#090909"), FontWeight("700"), TextSizeStyle("15")),
                viewModel.paymentScheme.name,
                listOf(TextColorStyle("#090909")),
                inflater,
                schemeBinding.container,
                null)
        if (createPaymentUnits) createPaymentUnits(viewModel, inflater, schemeBinding, requestManager)
    }

    /**
     * For each payment unit, adds two lines: amount and unit name, then fee text and payment
     * option name with the option's image.
     */
    fun createPaymentUnits(viewModel: OrderItemViewModel.PaymentSchemeSubViewModel, inflater: LayoutInflater, schemeBinding: ItemComponentPaymentSchemeBinding, requestManager: RequestManager) {
        val context = schemeBinding.container.context
        // A null paymentUnits list adds nothing, leaving only the header line.
        viewModel.paymentScheme.paymentUnits?.forEach { unit ->
            addLine(unit.paymentAmount?.getPrintableName(numberFormatter) ?: "",
                    listOf(TextColorStyle("#090909")),
                    unit.name,
                    if (isDarkModeEnable) listOf(TextColorStyle("#a9a9d4")) else listOf(TextColorStyle("#32325d")),
                    inflater,
                    schemeBinding.container,
                    null)
            // A null or zero taxAmount gives the no_fee string. Otherwise, with currency EUR and
            // taxAmount 2.5, the text is the fee label followed by " - EUR 2.5", with taxAmount in
            // its own string form rather than through numberFormatter.
            val fee = if ((unit.taxAmount?.toDouble() ?: 0.0) == 0.0) App.getString(context, SR.no_fee)
            else "${App.getString(context, SR.fee)} - ${unit.paymentAmount?.currency} ${unit.taxAmount}"

            // The image request is cast unchecked to DrawableRequestBuilder so addLine shows the
            // option's image beside this line.
            addLine(fee.toString(),
                    listOf(TextColorStyle("#738599")),
                    unit.paymentOption?.name ?: "",
                    listOf(TextColorStyle("#738599")),
                    inflater,
                    schemeBinding.container,
                    requestManager.load(ImageData.ofImaginable(unit.paymentOption)) as DrawableRequestBuilder<*>)

        }
    }

    /**
     * Inflates one two-text row and appends it to the container. Each style is applied only if it
     * reports support for that TextView, so unsupported styles are skipped instead of failing.
     */
    @Suppress("UNCHECKED_CAST")
    fun addLine(leftText: String?,
                leftStyles: List<StyleApplyHelper<*>>?,
                rightText: String?,
                rightStyles: List<StyleApplyHelper<*>>?,
                inflater: LayoutInflater,
                container: LinearLayout,
                drawableRequest: DrawableRequestBuilder<*>?) {
        val binding = ItemPaymentMethodLineBinding.inflate(inflater, container, false)
        binding.setLeftText(leftText)
        leftStyles?.let {
            it
                    .filter { it.isSupported(binding.leftText!!) }.forEach { (it as StyleApplyHelper<ModularStyles>).applyStyle(binding.leftText!!) }
        }
        binding.setRightText(rightText)
        rightStyles?.let {
            it
                    .filter { it.isSupported(binding.rightText!!) }.forEach { (it as StyleApplyHelper<ModularStyles>).applyStyle(binding.rightText!!) }
        }
        // Without an image request the card image view is removed from layout entirely, not just
        // left blank.
        if (drawableRequest == null)
            binding.paymentCardImage.visibility = View.GONE
        else
            binding.glide = drawableRequest
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // Every row except the first in the container gets an 8dp top margin, so the first row
        // sits flush and later rows are spaced apart.
        if (container.childCount > 0)
            lp.topMargin = DeviceUtils.convertDpToPixel(8f, container.context)
        container.addView(binding.root, lp)
    }

    /**
     * Appends a full-width, 4dp-high separator whose dashed background has a separate drawable for
     * dark mode.
     */
    fun createAndAddBigSeparator(parent: ViewGroup) {
        val sep = View(parent.context)
        val height = DeviceUtils.convertDpToPixel(4f, parent.context)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        if (isDarkModeEnable) sep.setBackgroundResource(R.drawable.ic_dash_repeat_dark) else sep.setBackgroundResource(R.drawable.ic_dash_repeat)
        parent.addView(sep, layoutParams)
    }

    fun createAndAddSmallSeparator(parent: ViewGroup) {
        val sep = View(parent.context)
    }

    /**
     * Builds the coupon row. An empty or null code hides the text view; otherwise the text view
     * shows the applied code.
     */
    fun createCouponCodeItem(aParent: ViewGroup, aCouponCode: String?, aListener: OrderItemViewHolder.ShipmentGroupClickListener): View {

        val lBinding = OrderItemCouponCodeBinding.inflate(LayoutInflater.from(aParent.context), aParent, false)
        lBinding.darkModeEnable = isDarkModeEnable

        if (TextUtils.isEmpty(aCouponCode)) {
            lBinding.viewText.visibility = View.GONE
        } else {
            lBinding.viewText.text = aCouponCode
        }

        // Done is always consumed by returning true, even for an empty field, so the default Done
        // handling does not run. Other actions return false and pass through.
        lBinding.editText.setOnEditorActionListener { v, actionId, event ->
            // If the action is a keyboard done and the field is not blank
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!TextUtils.isEmpty(lBinding.editText.text)) {
                    aListener.lightCouponApply(lBinding.editText.text.toString())
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Forces the pending binding of darkModeEnable to apply now, before the root is handed
        // back and measured.
        lBinding.executePendingBindings()
        return lBinding.root

    }
}
