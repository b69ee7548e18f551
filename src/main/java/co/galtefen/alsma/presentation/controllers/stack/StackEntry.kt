/*
 * Contract for one entry of a fragment stack. The observer calls onStackedInBack when another
 * entry is pushed above it and onTopOfStack when it becomes last again, and it matches entries
 * through getViewId.
 */
package co.galtefen.alsma.presentation.controllers.stack

import android.view.View

import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.data.model.view.type.IViewType
import co.galtefen.alsma.synscript.function.SSFuncInfo

import java.util.HashMap

interface StackEntry {
    fun getViewId(): String?
    fun onTopOfStack()
    fun onStackedInBack()
    fun getFormDataModels(): Map<String, IFormDataModel>?
    fun getViewsByClassification(aClsName: String, aValue: String): HashMap<String, View>?
    fun getViewByMediaItemId(mediaItemId: String, aEMType: EventModelType.Type?): View?
    fun getViewType(): IViewType<*>?
    fun getData(dataName: String, aFuncInfo: SSFuncInfo?): IFormDataModel?
    fun setData(dataName: String, data: IFormDataModel?)
    fun refreshView(isTopOfEntryStack: Boolean)
    fun softRefreshView()

    /**
     * Returning true means this entry handled the refresh, which ends the observer's search
     * through older entries.
     */
    fun refreshNestedView(aViewId: String): Boolean
}
