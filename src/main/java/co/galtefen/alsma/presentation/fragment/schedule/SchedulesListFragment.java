/*
 * Shows one day's schedule items in a RecyclerView through MonthAgendaAdapter and loads further
 * pages from the explore endpoint. onViewCreated seeds the adapter with the day's schedules, sends
 * item clicks to the router and activity buttons to submitActivityWithAuthCheck, and registers
 * this fragment as the adapter's data provider and scroll callback. getDataProvider builds a paged
 * request over the start and end filter dates, shows or hides the empty view, and advances
 * nextPage or sets it to -1 to stop paging. onScroll moves the list to today or the nearest day
 * with events, and a submitted activity is followed by a reload filtered to the item's start date.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAgendaAdapter;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.view.type.table.ScheduleContainersFactory;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.Comparators;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as the adapter's page source and its after-data scroll callback, with routing done through
 * IScheduleListRouter.
 */
public class SchedulesListFragment extends BaseScheduleFragment<SchedulesListFragment.IScheduleListRouter> implements IAdapterDataProvider<BaseExploreResponse<?>>, MonthAgendaAdapter.IScrollAfterData {

    /**
     * Its schedules seed the adapter; updateMonth replaces it with the day of the same id from the
     * new month.
     */
    @FragmentArg
    Day mDay;

    /**
     * Start and end filter dates sent with every page request through getDateIntervalFilter.
     */
    @FragmentArg
    String mStartFilterDate;
    @FragmentArg
    String mEndFilterDate;

    @ViewById(R.id.list)
    RecyclerView mRecyclerView;
    @ViewById
    View mRootView;
    @ViewById(R.id.error_view)
    View mErrorView;

    @FragmentArg
    Month<Day> mMonth;

    /**
     * Page number for the next request: 1 means start over, -1 means no more pages, and
     * getDataProvider then returns an empty observable. It is reset in onViewCreated and
     * reloadList.
     */
    private int nextPage = 1;

    MonthAgendaAdapter mAdapter;

    /**
     * Puts month, day and filter dates into the arguments and instantiates SchedulesListFragment_,
     * the subclass that binds the annotated fields.
     */
    public static SchedulesListFragment newInstance(Month month, Day day, String startFilterDate, String endFilterDate) {
        Bundle args = new Bundle();
        args.putParcelable("data", month);
        args.putParcelable("day", day);
        args.putString("start_filter", startFilterDate);
        args.putString("end_filter", endFilterDate);
        SchedulesListFragment fragment = new SchedulesListFragment_();
        fragment.setArguments(args);
        return fragment;
    }

    @AfterViews
    void onViewCreated() {
        // Resets paging because the view may be recreated for the same fragment instance.
        nextPage = 1;

        // Copies the day's schedules into a new list, so later changes in the adapter do not touch
        // mDay's own list.
        List<IScheduleItem> items = Stream.of(mDay.getSchedules()).collect(ArrayList::new, ArrayList::add);

        mAdapter = new MonthAgendaAdapter<>(getContext(), items, item -> {
            if (item instanceof IScheduleItem) {
                // The details screen reports whether anything changed; only true reloads the list,
                // and errors are only logged.
                getScheduleRouter().showEventDetails((IScheduleItem) item, new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        if (value) {
                            reloadList();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.e(error);
                    }
                });
            }
        }, (activity, param, item) -> submitActivityWithAuthCheck(activity, param, item), this, mMonth, getScheduleRouter().getScheduleContainersFactory(), getScheduleRouter());
        mRecyclerView.setAdapter(mAdapter);
        // Registered so the adapter calls onScroll after data arrives.
        mAdapter.setScrollAfterDataCallback(this);

        ((AbsTextView) mErrorView.findViewById(R.id.title)).setTextCompat(SR.no_events_today_title);
        ((AbsTextView) mErrorView.findViewById(R.id.subtitle)).setTextCompat(SR.no_events_text);
        ((AbsTextView) mErrorView.findViewById(R.id.button_text)).setTextCompat(SR.create_new_event_btn);
        // The empty view's button starts a new event through the router.
        mErrorView.findViewById(R.id.create_event_button).setOnClickListener(v -> getScheduleRouter().addNewEvent());

