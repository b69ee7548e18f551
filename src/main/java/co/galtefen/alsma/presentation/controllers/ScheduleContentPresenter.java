/*
 * Drives calendar navigation for a ScheduleContentFragment and acts as the router for its year,
 * month and day-agenda child screens. onViewCreated restores the last calendar selection, which is
 * kept as JSON in LastSelectionsStorage under one key. When a day was stored, it opens that month
 * and then that day's agenda; with nothing stored, it shows the current month and today. The back
 * handlers pop the fragment's child back stack and then rewrite or clear the stored selection, so
 * the saved state tracks the level the user left. Screen-opening, toolbar and menu requests are
 * forwarded to the parent router, while calendar data, parent info and the explore response type
 * are answered here.
 */
package co.galtefen.alsma.presentation.controllers;

import android.view.View;

import androidx.fragment.app.Fragment;

import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.LinkOptionInfo;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.StructuredTableScheduleExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.LastSelectionsStorage;
import co.galtefen.alsma.presentation.controllers.stack.FragmentStackObserver;
import co.galtefen.alsma.presentation.dialog.action_sheet.ViewTypeBottomSheet;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.schedule.DayAgendaFragmentStandalone;
import co.galtefen.alsma.presentation.fragment.schedule.MonthFragment;
import co.galtefen.alsma.presentation.fragment.schedule.ParentInfo;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleContentFragment;
import co.galtefen.alsma.presentation.fragment.schedule.YearsFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.view.type.table.CalendarViewType;
import co.galtefen.alsma.presentation.model.view.type.table.ScheduleContainersFactory;
import co.galtefen.alsma.presentation.parent_action.ParentActionsSubscriber;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;

