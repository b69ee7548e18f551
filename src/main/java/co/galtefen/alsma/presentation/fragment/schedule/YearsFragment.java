/*
 * Shows a three-column grid of calendar items from the router's CalendarHolder and lets the user
 * jump to today, open a month or add an event. onCreateView builds the binding, the adapter and
 * the click handlers, and posts an initial scroll to the current year. Adding an event first
 * resolves the device's default time zone through the TimeZonesInteractor, then asks the router.
 * On success the adapter is rebuilt from the holder's months. Connection-change events arriving
 * through EventBus between onAttach and onDetach switch the status bar between online and offline.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.data_providers.timezones.TimeZonesInteractor;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.device.ConnectionChange;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.delegate.StatusBarDelegate;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.databinding.FragmentYearsBinding;

import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class YearsFragment
        extends BaseScheduleFragment<YearsFragment.IYearsFragmentRouter>
        implements YearsAdapter.OnMonthClickListener {

    private FragmentYearsBinding mBinding;
    private CalendarHolder mCalendarHolder;
    private YearsAdapter mAdapter;
    private StatusBarDelegate mStatusDelegate;
    private TimeZonesInteractor mTimeZonesInteractor;

    public YearsFragment() {
    }

    public static YearsFragment newInstance() {

        Bundle args = new Bundle();

        YearsFragment fragment = new YearsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentYearsBinding.inflate(inflater, container, false);
        mStatusDelegate = new StatusBarDelegate(mBinding.statusBar);

        // The calendar data lives in the router and is shared with it; the adapter wraps its month
        // list.
        mCalendarHolder = getScheduleRouter().getCalendarHolder();
        mAdapter = new YearsAdapter(mCalendarHolder.getMonths(), this);

        mBinding.setToolbarBg(getRouter().getExplorableRouter().getToolbarStyle().getBackgroundColor());
        mBinding.setDarkModeEnable(InstanceManager.isDarkModeEnable());

        mBinding.todayText.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            // Items hold either year ids or month ids, and Calendar.MONTH is zero-based, so
            // January matches id 0.
            for (int i = 0; i < mAdapter.getItems().size(); i++) {
                if (((Base) mAdapter.getItems().get(i)).id == year) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) mBinding.yearsList.getLayoutManager();
                    int currentFisrtVisiblePosition;
                    if (gridLayoutManager != null) {
                        currentFisrtVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        // With no layout manager the first visible position is taken as i, which
                        // skips the scroll-up branch and goes straight to the month search.
                        currentFisrtVisiblePosition = i;
                    }

                    // When the list is scrolled past the current year's entry, it only scrolls
                    // back up to that year. Example: year at 12 and first visible 30 gives a
                    // scroll to 12 and no month search.
                    if (currentFisrtVisiblePosition > i) {
                        mBinding.yearsList.smoothScrollToPosition(i);
                        break;
                    }
                    // Searches forward from the year entry, so the first item after it whose id
                    // equals the current month is chosen; if none matches, nothing scrolls.
                    for (int j = i; j < mAdapter.getItems().size(); j++) {
                        if (((Base) mAdapter.getItems().get(j)).id == month) {
                            mBinding.yearsList.smoothScrollToPosition(j);
                            return;
                        }

                    }
                    return;
                }
            }
        });

        // Scroll to the current year
        mBinding.yearsList.post(() -> {
            // Posting defers this until after layout, when initList below has already installed
            // the GridLayoutManager that the cast relies on.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);

            for (int i = 0; i < mAdapter.getItems().size(); i++) {
                if (((Base) mAdapter.getItems().get(i)).id == year) {
                    ((GridLayoutManager) mBinding.yearsList.getLayoutManager())
                            .scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        mBinding.addButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            TimeZone tz = TimeZone.getDefault();

            // Looks up the default zone by its id and returns results on the main thread. A failed
            // lookup still opens the add screen, just without the KEY_EXTRA_TZ extra.
            mTimeZonesInteractor.getTimeZoneBySymbolicName(tz.getID())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(timeZoneDictModel -> {
                        bundle.putParcelable("KEY_EXTRA_TZ", timeZoneDictModel);
                        addNewEvent(bundle);

                    }, throwable -> addNewEvent(bundle));
        });

        initList();

        return mBinding.getRoot();
    }

    private void addNewEvent(Bundle bundle) {
        Parameters parameters = Parameters.newBuilder()
                .specificData(bundle)
                .setViewState(ViewState.ADD)
                .build();

        getScheduleRouter().addNewEvent(parameters, new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                // Skips the rebuild when no binding exists. Otherwise a fresh adapter is built
                // from the holder's months, which may have changed after the new event.
                if (mBinding != null) {
                    mAdapter = new YearsAdapter(mCalendarHolder.getMonths(), YearsFragment.this);
                    mBinding.yearsList.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(Throwable error) {
                Timber.e(error);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called with null to set the initial online or offline state; the method ignores its
        // argument and checks the network itself.
        onConnectionChange(null);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration in onAttach and removal in onDetach pair up, so events can arrive before
        // onCreateView; the mBinding check below covers that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionChange(ConnectionChange connectionChange) {
        // No status bar exists yet without a binding, so the event is dropped.
        if (mBinding == null)
            return;
        boolean isConnected = NetworkUtil.isConnected(getContext());

        if (isConnected) {
            mStatusDelegate.setOnline();
        } else {
            mStatusDelegate.setOffline();
        }
    }

    private void initList() {
        // Three columns per row; the today and initial-scroll logic searches positions in this
        // grid's adapter.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        mBinding.yearsList.setLayoutManager(mLayoutManager);
        mBinding.yearsList.setAdapter(mAdapter);

    }

    @Override
    public void refreshView(boolean isTopOfEntryStack) {

    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // Supplies the interactor that the add button needs; a click before this runs would find
        // the field still null.
        mTimeZonesInteractor = screenComponent.getTimeZonesProvider();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public void onMonthClick(Month month) {
        // true asks the router to put the month screen on the back stack.
        getScheduleRouter().showMonths(month, true);
    }

    public interface IYearsFragmentRouter extends IScheduleRouter {
        void showMonths(Month month, boolean needAddToStack);

        void addNewEvent(Parameters parameters, SingleSubscriber<Boolean> subscriber);
    }
}
