/*
 * Resolves the list items behind the presenter's RecyclerView adapter so that a delegate can read
 * list contents without knowing which adapter is in use. getAdapter returns an adapter only when
 * the presenter is a ListPresenter, and returns null otherwise. getItems then checks three adapter
 * families in turn and reads each one's items. A missing or unrecognised adapter gives an empty
 * list instead of null.
 */
package co.galtefen.alsma.presentation.controllers.delegate;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.fragment.list.adapter.universal.ViewTypesAdapter;

import java.util.Collections;
import java.util.List;

public class BaseDataAdapterDelegate extends BaseDelegate {

    protected List<? extends IItemIdentificable> getItems() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) return Collections.emptyList();
        List<? extends IItemIdentificable> result;
        // BaseEndlessAdapter keeps its items inside a separate holder object, which is why
        // getItems is called twice on this branch.
        if (adapter instanceof BaseEndlessAdapter)
            result = ((BaseEndlessAdapter) adapter).getItems().getItems();
        else if(adapter instanceof ListEndlessAdapter)
            result = ((ListEndlessAdapter) adapter).getItems();
        else if(adapter instanceof ViewTypesAdapter)
            result = ((ViewTypesAdapter) adapter).getItems();
        else
            result = Collections.emptyList();
        return result;
    }

    protected RecyclerView.Adapter getAdapter() {
        BasePresenter presenter = getPresenter();
        if (presenter == null || !(presenter instanceof ListPresenter))
            return null;
        ListPresenter listPresenter = (ListPresenter) presenter;
        return listPresenter.getAdapter();
    }
}
