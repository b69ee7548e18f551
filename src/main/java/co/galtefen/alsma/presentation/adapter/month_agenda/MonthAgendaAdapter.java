/*
 * Shows one month's schedule items grouped under day headers. Data comes from the starting list or
 * from CalendarLoadDelegate, which calls onData. onData merges the new items with the current
 * ones, keeps schedule items that have a start time, removes repeated ids, sorts them by start,
 * and inserts a Title header when the day changes. It then passes the list to the schedule router
 * and reports the header positions to the scroll callback. update merges changed items the same
 * way but does not report to the router or the scroll callback. Rows are drawn by element class:
 * titles, AlsmSchedule entries, structured list items with status buttons, and table items built
 * by a factory.
 */
package co.galtefen.alsma.presentation.adapter.month_agenda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IIdentifiable;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.model.schedule.StructuredTableScheduleItem;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.StructuredTableScheduleExploreResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.adapter.IAdapterDataProvider;
import co.galtefen.alsma.presentation.adapter.ILoadDelegateCallback;
import co.galtefen.alsma.presentation.adapter.ILoadMore;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.adapter.holder.table.IScheduleClickableClickListener;
import co.galtefen.alsma.presentation.adapter.holder.table.TableScheduleViewHolder;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAdapterHolder.Holder;
import co.galtefen.alsma.presentation.adapter.month_agenda.MonthAdapterHolder.StructuredListItemHolder;
import co.galtefen.alsma.presentation.fragment.schedule.IScheduleRouter;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.Title;
import co.galtefen.alsma.presentation.model.view.type.table.ScheduleContainersFactory;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.utils.CollectionsUtil;
import co.galtefen.alsma.utils.Comparators;
import co.galtefen.alsma.utils.StreamUtils;
import co.galtefen.alsma.utils.Utils;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import timber.log.Timber;

/**
 * Elements are cast freely between E, IScheduleItem and Object, so the item list must hold only
 * Title objects and schedule items.
 */
