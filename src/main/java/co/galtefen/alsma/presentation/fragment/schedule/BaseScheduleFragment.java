/*
 * Base fragment for schedule screens that looks up its router on attach and clears it on detach,
 * so getScheduleRouter returns null outside that span. When the parent is a
 * ScheduleContentFragment, the router is that fragment's presenter; otherwise it is the parent
 * itself, cast unchecked to T. Two helpers build request data for a month: the start and end
 * timestamps of the month, and a filter list in which the parent's date filter carries a given
 * interval.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDatePeriodFilterItem;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.router.IExplorableContainer;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class BaseScheduleFragment<T extends IScheduleRouter> extends SupportFragment<IExplorableContainer> {

    protected static final String YEAR_KEY = "year";

    protected static final String MONTH_KEY = "month";

    protected static final String DAY_KEY = "day";

    private T mRouter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no parent fragment the router is left as it was, which is null after a detach.
        Fragment parent = getParentFragment();
        if (parent instanceof ScheduleContentFragment) {
            this.mRouter = (T) ((ScheduleContentFragment) parent).getPresenter();
        } else if (parent != null) {
            this.mRouter = (T) parent;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mRouter = null;
    }

    public T getScheduleRouter() {
        return mRouter;
    }

    public BaseScheduleFragment() {
    }

    protected String[] getStartAndEndFilterByMonth(Month month) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(TimeZone.getDefault());

        // Calendar months are zero-based, so month.id is taken as 0-11. The milliseconds are
        // reset too, so start is exactly midnight.
        calendar.set(month.year, month.id, 1, 0, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String start = DateTimeUtils.getInstance().formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        // The last day is the size of month.getDays(), so a month holding 30 days ends at day 30,
        // 23:59:59. The milliseconds are still 0 from the start setting.
        calendar.set(month.year, month.id, month.getDays().size(), 23, 59);
        calendar.set(Calendar.SECOND, 59);
        String end = DateTimeUtils.getInstance().formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);

        return new String[]{start, end};
    }

    protected List<IFilterItem> getDateIntervalFilter(String aFromDt, String aToDt) {
        // Reads the router, so this must only run while the fragment is attached.
        List<FilterItem> filters = getScheduleRouter().getParentInfo().getFilters();
        Optional<FilterItem> dateFilterOptional = Stream.of(filters).filter(FilterItem::isDatePeriodType)
                .findFirst();
        // A date-period filter is preferred, and a date-range filter is the fallback.
        if (!dateFilterOptional.isPresent()) {
            dateFilterOptional = Stream.of(getScheduleRouter()
                    .getParentInfo().getFilters()).filter(FilterItem::isDateRange)
                    .findFirst();
        }
        List<IFilterItem> incomingFilterList = new ArrayList<>();
        if (dateFilterOptional.isPresent()) {
            incomingFilterList.add(new OutgoingDatePeriodFilterItem(dateFilterOptional.get(),
                    aFromDt, aToDt));
        }
        // The matched date filter is dropped by id, since its interval copy is already first; the
        // other filters keep their order. For example, [A, D(date), B] becomes [D', A, B]. Without
        // a date filter, the filters pass through unchanged.
        for (FilterItem filterItem : filters) {
            if (!dateFilterOptional.isPresent()
                    || !Objects.equals(filterItem.getId(), dateFilterOptional.get().getId())) {
                incomingFilterList.add(filterItem);
            }
        }
        return incomingFilterList;
    }

    @Override
    public void onTopOfStack() {

    }

    @Override
    public void onStackedInBack() {

    }
}
