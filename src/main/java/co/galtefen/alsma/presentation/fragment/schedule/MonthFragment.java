/*
 * Shows one year of a schedule as a scrolling list of months and keeps each month's events in step
 * with the server. The month to show comes in through the arguments; onCreateView binds the
 * layout, then onViewCreated builds the MonthsAdapter, sets labels and colours, attaches the
 * adapter and scrolls to that month. The adapter asks for a month's events on demand:
 * fetchAndSaveMonth requests one month and caches it in mLoadedMonths, while callGetSchedules
 * requests the whole year and spreads the items over every Day of the shared CalendarHolder. A
 * toggle button adds or removes a MonthAgendaFragment child, and navigation and event editing go
 * through IMonthFragmentRouter.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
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
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.AbsConstants;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.MonthsAdapter;
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.view.type.table.ScheduleContainersFactory;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.utils.RecyclerViewUtils;
import co.galtefen.databinding.MonthFragmentLayoutBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Acts as the router of the child MonthAgendaFragment, so the agenda's calls pass through here and
 * are either wrapped with a schedule reload or forwarded to this fragment's own router.
 */
public class MonthFragment extends BaseScheduleFragment<MonthFragment.IMonthFragmentRouter> implements MonthAgendaFragment.IMonthAgendaRouter, AbsConstants {
    /**
     * Used both as the arguments key for the Month and as the month key inside the Bundle the
     * adapter passes to the day-click callback.
     */
    private static final String KEY_MONTH = "month";
    MonthsAdapter mAdapter;
    ImageButton mAgendaButton;

    ImageButton mAdd;

    List<AbsTextView> mDaysTextViewArray;

    View mBarBorder;

    AbsToolbar mToolbar;

    AbsTextView mTodayLabel;

    View mWeekDaysContainer;

    RecyclerView mRecyclerView;

    AbsTextView mBackView;

    ImageView mBackArrow;

    /**
     * The month in focus. It comes from the arguments in onCreate and is replaced by
     * provideUpdatedMonth in scrollTo and agenda, and by today() when the current year differs
     * from the shown one.
     */
    Month mMonth;
    private MonthFragmentLayoutBinding mBinding;

    private IColorResources mColorResources;
    private IStringResources mStringResources;

    private MonthAgendaFragment mMonthAgenda;

    /**
     * Set only when a day cell is tapped. add() sends it as the start date of a new event, and
     * until the first tap the new event gets no date.
     */
    private Calendar mCurrentSelectedDay;
    private TimeZonesInteractor mTimeZonesInteractor;
    /**
     * Set by newInstance before the fragment is attached and cleared after its first use in
     * onCreateView; it is not stored in the arguments, so a recreated fragment starts with false.
     */
    private boolean mIsFirstTimeShow;

    private StatusBarDelegate mStatusBarDelegate;
    /**
     * Month events already fetched, keyed by Month.id only, so an entry can belong to another
     * year; the lookup in initAdapter therefore also compares the year, and today() clears the map
     * when switching years.
     */
    private Map<Integer, Month> mLoadedMonths = new HashMap<>();

    public static MonthFragment newInstance(Month month, boolean isFirstTimeShow) {

        Bundle args = new Bundle();
        args.putParcelable(KEY_MONTH, month);
        MonthFragment fragment = new MonthFragment();
        fragment.setArguments(args);
        fragment.setFirstTimeShow(isFirstTimeShow);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments Bundle set by newInstance.
        mMonth = getArguments().getParcelable(KEY_MONTH);
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent aScreenComponent) {
        mTimeZonesInteractor = aScreenComponent.getTimeZonesProvider();
    }

