/*
 * Defines the contract for one filter control. inflate builds the view under a parent and getView
 * returns it afterwards. Subclasses may react to data, and only they can replace filterItem.
 */
package co.galtefen.alsma.presentation.dialog.action_sheet.filter.views

import android.view.View
import android.view.ViewGroup
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem
import co.galtefen.alsma.data.model.filter.FilterItem
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterChangesListener

abstract class FilterView(
    filterItem: FilterItem, protected var filterChangesListener: FilterChangesListener? = null
) {

    abstract fun getView(): View

    abstract fun inflate(parent: ViewGroup) : View

    var filterItem: FilterItem = filterItem
        protected set

    open var data: FilterAutocompleteItem? = null
}
