/*
 * ContainersFactory variant for schedule tables that passes the presenter's element view factory
 * to the base factory. provideViewHolder calls the base method with a fixed integer and the
 * presenter as its ScreenCommunication, then casts the result. The presenter must therefore
 * implement ScreenCommunication, and the base factory must return a TableScheduleViewHolder for
 * those arguments, or a ClassCastException is thrown.
 */
package co.galtefen.alsma.presentation.model.view.type.table

import android.view.ViewGroup
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.data.model.view.type.Parameters
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.table.TableScheduleViewHolder
import co.galtefen.alsma.presentation.controllers.StructuredTablePresenter

class ScheduleContainersFactory(
    params: List<TableParameter>,
    private val presenter: StructuredTablePresenter,
    viewType: IViewType<*>,
    parameters: Parameters
) : ContainersFactory(params, presenter.elementViewFactory, viewType, parameters) {

    fun provideViewHolder(parent: ViewGroup, aDescriptorCLS: String?): TableScheduleViewHolder {
        return super.provideViewHolder(parent, -1217990680, presenter as ScreenCommunication, aDescriptorCLS) as TableScheduleViewHolder
    }

    companion object {
        const val DESCRIPTOR_CLS_DEFAULT = "default"

        const val DESCRIPTOR_CLS_DAY_VIEW = "day_view"
    }
}
