/*
 * Returns the form data attached to one media item in a view, with the item id and view id taken
 * from script variables. Plain execution does nothing.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.synscript.variable.SSVariable

class GetValueFromMediaItemFunction(
        private val screenCommunication: ScreenCommunication
) : SSFunction<IFormDataModel> {
    private var mediaItemId: String? = null
    private var viewId: String? = null

    /**
     * A repeated name keeps its last value, and other names are ignored.
     */
    override fun setVars(vararg vars: SSVariable<String>) {
        vars.forEach {
            when (it.name) {
                "view_id" -> viewId = it.value
                "media_item" -> mediaItemId = it.value
            }
        }
    }

    override suspend fun executeFun() {

    }

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): IFormDataModel? {
        // Without a media_item variable there is nothing to look up, so the result is null. The
        // view id may still be null and is passed on as is.
        val itemId = mediaItemId ?: return null

        return screenCommunication.getDataFromViewByMediaItemId(viewId, itemId)
    }

    override fun isFunctionWithResult() = true
}
