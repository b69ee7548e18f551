/*
 * Updates the schedule ids of agenda items held by the presenter's list adapter when an agenda
 * group change arrives. onDataChange reads the items through getItems, which pulls them from
 * whichever of the two agenda adapter types is attached. On an add, forEachChild walks the
 * parent/child links down from the group id and sets the new schedule id on every descendant. On a
 * removal, every agenda item whose schedule id matches has it set to null. Other change types are
 * reported as not handled.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.agenda.IItemAgendaItem;
import co.galtefen.alsma.data.model.change.AgendaGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevel.MultiLevelAgendaAdapter;
import co.galtefen.alsma.presentation.adapter.holder.agenda.TwoLevelsAgendaAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class AgendaChangesWatcher extends BaseDelegate implements IDataChangesWatchDelegate {
    @Override
    public boolean onDataChange(IChange change) {
        // Returns true for every AgendaGroupChange, even when the item list is null or empty and
        // nothing was updated; every other change type gets false.
        if (change instanceof AgendaGroupChange) {
            List<? extends IItemIdentificable> items = getItems();

            if (items != null) {

                if (((AgendaGroupChange) change).isAdd()) {

                    forEachChild(((AgendaGroupChange) change).getId(),
                            items,
                            item -> item.setScheduleItemId(((AgendaGroupChange) change).getScheduleId()));
                } else {
                    // Removal does not follow the tree: it scans the whole list and clears any
                    // item carrying the schedule id, whatever its parent. The null filter comes
                    // before equals so items without a schedule id are skipped rather than
                    // throwing.
                    Stream.of(items)
                            .filter(identificable -> identificable instanceof IItemAgendaItem)
                            .map(identificable -> (IItemAgendaItem) identificable)
                            .filter(item -> item.getScheduleItemId() != null)
                            .filter(item -> item.getScheduleItemId().equals(((AgendaGroupChange) change).getScheduleId()))
                            .forEach((item) -> item.setScheduleItemId(null));
                }
            }

            return true;
        }

        return false;
    }

    /**
     * The presenter is cast to ListPresenter. The two-level adapter wraps its items in a
     * container, hence the double getItems. Any other adapter yields an empty list, so
     * onDataChange changes nothing.
     */
    private List<? extends IItemIdentificable> getItems() {
        RecyclerView.Adapter adapter = ((ListPresenter) getPresenter()).getAdapter();

        if (adapter instanceof TwoLevelsAgendaAdapter) {
            return ((TwoLevelsAgendaAdapter) adapter).getItems().getItems();
        } else if (adapter instanceof MultiLevelAgendaAdapter) {
            return ((MultiLevelAgendaAdapter) adapter).getItems();
        }

        return Collections.emptyList();
    }

    /**
     * Depth-first: if group G has child A and A has child B, the action runs on A, then the
     * recursive call with A's id reaches B. Each call rescans the full list, so the cost grows
     * with list size times the number of descendants.
     */
    private void forEachChild(String parentId, List<? extends IItemIdentificable> items, Action1<IItemAgendaItem> action) {
        Stream.of(items)
                .filter(identificable -> identificable instanceof IItemAgendaItem)
                .map(identificable -> (IItemAgendaItem) identificable)
                .filter(item -> item.getParentId() != null)
                .filter(item -> item.getParentId().equals(parentId))
                .forEach((item) -> {
                    action.call(item);
                    forEachChild(item.getId(), items, action);
                });
    }
}
