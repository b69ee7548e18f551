/*
 * Reads the presenter's list state for selection-aware delegates. getAdapter finds the list
 * adapter; getPicked prefers the picks held by the MultiplePickChangeDelegate and otherwise asks a
 * picker adapter; getItems copies the identifiable items out of an endless adapter. Each method
 * returns null or an empty list, rather than failing, when the presenter, adapter or data is
 * absent.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

/**
 * Base of the delegates that work with the items selected in the screen's list.
 */
public abstract class BaseSelectionDelegate extends BaseDelegate {

    /**
     * The list adapter of the presenter, or null when the presenter shows no list.
     */
    protected RecyclerView.Adapter getAdapter() {
        BasePresenter presenter = getPresenter();
        return presenter instanceof ListPresenter ? ((ListPresenter) presenter).getAdapter() : null;
    }

    /**
     * The items picked on the screen: those its pick-change delegate keeps (a tap on an item reaches that delegate,
     * not the adapter), else those of a picker adapter; empty for any other adapter.
     */
    @SuppressWarnings("unchecked")
    protected List<IItemIdentificable> getPicked() {
        // No delegate lookup is made without a presenter; orElse(null) turns a missing delegate
        // into null.
        MultiplePickChangeDelegate picks = getPresenter() == null ? null : getSingleDelegate(MultiplePickChangeDelegate.class).orElse(null);
        // The check against this stops a MultiplePickChangeDelegate from returning its own picks
        // here and sends it on to the adapter instead.
        if (picks != null && picks != this) return picks.getPicked();
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof BasePickerAdapter) {
            return ((BasePickerAdapter) adapter).getPicked();
        }
        return Collections.emptyList();
    }

    /**
     * The items shown in the list; empty when there are none.
     */
    public List<IItemIdentificable> getItems() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof ListEndlessAdapter && ((ListEndlessAdapter) adapter).getItems() != null) {
            // A new list holding only the IItemIdentificable entries; for example, adapter items
            // [A, a plain String, B] give [A, B].
            List<IItemIdentificable> items = new ArrayList<>();
            for (Object item : ((ListEndlessAdapter) adapter).getItems()) {
                if (item instanceof IItemIdentificable) items.add((IItemIdentificable) item);
            }
            return items;
        }
        return Collections.emptyList();
    }
}
