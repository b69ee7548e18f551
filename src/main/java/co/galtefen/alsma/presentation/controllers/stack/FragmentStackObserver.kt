package co.galtefen.alsma.presentation.controllers.stack

import androidx.fragment.app.Fragment

import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment

/**
 * Tracks the stack of screen entries; the last entry added is the top, and lookups read from the
 * top down.
 */
interface FragmentStackObserver {
    fun addEntry(entry: StackEntry)
    fun removeEntry(entry: StackEntry)
    fun pop()
    /**
     * Removes the given number of entries from the top and notifies whichever entry is left on
     * top.
     */
    fun pop(entryCount: Int)
    fun refreshPartOfStackEntry(viewId: String)
    /**
     * True when two adjacent entries share the given view id.
     */
    fun hasSuccessionEntryViewId(viewId: String): Boolean
    fun getLastDialogFragmentFromStack(): BaseDialogFragment<*>?
    fun getDialogFragmentsFromStack(): List<BaseDialogFragment<*>>
    fun getEntryByViewId(viewId: String): StackEntry?
    fun getLastEntry(): StackEntry?
    fun getPreviousEntry(): StackEntry?
    fun getLastFragmentFromStack(): Fragment?
    fun getLastNotNestedContentFragmentEntry(): StackEntry?
    fun getPreviousEntryBeforeLastDialogFragmentFromStack(): StackEntry?
    fun clear()
}
