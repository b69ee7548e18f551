/*
 * Gives every row in the address search list the same spacing on all four sides. The four pixel
 * sizes are read once from dimension resources when the decoration is constructed.
 */
package co.galtefen.alsma.presentation.wizard.map

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.galtefen.R

class SearchItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val left: Int
    private val top: Int
    private val right: Int
    private val bottom: Int

    init {
        with(resources) {
            // getDimensionPixelSize rounds each dimension to whole pixels, which matches Rect's
            // int fields.
            left = getDimensionPixelSize(R.dimen.wizard_search_address_item_decoration_left)
            top = getDimensionPixelSize(R.dimen.wizard_search_address_item_decoration_top)
            right = getDimensionPixelSize(R.dimen.wizard_search_address_item_decoration_right)
            bottom = getDimensionPixelSize(R.dimen.wizard_search_address_item_decoration_bottom)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item gets identical offsets whatever its position, so the bottom offset of one row
        // and the top offset of the next add up between them.
        outRect.set(left, top, right, bottom)
    }
}
