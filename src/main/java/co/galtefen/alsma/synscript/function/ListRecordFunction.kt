/*
 * Answers list-navigation script commands for one record of a list screen: whether a next or
 * previous record exists, and moving to the neighbouring or selected record. The constructor finds
 * a ViewTypesAdapter through the screen communication and keeps it; without one every command
 * yields null. The record's position is found by matching itemId against the adapter's items, and
 * UI calls run on the main dispatcher. Results are TableRowAvailability ids.
 */
package co.galtefen.alsma.synscript.function

import co.galtefen.alsma.data.model.classification.ClassificationValueConstants
import co.galtefen.alsma.data.model.classification.event.model.EventModelType
import co.galtefen.alsma.data.model.classification.event.model.EventModelType.Type
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication
import co.galtefen.alsma.presentation.adapter.holder.SimpleScreenCommunicationWrapper
import co.galtefen.alsma.presentation.controllers.ListPresenter
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter
import co.galtefen.alsma.synscript.variable.SSVariable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ListRecordFunction(
    private val command: EventModelType.Type,
    screenCommunication: ScreenCommunication,
    private val itemId: String?,
) :
    SSFunction<String> {
    /**
     * Assigned only in init; subclasses can read it but not replace it.
     */
    protected var viewTypesAdapter: ViewTypesAdapter? = null
        private set

    init {
        // Only one level of wrapping is removed, so a wrapper around another wrapper leaves the
        // presenter null.
        var listPresenter = screenCommunication as? ListPresenter
        if (listPresenter == null && screenCommunication is SimpleScreenCommunicationWrapper) {
            listPresenter = screenCommunication.wrappedScreenCommunication as? ListPresenter
        }
        viewTypesAdapter = listPresenter?.adapter as? ViewTypesAdapter
    }

    override suspend fun executeFun() = Unit // for with result only

    override suspend fun executeFunWithResult(aFuncInfo: SSFuncInfo?): String? {
        if (viewTypesAdapter == null) return null
        // Commands other than these five yield null, as does every command when no adapter was
        // found.
        return when (command) {
            Type.NEXT_RECORD_AVAILABLE -> getTableRowAvailability(true)
            Type.PREV_RECORD_AVAILABLE -> getTableRowAvailability(false)
            Type.GOTO_NEXT_RECORD -> gotoPrevNextRecord(true)
            Type.GOTO_PREV_RECORD -> gotoPrevNextRecord(false)
            Type.GOTO_SELECTED_RECORD -> withContext(Dispatchers.Main) { gotoSelectedRecord() }
            else -> null
        }
    }

    /**
     * A missing adapter or an empty list counts as being at the edge. For items [a,b,c] and itemId
     * c, checking the last item gives true, so next is unavailable; an itemId not in the list
     * gives false.
     */
    private fun isFirstOrLastItemInList(aCheckLastItem: Boolean): Boolean {
        val adapter = viewTypesAdapter ?: return true
        val items = adapter.items
        if (items.isEmpty()) return true
        return if (aCheckLastItem) {
            items[items.size - 1].itemId == itemId
        } else {
            items[0].itemId == itemId
        }
    }

    private fun getTableRowAvailability(aCheckNextRecord: Boolean): String? {
        return if (isFirstOrLastItemInList(aCheckNextRecord)) {
            ClassificationValueConstants.TableRowAvailability.UNAVAILABLE.ids
        } else {
            ClassificationValueConstants.TableRowAvailability.AVAILABLE.ids
        }
    }

    /**
     * Refreshes and scrolls to the adjacent row only. itemId is unchanged, so the result describes
     * the current record: for items [a,b,c] and itemId a, going next scrolls to b and reports
     * AVAILABLE because a is not last.
     */
    private suspend fun gotoPrevNextRecord(aCheckNextRecord: Boolean): String? {
        viewTypesAdapter?.let { adapter ->
            val items = adapter.items
            for (i in items.indices) {
                if (items[i].itemId == itemId) {
                    withContext(Dispatchers.Main) {
                        if (aCheckNextRecord) {
                            if (i < items.size - 1) {
                                viewTypesAdapter!!.notifyItemChanged(i + 1)
                                viewTypesAdapter!!.smoothScrollToPosition(i + 1)
                            }
                        } else {
                            if (i > 0) {
                                viewTypesAdapter!!.notifyItemChanged(i - 1)
                                viewTypesAdapter!!.smoothScrollToPosition(i - 1)
                            }
                        }
                    }
                    // Stops at the first match, so with duplicate ids only the earliest position
                    // is used.
                    break
                }
            }
        }
        return getTableRowAvailability(aCheckNextRecord)
    }

    /**
     * Runs on the main dispatcher from executeFunWithResult. It jumps without animation to the
     * record, then reports whether a next record exists.
     */
    private fun gotoSelectedRecord(): String? {
        viewTypesAdapter?.let { adapter ->
            val items = adapter.items
            for (i in items.indices) {
                if (items[i].itemId == itemId) {
                    viewTypesAdapter!!.getRecyclerView()?.scrollToPosition(i)
                    break
                }
            }
        }
        return getTableRowAvailability(true)
    }

    override fun isFunctionWithResult(): Boolean = true

    override fun setVars(vararg vars: SSVariable<String>) {
    }
}
