/*
 * Shows one structured table item as a row of a group. The TableElementsContainer builds the field
 * views into fieldsContainer once, when the holder is constructed, and each bind fills them with
 * the new item through mBinder and the data binding. Pick mode, delete mode and their listeners
 * are binding variables, so the layout shows or hides those controls.
 */
package co.galtefen.alsma.presentation.adapter.holder

import android.graphics.drawable.Drawable
import co.galtefen.alsma.data.model.IClickable
import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.databinding.ItemGroupContainerBinding

/**
 * One item of a group view: the container lays the item's elements out in the group layout, and
 * the binding shows the pick check box for the item's picked state.
 */
class GroupContainerViewHolder(
    private val mBinding: ItemGroupContainerBinding,
    aContainer: TableElementsContainer,
    aScreenCommunication: ScreenCommunication?
) : BaseContainerViewHolder(mBinding.root, mBinding.fieldsContainer, aContainer, aScreenCommunication) {

    init {
        // Both modes start off, so a new holder shows neither control until the adapter turns them
        // on.
        mBinding.deleteMode = false
        mBinding.pickMode = false

        // The field views are created once per holder and reused; bind only fills them.
        mContainer.create(mBinding.fieldsContainer, null, tableFormEventsHandler)

        applyTableParam(mBinding.root)
    }

    override fun handlePositionBasedActions(position: Int) {
        // Without a row style the background is left as the style methods set it.
        tableRowBgStyle?.let {
            mBinding.root.setBackgroundColor(it.getColorForPosition(position))
        }
    }

    override fun bind(item: StructuredTableItem) {
        mBinding.tableItem = item
        // The events handler also gets the item, so field events act on the row that is shown now.
        tableFormEventsHandler.tableItem = item

        mBinder.bind(mBinding.fieldsContainer, item)

        // Applies the binding at once, so the row is measured with the new item's values and not
        // on the next frame.
        mBinding.executePendingBindings()
    }

    override fun setClickListener(clickListener: IClickableClickListener?) {
        itemView.setOnClickListener {
            // Reads the item at click time, so a recycled holder reports the item bound last. When
            // no item is bound, no callback is made.
            mBinding.tableItem?.let { clickListener?.onItemClick(it as IClickable) }
        }
    }

    override fun applyBackgroundColorStyle(color: Int, drawable: Drawable?) {
        // A drawable takes precedence over the color.
        if (drawable != null) {
            setBackgroundDrawable(drawable)
        } else {
            mBinding.root.setBackgroundColor(color)
        }
    }

    override fun setBackgroundDrawable(drawable: Drawable) {
        mBinding.root.background = drawable
    }

    override fun setPickableViewClickListener(clickListener: IPickableClickListener?) {
        mBinding.pickClickListener = clickListener
    }

    override fun setIsPickMode(isPickMode: Boolean) {
        mBinding.pickMode = isPickMode
    }

    override fun setDeleteMode(isDeleteMode: Boolean) {
        mBinding.deleteMode = isDeleteMode
    }

    override fun setDeleteListener(listener: IDeleteViewClickListener?) {
        mBinding.delClickListener = listener
    }
}
