/*
 * Specializes the table container holder for the header row by supplying a header binder and
 * turning off pick mode. At construction it binds the fields container once with no item, so the
 * header renders before any row data arrives. Later bind calls reuse that binder with the given
 * row.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import android.view.View

import co.galtefen.alsma.data.model.StructuredTableItem
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.model.view.type.table.TableHeaderItemBinder
import co.galtefen.alsma.presentation.model.view.type.table.TableItemBinder
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.databinding.ItemTableContainerBinding

open class TableHeaderViewHolder(parentView: View?, binding: ItemTableContainerBinding,
                                 container: TableElementsContainer,
                                 screenCommunication: ScreenCommunication?)
    : TableContainerViewHolder(parentView, binding, container, screenCommunication) {

    init {
        setCanUsePickMode(false)
        mBinder.bind(mBinding.fieldsContainer, null)
    }

    override fun provideBinder(): TableItemBinder {
        return TableHeaderItemBinder()
    }

    override fun bind(item: StructuredTableItem) {
        mBinder.bind(mBinding.fieldsContainer, item)
    }
}