    private void setFirstTimeShow(boolean aFirstTimeShow) {
        mIsFirstTimeShow = aFirstTimeShow;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by super.onCreateView is not used; the inflated binding root is
        // returned instead, and it is not attached to the container here.
        mBinding = MonthFragmentLayoutBinding.inflate(inflater, container, false);

        if (InstanceManager.isDarkModeEnable()) {
            mBinding.setDarkModeEnable(true);
            mBinding.list.setBackgroundColor(ContextCompat.getColor(mBinding.list.getContext(), R.color.form_fields_color_dark));
        }

        mBackView = mBinding.back;
        mBackArrow = mBinding.backArrow;
        mAgendaButton = mBinding.agenda;
        mRecyclerView = (RecyclerView) mBinding.list;
        mToolbar = mBinding.toolbar;
        mBarBorder = mBinding.barBottomBorder;

        mAdd = mBinding.add;
        mTodayLabel = mBinding.today;

        // The label order here, Monday first, must match the order of the names that setStrings
        // writes into this list by index.
        mDaysTextViewArray = new ArrayList<>();
        mDaysTextViewArray.add(mBinding.mondayShortLabel);
        mDaysTextViewArray.add(mBinding.tuesdayShortLabel);
        mDaysTextViewArray.add(mBinding.wednesdayShortLabel);
        mDaysTextViewArray.add(mBinding.thursdayShortLabel);
        mDaysTextViewArray.add(mBinding.fridayShortLabel);
        mDaysTextViewArray.add(mBinding.saturdayShortLabel);
        mDaysTextViewArray.add(mBinding.sundayShortLabel);

        mStatusBarDelegate = new StatusBarDelegate(mBinding.statusBar);
        // The -18dp offset is converted to pixels for the device density before it is given to the
        // delegate.
        mStatusBarDelegate.setYOffset(
                DeviceUtils.convertDpToPixel(-18f, mBinding.getRoot().getContext())
        );

        mBackView.setOnClickListener(view1 -> back());
        mBackArrow.setOnClickListener(view1 -> back());
        mAgendaButton.setOnClickListener(this::agenda);

        mAdd.setOnClickListener(view1 -> add());
        mTodayLabel.setOnClickListener(view1 -> today());

        mWeekDaysContainer = mBinding.weekDaysContainer;

        // agenda reads mIsFirstTimeShow while it is still true, so the week-day row is hidden and
        // the agenda child is told it is a first show; clearing the flag afterwards makes later
        // toggles show the row again.
        if (mIsFirstTimeShow) {
            agenda(mAgendaButton);
            mIsFirstTimeShow = false;
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: create loads the resource providers and builds the adapter,
        // setStrings needs those providers, and fill attaches the adapter and scrolls. The final
        // call sets the initial online or offline state of the status bar.
        create();
        setStrings();
        fill();
        onConnectionChanged(null);
    }

    void create() {
        mStringResources = App.getApplication(getContext()).getStringResources();
        mColorResources = App.getApplication(getContext()).getColorResources();
        initAdapter(mMonth.year);
        setCurrentScreenName(getClass());
    }

    private void initAdapter(int year) {

        // Built from the year's months held by the shared CalendarHolder, plus a day-click
        // callback and a loader that supplies each month's events.
        mAdapter = new MonthsAdapter(
                getContext(),
                getScheduleRouter()
                        .getCalendarHolder()
                        .getMonthsByYear(year),
                (Object o) -> {

                    // The click payload carries the year under "year", the month index under
                    // KEY_MONTH and the Day under "day".
                    Bundle bundle = (Bundle) o;
                    int selectedYear = bundle.getInt("year");
                    int selectedMonth = bundle.getInt(KEY_MONTH);
                    Day day = bundle.getParcelable("day");

                    mCurrentSelectedDay = Calendar.getInstance();

                    // Remembers the tapped date so that a later add() can use it as the new
                    // event's start.
                    long fullDateTimestamp = DateTimeUtils.fullDateTimestamp(selectedYear, selectedMonth, day.id);
                    mCurrentSelectedDay.setTimeInMillis(fullDateTimestamp);

                    ((IMonthFragmentRouter) this.getScheduleRouter()).showDayAgenda(year, selectedMonth, day);
                },

                (month, listener) -> {

                    // Cache hit only when both id and year match. For example, with March 2023
                    // cached under id 2, a request for March 2024 misses on the year, is fetched,
                    // and replaces that entry.
                    final Month scheduledMonth = mLoadedMonths.get(month.id);

                    if (scheduledMonth != null && month.year == scheduledMonth.year) {

                        listener.onEvents(scheduledMonth);

                    } else {

                        this.fetchAndSaveMonth(month, listener);
                    }
                }

        );
    }

    void setStrings() {
        mBackView.setText(String.valueOf(mMonth.year));
        mTodayLabel.setText(mStringResources.getString(SR.today_text));

        // The seven names are applied by index to the labels in mDaysTextViewArray, and all of
        // them get the toolbar content colour.
        String[] weekNamesOrdered = DateTimeUtils.getInstance().getWeekNamesOrdered(2);

        int toolbarContentColor = mColorResources.getColorInt(CR.toolbar_content_color);
        mToolbar.setBackgroundColor(mColorResources.getColorInt(CR.colorPrimary));

        for (int i = 0; i < mDaysTextViewArray.size(); i++) {
            mDaysTextViewArray.get(i).setText(weekNamesOrdered[i]);
            mDaysTextViewArray.get(i).setTextColor(toolbarContentColor);
        }

        // Instance preferences may override the toolbar colour once they arrive. This happens only
        // when a navigation bar colour is set, and a missing border colour becomes 0, a fully
        // transparent colour int.
        InstanceManager.getCurrentInstancePreferences(SynergySDK.getInstance().getApi().getGson(), instancePreferences -> {
            if (instancePreferences != null && instancePreferences.getMobileNavigationBarColor() != null) {
                Integer mobileNavigationBarColor = instancePreferences.getMobileNavigationBarColor();

                Integer mobileNavigationBarBorderColor = instancePreferences.getMobileNavigationBarBorderColor();

                mToolbar.setBackgroundColor(mobileNavigationBarColor);
                mBarBorder.setBackgroundColor(mobileNavigationBarBorderColor == null ? 0 : mobileNavigationBarBorderColor);
            }
            // The callback is a Kotlin function type, so the Java lambda has to return Unit.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, which is longer than the view exists; that is why
        // onConnectionChanged checks mBinding before touching views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChanged(ConnectionChange aConnectionChange) {
        if (mBinding == null) {
            return;
        }

        if (NetworkUtil.isConnected(getContext())) {
            mStatusBarDelegate.setOnline();
        } else {
            mStatusBarDelegate.setOffline();
        }
    }

    void fill() {
        mRecyclerView.setAdapter(mAdapter);
        // Jumps to mMonth without animation and without forcing the current month.
        scrollTo(false, false);
    }

    void back() {
        getScheduleRouter().onBackFromMonthsFragment();
    }

    void agenda(View v) {
        // The button's selected state is the toggle: selected adds a MonthAgendaFragment to the
        // monthAgenda container, and unselected removes it and drops the reference.
        v.setSelected(!v.isSelected());

        if (mIsFirstTimeShow) {
            mWeekDaysContainer.setVisibility(View.GONE);
        } else {
            mWeekDaysContainer.setVisibility(View.VISIBLE);
        }

        if (v.isSelected()) {
            // Refreshes mMonth from the list first, so the agenda opens on the month the user is
            // looking at rather than the one passed in.
            mMonth = provideUpdatedMonth(false);
            mMonthAgenda = MonthAgendaFragment.newInstance(mMonth, mIsFirstTimeShow);

            showFragment(mMonthAgenda, null, false, R.id.monthAgenda);

        } else {
            mMonthAgenda = null;

            removeFragmentById(R.id.monthAgenda);
        }
    }

    /**
     * If the current year is the one shown, this only scrolls. Otherwise it swaps in an adapter
     * for the current year, clears the month cache, and posts the scroll and the year-wide
     * schedule load so they run after the RecyclerView has taken the new adapter.
     */
    void today() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        if (year == mMonth.year) {
            scrollToMonth(currentMonth);
        } else {
            // Indexes the year's list by Calendar.MONTH, so it assumes the list holds the twelve
            // months in order from index 0.
            mMonth = (Month) getCalendarHolder().getMonthsByYear(year).get(currentMonth);

            mLoadedMonths.clear();

            mBackView.setText(String.valueOf(mMonth.year));
            initAdapter(year);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.post(() -> {
                if (mRecyclerView != null) {
                    scrollToMonth(currentMonth);
                    callGetSchedules(false);
                }
            });
        }
    }

    /**
     * Finds the adapter position whose Month.id equals the given zero-based month, then scrolls
     * there smoothly. If there is no match, nothing scrolls.
     */
    private void scrollToMonth(int currentMonth) {
        int count = mAdapter.getItems().size();
        for (int i = 0; i < count; i++) {
            Month month = (Month) mAdapter.getItem(i);
            if (month.id == currentMonth) {
                mRecyclerView.smoothScrollToPosition(i);
                break;
            }
        }
    }

    /**
     * The date, if any, is formatted with a numeric zone offset. The device time zone is then
     * looked up by its ID; on success it is added to the Bundle, and on error the event is opened
     * without it, so the editor opens in both cases.
     */
    void add() {
        Bundle bundle = new Bundle();

        if (mCurrentSelectedDay != null) {

            final String date = DateTimeUtils.getInstance().formatWithPattern(mCurrentSelectedDay.getTime(), "yyyy-MM-dd'T'HH:mm:ssZ", false);
            bundle.putString("KEY_EXTRA_DATE", date);

        }

        TimeZone tz = TimeZone.getDefault();

        mTimeZonesInteractor
                .getTimeZoneBySymbolicName(tz.getID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeZoneDictModel -> {

                    bundle.putParcelable("KEY_EXTRA_TZ", timeZoneDictModel);

                    addNewEvent(bundle);

                }, throwable -> {

                    addNewEvent(bundle);

                });

    }

    /**
     * Opens the editor in ADD mode with the Bundle as specific data. When the router reports true,
     * the whole year is reloaded and the view refreshed, and errors are only logged.
     */
    private void addNewEvent(Bundle bundle) {

        Parameters parameters = Parameters.newBuilder()
                .specificData(bundle)
                .setViewState(ViewState.ADD)
                .build();

        ((MonthFragment.IMonthFragmentRouter) getScheduleRouter()).addNewEvent(parameters, new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    callGetSchedules(true);
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
            }
        });
    }

