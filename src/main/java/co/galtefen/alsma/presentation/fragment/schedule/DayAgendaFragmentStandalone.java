/*
 * Shows one day of a schedule and switches between a day agenda child and a schedule list child in
 * the same content container. The year, month, day and which child shows first are read back in
 * onCreateView from the arguments that newInstance wrote. The month's events are first loaded into
 * the shared calendar holder. Later edits reload only the current day and push it into whichever
 * children exist. Both children are created lazily and cached in fields, so their state survives
 * toggling. Calls from the children go mostly to the schedule router, and connectivity events from
 * the event bus update a status bar while the fragment is attached.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.timezones.TimeZonesInteractor;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.view.type.table.ScheduleContainersFactory;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.databinding.DayAgendaFragmentLayoutStandaloneBinding;

import com.annimon.stream.Stream;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as the router for both child fragments, so they call back into it for event details, new
 * events and shared data such as the calendar holder and response class.
 */
public class DayAgendaFragmentStandalone extends BaseScheduleFragment<DayAgendaFragmentStandalone.IDayAgendaStandaloneRouter>
    implements SchedulesListFragment.IScheduleListRouter, DayAgendaFragment.IDayAgendaRouter {

    /**
     * When this argument is true, onViewCreated selects the agenda button and shows the schedule
     * list first; when false it shows the day agenda first.
     */
    private static final String OPEN_AGENDA_KEY = "open_agenda";

    private DayAgendaFragmentLayoutStandaloneBinding mBinding;

    /**
     * Starting day from the arguments; after each month or day fetch it is replaced by the agenda
     * child's day if that child exists.
     */
    private Day mDay;
    private Month mMonth;
    private int mYear;
    /**
     * Created on first use by getDayAgendaFragment and then reused; while null, getCurrentDay and
     * getSelectedDay fall back to the argument date.
     */
    private DayAgendaFragment mAgendaFragment;
    /**
     * Created on first use by getScheduleListFragment and then reused; day changes reach it
     * through updateDayInChildren.
     */
    private SchedulesListFragment mScheduleList;
    private TimeZonesInteractor mTimeZonesInteractor;
    private StatusBarDelegate mStatusBarDelegate;

    /**
     * Read from the arguments in onCreateView and applied in onViewCreated, which runs after it.
     */
    private boolean openDayAgenda;

    /**
     * Stores the initial date and child choice as arguments so they survive fragment recreation;
     * onCreateView reads them back under the same keys.
     */
    public static DayAgendaFragmentStandalone newInstance(int year, Month month, Day day, boolean isAgendaOpen) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("day", day);
        arguments.putParcelable("month", month);
        arguments.putInt("year", year);
        arguments.putBoolean(OPEN_AGENDA_KEY, isAgendaOpen);
        DayAgendaFragmentStandalone agendaFragment = new DayAgendaFragmentStandalone();
        agendaFragment.setArguments(arguments);
        return agendaFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = DayAgendaFragmentLayoutStandaloneBinding.inflate(inflater, container, false);
        // getArguments() is dereferenced without a check, so instances must be created through
        // newInstance.
        mYear = getArguments().getInt("year");
        mMonth = getArguments().getParcelable("month");
        mDay = getArguments().getParcelable("day");
        openDayAgenda = getArguments().getBoolean(OPEN_AGENDA_KEY);

        // The month fetch starts before either child exists; when it completes it updates only the
        // children created by then.
        fetchAndSaveMonth(mMonth);

        Calendar calendar = Calendar.getInstance();
        // calendar.set keeps the current time of day and treats mMonth.id as a zero-based Calendar
        // month, so an id of 2 gives a March title followed by the year.
        calendar.set(mYear, mMonth.id, mDay.id);

        String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        String title = monthName + " " + mYear;
        mBinding.title.setText(title);
        mBinding.setToolbarBg(getRouter().getExplorableRouter().getToolbarStyle().getBackgroundColor());
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());

        // The back arrow and the title both return to the host through the same router call.
        mBinding.backArrow.setOnClickListener(view -> getScheduleRouter().onBackFromDayAgenda());
        mBinding.title.setOnClickListener(view -> getScheduleRouter().onBackFromDayAgenda());
        mBinding.todayText.setOnClickListener(view -> scrollToToday());
        mBinding.addEvent.setOnClickListener(view -> addEvent());

        // Toggles between the day agenda and the schedule list
        mBinding.agendaBtn.setOnClickListener(view -> {
            // Selection is flipped before it is read, so a selected button shows the schedule list
            // and an unselected one shows the agenda, matching the initial state set in
            // onViewCreated.
            view.setSelected(!view.isSelected());
            // Cached children are reused, so toggling neither refetches nor loses their state.
            showFragment(view.isSelected() ? getScheduleListFragment() : getDayAgendaFragment(),
                    null, false, R.id.content);
        });

        mStatusBarDelegate = new StatusBarDelegate(mBinding.statusBar);
        return mBinding.getRoot();
    }

    @Override
    protected void onSetupWithComponent(final ScreenComponent component) {
        // addEvent depends on this interactor, so the component must be set up before the add
        // button can be used.
        mTimeZonesInteractor = component.getTimeZonesProvider();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so connection events arrive only while the
        // fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Delivered on the main thread; the event object is never read and connectivity is queried
     * again, which lets onViewCreated pass null to set the initial status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ConnectionChange connectionChange) {
        // Events can arrive after attach but before onCreateView has created the binding and the
        // status bar delegate.
        if (mBinding == null) {
            return;
        }

        if (NetworkUtil.isConnected(getContext())) {
            mStatusBarDelegate.setOnline();
        } else {
            mStatusBarDelegate.setOffline();
        }
    }

    /**
     * Puts the selected day and time into the extras as a timestamp with a numeric zone offset,
     * then opens the add screen with or without the device time zone model.
     */
    private void addEvent() {
        Bundle extra = new Bundle();
        DateTimeUtils instance = DateTimeUtils.getInstance();
        String formatted = instance.formatWithPattern(getSelectedDay(), "yyyy-MM-dd'T'HH:mm:ssZ", false);
        extra.putString("KEY_EXTRA_DATE", formatted);

        // The event is added with the device time zone if it can be resolved, otherwise without it
        TimeZone timeZone = TimeZone.getDefault();
        // The result is observed on the main thread, so the router call inside addNewEvent runs on
        // the UI thread.
        mTimeZonesInteractor.getTimeZoneBySymbolicName(timeZone.getID())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(model -> {
                extra.putParcelable("KEY_EXTRA_TZ", model);
                addNewEvent(extra);
            }, throwable -> addNewEvent(extra));

    }

    /**
     * Opens the event editor in the ADD state with the extras; a true result means the day
     * changed, so it is refetched and pushed into the children, while false or an error leaves the
     * view as it is.
     */
    private void addNewEvent(Bundle extra) {
        Parameters parameters = Parameters.newBuilder()
            .specificData(extra)
            .setViewState(ViewState.ADD)
            .build();
        getScheduleRouter().addNewEvent(parameters, new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    updateDay(day -> updateDayInChildren(day));
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
            }
        });
    }

    /**
     * Requests all schedule items in the month's date range as a list and merges them into the
     * month through CalendarHolder, then updates the existing children. Progress is shown before
     * the request and cancelled on every exit: empty response, success or error.
     */
    private void fetchAndSaveMonth(Month month) {
        String[] filterDateArray = getStartAndEndFilterByMonth(mMonth);
        List<IFilterItem> scheduleFilters = getDateIntervalFilter(filterDateArray[0], filterDateArray[1]);

        ExploreRequest request = ExploreRequest.newBuilder()
            .setFilters(scheduleFilters)
            .setDisplayType(DisplayType.LIST)
            .setSelectorName(getScheduleRouter().getParentInfo().getSelectorName())
            .setViewId(getScheduleRouter().getParentInfo().getViewId())
            .build();

        showProgress();

        // The request runs on the IO scheduler and results are handled on the main thread, so the
        // view updates below run on the UI thread.
        addSubscription(SynergySDK.getInstance()
            .explore(request, getExploreResponseClass())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(response -> {
                boolean isEventsReceived = CollectionsUtil.isNotEmpty(response.getItems());
                if (!isEventsReceived) {
                    cancelProgress();
                }

                return isEventsReceived;
            })
            .subscribe(response -> {
                cancelProgress();
                // The items of a schedule response are IScheduleItem at run time.
                CalendarHolder.addAllEventsToMonth(month, (List<IScheduleItem>) response.getItems());

                mMonth = month;
                // mDay follows the agenda child's day once that child exists, so later fetches use
                // the day the user moved to.
                mDay = getCurrentDay();

                // A child created after this point reads the month from mMonth when it is built.
                if (mAgendaFragment != null) {
                    mAgendaFragment.updateMonth(mMonth);
                }

                if (mScheduleList != null) {
                    mScheduleList.updateMonth(mMonth);
                }
            }, error -> {
                Timber.e(error);
                cancelProgress();
            }));
    }

    /**
     * Refetches the items of the current day only and replaces that day's item list. The caller
     * then reacts through dayAction, and the same list is copied into the matching day of the
     * shared calendar holder so month views see the change.
     */
    private void updateDay(Action1<Day> dayAction) {
        Day currentDay = getCurrentDay();
        String[] filterDateArray = getStartAndEndFilterByDay(currentDay);
        List<IFilterItem> scheduleFilters = getDateIntervalFilter(filterDateArray[0], filterDateArray[1]);

        ExploreRequest request = ExploreRequest.newBuilder()
            .setFilters(scheduleFilters)
            .setDisplayType(DisplayType.LIST)
            .setSelectorName(getScheduleRouter().getParentInfo().getSelectorName())
            .setViewId(getScheduleRouter().getParentInfo().getViewId())
            .build();

        showProgress();

        addSubscription(SynergySDK.getInstance()
            .explore(request, getExploreResponseClass())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(response -> cancelProgress())
            .doOnError(error -> cancelProgress())
            .subscribe(response -> {
                mDay = getCurrentDay();
                // The list is cleared and refilled in place, so every reference to this Day object
                // sees the new items.
                mDay.items.clear();
                mDay.items.addAll(response.getItems());

                // dayAction runs before the calendar holder entry is updated.
                dayAction.call(mDay);

                // Finds the same day in the shared holder by year, by using the month number as an
                // index into that year's list, and by day id.
                Day dayToUpdate = ((Month) getCalendarHolder()
                    .getMonthsByYear(mDay.year)
                    .get(mDay.month))
                    .getDay(mDay.id);
                // Assigning the reference makes both Day objects share one item list.
                dayToUpdate.items = mDay.items;
            }, Timber::e));
    }

    /**
     * Does nothing until the agenda child exists, or when the holder has no Month for today's year
     * and month; otherwise it moves the agenda to today and scrolls to the current time.
     */
    private void scrollToToday() {
        Calendar calendar = Calendar.getInstance();
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH);
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (mAgendaFragment != null) {
            // A year's list can hold entries that are not Month, so entries are filtered by type
            // before their ids are compared with the zero-based Calendar month.
            Stream.of(getCalendarHolder().getMonthsByYear(todayYear))
                .filter(item -> item instanceof Month)
                .filter(item -> item.id == todayMonth)
                .map(item -> (Month) item)
                .findFirst()
                .executeIfPresent(month -> {
                    Day day = month.getDay(todayDay);
                    mAgendaFragment.setDay(day.year, day.month, day);
                    mAgendaFragment.scrollToNow();
                });
        }
    }

    /**
     * The agenda child's day wins because the user can move to other days there; mDay reflects
     * only the starting day or the last fetch.
     */
    private Day getCurrentDay() {
        return mAgendaFragment != null ? mAgendaFragment.getDay() : mDay;
    }

    /**
     * Without an agenda child, the date comes from DateTimeUtils.fullDateTimestamp for the
     * argument year, month and day.
     */
    private Date getSelectedDay() {
        if (mAgendaFragment != null) {
            return mAgendaFragment.getSelectedDay();
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateTimeUtils.fullDateTimestamp(mYear, mMonth.id, mDay.id));
            return calendar.getTime();
        }
    }

    private DayAgendaFragment getDayAgendaFragment() {
        if (mAgendaFragment != null) {
            return mAgendaFragment;
        }
        // The agenda receives the month as its numeric id, not the Month object.
        mAgendaFragment = DayAgendaFragment.newInstance(mYear, mMonth.id, mDay);
        return mAgendaFragment;
    }

    /**
     * Formats the first and last moments of a day in the device's default zone. For month index 0
     * and day id 15, start is that day at 00:00:00 and end is the same day at 23:59:59, both
     * followed by the zone offset.
     */
    private String[] getStartAndEndFilterByDay(Day day) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeZone(TimeZone.getDefault());

        calendar.set(day.year, day.month, day.id, 0, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String startDay = DateTimeUtils.getInstance().formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);

        // The same Calendar is reused for the end, so its milliseconds stay zero from the start
        // step.
        calendar.set(day.year, day.month, day.id, 23, 59);
        calendar.set(Calendar.SECOND, 59);
        String endDay = DateTimeUtils.getInstance().formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);

        return new String[]{startDay, endDay};
    }

    /**
     * Builds the list child with the range of the argument day; later day changes reach it through
     * updateDayInChildren.
     */
    private SchedulesListFragment getScheduleListFragment() {
        if (mScheduleList != null) {
            return mScheduleList;
        }

        String[] filterDateArray = getStartAndEndFilterByDay(mDay);
        mScheduleList = SchedulesListFragment.newInstance(mMonth, mDay, filterDateArray[0], filterDateArray[1]);
        return mScheduleList;
    }

    /**
     * Both children are refreshed. The list child's public filter fields are overwritten with the
     * new day's range, and they must be set before reloadList so that the reload uses them.
     */
    private void updateDayInChildren(Day day) {
        if (mAgendaFragment != null) {
            mAgendaFragment.setDay(mDay.year, mDay.month, mDay);
        }

        if (mScheduleList != null) {
            String[] filterDateArray = getStartAndEndFilterByDay(day);
            mScheduleList.mStartFilterDate = filterDateArray[0];
            mScheduleList.mEndFilterDate = filterDateArray[1];
            mScheduleList.reloadList();
        }
    }

    /**
     * Shows the initial child and sets the status bar from current connectivity; this relies on
     * onCreateView having created the binding and read openDayAgenda.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.agendaBtn.setSelected(openDayAgenda);

        if (openDayAgenda) {
            showFragment(getScheduleListFragment(), null, false, R.id.content);
        } else {
            showFragment(getDayAgendaFragment(), null, false, R.id.content);
        }
        onConnectionChange(null);
    }

    /**
     * Wraps the child's callback so the child hears the result first; a true result then triggers
     * a day refetch for both children. Errors are forwarded before being logged, and a null
     * childResult is allowed.
     */
    @Override
    public void showEventDetails(IScheduleItem item, SingleSubscriber<Boolean> childResult) {
        SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (childResult != null) {
                    childResult.onSuccess(value);
                }
                if (value) {
                    updateDay(day -> updateDayInChildren(day));
                }
            }

            @Override
            public void onError(Throwable error) {
                if (childResult != null) {
                    childResult.onError(error);
                }
                Timber.e(error);
            }
        };
        getScheduleRouter().showEventDetails(item, subscriber);
    }

    /**
     * Same flow as the overload above but with no child callback to forward to.
     */
    @Override
    public void showEventDetails(IScheduleItem scheduleItem) {
        SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    updateDay(day -> updateDayInChildren(day));
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
            }
        };
        getScheduleRouter().showEventDetails(scheduleItem, subscriber);
    }

    /**
     * Lets children start the add flow with the same selected-date logic as the add button.
     */
    @Override
    public void addNewEvent() {
        addEvent();
    }

    /**
     * This and the following router methods forward to the schedule router, so children share its
     * factory, calendar holder, response class and parent info.
     */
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
    public void onData(List<IScheduleItem> structuredItems, boolean isFirstLoad) {
        getScheduleRouter().onData(structuredItems, isFirstLoad);
    }

    @Override
    public boolean needCacheScheduleListView() {
        return getScheduleRouter().needCacheScheduleListView();
    }

    @Override
    public ParentInfo getParentInfo() {
        return getScheduleRouter().getParentInfo();
    }

    /**
     * Reloads the whole month whatever isTopOfEntryStack is.
     */
    @Override
    public void refreshView(boolean isTopOfEntryStack) {
        fetchAndSaveMonth(mMonth);
    }

    /**
     * Calls this fragment needs from its host in addition to the shared schedule router methods.
     */
    public interface IDayAgendaStandaloneRouter extends IScheduleRouter {

        void onBackFromDayAgenda();

        void showEventDetails(IScheduleItem item, SingleSubscriber<Boolean> childResult);

        void addNewEvent(Parameters parameters, SingleSubscriber<Boolean> subscriber);

        ScheduleContainersFactory getScheduleContainersFactory();
    }
}
