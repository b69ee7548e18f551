/*
 * Declares the stack operations: adding and removing entries, popping one or several, refreshing
 * an entry by view id, clearing, and reading entries, fragments and dialog fragments by position
 * or view id.
 */
package co.galtefen.alsma.presentation.controllers.stack;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;

import java.util.List;

/**
 * Tracks the stack of screen entries; the last entry added is the top, and lookups read from the
 * top down.
 */
public interface FragmentStackObserver {
    void addEntry(StackEntry entry);
    void removeEntry(StackEntry entry);
    void pop();
    /**
     * Removes the given number of entries from the top and notifies whichever entry is left on
     * top.
     */
    void pop(int entryCount);
    void refreshPartOfStackEntry(String viewId);
    /**
     * True when two adjacent entries share the given view id.
     */
    boolean hasSuccessionEntryViewId(String viewId);
    BaseDialogFragment<?> getLastDialogFragmentFromStack();
    List<BaseDialogFragment<?>> getDialogFragmentsFromStack();
    /**
     * Reads from the top down, so the topmost entry with that view id is the one returned.
     */
    StackEntry getEntryByViewId(String viewId);
    StackEntry getLastEntry();
    StackEntry getPreviousEntry();
    Fragment getLastFragmentFromStack();
    StackEntry getLastNotNestedContentFragmentEntry();
    StackEntry getPreviousEntryBeforeLastDialogFragmentFromStack();
    void clear();
}
