/*
 * Picks between the route holder and the stub holder for a table element's UI service list; the
 * class only hosts the companion. getViewType and newInstance apply the same test, so a view type
 * and the holder built for it agree as long as both see the same list.
 */
package co.galtefen.alsma.presentation.adapter.holder.ui_service

import android.view.ViewGroup

import co.galtefen.alsma.data.model.UIService
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder
import co.galtefen.alsma.presentation.model.view.type.table.ITableLayoutElement

class UIServiceViewHolder {
    companion object {
        /**
         * Picks the holder as getViewType does: the route holder only when the list holds a service
         * that passes the route holder's type check.
         */
        fun newInstance(uiServices: List<UIService>?, viewGroup: ViewGroup, screenCommunication: ScreenCommunication?): BaseViewHolder<SingleItemAdIdea> {
            if (!uiServices.isNullOrEmpty() && UIServiceRouteViewHolder.hasListMyServiceTypeId(uiServices)) {
                return UIServiceRouteViewHolder.Companion.newInstance(viewGroup, screenCommunication)
            }

            // Null lists, empty lists and lists with no matching service type all end here.
            return UIServiceStubViewHolder.newInstance(viewGroup, screenCommunication)
        }

        fun getViewType(tableLayoutElement: ITableLayoutElement): Int {
            // A null list falls back to the stub type at once; an empty list reaches the same
            // result through the isNotEmpty check below.
            val listUIServices = tableLayoutElement.listUIServices ?: return UIServiceStubViewHolder.getViewType()

            if (listUIServices.isNotEmpty() && UIServiceRouteViewHolder.hasListMyServiceTypeId(listUIServices)) {
                return UIServiceRouteViewHolder.viewType
            }

            return UIServiceStubViewHolder.getViewType()
        }
    }
}
