/*
 * Resolves an item id by trying sources in a fixed order, and the first one found wins. The order
 * is the top fragment on the explorable router's view stack, then, for nested content, the nearest
 * non-nested entry, then the function model's VALUE child, then its added children.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.event.model.EventModelClassification
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.fragment.base.BaseFragment
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment
import co.galtefen.alsma.synscript.variable.SSVariable

class GetCurrentItemFunction(
    private val functionModel: EventModelClassification,
    private val screenCommunication: ScreenCommunication
) : SSFunction<String> {
    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        return getCurrentItemId()
    }

    /**
     * Public, so callers can get the same id directly without going through executeFunWithResult.
     */
    fun getCurrentItemId(): String? {
        val viewStack = screenCommunication.getExplorableRouter()?.viewStack
        val last = viewStack?.getLastEntry()
        // A BaseFragment whose currentItemId is null does not return. The search moves on to the
        // later sources.
        if (last is BaseFragment<*>) {
            val currentItemId = last.currentItemId
            if (currentItemId != null) {
                return currentItemId
            }
        }
        // When the top entry is a NestedContentFragment, the nearest entry below it that is not
        // one is tried.
        if (last is NestedContentFragment) {
            val lastNotNested = viewStack?.getLastNotNestedContentFragmentEntry()
            if (lastNotNested is BaseFragment<*>) {
                val currentItemId = lastNotNested.currentItemId
                if (currentItemId != null) {
                    return currentItemId
                }
            }
        }
        // The first VALUE child ends the search with its valueId, even when that is null.
        // addChildClassifications is read only when no child has the VALUE type.
        functionModel.childClassifications?.firstOrNull {
            EventModelType.Type.VALUE == it.eventModelType?.type
        }?.run {
            return this.valueId
        }

        // This is the same lookup on the added children. If nothing matches, the result is null.
        functionModel.addChildClassifications?.firstOrNull {
            EventModelType.Type.VALUE == it.eventModelType?.type
        }?.run {
            return this.valueId
        }
        return null
    }

    override fun setVars(vararg vars: SSVariable<String>) {
    }

    override fun isFunctionWithResult(): Boolean {
        return true
    }

    override suspend fun executeFun() {

    }

}
