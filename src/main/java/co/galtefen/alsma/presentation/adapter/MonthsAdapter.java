/*
 * Shows each Month item as a calendar view with event dots. A month is drawn at once from its own
 * data and drawn again when the events provider reports back. A day tap is passed on as a Bundle
 * holding the year, the month id and the chosen Day. MonthDiffCallback matches months by year and
 * id, so a refreshed month counts as the same item.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.CalendarView;
import co.galtefen.alsma.utils.Utils;

import java.util.List;

public class MonthsAdapter<E extends Base, H extends MonthsAdapter.Holder> extends AbsRAdapter<E, H> {
    private final IMonthEventsProvider mMonthsProvider;

    public MonthsAdapter(Context context, List<E> list, IRouter r, IMonthEventsProvider monthsProvider) {
        super(context, list, r);
        mMonthsProvider = monthsProvider;
    }

    public void update(List<Month> items) {
        setItems((List<E>) items, true);
    }

    @Override
    protected void onView(H h, E item, int pos) {
        // This is cleared first so that a recycled holder now showing a non-month item ignores a
        // late events result for its old month.
        h.mBoundMonth = null;
        if (Utils.isSameClass(item, Month.class)) {
            Month m = (Month) item;
            h.mBoundMonth = m;

            showView(h, m);

            // The holder may be rebound to another month before the events come back, so the
            // result is shown only while the holder is still bound to this month.
            mMonthsProvider.getMonthEvents(m, (sm) -> {
                // The bound month is compared by reference, so another month or year is not shown.
                if (h.mBoundMonth == m) showView(h, sm);
            });
        }
    }

    /**
     * Called with both the initial month and the provider's result. The selection listener is
     * replaced on each call, so it reports the year and id of the month shown last.
     */
    private void showView(Holder h, Month m) {
        h.mMonthView.setVisibility(View.VISIBLE);
        h.mMonthView.setMonthModel(m);
        h.mMonthView.setCurrentMonth(m.year, m.id);

        h.mMonthView.setSelectionListener((x, y, i) -> {
            Day selectedDay = h.mMonthView.getSelectedDay(i);
            Bundle b = new Bundle();
            b.putInt("year", m.year);
            b.putInt("month", m.id);
            b.putParcelable("day", selectedDay);
            onAdapterData(b);
        });

    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return (H) new Holder(inflate(R.layout.months_item_layout, parent), onClick);
    }

    static class Holder extends RecyclerView.ViewHolder {
        CalendarView mMonthView;
        Month mBoundMonth;

        Holder(View itemView, View.OnClickListener cl) {
            super(itemView);
            mMonthView = itemView.findViewById(R.id.month);
            // Dots are enabled once per holder, so every month bound to it can show event markers.
            mMonthView.setDotsEnabled(true);
        }
    }

    public interface OnEventsReady {
        void onEvents(Month month);
    }

    /**
     * Implementations report the month with its events through the callback, and onView shows that
     * result only if the holder is still bound to the month it asked for.
     */
    public interface IMonthEventsProvider {
        void getMonthEvents(Month m, OnEventsReady callback);
    }

    static class MonthDiffCallback extends DiffUtil.Callback {
        private List<Month> oldList;
        private List<Month> newList;

        public MonthDiffCallback(List<Month> oldPersons, List<Month> newPersons) {
            this.oldList = oldPersons;
            this.newList = newPersons;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is year plus month id, so the same month in another year is a different
            // item. A month that comes back with new events is the same item, and its contents are
            // then compared with equals.
            return oldList.get(oldItemPosition).year == newList.get(newItemPosition).year
                && oldList.get(oldItemPosition).id == newList.get(newItemPosition).id;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }

}
