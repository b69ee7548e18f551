/*
 * Declares a holder that adds nothing of its own. It forwards its parent view, binding, elements
 * container and screen communication unchanged to TableToolsViewHolder.
 */
package co.galtefen.alsma.presentation.adapter.holder.table

import android.view.View

import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.model.view.type.table.prototype.TableElementsContainer
import co.galtefen.databinding.ItemTableContainerBinding

class TableBottomSpaceViewHolder(
    parentView: View?,
    binding: ItemTableContainerBinding,
    container: TableElementsContainer,
    screenCommunication: ScreenCommunication?
) : TableToolsViewHolder(
        parentView,
        binding,
        container,
        screenCommunication
    )
