package co.galtefen.alsma.data.model.oproperty

import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.data.model.filter.FilterParameter
import co.galtefen.alsma.data.model.filter.IFilterItem
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.controllers.BasePresenter
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate

/**
 *  config for dst value for data for dst obj init
 *
 *      [screenCommunication] - real screen communication for filter_delegate extraction
 *      [oProperty] - some oProperty which wrapping structure for destDataInit config
 *
 */
class OPropertyDstDataInitSettingsFunction(
        private val screenCommunication: ScreenCommunication?,
        private val oProperty: OProperty
) : OPropertyFunction() {

    /**
     * Executes current function and writes output values to [aUpdatingValuesMap] (if it returns true)
     *
     */
    override fun executeFun(aUpdatingValuesMap: HashMap<String, String>?) : Boolean {

        // Without an output map there is nowhere to write results, so nothing runs.
        if( aUpdatingValuesMap == null ) {
            return false
        }

        /* srcInfo */
        val filterId = OPropertyFunction.getValue( oProperty.srcInfoRaw, "filter" )
        // Both the source filter id and the destination data name are needed; either missing means
        // no result.
        val dstCorrespondingDataItemId  = OPropertyFunction.getValue( oProperty.dstInfoRaw, "dataname" )

        /* check */
        if( filterId == null || dstCorrespondingDataItemId == null  ) {
            return false
        }

        /* check */
        val basePresenter = screenCommunication as? BasePresenter
        // The filter delegate is only reachable through a BasePresenter; other screen
        // communications yield false.
        if( basePresenter == null ) {
            return false
        }

        /* extraction */
        val filterDelegate = basePresenter.getSingleDelegate( FilterDelegate :: class.java ).get()
        val filterItemList = filterDelegate.filterItems
        val item    = filterItemList.firstOrNull { it.id == filterId }
        val filter  = item as? FilterItem ?:return false
        // Only the soft refresh parameter "param_selected" is read; a filter without it gives no
        // result.
        val param   = filter.softRefreshParameters?.get( "param_selected" )?:return false

        /* extracting */
        val paramValueId : String   = param.valueId
        val paramValueName : String = param.name

        /* adding val to map output */
        aUpdatingValuesMap[ dstCorrespondingDataItemId ]        = paramValueId // store for map usages
        // Two keys are written: the value id under the data name, and its display name under the
        // data name plus "_name", e.g. "city" and "city_name".
        aUpdatingValuesMap[ dstCorrespondingDataItemId + "_name" ] = paramValueName // store for ui usages

        // Map is only modified on this path, matching the true result.
        return true

    }
}