public class MonthAgendaAdapter<E, H extends MonthAdapterHolder> extends AbsRAdapter<E, H>
        implements ILoadMore, ILoadDelegateCallback<List<IScheduleItem>>, StructuredListItemHolder.IStatusSubmitListenerAdapter , IScheduleClickableClickListener {

    /**
     * Receives whether any item falls on today's day of month, a map from day of month to the
     * index of that day's header, and today's day of month.
     */
    public interface IScrollAfterData{
        void onScroll(boolean hasToday, Map<Integer, Integer> map, int todayDayId);
    }
    /**
     * Passed unchanged to every time-formatting call in onView.
     */
    private static final int FORMAT_FLAGS = 1;
    /**
     * Must differ from the base view types 0 and 1, which getItemViewType replaces with this value
     * for structured list items.
     */
    private static final int STRUCTURED_LIST_ITEM = 43342;


    private IScrollAfterData mScrollAfterData;
    private boolean isDarkMode = false;
    private StructuredListItemHolder.IStatusSubmitListener mSubmitListener;
    private CalendarLoadDelegate mLoadDelegate;
    private Month mMonth;
    private ScheduleContainersFactory mContainersFactory;
    private IScheduleRouter mScheduleRouter;

    /**
     * All fields are set before onData or loadData runs, because onData uses mScheduleRouter and
     * mMonth straight away. A non-empty starting list is processed at once with no load; an empty
     * one starts the first load.
     */
    public MonthAgendaAdapter(Context context,
                              List<E> items,
                              IRouter router,
                              StructuredListItemHolder.IStatusSubmitListener listener,
                              IAdapterDataProvider<BaseExploreResponse<?>> dataProvider,
                              Month month,
                              ScheduleContainersFactory aContainersFactory,
                              IScheduleRouter aScheduleRouter) {
        super(context, items, router);
        mSubmitListener = listener;
        mLoadDelegate = new CalendarLoadDelegate(dataProvider, this);
        mMonth = month;
        mContainersFactory = aContainersFactory;
        mScheduleRouter = aScheduleRouter;

        if (CollectionsUtil.isNotEmpty(items)) {
            onData((List<IScheduleItem>) items, true);
        } else {
            mLoadDelegate.loadData();
        }
    }

    @Override
    public void onScheduleItemClick(StructuredTableScheduleItem itemAtPosition) {
        // A tap on a table row is handled the same way as a data tap from the base adapter.
        onAdapterData(itemAtPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // When the router asks for it, 20 off-screen rows are kept bound, so rebuilt table rows
        // are not rebound while scrolling.
        if (mScheduleRouter.needCacheScheduleListView()) recyclerView.setItemViewCacheSize(20);
    }

    @Override
    public void onItemClick(IClickable aClickable) {
    }

    public void setScrollAfterDataCallback(IScrollAfterData aScrollAfterDataCallback) {
        mScrollAfterData = aScrollAfterDataCallback;
    }

    @Override
    protected void onView(H viewHolder, E element, int position) {
        if (Utils.isSameClass(element, Title.class)) {
            Holder holder = (Holder) viewHolder;
            holder.mHeaderTextView.setVisibility(View.VISIBLE);
            holder.mEventContainerLayout.setVisibility(View.GONE);
            holder.mHeaderTextView.setText(((Title) element).title);
            // The header's checked state marks today's header.
            holder.mHeaderTextView.setChecked(((Title) element).isSelected);
            if (isDarkMode) holder.setDarkModeTheme();

        } else if (Utils.isSameClass(element, AlsmSchedule.class)) {
            Holder holder = (Holder) viewHolder;
            holder.mHeaderTextView.setVisibility(View.GONE);
            holder.mEventContainerLayout.setVisibility(View.VISIBLE);

            AlsmSchedule schedule = (AlsmSchedule) element;
            Calendar startCal = schedule.getFromCalendar();
            Calendar endCal = schedule.getToCalendar();

            holder.mStartTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), startCal.getTimeInMillis(), startCal.getTimeZone(), FORMAT_FLAGS));
            // The end time is formatted in the start's time zone, so both times on the row use one
            // zone.
            holder.mEndTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), endCal.getTimeInMillis(), startCal.getTimeZone(), FORMAT_FLAGS));
            holder.mDividerView.setBackgroundColor(SynergyColorParser.INSTANCE.parseColor(schedule.getColorRGB()));
            holder.mTextTextView.setText(schedule.getName());
            if (isDarkMode) holder.setDarkModeTheme();

        } else if (Utils.isSameClass(element, StructuredListItem.class)) {
            Holder holder = (Holder) viewHolder;
            holder.mHeaderTextView.setVisibility(View.GONE);
            holder.mEventContainerLayout.setVisibility(View.VISIBLE);

            StructuredListItemHolder structuredListItemHolder = (StructuredListItemHolder) viewHolder;
            StructuredListItem structuredListItem = (StructuredListItem) element;

            // Times come from the period of the first subline, which is cast to SublineItem.
            Calendar startCal = ((SublineItem) structuredListItem.getSublines().get(0)).getPeriod().getFromCalendar();
            Calendar endCal = ((SublineItem) structuredListItem.getSublines().get(0)).getPeriod().getToCalendar();

            holder.mStartTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), startCal.getTimeInMillis(), startCal.getTimeZone(), FORMAT_FLAGS));
            holder.mEndTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), endCal.getTimeInMillis(), startCal.getTimeZone(), FORMAT_FLAGS));
            holder.mBottomSeparator.setVisibility(View.GONE);
            holder.mTextTextView.setText(structuredListItem.getTitle());
            if (isDarkMode) holder.setDarkModeTheme();
            // bind runs after the shared fields are filled. It resets and then decides the status
            // icon and the buttons.
            structuredListItemHolder.bind(structuredListItem);
        } else if (Utils.isSameClass(element, StructuredTableScheduleItem.class)) {


            Holder holder = (Holder) viewHolder;
            holder.mHeaderTextView.setVisibility(View.GONE);
            RelativeLayout container = holder.mEventContainerLayout;
            // The container is emptied on each bind, so the table row built by the last bind is
            // dropped instead of piling up.
            container.removeAllViews();
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            // Wrap content lets the container take the height of the table row added below.
            containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(containerParams);

            container.setVisibility(View.VISIBLE);


            // A new table holder is made on every bind, using the "default" key.
            TableScheduleViewHolder tableScheduleViewHolder = mContainersFactory.provideViewHolder(container, "default");
            container.addView(tableScheduleViewHolder.itemView);
            // The separator is added back after the table view because the container was just
            // emptied.
            container.addView(holder.mBottomSeparator);

            ViewGroup.LayoutParams itemContainerParams = tableScheduleViewHolder.itemView.getLayoutParams();
            itemContainerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tableScheduleViewHolder.itemView.setLayoutParams(itemContainerParams);

            tableScheduleViewHolder.bind((StructuredTableItem) element);
            // Taps on the table row come back to onScheduleItemClick.
            tableScheduleViewHolder.setClickListener(this);

        }
    }

    @Override
    public void onSubmitActivityClick(AlsmaActivity aActivity, AlsmaActivityParams.ParamStatus aStatus, IScheduleItem aScheduleItem, int position) {
        // Redrawing the row runs handleActions again. The status just set active then shows as an
        // icon in place of the buttons.
        notifyItemChanged(position);
        mSubmitListener.onSubmitActivityClick(aActivity, aStatus, aScheduleItem);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // Structured list items get the layout with status buttons. Titles and every other element
        // use the plain agenda layout.
        switch (viewType) {
            case STRUCTURED_LIST_ITEM:
                return (H) new StructuredListItemHolder(inflate(R.layout.item_schedule_structured, parent), onClick, this);
            default: {
                return (H) new Holder(inflate(R.layout.month_agenda_item_layout, parent), onClick);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only base types 0 and 1 are narrowed. The size check keeps the lookup inside the list.
        int type = super.getItemViewType(position);
        if (type == 0 || type == 1) {
            if (getItems().size() > position && Utils.isSameClass(getItems().get(position), StructuredListItem.class))
                return STRUCTURED_LIST_ITEM;
            else
                return type;
        } else return type;
    }

    @Override
    public void loadMore() {
        // Does nothing while a load is running or after the delegate has seen an empty page.
        mLoadDelegate.loadData();
    }

    //factual data load in there
    @Override
    public void onData(List<IScheduleItem> response, boolean isFirstLoad) {
        // The new items are appended first, so the filter below sees old and new items together.
        // Old Title headers fail the IScheduleItem check and are rebuilt.
        addItems((Collection<E>) response, false);

        // Items with no start calendar are dropped, because sorting and header grouping both read
        // it; repeated ids are then removed.
        List<IScheduleItem> filteredByTime = Stream.of(getItems())
                .filter(item -> item instanceof IScheduleItem && ((IScheduleItem) item).getFromCalendar() != null)
                .map(item -> (IScheduleItem) item)
                .custom(new StreamUtils.DistinctBy<>(IIdentifiable::getId))
                .collect(ArrayList::new, ArrayList::add);

        List<Object> items = sortAndCreateHeaders(filteredByTime, true);
        // The router gets the header-free list. The scroll callback is fired from inside
        // sortAndCreateHeaders.
        mScheduleRouter.onData(filteredByTime, true);
        setItems((List<E>) items, true);
    }

    /**
     * Replaces items whose ids are already in the list and appends new ones. Example: old ids a,
     * b, c and updated b2 (same id as b), d give a, c, b2, d before sorting.
     */
    public void update(List<IScheduleItem> updatedData) {
        List<IScheduleItem> oldData = Stream.of(getItems())
                .filter(item -> item instanceof IScheduleItem)
                .map(item -> (IScheduleItem) item)
                .collect(ArrayList::new, ArrayList::add);
        List<IScheduleItem> filtered = Stream.of(updatedData)
                .filter(isAvailable())
                .map(item -> item)
                .collect(ArrayList::new, ArrayList::add);
        // Runs backwards so a removal does not shift the indices still to be visited.
        for (int i = oldData.size() - 1; i >= 0; i--) {
            for (IScheduleItem newItem : filtered) {
                if (oldData.get(i).getId().equals(newItem.getId())) {
                    oldData.remove(i);
                    break;
                }
            }
        }
        // Every updated item is appended, including ones whose ids were not in the list before.
        // distinct() below compares with equals, not by id.
        oldData.addAll(updatedData);
        List<IScheduleItem> filteredByTime = Stream.of(oldData)
                .filter(item -> item.getFromCalendar() != null)
                .distinct()
                .collect(ArrayList::new, ArrayList::add);

        // No scroll callback here, so an update does not move the list.
        List<Object> items = sortAndCreateHeaders(filteredByTime, false);
        setItems((List<E>) items, true);
    }

    private Predicate<IScheduleItem> isAvailable() {
        // True when the current list holds a schedule item with the same id. Each call scans the
        // whole list.
        return item -> Stream.of(getItems())
                .filter(iItem -> iItem instanceof IScheduleItem)
                .filter(iItem -> ((IScheduleItem) iItem).getId().equals(item.getId()))
                .findFirst()
                .isPresent();
    }

    public void reload() {
        clear(false);
        // hasMore is set back so a load can run again after an empty page stopped loading. A
        // subscription that is still active still blocks it.
        mLoadDelegate.hasMore = true;
        mLoadDelegate.loadData();
    }

    private List<Object> sortAndCreateHeaders(List<IScheduleItem> dataItemsNoHeaders, boolean toDispatchScrollUpdate) {
        // Sorts the caller's list in place, ascending by start time in milliseconds.
        Collections.sort(dataItemsNoHeaders, (lhs, rhs) -> {
            return Comparators.compare(lhs.getFromCalendar().getTimeInMillis(), rhs.getFromCalendar().getTimeInMillis());
        });
        List<Object> items = new ArrayList<>();
        // Header selection uses DateTimeUtils.currentDayOfMonth, while hasToday and the callback
        // use the default Calendar's day of month.
        int todayDayId = DateTimeUtils.currentDayOfMonth();
        int currentDayId = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Map<Integer, Integer> dayToItemPositionMap = new HashMap<>();
        boolean hasToday = false;
        // -1 matches no day, so the first item always passes the day-change check.
        int prevDayId = -1;

        for (IScheduleItem scheduleItem : dataItemsNoHeaders) {
            //Start date used for title.
            Calendar startCal = scheduleItem.getFromCalendar();
            // This is the same start calendar, so the header's date range starts and ends at the
            // item's start.
            Calendar endCal = scheduleItem.getFromCalendar();
            int currentDayIdForItem = startCal.get(Calendar.DAY_OF_MONTH);
            // Compares only the day of month, not the month or year.
            if(currentDayId == currentDayIdForItem) hasToday = true;
            if (prevDayId != startCal.get(Calendar.DAY_OF_MONTH)) {
                // Example, when isSameDay returns false: items starting on the 3rd at 9:00, the
                // 3rd at 14:00 and the 5th give Title, item, item, Title, item, and the map {3: 0,
                // 5: 3}.
                if (!scheduleItem.isSameDay(mMonth.getYear(), mMonth.id, prevDayId)) {
                    Title title = new Title();
                    title.title = DateTimeUtils.formatDateRangeInTimeZone(getContext(), startCal.getTimeInMillis(), endCal.getTimeInMillis(), null, 98322);
                    title.isSelected = currentDayIdForItem == todayDayId;
                    dayToItemPositionMap.put(currentDayIdForItem, items.size());
                    items.add(title);
                    prevDayId = startCal.get(Calendar.DAY_OF_MONTH);
                }
            }
            items.add(scheduleItem);
        }
        // Fired only when requested and a callback is set: onData asks for it and update does not.
        if(mScrollAfterData != null && toDispatchScrollUpdate)  mScrollAfterData.onScroll(hasToday, dayToItemPositionMap, currentDayId);
        return items;
    }


    @Override
    public void onError(Throwable e) {
        // Load errors are only logged; hasMore is left as it was.
        Timber.e(e);
    }

    public void setDarkMode(boolean aIsDarkMode) {
        // Only rows bound after this call change, because nothing here asks the list to redraw.
        this.isDarkMode = aIsDarkMode;
    }

    /**
     * Allows one request at a time and stops loading after the provider returns an empty page.
     */
    private static class CalendarLoadDelegate {
        private boolean hasMore = true;
        private final IAdapterDataProvider<BaseExploreResponse<?>> mDataProvider;
        private final ILoadDelegateCallback<List<IScheduleItem>> mLoadCallback;
        private Subscription mSubscription;

        public CalendarLoadDelegate(IAdapterDataProvider<BaseExploreResponse<?>> mDataProvider, ILoadDelegateCallback<List<IScheduleItem>> mLoadCallback) {
            this.mDataProvider = mDataProvider;
            this.mLoadCallback = mLoadCallback;
        }

        void loadData() {
            // A request already running blocks a new one, so repeated loadMore calls do not
            // overlap.
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                return;
            }
            if (!hasMore) return;
            mSubscription = mDataProvider
                    .getDataProvider(0)
                    .doOnNext((response -> hasMore = response.getItems() != null && !response.getItems().isEmpty()))
                    .filter(response -> response.getItems() != null && !response.getItems().isEmpty())
                    .subscribe(response -> {
                        ArrayList<IScheduleItem> internalItems = new ArrayList<>();
                        // Table responses are passed through whole. Any other response is cast to
                        // a structured list response, and only its StructuredListItem entries are
                        // kept.
                        if (response instanceof StructuredTableScheduleExploreResponse)
                            internalItems.addAll(((StructuredTableScheduleExploreResponse) response).getItems());
                        else
                            for (IExploreListModel item : ((StructuredListExploreResponse) response).getItems())
                                if (item instanceof StructuredListItem)
                                    internalItems.add((StructuredListItem) item);

                        // The merged result goes through onData the same way as the starting list.
                        mLoadCallback.onData(internalItems, false);
                    }, mLoadCallback::onError);
        }
    }

}
