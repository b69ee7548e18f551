/*
 * Shows a bottom sheet listing cart choices (address, shipping group or method, payment method)
 * loaded from an explore data provider, and reports the one the user taps. A tap on a row goes to
 * the factory's onPicked, which moves the picked mark, refreshes both rows and calls
 * selectedCallback. selectedCallback passes the item, the provider's item id and a key name to
 * onSelected, then dismisses the sheet. The adapter and the view holder factory point at each
 * other, and the load delegate points at the adapter. The order of the property initializers and
 * init blocks is what wires them before first use.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import co.galtefen.alsma.data.InstanceManager
import co.galtefen.alsma.data.model.IExploreListModel
import co.galtefen.alsma.data.model.ShippingGroupListItem
import co.galtefen.alsma.data.model.StructuredListItem
import co.galtefen.alsma.data.model.form.style.wow.HideAddPaymentMethodStyle
import co.galtefen.alsma.data.provider.shoppingCart.SinglePickSheetDataProvider
import co.galtefen.alsma.data.response.StructuredListExploreResponse
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.AddMoreButton
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.MarketplaceActionSheetViewHolderFactory
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.MoveToShippingGroupSelectItem
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.SheetSelectItemViewHolder
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.SinglePickSheetAdapter
import co.galtefen.alsma.presentation.adapter.marketplace.sheets.SingleSelectSheetItem
import co.galtefen.alsma.presentation.controllers.marketplace.SinglePickSheetItemsLoadDelegate
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType
import co.galtefen.alsma.presentation.model.view.type.ecommerce.ShoppingCartViewType
import co.galtefen.alsma.presentation.provider.ExploreDataProvider
import co.galtefen.alsma.presentation.provider.IExploreDataProvider
import co.galtefen.alsma.presentation.resources.SR
import co.galtefen.alsma.utils.DeviceUtils
import co.galtefen.alsma.utils.Extensions
import co.galtefen.databinding.ItemAddComponentsButtonBinding
import co.galtefen.databinding.ItemSheetContentRadioOptionBinding
import co.galtefen.databinding.ItemSheetSelectMoveToShippingBinding
import co.galtefen.databinding.SheetSelectLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * preselected is matched against item ids by checkPreselect, and index scales the top padding of
 * the sheet.
 */