import com.annimon.stream.Stream;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ScheduleContentPresenter implements YearsFragment.IYearsFragmentRouter,
        IExplorableRouter, DayAgendaFragmentStandalone.IDayAgendaStandaloneRouter, MonthFragment.IMonthFragmentRouter {
    /**
     * Key for the last selected Day; every read, write and reset of the stored selection in this
     * class uses it.
     */
    private final static String CALENDAR_SELECTION_KEY_NAME = "CALENDAR_SELECTION_KEY_NAME";

    private ScheduleContentFragment mFragment;
    private IExplorableRouter mRouter;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * onViewCreated seeds this set with the current year.
     */
    private final Set<Integer> mYearsLoaded = new HashSet<>();

    private ScheduleContainersFactory mContainersFactory = null;
    private final CalendarHolder mCalendarHolder;
    private final ParentInfo mParentInfo;

    /**
     * Both the calendar holder and the parent info are built here from the fragment, so the
     * fragment must already have a context and a non-null view type; ParentInfo keeps only the
     * values the view type returns at this moment.
     */
    public ScheduleContentPresenter(ScheduleContentFragment aFragment, IExplorableRouter aRouter) {
        mFragment = aFragment;
        mRouter = aRouter;
        mCalendarHolder = new CalendarHolder(aFragment.getContext());
        mParentInfo = new ParentInfo(mFragment.getViewType().getViewId(),
                mFragment.getViewType().getSelectorName(),
                mFragment.getViewType().getId(),
                mFragment.getViewType().getNewableViewId(),
                mFragment.getViewType().getFilters());
    }

    /**
     * A stored Day means there is a selection to restore. Its month is shown without a back-stack
     * entry, and an id above -1 marks a selected day whose agenda is opened on top. showMonths
     * overwrites the stored entry with a day-less copy, so the agenda uses the local day read
     * beforehand. Example: a stored Day with id -1 reopens only its month, while one with id 5
     * also opens that day's agenda.
     */
    public void onViewCreated() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        mYearsLoaded.add(currentYear);

        Day day = LastSelectionsStorage.INSTANCE.fromJson(CALENDAR_SELECTION_KEY_NAME, Day.class);
        if (day != null) {
            Calendar calendar = DateTimeUtils.getNewGMTCalendarInstance();
            Month month = (Month) mCalendarHolder.getMonth(calendar, day.year, day.month, day.id).get();
            showMonths(month, false);
            if (day.id > -1) {
                showDayAgenda(day.year, day.month, day);
            }
        } else {
            Month currentMonth = (Month) mCalendarHolder.getCurrentMonth().get();
            // No stored selection, so today's day of month from the default-timezone calendar
            // picks the Day inside the current month.
            Calendar instance = Calendar.getInstance();
            Day currentDay = currentMonth.getDay(instance.get(Calendar.DAY_OF_MONTH));
            mFragment.showFirstTime(currentMonth.year, currentMonth, currentDay);
        }
    }

    /**
     * Backing out of the month level pops one child entry if any exist; otherwise the year view is
     * shown. Either way the stored selection is removed, so the next onViewCreated starts at the
     * current month.
     */
    @Override
    public void onBackFromMonthsFragment() {
        if (mFragment.getChildFragmentManager().getBackStackEntryCount() >= 1) {
            mFragment.getChildFragmentManager().popBackStack();
        } else {
            mFragment.showYearFragment(true);
        }

        LastSelectionsStorage.INSTANCE.reset(CALENDAR_SELECTION_KEY_NAME);
    }

    /**
     * Backing out of a day agenda pops one child entry if present; otherwise it shows the current
     * month rather than the stored one. The stored selection stays, but its day id becomes -1, so
     * a later restore reopens the month without the agenda.
     */
    @Override
    public void onBackFromDayAgenda() {
        if (mFragment.getChildFragmentManager().getBackStackEntryCount() >= 1) {
            mFragment.getChildFragmentManager().popBackStack();
        } else {
            mFragment.showMonthFragment((Month) mCalendarHolder.getCurrentMonth().get(), false, false);
        }

        setLastSelectionWithoutId(LastSelectionsStorage.INSTANCE.fromJson(CALENDAR_SELECTION_KEY_NAME, Day.class));
    }

    /**
     * Mutates the given Day by setting its id to -1, then saves it. A null Day, meaning nothing
     * was stored, leaves storage untouched.
     */
    private void setLastSelectionWithoutId(final Day aDay) {
        if (aDay != null) {
            aDay.id = -1;
            LastSelectionsStorage.INSTANCE.toJson(CALENDAR_SELECTION_KEY_NAME, aDay, Day.class);
        }
    }

    /**
     * Records the shown month as the selection, with -1 as the day id so that no agenda is
     * reopened on restore.
     */
    @Override
    public void showMonths(Month aMonth, boolean addToBackStack) {
        mFragment.showMonthFragment(aMonth, addToBackStack, false);
        setLastSelectionWithoutId(new Day(-1, aMonth.id, aMonth.year, -1, false));
    }

    /**
     * Popup view types open the "new" screen in a bottom sheet. A SimplePresenter bound to this
     * fragment shows progress while the view info for the newable link's view id loads, then shows
     * the sheet in ADD state on the main thread. A load error only cancels progress and logs.
     * Other view types route by newable view id through the parent router with the wrapping
     * callback, and the caller's callback is used only on that path.
     */
    @Override
    public void addNewEvent(Parameters aParameters, SingleSubscriber<Boolean> callback) {
        SingleSubscriber<Boolean> aMethodCallback = new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                callback.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        };
        if (mFragment.getViewType() != null && mFragment.getViewType().isPopupView()) {
            final SimplePresenter presenter = new SimplePresenter(mFragment.getViewType(),
                    aParameters);
            presenter.setFragment(mFragment, mFragment.getScreenComponent());
            // Making this presenter the parent router lets routing requests from the sheet's
            // presenter land here, and through the forwarding methods below they reach mRouter.
            presenter.setParentRouter(this);
            presenter.showProgress();
            String viewId = mFragment.getViewType().getNewableLinkOptionInfo().getViewId();
            // The subscription is registered with the SimplePresenter rather than
            // mCompositeSubscription, so onDestroy here does not unsubscribe it.
            presenter.addSubscription(SynergySDK.getInstance().getViewInfoByIdSingle(viewId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(viewType -> {
                        presenter.cancelProgress();
                        showScreen(new ViewTypeBottomSheet(viewType, presenter, null,
                                Collections.EMPTY_LIST, ViewState.ADD, aParameters, true, null));
                    }, e -> {
                        presenter.cancelProgress();
                        Timber.e(e, "Error opening screen from AddActionDelegate");
                    }));
        } else {
            showScreen(mFragment.getViewType().getNewableViewId(), aParameters, aMethodCallback, null);
        }

    }

    /**
     * Opens the event's click view with the event's item id and context as parameters. The
     * callback goes to the parent router as the changes callback, and no parent-action subscriber
     * is passed.
     */
    @Override
    public void showEventDetails(IScheduleItem aEvent, SingleSubscriber<Boolean> callback) {
        showScreen(aEvent.getOnClickViewId(),
                Parameters.newBuilder().itemId(aEvent.getItemId()).setContext(aEvent.getContext()).build(),
                callback,
                null);
    }

    /**
     * The holder's list can contain non-Month entries, so it is filtered to Months first. The
     * first Month matching both the month id and the year has its agenda opened. When the holder
     * has no such Month, the call does nothing.
     */
    @Override
    public void showDayAgenda(int aYear, int aMonthId, Day aDay) {
        Stream.of(mCalendarHolder.getMonths())
                .filter(base -> base instanceof Month)
                .filter(month -> month.id == aMonthId && ((Month) month).year == aYear)
                .findFirst()
                .executeIfPresent(base -> mFragment.showDayAgendaFragment(aYear, (Month) base, aDay, false, true));
    }

    @Override
    public ParentInfo getParentInfo() {
        return mParentInfo;
    }

    @Override
    public CalendarHolder getCalendarHolder() {
        return mCalendarHolder;
    }

    /**
     * Calendar view types parse explore responses as structured table schedules and all other
     * types as structured lists. needCacheScheduleListView and onData use the same
     * CalendarViewType test.
     */
    @Override
    public Class getExploreResponseClass() {
        return mFragment.getViewType() instanceof CalendarViewType ?
                StructuredTableScheduleExploreResponse.class :
                StructuredListExploreResponse.class;
    }

    @Override
    public boolean needCacheScheduleListView() {
        return mFragment.getViewType() instanceof CalendarViewType;
    }

    /**
     * Items reach the view type only when it is a CalendarViewType; for any other view type they
     * are dropped here.
     */
    @Override
    public void onData(List<IScheduleItem> aItems, boolean aLoadedByOperation) {
        if (mFragment.getViewType() instanceof CalendarViewType) {
            ((CalendarViewType) mFragment.getViewType()).onData(aItems, aLoadedByOperation);
        }
    }

    protected void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes every subscription added through addSubscription, then drops the composite
     * itself.
     */
    public void onDestroy() {
        mCompositeSubscription.clear();
        mCompositeSubscription = null;
    }

    // implements routers
    @Override
    public MenuStyle getMenuStyle() {
        return mRouter.getMenuStyle();
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mRouter.getToolbarStyle();
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return mRouter.getAuthWatcher();
    }

    @Override
    public void performBackClick() {
        mRouter.performBackClick();
    }

    @Override
    public void showMainMenu(View view, List<? extends MenuItem> extraMenuItems) {
        mRouter.showMainMenu(view, extraMenuItems);
    }

    @Override
    public void showEditModeScreen(View view) {
        mRouter.showEditModeScreen(view);
    }

    @Override
    public void showScreen(IMediaContainer container) {
        mRouter.showScreen(container);
    }

    @Override
    public void showScreen(List<? extends IMediaContainer> containers, IMediaContainer selected) {
        mRouter.showScreen(containers, selected);
    }

    @Override
    public void showScreen(IClickable clickItem, ParentActionsSubscriber parentCallback) {
        mRouter.showScreen(clickItem, parentCallback);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, ParentActionsSubscriber parentCallback) {
        mRouter.showScreen(viewId, parameters, parentCallback);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentCallback) {
        mRouter.showScreen(viewId, parameters, changesCallback, parentCallback);
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, ParentActionsSubscriber parentCallback) {
        mRouter.showScreen(viewType, parameters, parentCallback);
    }

    @Override
    public void showScreen(IViewType<?> viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback, ParentActionsSubscriber parentCallback) {
        mRouter.showScreen(viewType, parameters, changesCallback, parentCallback);
    }

    @Override
    public void showScreen(Fragment fragment) {
        mRouter.showScreen(fragment);
    }

    @Override
    public void showAppModeManageScreen() {
        mRouter.showAppModeManageScreen();
    }

    @Override
    public void handleAction(Object item, AlsmaActivity parentView) {
        mRouter.handleAction(item, parentView);
    }

    @Override
    public void handleLinkOption(LinkOptionInfo linkOption, Parameters context) {
        mRouter.handleLinkOption(linkOption, context);
    }

    @Override
    public void showChatGroupScreen(ChatStream group, ChatStreamsResponse chats) {
        mRouter.showChatGroupScreen(group, chats);
    }

    @Override
    public void showChatGroupScreen(String groupStreamId) {
        mRouter.showChatGroupScreen(groupStreamId);
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler caller) {
        mRouter.requestToolbarUpdate(caller);
    }

    @Override
    public void connectChildren(INestedChild child) {
        mRouter.connectChildren(child);
    }

    @Override
    public void showShoppingCart() {
        mRouter.showShoppingCart();
    }

    @Override
    public FragmentStackObserver getViewStack() {
        return mRouter.getViewStack();
    }

    @Override
    public void replaceViewStack(IViewType<?> aViewType, Parameters aParameters) {
        mRouter.replaceViewStack(aViewType, aParameters);
    }

    /**
     * Unlike the methods above, these three answer locally instead of asking mRouter. The
     * presenter never reports itself as root and never handles a back-to-start request. It returns
     * Integer.MAX_VALUE as the stack position for any fragment, without throwing.
     */
    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean backToStartingScreen() {
        return false;
    }

    /**
     * Until this is called, getScheduleContainersFactory returns null.
     */
    public void setScheduleContainersFactory(ScheduleContainersFactory aContainersFactory) {
        this.mContainersFactory = aContainersFactory;
    }

    @Override
    public ScheduleContainersFactory getScheduleContainersFactory() {
        return mContainersFactory;
    }
}
