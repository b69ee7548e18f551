/*
 * Shows one month of schedule items as a calendar plus a scrolling agenda list, which loads page
 * by page through explore requests bounded by the month's first and last listed day. create
 * computes that date range and builds the adapter from the schedules the month's days already
 * hold. fill then wires the calendar, the empty-state view and the list once the views are bound.
 * Row actions pass an auth check, submit an activity and then re-query the list filtered by the
 * item's date. Day taps, event details and arriving data are forwarded to the router. The nextPage
 * counter is shared between paging and reloadList, which resets it to 1.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.OutgoingDateFilterItem;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAgendaAdapter;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.view.type.table.ScheduleContainersFactory;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.CalendarView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MonthAgendaFragment extends BaseScheduleFragment<MonthAgendaFragment.IMonthAgendaRouter>
        implements DayAgendaFragment.IDayAgendaRouter, IAdapterDataProvider<BaseExploreResponse<?>> {

    /**
     * Instantiates the subclass MonthAgendaFragment_, which injects the month argument and binds
     * the views. The first-time flag is set on the instance rather than stored in the arguments,
     * so a fragment rebuilt from its arguments alone starts with it false.
     */
    public static MonthAgendaFragment newInstance(Month month, boolean isFirstTimeShow) {
        Bundle args = new Bundle();
        args.putParcelable(M_MONTH_ARG, month);
        MonthAgendaFragment fragment = new MonthAgendaFragment_();
        fragment.setArguments(args);
        fragment.setFirstTimeShow(isFirstTimeShow);

        return fragment;
    }

    /**
     * The key is the literal "data", which MonthAgendaFragment_ also reads and writes directly.
     */
    private static final String M_MONTH_ARG = "data";

    /**
     * Must hold at least one day, since updateDateTimePeriod reads the first and last entries of
     * getDays().
     */
    Month<Day> mMonth;

    View mRootView;

    MonthAgendaAdapter mAdapter;

    CalendarView mCalendarView;

    RecyclerView mRecyclerView;

    View mErrorView;

    /**
     * Holds -1 once a response reports no more pages. After that, getDataProvider returns an empty
     * observable until reloadList sets it back to 1.
     */
    private int nextPage = 1;

    /**
     * While true, fill hides the calendar and the first onData scrolls to today instead of merging
     * items into the month; onData then clears it.
     */
    private boolean mIsFirstTimeShow;
    private String mStartFilterDate;
    private String mEndFilterDate;

    private void setFirstTimeShow(boolean isFirstTimeShow) {
        mIsFirstTimeShow = isFirstTimeShow;
    }

    /**
     * Sets the filter bounds in the default time zone. The start is 00:00:00.000 on the first
     * listed day and the end is 23:59:59 on the last one. For days 1..30 the range runs from day 1
     * 00:00:00.000 to day 30 23:59:59.000. mMonth.id is passed straight in as a Calendar month,
     * which counts from 0.
     */
    private void updateDateTimePeriod() {
        Calendar mCurrentCalendar = Calendar.getInstance(Locale.getDefault());
        mCurrentCalendar.setTimeZone(TimeZone.getDefault());

        // This set overload leaves seconds and milliseconds at their current-time values, so the
        // next two lines clear them.
        mCurrentCalendar.set(mMonth.getYear(), mMonth.id, mMonth.getDays().get(0).id, 0, 0);
        mCurrentCalendar.set(Calendar.SECOND, 0);
        mCurrentCalendar.set(Calendar.MILLISECOND, 0);
        mStartFilterDate = DateTimeUtils.getInstance().formatWithPattern(mCurrentCalendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);

        // The same calendar is reused, so milliseconds are still 0 from the earlier step and the
        // end lands on 23:59:59.000.
        mCurrentCalendar.set(mMonth.getYear(), mMonth.id, mMonth.getDays().get(mMonth.getDays().size() - 1).id, 23, 59);
        mCurrentCalendar.set(Calendar.SECOND, 59);
        mEndFilterDate = DateTimeUtils.getInstance().formatWithPattern(mCurrentCalendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
    }

    /**
     * Runs during onCreate, before any view exists. The filter dates are computed first so they
     * are set before the adapter, which gets this fragment as its data provider, can request a
     * page. The initial rows are every day's schedules flattened in day order.
     */
    void create() {
        updateDateTimePeriod();
        final List<IScheduleItem> scheduleItems = Stream.of(mMonth.getDays())
                .flatMap(value -> Stream.of(value.getSchedules()))
                .collect(ArrayList::new, ArrayList::add);

        // Only IScheduleItem selections open details. A true result from the details screen
        // reloads the list from page 1. The adapter also receives submitActivityWithAuthCheck for
        // row actions, this fragment as router and data provider, the month and the containers
        // factory.
        mAdapter = new MonthAgendaAdapter<>(getContext(), scheduleItems, selectedItem -> {
            if (selectedItem instanceof IScheduleItem) {
                IScheduleItem item = (IScheduleItem) selectedItem;
                getScheduleRouter().showEventDetails(item, new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        if (value && mAdapter != null) {
                            reloadList();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error);
                    }
                });
            }
        }, this::submitActivityWithAuthCheck, this, mMonth, getScheduleContainersFactory(), this);
    }

    /**
     * Needs mAdapter from create and the view fields bound in onViewChanged.
     */
    void fill() {
        testDarkMode();
        mCalendarView.setDotsEnabled(true);
        mCalendarView.setMonthModel(mMonth);
        mCalendarView.setCurrentMonth(mMonth.year, mMonth.id);

        // A day tap first reports a null item list to onData with the empty informer off, then
        // asks the router to open that day.
        mCalendarView.setSelectionListener((year, month, dayNumber) -> {
            onData(null, false);
            Day day = mCalendarView.getSelectedDay(dayNumber);
            Bundle bundle = new Bundle();
            bundle.putInt("year", mMonth.year);
            bundle.putInt("month", mMonth.id);
            bundle.putParcelable("day", day);
            getScheduleRouter().showDay(mMonth.year, mMonth.id, day);
        });

        ((AbsTextView) mErrorView.findViewById(R.id.title)).setTextCompat(SR.no_events_today_title);
        ((AbsTextView) mErrorView.findViewById(R.id.subtitle)).setTextCompat(SR.no_events_text);
        ((AbsTextView) mErrorView.findViewById(R.id.button_text)).setTextCompat(SR.create_new_event_btn);

        // This only reflects the rows present at bind time; getDataProvider updates the visibility
        // as pages arrive.
        mErrorView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        mErrorView.findViewById(R.id.create_event_button).setOnClickListener(v -> getScheduleRouter().addNewEvent());

        mRecyclerView.setAdapter(mAdapter);

        if (mIsFirstTimeShow) {
            mCalendarView.setVisibility(View.GONE);
        }
    }

    /**
     * Only switches to dark colors. When dark mode is off, the layout's own colors stay untouched.
     */
    private void testDarkMode() {
        if (InstanceManager.isDarkModeEnable()) {
            mRootView.setBackgroundResource(R.color.form_fields_color_dark);
            mRecyclerView.setBackgroundResource(R.color.form_fields_color_dark);
            mErrorView.setBackgroundResource(R.color.form_fields_color_dark);

            int labelColor = ResourcesUtils.getColorCompat(getContext(), R.color.label_dark_mode_color);
            ((AbsTextView) mErrorView.findViewById(R.id.title)).setTextColor(labelColor);
            ((AbsTextView) mErrorView.findViewById(R.id.subtitle)).setTextColor(labelColor);

            mErrorView.findViewById(R.id.create_event_button).setBackgroundResource(R.drawable.bg_button_border_cyan_dark);

            mAdapter.setDarkMode(true);
        }
    }

    // Counts past items plus one extra row per past day to get the scroll position
    private void scrollToCurrentDay() {
        int countOfShiftedItems = 0;
        int size = mAdapter.getItems().size();
        ArrayList<Integer> dayIdList = new ArrayList<>();
        long currentTime = Calendar.getInstance().getTimeInMillis();

        // Example: two past items on the 2nd and one on the 3rd give 1+1, then +1, then 1+1, so
        // the count is 5. Days are keyed by day of month only, and items with no start calendar
        // are not counted.
        for (int i = 0; i < size; i++) {
            // mAdapter is declared raw, so getItem gives Object; the loop reads its rows as
            // schedule items.
            IScheduleItem item = (IScheduleItem) mAdapter.getItem(i);
            Calendar itemFrom = item.getFromCalendar();

            if (itemFrom != null && itemFrom.getTimeInMillis() < currentTime) {
                if (!(dayIdList.contains(itemFrom.get(Calendar.DAY_OF_MONTH)))) {
                    dayIdList.add(itemFrom.get(Calendar.DAY_OF_MONTH));
                    countOfShiftedItems++;
                }
                countOfShiftedItems++;
            }
        }

        // Nothing scrolls when no item is in the past or when no layout manager is attached yet.
        if (countOfShiftedItems > 0 && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.getLayoutManager().scrollToPosition(countOfShiftedItems);
        }
    }

    /**
     * submitActivity runs only if the emitted activity passes the auth watcher's transformer;
     * errors are only logged. The subscription is held through addSubscription.
     */
    private void submitActivityWithAuthCheck(final AlsmaActivity activityLogic, AlsmaActivityParams.ParamStatus status,
                                             IScheduleItem item) {
        addSubscription(rx.Observable.just(activityLogic).compose(getCurrentAuthWatcher().withAuthChecking())
                .subscribe(subscriber -> submitActivity(activityLogic, status, item), Timber::e));
    }

    /**
     * Sends the activity's ids as raw JSON fields. A null id becomes JSON null, so the key is
     * still sent, and status is sent by its symbolic name. The request targets the parent item and
     * view. Progress shows on subscribe and hides on unsubscribe, and a successful response
     * triggers updateData for the same item.
     */
    private void submitActivity(AlsmaActivity activityLogic, AlsmaActivityParams.ParamStatus status,
                                IScheduleItem item) {
        Map<String, JsonElement> fieldsJson = new HashMap<>();
        String calendarId = activityLogic.getParams().getCalendarItemId();
        String eventId = activityLogic.getParams().getEventId();
        String eventParticipantId = activityLogic.getParams().getEventParticipantId();

        JsonElement jsonElementCalendarId = calendarId == null ? JsonNull.INSTANCE : new JsonPrimitive(calendarId);
        JsonElement jsonElementEventId = eventId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventId);
        JsonElement jsonElementEventParticipantId = eventParticipantId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventParticipantId);

        fieldsJson.put("calendar_item_id", jsonElementCalendarId);
        fieldsJson.put("event_id", jsonElementEventId);
        fieldsJson.put("event_participant_id", jsonElementEventParticipantId);
        fieldsJson.put("status", new JsonPrimitive(status.getSymbolicName()));

        ParentInfo parentInfo = getParentInfo();

        SubmitActivityRequest activityRequest = SubmitActivityRequest.newBuilder()
                .activity(activityLogic.getTypeName())
                .itemId(parentInfo.getItemId())
                .viewId(parentInfo.getViewId())
                .fieldsRawJson(fieldsJson)
                .build();

        addSubscription(SynergySDK.getInstance()
                .submitActivity(activityRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe(submitResponse -> updateData(parentInfo, item),
                        Timber::e));
    }

    /**
     * Re-queries the parent view in list mode. If the parent filters include any date-type filter,
     * only the first one is sent, set to the item's filter date. Otherwise the request carries no
     * filters. The response items go to mAdapter.update rather than through the paging path.
     */
    private void updateData(ParentInfo parentInfo, IScheduleItem item) {
        List<FilterItem> filters = parentInfo.getFilters();
        Optional<FilterItem> filterItemOptional = Stream.of(filters).filter(FilterItem::isDateType).findFirst();
        List<IFilterItem> outgoingFilters = new ArrayList<>();

        if (filterItemOptional.isPresent()) {
            String itemFilterDate = item.getDtFromForFilter();
            outgoingFilters.add(new OutgoingDateFilterItem(filterItemOptional.get(), itemFilterDate));
        }
        ExploreRequest exploreRequest = ExploreRequest.newBuilder()
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(parentInfo.getSelectorName())
                .setViewId(parentInfo.getViewId())
                .setFilters(outgoingFilters)
                .build();

        addSubscription(SynergySDK.getInstance()
                .explore(exploreRequest, getExploreResponseClass())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::cancelProgress)
                .doOnSubscribe(this::showProgress)
                .subscribe(baseExploreResponse ->
                                mAdapter.update(baseExploreResponse.getItems()),
                        Timber::e));
    }

    @Override
    public Observable<BaseExploreResponse<?>> getDataProvider(int page) {
        // Once paging is exhausted, no request is built and no progress is shown.
        if (nextPage == -1) {
            return Observable.empty();
        }

        // The page argument is not passed on. Every request asks for the same month range, at the
        // page the nextPage counter holds.
        List<IFilterItem> filterItemList = getDateIntervalFilter(mStartFilterDate, mEndFilterDate);

        ExploreRequest exploreRequest = ExploreRequest.newBuilder()
                .setFilters(filterItemList)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getParentInfo().getSelectorName())
                .setViewId(getParentInfo().getViewId())
                .page(nextPage)
                .build();
        // Progress shows when the observable is built, not when it is subscribed. It is hidden on
        // the first error or on each emitted response.
        showProgress();
        return SynergySDK.getInstance().explore(exploreRequest, getExploreResponseClass())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> cancelProgress())
                .doOnNext(ex -> {
                    cancelProgress();
                    // A response without more pages sets the counter to -1, which ends paging.
                    nextPage = ex.hasMore() ? ex.nextPage() : -1;
                }).doOnNext(exploreResponse -> {
                    // A null response or a null item list counts as empty. The empty view appears
                    // only when the adapter also holds no rows at that moment.
                    boolean showErrorView = (exploreResponse == null || exploreResponse.getItems() == null || exploreResponse.getItems().isEmpty()) && mAdapter.getItemCount() == 0;
                    mErrorView.setVisibility(showErrorView ? View.VISIBLE : View.GONE);
                });
    }

    @Override
    @SuppressWarnings("unchecked")
    public ParentInfo getParentInfo() {
        return getScheduleRouter().getParentInfo();
    }

    /**
     * The counter must be reset before the adapter reloads, so the reload's first request asks for
     * page 1 again.
     */
    final void reloadList() {
        nextPage = 1;
        mAdapter.reload();
    }

    @Override
    public void showEventDetails(IScheduleItem scheduleItem) {
        getScheduleRouter().showEventDetails(scheduleItem, new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) reloadList();
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
            }
        });
    }

    @Override
    public ScheduleContainersFactory getScheduleContainersFactory() {
        return getScheduleRouter().getScheduleContainersFactory();
    }

    @Override
    public CalendarHolder getCalendarHolder() {
        return getScheduleRouter().getCalendarHolder();
    }

    @Override
    public Class getExploreResponseClass() {
        return getScheduleRouter().getExploreResponseClass();
    }

    @Override
    public void onData(List<IScheduleItem> items, boolean showEmptyInformer) {
        getScheduleRouter().onData(items, showEmptyInformer);

        if (mIsFirstTimeShow) {
            scrollToCurrentDay();
            mIsFirstTimeShow = false;
        } else {
            CalendarHolder.addAllEventsToMonth(mMonth, items);
        }
    }

    @Override
    public boolean needCacheScheduleListView() {
        return getScheduleRouter().needCacheScheduleListView();
    }

    /**
     * The calendar-visibility flag is ignored; this always reloads from page 1.
     */
    @Override
    public void refreshView(boolean isVisibleCalendar) {
        reloadList();
    }

    /**
     * getScheduleRouter is typed to this interface through the superclass's type argument. The
     * host must provide these calls on top of IScheduleRouter.
     */
    public interface IMonthAgendaRouter extends IScheduleRouter {

        ScheduleContainersFactory getScheduleContainersFactory();

        void addNewEvent();

        void showEventDetails(IScheduleItem item, SingleSubscriber<Boolean> completeCallback);

        void showDay(int yearId, int monthId, Day day);
    }
}
