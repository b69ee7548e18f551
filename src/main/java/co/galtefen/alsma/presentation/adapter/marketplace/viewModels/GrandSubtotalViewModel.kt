/*
 * Builds the labelled rows of the cart's grand subtotal from a SynergyTotal. The init block reads
 * each cost group, skips entries that are not positive in two of them, and appends name/value
 * pairs to one list in a fixed order. Equality and hashing depend on that list alone.
 */
package co.galtefen.alsma.presentation.adapter.marketplace.viewModels

import android.content.Context
import co.galtefen.alsma.core.App
import co.galtefen.alsma.data.model.marketplace.cart.SynergyTotal
import co.galtefen.alsma.presentation.adapter.marketplace.ShoppingCartViewModel
import co.galtefen.alsma.presentation.resources.SR
import java.text.DecimalFormat

class GrandSubtotalViewModel(subtotalModel: SynergyTotal, context: Context) : ShoppingCartViewModel {
    /**
     * Pattern 0.00 keeps exactly two decimals, so 5 becomes 5.00 and 3.456 becomes 3.46. This one
     * formatter is passed to every entry's getPrintableName.
     */
    private val numberFormatter = DecimalFormat("0.00")

    override fun getId(): String = "grand_subtotal"

    /**
     * Filled only during init, with rows in the order total cost, one-time payment, tax, shipping.
     */
    private val subModels = mutableListOf<SubModel>()
    fun getSubModels(): List<SubModel> = subModels

    init {
        subtotalModel.totalCost?.forEach {
            add(
                SubModel(
                    App.getString(context, SR.total_cost).toString(),
                    it.getPrintableName(numberFormatter)
                )
            )
        }
        // A null or non-numeric value counts as 0.0, so "0", "abc" and null are dropped while
        // "12.5" is kept; total cost and taxes get no such filter.
        subtotalModel.paymentSchemaUnits?.filter {
            (it.value?.toDoubleOrNull() ?: 0.0) > 0.0
        }?.forEach {
            add(
                SubModel(
                    App.getString(context, SR.one_time_payment).toString(),
                    it.getPrintableName(numberFormatter)
                )
            )
        }
        subtotalModel.taxes?.forEach {
            add(
                SubModel(
                    App.getString(context, SR.fee_tax).toString(),
                    it.getPrintableName(numberFormatter)
                )
            )
        }
        subtotalModel.shippingCostPSU?.filter {
            (it.value?.toDoubleOrNull() ?: 0.0) > 0.0
        }?.forEach {
            add(
                SubModel(
                    App.getString(context, SR.shipping_cost).toString(),
                    it.getPrintableName(numberFormatter)
                )
            )
        }
    }

    /**
     * Compares only the rows, so two instances built from equal totals are equal; hashCode below
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GrandSubtotalViewModel

        if (subModels != other.subModels) return false

        return true
    }

    override fun hashCode(): Int {
        return subModels.hashCode()
    }

    private fun add(subModel: SubModel) {
        subModels.add(subModel)
    }

    data class SubModel(
        val name: String,
        val value: String
    )
}
