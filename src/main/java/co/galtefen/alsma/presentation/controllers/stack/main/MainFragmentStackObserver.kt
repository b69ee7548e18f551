/*
 * Keeps stack entries in one ordered list, oldest first and newest last, and tells them when their
 * position changes. Pushing tells the current top that it is covered. Removing the top, or popping
 * several entries, tells the newly exposed entry that it is on top again. The lookup methods only
 * read the list and never notify anyone.
 */
package co.galtefen.alsma.presentation.controllers.stack.main

import androidx.fragment.app.Fragment

import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver
import co.galtefen.alsma.presentation.controllers.stack.StackEntry
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment
import co.galtefen.alsma.presentation.fragment.content.NestedContentFragment

import timber.log.Timber

class MainFragmentStackObserver : FragmentStackObserver {
    private val flatEntries: MutableList<StackEntry> = ArrayList()

    override fun addEntry(entry: StackEntry) {
        // The old top is told it is in back before the new entry is appended, so the new entry
        // never gets that call; on an empty list nobody is notified.
        flatEntries.lastOrNull()?.onStackedInBack()
        flatEntries.add(entry)
    }

    override fun pop() {
        flatEntries.lastOrNull()?.let { removeEntry(it) }
    }

    override fun removeEntry(entry: StackEntry) {
        val indexOfEntry = flatEntries.indexOf(entry)
        if (indexOfEntry == -1) {
            Timber.e("Entry not found!")
            return
        }
        // Only removing the last entry exposes a new top, so removing an entry from the middle
        // notifies nobody.
        val isTop = indexOfEntry == flatEntries.size - 1
        flatEntries.removeAt(indexOfEntry)
        if (isTop) {
            flatEntries.lastOrNull()?.onTopOfStack()
        }
    }

    override fun pop(entryCount: Int) {
        // If entryCount is equal to or larger than the size, nothing happens. Example: with 5
        // entries and entryCount 2, firstToRemoveIndex is 3, indices 4 and 3 are removed, and
        // index 2 is told it is on top. With entryCount 0 nothing is removed, but the top is still
        // notified.
        if (entryCount < flatEntries.size) {
            val firstToRemoveIndex = flatEntries.size - entryCount
            for (entryIndex in flatEntries.size - 1 downTo firstToRemoveIndex)
                flatEntries.removeAt(entryIndex)
            flatEntries.lastOrNull()?.onTopOfStack()
        }
    }

    override fun getEntryByViewId(viewId: String) = flatEntries.firstOrNull { viewId == it.getViewId() }

    override fun getLastEntry() = flatEntries.lastOrNull()

    override fun getPreviousEntry() = if (flatEntries.size < 2) null else flatEntries[flatEntries.size - 2]

    override fun clear() = flatEntries.clear()

    override fun getLastDialogFragmentFromStack() = flatEntries.lastOrNull { it is BaseDialogFragment<*> } as? BaseDialogFragment<*>

    override fun getDialogFragmentsFromStack() = flatEntries.filterIsInstance(BaseDialogFragment::class.java)

    override fun refreshPartOfStackEntry(viewId: String) {
        // Walks from newest to oldest and stops at the first entry that reports it refreshed the
        // nested view.
        for (i in flatEntries.indices.reversed()) {
            val stackEntry = flatEntries[i]
            if (stackEntry.refreshNestedView(viewId))
                break
        }
    }

    override fun hasSuccessionEntryViewId(viewId: String): Boolean {
        // Checks every adjacent pair and returns true when two consecutive entries share viewId;
        // with fewer than 2 entries the loop does not run.
        for (i in flatEntries.size - 2 downTo 0) {
            val stackEntry = flatEntries[i]
            if (stackEntry.getViewId() == viewId && flatEntries[i + 1].getViewId() == viewId)
                return true
        }
        return false
    }

    override fun getLastFragmentFromStack(): Fragment? = flatEntries.lastOrNull { it is Fragment } as? Fragment

    override fun getLastNotNestedContentFragmentEntry(): StackEntry? = flatEntries.lastOrNull { it !is NestedContentFragment }

    override fun getPreviousEntryBeforeLastDialogFragmentFromStack(): StackEntry? {
        val lastDialogFragment = getLastDialogFragmentFromStack() ?: return null
        val indexOfLastDialogFragment = flatEntries.indexOf(lastDialogFragment)
        // Returns null when there is no dialog or when the newest dialog sits at index 0.
        return if (indexOfLastDialogFragment > 0) {
            flatEntries[indexOfLastDialogFragment - 1]
        } else {
            null
        }
    }
}