        // Must come after the adapter is created, because dark mode also calls
        // mAdapter.setDarkMode.
        testDarkMode();
    }

    private void testDarkMode() {
        // With dark mode off the layout's own colours stay as they are.
        if (!InstanceManager.isDarkModeEnable()) return;
        mRootView.setBackgroundResource(R.color.form_fields_color_dark);
        mRecyclerView.setBackgroundResource(R.color.form_fields_color_dark);
        mErrorView.setBackgroundResource(R.color.form_fields_color_dark);
        int color = ResourcesUtils.getColorCompat(getContext(), R.color.label_dark_mode_color);
        ((AbsTextView) mErrorView.findViewById(R.id.title)).setTextColor(color);
        ((AbsTextView) mErrorView.findViewById(R.id.subtitle)).setTextColor(color);
        mErrorView.findViewById(R.id.create_event_button).setBackgroundResource(R.drawable.bg_button_border_cyan_dark);
        mAdapter.setDarkMode(true);
    }

    /**
     * Submission runs only once the auth check emits; a failed check is only logged.
     */
    private void submitActivityWithAuthCheck(AlsmaActivity activity, AlsmaActivityParams.ParamStatus param, IScheduleItem item) {
        addSubscription(Observable.just(activity)
                .compose(getCurrentAuthWatcher().withAuthChecking())
                .subscribe(response -> submitActivity(activity, param, item), Timber::e));
    }

    private void submitActivity(AlsmaActivity activity, AlsmaActivityParams.ParamStatus status, IScheduleItem item) {
        // A null id is sent as JsonNull, so all three keys are always present in the request
        // fields.
        Map<String, JsonElement> mFields = new HashMap<>();

        String calendarItemId = activity.getParams().getCalendarItemId();
        String eventId = activity.getParams().getEventId();
        String eventParticipantId = activity.getParams().getEventParticipantId();

        JsonElement calendarItemIdElement = calendarItemId == null ? JsonNull.INSTANCE : new JsonPrimitive(calendarItemId);
        JsonElement eventIdElement = eventId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventId);
        JsonElement eventParticipantIdElement = eventParticipantId == null ? JsonNull.INSTANCE : new JsonPrimitive(eventParticipantId);
        mFields.put("calendar_item_id", calendarItemIdElement);
        mFields.put("event_id", eventIdElement);
        mFields.put("event_participant_id", eventParticipantIdElement);

        mFields.put("status", new JsonPrimitive(status.getSymbolicName()));

        SubmitActivityRequest request = SubmitActivityRequest.newBuilder()
                .activity(activity.getTypeName())
                .itemId(getScheduleRouter().getParentInfo().getItemId())
                .viewId(getScheduleRouter().getParentInfo().getViewId())
                .fieldsRawJson(mFields)
                .build();

        // Progress appears on subscribe and is hidden on unsubscribe; on success the list is
        // refreshed for the submitted item.
        addSubscription(SynergySDK.getInstance()
                .submitActivity(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnUnsubscribe(this::cancelProgress)
                .subscribe(r -> updateData(getScheduleRouter().getParentInfo(), item), Timber::e));
    }

    private void updateData(ParentInfo parentInfo, IScheduleItem item) {
        // Picks the first date-type filter of the parent; when there is one, the item's start date
        // is sent in it, otherwise the request has no filters.
        Optional<FilterItem> hasStartDate = Stream.of(parentInfo.getFilters())
                .filter(FilterItem::isDateType).findFirst();

        List<IFilterItem> filters = new ArrayList<>();

        if (hasStartDate.isPresent()) {
            String date = item.getDtFromForFilter();
            filters.add(new OutgoingDateFilterItem(hasStartDate.get(), date));
        }

        ExploreRequest request = ExploreRequest.newBuilder()
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(parentInfo.getSelectorName())
                .setViewId(parentInfo.getViewId())
                .setFilters(filters)
                .build();
        addSubscription(SynergySDK.getInstance()
                .explore(request, getScheduleRouter().getExploreResponseClass())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::cancelProgress)
                .doOnSubscribe(this::showProgress)
                .subscribe(response -> {
                    // The response items are handed to the adapter's update.
                    mAdapter.update(response.getItems());
                }, Timber::e));
    }

    /**
     * Returns the list value closest at or after currentDay, the largest value when none is later,
     * and -1 for an empty list. Example: currentDay 10 with [3, 12, 15] gives differences 2 and 5,
     * so 12; currentDay 20 finds none, so 15. On equal differences the first index is kept because
     * the comparison is strict.
     */
    private int findNearestNextEventDay(int currentDay, List<Integer> list) {
        if (list.isEmpty()) return -1;
        Optional<Integer> first = Stream.of(list).max(Comparators.intComparator());
        int index = 0;
        int result = -1;
        for (int i = 0; i < list.size(); i++) {
            if (currentDay <= list.get(i)) {
                int temp = list.get(i) - currentDay;
                if (temp < result || result == -1) {
                    index = i;
                    result = temp;
                }
            }
        }
        if (result == -1) {
            // Safe to unwrap, as the empty list has already returned.
            return first.get();
        }
        return list.get(index);
    }

    @Override
    public Observable<BaseExploreResponse<?>> getDataProvider(int page) {
        if (nextPage == -1) return Observable.empty();
        List<IFilterItem> filterItemList = getDateIntervalFilter(mStartFilterDate, mEndFilterDate);
        ExploreRequest request = ExploreRequest.newBuilder()
                .setFilters(filterItemList)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getScheduleRouter().getParentInfo().getSelectorName())
                .setViewId(getScheduleRouter().getParentInfo().getViewId())
                .page(nextPage)
                .build();
        showProgress();
        return SynergySDK.getInstance()
                .explore(request, getScheduleRouter().getExploreResponseClass())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> cancelProgress())
                .doOnNext(response -> {
                    cancelProgress();
                    if (CollectionsUtil.isEmpty(response.getItems())
                            && mAdapter.isEmpty()) {
                        mErrorView.setVisibility(View.VISIBLE);
                    } else {
                        mErrorView.setVisibility(View.GONE);
                    }
                })
                .doOnNext(response -> nextPage = response.hasMore() ?
                        response.nextPage() : -1);
    }

    @Override
    public void onScroll(boolean isTodayWithEvent, Map<Integer, Integer> days, int currentDay) {
        Integer pos = -1;
        if (!isTodayWithEvent) {
            List<Integer> list = new ArrayList<>();
            list.addAll(days.keySet());
            int nextEventDay = findNearestNextEventDay(currentDay, list);
            pos = days.get(nextEventDay);
        } else {
            pos = days.get(currentDay);
        }
        if (pos != null && pos != -1) {
            int finalPos = pos;
            // Posted so the scroll runs after the list has laid out the new data; offset 0 puts
            // the day's row at the top.
            mRecyclerView.post(() -> {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(finalPos, 0);
                }
            });
        }
        // Also updates the empty view and ends progress, since this runs after every data
        // delivery.
        mErrorView.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
        cancelProgress();
    }

    void updateMonth(Month month) {
        mMonth = month;
        // Keeps the same day selected by looking up its id in the new month.
        mDay = month.getDay(mDay.id);
        reloadList();
    }

    void reloadList() {
        // Does nothing before the views exist; otherwise paging restarts from the first page and
        // the adapter reloads.
        if (mAdapter == null) return;
        nextPage = 1;
        mAdapter.reload();
    }

    /**
     * Router contract this list needs on top of IScheduleRouter: opening event details with a
     * result callback, creating an event, and supplying the adapter's container factory.
     */
    public interface IScheduleListRouter extends IScheduleRouter {

        void showEventDetails(IScheduleItem scheduleItem, SingleSubscriber<Boolean> scheduleEvent);

        void addNewEvent();

        ScheduleContainersFactory getScheduleContainersFactory();
    }
}
