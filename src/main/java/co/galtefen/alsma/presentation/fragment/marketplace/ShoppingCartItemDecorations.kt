/*
 * Sets the spacing around each shopping-cart row in a RecyclerView. Every row gets the same top
 * margin except place-order rows, grand-subtotal rows get their own left and right margin, and the
 * last adapter item also gets a bottom margin. The pixel sizes are read from dimension resources
 * once, when the decoration is built.
 */
package co.galtefen.alsma.presentation.fragment.marketplace

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.GrandSubtotalViewHolder
import co.galtefen.alsma.presentation.adapter.marketplace.viewHolders.PlaceOrderViewHolder

class ShoppingCartItemDecorations(context: Context) : RecyclerView.ItemDecoration() {
    private val sideMargin = context.resources.getDimensionPixelSize(R.dimen.order_side_margin)
    private val topMargin = context.resources.getDimensionPixelSize(R.dimen.order_top_margin)
    private val placeOrderTopMargin = context.resources.getDimensionPixelSize(R.dimen.place_order_top_margin)
    private val grandSubtotalSideMargin = context.resources.getDimensionPixelSize(R.dimen.grand_subtotals_side_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Without an adapter the offsets stay as the superclass left them, and the later adapter!!
        // is never reached.
        when(parent.adapter) {
            null -> return
            else -> Unit
        }
        val itemPosition = parent.getChildAdapterPosition(view)
        // If no holder is found the lookup yields null, both is-checks then fail, and the default
        // top and side margins apply.
        parent.findViewHolderForAdapterPosition(itemPosition).let { holder ->
            outRect.top= when(holder) {
                is PlaceOrderViewHolder -> placeOrderTopMargin
                else -> topMargin
            }
            val isGrandSubtotal = holder is GrandSubtotalViewHolder
            if(isGrandSubtotal) {
                outRect.left = grandSubtotalSideMargin
                outRect.right = grandSubtotalSideMargin
            } else {
                outRect.left = sideMargin
                outRect.right = sideMargin
            }
            // Only the last item gets bottom spacing, and it reuses the top margin value, so the
            // list ends with the same gap as between rows.
            if(itemPosition == parent.adapter!!.itemCount - 1) {
                outRect.bottom = topMargin
            }
        }
    }
}