    /**
     * Stops if no Month can be resolved. The position comes from indexOf on the adapter's items,
     * so it depends on mMonth being an element of that list.
     */
    public void scrollTo(boolean smooth, boolean toCurrent) {
        mMonth = provideUpdatedMonth(toCurrent);
        if (mMonth == null) {
            return;
        }
        List<Object> items = mAdapter.getItems();
        if (smooth) mRecyclerView.smoothScrollToPosition(items.indexOf(mMonth));
        else mRecyclerView.scrollToPosition(items.indexOf(mMonth));
    }

    /**
     * With toCurrent, it returns today's month. Otherwise the first fully visible list item wins.
     * When nothing is fully visible, it falls back to day 1 of mMonth's year and month, for
     * example year 2024 and id 4 give 1 May 2024, which is then looked up in the holder.
     */
    private Month provideUpdatedMonth(boolean toCurrent) {
        Calendar cal = (mMonth == null || toCurrent) ? Calendar.getInstance() : new GregorianCalendar(mMonth.year, mMonth.id, 1);

        if (!toCurrent) {
            // When the list has a fully visible item, that month wins over the calendar-derived
            // one. NO_POSITION means nothing is fully visible.
            int firstVisiblePosition = RecyclerViewUtils.findFirstFullyVisiblePosition(mRecyclerView.getLayoutManager());
            if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                return (Month) mAdapter.getItem(firstVisiblePosition);
            }
        }
        return getMonthForCalendar(cal);
    }

    @Nullable
    private Month getMonthForCalendar(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        List<? extends Base> months = getCalendarHolder().getMonthsByYear(year);

        for (Base base : months) {
            if (base instanceof Month) {
                Month m = (Month) base;
                if (m.id == month) {
                    return m;
                }

            }
        }

        return null;
    }

    /**
     * Builds one request for the whole year of mMonth. It runs from January at the first day id of
     * mMonth, 00:00:00.000, to December 31 at 23:59:59, and the milliseconds stay 0 because the
     * same Calendar is reused. The response is spread over every Day before the adapter is
     * updated.
     */
    void callGetSchedules(boolean needRefresh) {
        int year = mMonth.getYear();

        Calendar calendar = new GregorianCalendar(Locale.getDefault());
        calendar.setTimeZone(TimeZone.getDefault());

        Day firstDay = (Day) mMonth.getDays().get(0);
        calendar.set(mMonth.getYear(), Calendar.JANUARY, firstDay.id, 0, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String fromDateStr = DateTimeUtils.getInstance().formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);
        calendar.set(mMonth.getYear(), Calendar.DECEMBER, 31, 23, 59);
        calendar.set(Calendar.SECOND, 59);
        String toDateStr = DateTimeUtils.getInstance().formatWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss.SSSSZ", true);

        List<IFilterItem> filters = getDateIntervalFilter(fromDateStr, toDateStr);

        ExploreRequest request = ExploreRequest.newBuilder()
                .setFilters(filters)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getParentInfo().getSelectorName())
                .setViewId(getParentInfo().getViewId())
                .build();

        addSubscription(
                SynergySDK.getInstance()
                        .explore(request, getExploreResponseClass())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(response -> {

                            // One Calendar is reused for every day and item; dayStart and dayEnd
                            // are the same object, so each item's set(...) call resets the hour,
                            // minute and second that the dayEnd branch changed.
                            Calendar dayCalendar = new GregorianCalendar();

                            //  all months together
                            List months = this.getCalendarHolder().getMonthsByYear(year);

                            // This runs on the main thread and mutates the Day lists held by the
                            // shared CalendarHolder. The adapter is told about the change right
                            // after, in the same main-thread step.
                            for (Month month : (List<Month>) months) {
                                // Each Day's items are cleared first, so repeated loads replace
                                // the previous events instead of adding duplicates.
                                for (Object dayObject : month.items) {
                                    Day day = (Day) dayObject;
                                    day.items.clear();

                                    // Resetting to epoch zero gives every later set(...) call a
                                    // clean millisecond field.
                                    dayCalendar.setTimeInMillis(0);

                                    // The items of a schedule response are IScheduleItem at run time.
                                    for (IScheduleItem item : (List<IScheduleItem>) response.getItems()) {
                                        Calendar fromCalendar = item.getFromCalendar();

                                        Calendar toCalendar = item.getToCalendar();

                                        Calendar dayStart = dayCalendar;
                                        dayStart.set(year, month.id, day.id, 0, 0, 0);

                                        // An item belongs to the day if it starts before 00:00 and
                                        // ends after it, or starts at or after 00:00 but before
                                        // 23:59:59. For example, 22:00 on the 10th to 02:00 on the
                                        // 11th appears on both days.
                                        if (fromCalendar.before(dayStart)) {

                                            if (toCalendar.after(dayStart)) {
                                                day.items.add(item);
                                            }

                                        } else {

                                            Calendar dayEnd = dayCalendar;
                                            dayEnd.set(Calendar.HOUR_OF_DAY, 23);
                                            dayEnd.set(Calendar.MINUTE, 59);
                                            dayEnd.set(Calendar.SECOND, 59);

                                            if (fromCalendar.before(dayEnd)) {
                                                day.items.add(item);
                                            }
                                        }
                                    }
                                }

                                //  retrieve month with schedules from all months
                                if (month.id == mMonth.id) {
                                    // mMonth can be a different object from the holder's month, so
                                    // it is pointed at the same Day list and sees the events just
                                    // assigned.
                                    mMonth.items = month.items;
                                }
                            }

                            return months;
                        })
                        .doOnSubscribe(this::showProgress)
                        .doOnUnsubscribe(this::cancelProgress)
                        .subscribe(months -> {
                            // The adapter receives all months of the year; with needRefresh the
                            // agenda child, if shown, is refreshed too.
                            mAdapter.update(months);

                            if (needRefresh) {
                                refreshView(true);
                            }
                        }, Timber::e)
        );
    }

    private void fetchAndSaveMonth(Month month, MonthsAdapter.OnEventsReady listener) {
        // Index 0 is the start bound and index 1 the end bound of the month's date filter.
        String[] startAndEndFilterByMonth = getStartAndEndFilterByMonth(month);

        List<IFilterItem> filters = getDateIntervalFilter(startAndEndFilterByMonth[0], startAndEndFilterByMonth[1]);

        ExploreRequest request = ExploreRequest.newBuilder()
                .setFilters(filters)
                .setDisplayType(DisplayType.LIST)
                .setSelectorName(getScheduleRouter().getParentInfo().getSelectorName())
                .setViewId(getScheduleRouter().getParentInfo().getViewId())
                .build();

        addSubscription(
                SynergySDK.getInstance()
                        .explore(request, getExploreResponseClass())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // Events are merged into the month object itself, and that same object
                            // is cached and handed to the adapter.
                            // The items of a schedule response are IScheduleItem at run time.
                            CalendarHolder.addAllEventsToMonth(month, (List<IScheduleItem>) response.getItems());
                            // The cache and the listener get the same Month object the adapter
                            // asked about. On error the failure is only logged and the listener is
                            // never called.
                            mLoadedMonths.put(month.id, month);
                            listener.onEvents(month);
                        }, Timber::e)
        );
    }

    @Override
    public void showEventDetails(IScheduleItem aScheduleItem, SingleSubscriber<Boolean> aSubscriber) {
        // Passes the result on to the agenda's subscriber first and then, when it is true, reloads
        // the year's schedules so the month grid shows the change.
        SingleSubscriber<Boolean> subscriber = new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                aSubscriber.onSuccess(value);

                if (value) {
                    callGetSchedules(true);
                }
            }

            @Override
            public void onError(Throwable error) {
                aSubscriber.onError(error);
            }
        };
        ((IMonthFragmentRouter) getScheduleRouter()).showEventDetails(aScheduleItem, subscriber);
    }

    @Override
    public void addNewEvent() {
        // Adding from the agenda child uses the same path as the toolbar button, including the
        // selected date and the time zone lookup.
        add();
    }

    @Override
    public void showDay(int year, int month, Day day) {
        // Goes straight to this fragment's router without setting mCurrentSelectedDay, unlike a
        // day tap in the grid.
        getScheduleRouter().showDayAgenda(year, month, day);
    }

    @Override
    public ScheduleContainersFactory getScheduleContainersFactory() {
        return getScheduleRouter().getScheduleContainersFactory();
    }

    @Override
    public ParentInfo getParentInfo() {
        return getScheduleRouter().getParentInfo();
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
    public void onData(List<IScheduleItem> scheduleItemList, boolean isDayAgenda) {
        ((IMonthFragmentRouter) getScheduleRouter()).onData(scheduleItemList, isDayAgenda);
    }

    @Override
    public boolean needCacheScheduleListView() {
        return getScheduleRouter().needCacheScheduleListView();
    }

    @Override
    public void refreshView(boolean isTotalRefresh) {
        // Forwards to the agenda child only while one is shown, then re-checks connectivity for
        // the status bar.
        if (null != mMonthAgenda) {
            mMonthAgenda.refreshView(isTotalRefresh);
        }

        onConnectionChanged(null);
    }

    /**
     * Implemented by the host of this fragment. It adds day navigation, event details, back
     * handling and event creation to the base schedule router, and the two methods taking a
     * SingleSubscriber report through it whether the schedule should be reloaded.
     */
    public interface IMonthFragmentRouter extends IScheduleRouter {
        void showDayAgenda(int year, int month, Day day);

        void showEventDetails(IScheduleItem aScheduleItem, SingleSubscriber<Boolean> aSubscriber);

        void onBackFromMonthsFragment();

        void addNewEvent(Parameters aParameters , SingleSubscriber<Boolean> aSubscriber);

        ScheduleContainersFactory getScheduleContainersFactory();
    }
}