class SinglePickSheetDialog(
    context: Context,
    private val shoppingCartViewType: ShoppingCartViewType,
    private val exploreDataProvider: IExploreDataProvider<IExploreListModel>,
    preselected: String,
    private val viewType: StructuredListViewType,
    onSelected: (StructuredListItem, String, String?) -> Unit,
    onAddNew: (String) -> Unit,
    val index: Int = 1
) : MarketplaceActionSheet(context) {
    /**
     * Both callbacks are declared without initializers, so the first init block must assign them
     * before viewHolderFactory captures them in the second.
     */
    private val selectedCallback: (StructuredListItem) -> Unit
    private val addNewCallback: () -> Unit

    private val dataProvider = SinglePickSheetDataProvider(exploreDataProvider)

    init {
        // Maps the view's symbolic name to the key name sent as onSelected's third argument. For
        // example, "cart_select_shipping_method" gives "service_id", and an unknown name gives
        // null.
        selectedCallback = {
            val id = when {
                viewType.viewSymbolicName == "cart_select_address" -> {
                    "address_id"
                }
                viewType.viewSymbolicName == "cart_select_shipping_group" ||
                        viewType.viewSymbolicName == "cart_select_shipping_method" -> {
                    "service_id"
                }
                viewType.viewSymbolicName == "cart_select_payment_method" -> {
                    "payment_option_id"
                }
                else -> {
                    null
                }
            }
            onSelected(it, getItemId(), id)
            dismiss()
        }

        addNewCallback = {
            onAddNew(getItemId())
            dismiss()
        }
    }

    /**
     * Kotlin runs initializers in textual order, so this is set after the first init block and
     * before the second one reads it.
     */
    private val isPaymentMethod = "cart_select_payment_method" == viewType.viewSymbolicName

    private val viewHolderFactory: ViewHolderFactory

    private val adapter: SinglePickSheetAdapter

    init {
        // For payment methods the "add more" button is hidden by HideAddPaymentMethodStyle, except for cashiers
        val addNewSr = when (viewType.viewSymbolicName) {
            "cart_select_payment_method" -> SR.add_more_methods
            "cart_select_address" -> SR.add_more_addresses
            "cart_select_shipping_group" -> SR.add_shipping_group
            else -> null
        }.takeIf {
            // Views other than payment methods keep their label. For payment methods with
            // HideAddPaymentMethodStyle and isCashier false, the condition is false, so addNewSr
            // becomes null.
            !isPaymentMethod || !(shoppingCartViewType.styles.any { it is HideAddPaymentMethodStyle } &&
                    !shoppingCartViewType.isCashier)
        }
        viewHolderFactory = ViewHolderFactory(
            Glide.with(context),
            selectedCallback,
            addNewCallback,
            addNewSr,
            viewType.viewSymbolicName,
            preselected
        )
        // The same addNewSr goes to the adapter and the factory. createViewHolder dereferences sr
        // with !!, so a button row may only be created while it is non-null.
        adapter = SinglePickSheetAdapter(addNewSr, viewHolderFactory).apply {
            // Until this back-reference is set, getViewType reports every row as NORMAL_TYPE and
            // onPicked would throw on adapter!!.
            viewHolderFactory.adapter = this
            this.checkPreselect = viewHolderFactory.checkPreselect
        }
    }

    /**
     * This is declared after the second init block so that adapter is already assigned; the cast
     * of dataProvider is unchecked.
     */
    private val itemsLoadDelegate = SinglePickSheetItemsLoadDelegate(
        adapter,
        dataProvider as IAdapterDataProvider<StructuredListExploreResponse>
    )

    init {
        adapter.loadDelegate = itemsLoadDelegate
    }

    /**
     * The cast throws ClassCastException if the provider is some other IExploreDataProvider
     * implementation.
     */
    private fun getItemId(): String = (exploreDataProvider as ExploreDataProvider<*>).itemId

    override fun getPaddingTop(): Int {
        // Each step of index adds 11dp; index 2 gives twice the pixel value of 11dp, and index 0
        // gives no padding.
        return index*DeviceUtils.convertDpToPixel(11f, context)
    }

    override fun isIndependentScrollable(): Boolean {
        return true
    }

    override fun provideContentView(context: Context): View {
        // decapitalize lowers only the first character, so a name of "Cart_select_shipping_group"
        // also gets the localized move-to-shipping-group title. Any other name is shown as is,
        // even if null.
        setTitleName(
            if (viewType.name?.decapitalize() == "cart_select_shipping_group")
                with(Extensions) { SR.move_to_shipping_group.asString(context) }
            else viewType.name
        )
        val contentBinding = SheetSelectLayoutBinding.inflate(LayoutInflater.from(context))
        ((contentBinding.root as RecyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        contentBinding.adapter = adapter
        val margin = DeviceUtils.convertDpToPixel(16f, context)
        // Insets every row 16dp on the left and right and leaves the top and bottom untouched.
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = margin
                outRect.right = margin
            }
        }
        contentBinding.itemDecorations = decoration
        return contentBinding.root
    }

    private class ViewHolderFactory(
        private val requestManager: RequestManager,
        onSelected: (StructuredListItem) -> Unit,
        private val onAddNew: () -> Unit,
        private val sr: SR?,
        val viewName: String,
        val preselected: String
    ) : MarketplaceActionSheetViewHolderFactory<SingleSelectSheetItem<Any>> {
        var adapter: SinglePickSheetAdapter? = null
        /**
         * Read once, when the factory is created; a theme change while the sheet is open does not
         * reach new rows.
         */
        private val darkModeEnable = InstanceManager.isDarkModeEnable()

        /**
         * Payment methods and shipping groups match on id, addresses on addressId; for any other
         * view name nothing counts as preselected.
         */
        val checkPreselect: (StructuredListItem) -> Boolean = {
            when (viewName) {
                "cart_select_payment_method" -> {
                    it.id == preselected
                }
                "cart_select_address" -> {
                    it.addressId == preselected
                }
                "cart_select_shipping_group" -> {
                    it.id == preselected
                }
                else -> {
                    false
                }
            }
        }


        /**
         * Clears the old pick and refreshes its row, marks the new item and refreshes it, and only
         * then reports the selection. The earlier row's position is looked up again in the current
         * data.
         */
        private val onPicked: (item: StructuredListItem, adapterPos: Int) -> Unit =
            { item, adapterPos ->
                adapter!!.apply {
                    currentPickedStructuredListItem?.setPicked(false)
                    currentPickedStructuredListItem?.let {
                        notifyItemChanged(getData().indexOf(it))
                    }
                    item.setPicked(true)
                    currentPickedStructuredListItem = item
                    notifyItemChanged(adapterPos)
                    onSelected(item)
                }
            }

        /**
         * This starts null, so the first tap refreshes only its own row. The lambda above reads it
         * at call time, so declaring it after the lambda is fine.
         */
        private var currentPickedStructuredListItem: StructuredListItem? = null

        /**
         * One position past the last item is the add-more row: with 3 items, position 3 is
         * BUTTON_TYPE.
         */
        override fun getViewType(position: Int): Int {
            if (adapter == null) {
                return NORMAL_TYPE
            }
            return if (position == adapter!!.getData().size) {
                BUTTON_TYPE
            } else {
                // Shipping group entries use their own layout; every other item uses the radio
                // option row.
                if (adapter!!.getData()[position] is ShippingGroupListItem) {
                    MOVE_SHIPPING_GROUP_TYPE
                } else {
                    NORMAL_TYPE
                }
            }

        }

        override fun createViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SingleSelectSheetItem<Any> {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                NORMAL_TYPE -> {
                    ItemSheetContentRadioOptionBinding.inflate(inflater, parent, false).apply {
                        this.darkModeEnable = this@ViewHolderFactory.darkModeEnable
                    }.let {
                        SheetSelectItemViewHolder(it, requestManager, onPicked) as SingleSelectSheetItem<Any>
                    }
                }
                MOVE_SHIPPING_GROUP_TYPE -> {
                    ItemSheetSelectMoveToShippingBinding.inflate(inflater, parent, false)
                        .apply {
                            this.darkModeEnable = this@ViewHolderFactory.darkModeEnable
                        }
                        .let {
                            MoveToShippingGroupSelectItem(it) as SingleSelectSheetItem<Any>
                        }
                }
                else -> {
                    ItemAddComponentsButtonBinding.inflate(inflater, parent, false)
                        .apply {
                            this.darkModeEnable = this@ViewHolderFactory.darkModeEnable
                            // The click reaches addNewCallback, which reports the item id and
                            // dismisses the sheet.
                            root.setOnClickListener { onAddNew() }
                        }
                        .let {
                            AddMoreButton(it, sr!!)
                        }
                }
            }
        }

        companion object {
            private const val NORMAL_TYPE = 0
            private const val BUTTON_TYPE = 1
            private const val MOVE_SHIPPING_GROUP_TYPE = 2
        }
    }

    companion object {
        /**
         * Builds the dialog, shows it at once and returns it so the caller can keep a reference.
         */
        fun show(
            context: Context,
            shoppingCartViewType: ShoppingCartViewType,
            exploreDataProvider: IExploreDataProvider<IExploreListModel>,
            preselectedId: String,
            viewType: StructuredListViewType,
            onSelected: (StructuredListItem, String, String?) -> Unit,
            onAddNew: (String) -> Unit,
            index: Int = 1
        ): SinglePickSheetDialog {
            return SinglePickSheetDialog(
                context,
                shoppingCartViewType,
                exploreDataProvider,
                preselectedId,
                viewType,
                onSelected,
                onAddNew,
                index
            ).apply {
                show()
            }
        }
    }
}
