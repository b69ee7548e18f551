/*
 * Shows one day's agenda under a swipeable week strip and a title for the selected date. The
 * selection is held in mYear, mMonth (zero-based, as Calendar gives it) and mDay, with
 * mDayTimestamp derived from them. Week-day taps, week swipes and month updates all apply a new
 * day through setDay. The agenda view lays out the day's schedules and, when the router has a
 * containers factory, calls onDrawEvents to place one card per structured item. Tapping a card
 * sends its item to the router's showEventDetails.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.StructuredTableItem;
import co.galtefen.alsma.data.model.schedule.IScheduleItem;
import co.galtefen.alsma.data.model.schedule.StructuredTableScheduleItem;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.LastSelectionsStorage;
import co.galtefen.alsma.presentation.adapter.WeekDaysAdapter;
import co.galtefen.alsma.presentation.adapter.holder.table.IScheduleClickableClickListener;
import co.galtefen.alsma.presentation.adapter.holder.table.TableScheduleViewHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.view.type.table.ScheduleContainersFactory;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.DayAgendaView;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.annimon.stream.Stream;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DayAgendaFragment extends BaseScheduleFragment<DayAgendaFragment.IDayAgendaRouter> implements
        DayAgendaView.IDayAgendaListener, 
        DayAgendaView.IDayAgendaEventDrawer, IScheduleClickableClickListener {

    private WeekDaysAdapter mWeekDaysAdapter;

    int mYear;

    int mMonth;

    Day mDay;

    DayAgendaView mDayAgendaView;

    ViewPager mWeekDaysViewPager;

    FrameLayout mDayEventsContainer;

    ScrollView mDayAgendaScrollView;

    AbsTextView mCurrentDayTitleTextView;

    View mWeekDaysNamesContainer;

    List<AbsTextView> mDaysNamesTextViewArray;

    long mDayTimestamp;

    /**
     * Packs the selection into the arguments and instantiates the DayAgendaFragment_ subclass
     * rather than this class.
     */
    public static DayAgendaFragment newInstance(final int year, final int month, final Day day) {
        Bundle args = new Bundle();
        args.putInt(YEAR_KEY, year);
        args.putInt(MONTH_KEY, month);
        args.putParcelable(DAY_KEY, day);

        DayAgendaFragment fragment = new DayAgendaFragment_();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDrawEvents(final List<DayAgendaView.RectA> calculatedRects, int aTopPadding) {
        // Cleared first because each setSchedules with this drawer can lead to another draw;
        // otherwise cards from an earlier draw would remain.
        mDayEventsContainer.removeAllViews();

        for (DayAgendaView.RectA calculatedRect : calculatedRects) {
            if (calculatedRect.schedule instanceof StructuredTableScheduleItem) {
                TableScheduleViewHolder viewHolder = getScheduleRouter().getScheduleContainersFactory().provideViewHolder(mDayEventsContainer,
                        "day_view");
                viewHolder.setClickListener(this);
                viewHolder.bind((StructuredTableItem) calculatedRect.schedule);
                StyleableCardView scheduleCardView = new StyleableCardView(getContext());
                scheduleCardView.addView(viewHolder.itemView);
                mDayEventsContainer.addView(scheduleCardView);

                // The cast holds because FrameLayout.addView gives the card FrameLayout layout
                // params, which extend MarginLayoutParams. Position and size come from the rect,
                // shifted down by aTopPadding. For example, top 120, bottom 240, left 16, right
                // 316 with padding 40 gives topMargin 160, leftMargin 16, width 300 and height
                // 120.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scheduleCardView.getLayoutParams();
                params.topMargin = (int) calculatedRect.top + aTopPadding;
                params.leftMargin = (int) calculatedRect.left;
                params.width = (int) (calculatedRect.right - calculatedRect.left);
                params.height = (int) (calculatedRect.bottom - calculatedRect.top);
                scheduleCardView.setLayoutParams(params);
                viewHolder.applyBackgroundStyles(scheduleCardView);
                scheduleCardView.setElevation(0);
            }
        }
    }

    /**
     * Besides choosing the drawer, this pushes the day's schedules to the router through onData
     * and shows the events container. With no factory, it hides the container and gives the agenda
     * view no drawer.
     */
    private DayAgendaView.IDayAgendaEventDrawer getDayAgendaEventDrawer() {
        if (getScheduleRouter().getScheduleContainersFactory() != null) {
            getScheduleRouter().onData(mDay.getSchedules(), true);
            mDayEventsContainer.setVisibility(View.VISIBLE);
            return this;
        } else {
            mDayEventsContainer.setVisibility(View.GONE);
            return null;
        }
    }

    @Override
    public void onScheduleItemClick(StructuredTableScheduleItem scheduleItem) {
        onScheduleSelected(scheduleItem);
    }

    /**
     * mYear, mMonth and mDay must already be set, because mDay.id is read here.
     */
    void onCreate() {
        mDayTimestamp = DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id);
    }

    void onViewCreated() {
        initWeekDaysViewPager();

        IColorResources colorResources = App.getApplication(getContext()).getColorResources();
        mCurrentDayTitleTextView.setBackgroundColor(colorResources.getColorInt(CR.colorPrimary));
        mCurrentDayTitleTextView.setText(DateTimeUtils.fullDate(mDayTimestamp));
        mCurrentDayTitleTextView.setTextColor(colorResources.getColorInt(CR.toolbar_content_color));

        mDayAgendaView.setDate(mDayTimestamp);
        mDayAgendaView.setSchedules(mDay.getSchedules(), getDayAgendaEventDrawer());
        mDayAgendaView.setDayAgendaListener(this);

        // The names start on Monday. The loop needs at least as many names as there are day-name
        // views.
        String[] weekNamesArray = DateTimeUtils.getInstance().getWeekNamesOrdered(Calendar.MONDAY);

        final int textColor = colorResources.getColorInt(CR.toolbar_content_color);
        mWeekDaysNamesContainer.setBackgroundColor(colorResources.getColorInt(CR.colorPrimary));

        for (int i = 0; i < mDaysNamesTextViewArray.size(); i++) {
            mDaysNamesTextViewArray.get(i).setText(weekNamesArray[i]);
            mDaysNamesTextViewArray.get(i).setTextColor(textColor);
        }

        if (InstanceManager.isDarkModeEnable()) {
            mDayAgendaView.setDarkModeTheme();
        }

        scrollToNow();
        setCurrentScreenName(getClass());
    }

    private void initWeekDaysViewPager() {
        WeekDaysAdapter adapter = new WeekDaysAdapter(mWeekDaysViewPager, getContext(), this::onWeekDayClick);
        mWeekDaysViewPager.setAdapter(mWeekDaysAdapter = adapter);
        mWeekDaysViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            // Last page reported by onPageScrolled; -1 means there has been no scroll since the
            // last idle.
            private int mSelectedPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int dayShical = 0;

                    // Settling on page 0 moves back 7 days and page 2 moves forward 7; any other
                    // page leaves the day alone. For example, from the 10th, a swipe to page 0
                    // selects the 3rd.
                    if (mSelectedPosition == 0) {
                        dayShical = -7;
                    } else if (mSelectedPosition == 2) {
                        dayShical = 7;
                    }

                    if (dayShical != 0) {
                        Day shiftedDay = DateTimeUtils.getDayByShift(mDay, dayShical);
                        // The holder's Day for the shifted date is preferred, with the computed
                        // day as the fallback.
                        Day dayFromMonth = checkDayFromHolder(shiftedDay.year, shiftedDay.month,  shiftedDay.id);
                        setDay(shiftedDay.year, shiftedDay.month, dayFromMonth == null ? shiftedDay : dayFromMonth);
                    }

                    // Reset so that a later idle without scrolling does not repeat the shift.
                    mSelectedPosition = -1;
                }
            }
        });
    }

    /**
     * Posted so it runs after layout, once the heights are measured. The views are checked again
     * inside because they may be unset by then. The target is the current-time position minus the
     * pager and title heights and a further 50.
     */
    void scrollToNow() {
        if (mDayAgendaScrollView != null) {
            mDayAgendaScrollView.post(() -> {
                if (mDayAgendaView != null && mWeekDaysViewPager != null && mCurrentDayTitleTextView != null &&
                        mDayAgendaScrollView != null) {
                    int position = mDayAgendaView.getCurrentTimePosition() -
                            (mWeekDaysViewPager.getHeight() + mCurrentDayTitleTextView.getHeight()) - 50;
                    mDayAgendaScrollView.smoothScrollTo(0, position);
                }
            });
        }
    }

    void fillDaysLabels() {
        mWeekDaysAdapter.setDay(mDay);
    }

    void onWeekDayClick(View v) {
        // Week-day views carry their Date as the tag. The month read back is zero-based, which is
        // what checkDayFromHolder compares against.
        Date date = (Date) v.getTag();
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(date.getTime());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Day resDay = checkDayFromHolder(year, month, day);

        // A day the holder doesn't know is ignored here, whereas a week swipe falls back to the
        // computed day.
        if (resDay != null) {
            setDay(year, month, resDay);
        }
    }

    /**
     * Takes the year's months from the router's calendar holder and keeps the first Month whose id
     * equals the zero-based month. It returns that month's day with the given number, or null when
     * no month matches.
     */
    private Day checkDayFromHolder(int aResYear, int aResMonth, int aResDay) {
        return Stream.of(getScheduleRouter().getCalendarHolder().getMonthsByYear(aResYear))
                .filter(value -> value instanceof Month)
                .filter(base -> base.id == aResMonth)
                .map(base -> (Month) base)
                .map(month -> month.getDay(aResDay))
                .findFirst()
                .orElse(null);
    }

    @Override
    public void onScheduleSelected(IScheduleItem schedule) {
        getScheduleRouter().showEventDetails(schedule);
    }

    public Date getSelectedDay() {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id));
        return instance.getTime();
    }

    Day getDay() {
        return mDay;
    }

    @Override
    public void onItemClick(IClickable item) {

    }

    /**
     * Applies only when the month id equals the shown month; the same day number is then taken
     * from the new Month object.
     */
    public void updateMonth(Month currentMonth) {
        if (currentMonth.id == mMonth) {
            setDay(currentMonth.year, currentMonth.id, currentMonth.getDay(mDay.id));
        }
    }

    /**
     * The fields and timestamp are set even before the views exist. A null title view marks that
     * case, and onViewCreated later draws from the stored values.
     */
    public void setDay(int year, int month, Day day) {
        mYear = year;
        mMonth = month;
        mDay = day;

        mDayTimestamp = DateTimeUtils.fullDateTimestamp(year, month, day.id);

        if (mCurrentDayTitleTextView == null) {
            return;
        }

        mCurrentDayTitleTextView.setText(DateTimeUtils.fullDate(mDayTimestamp));

        fillDaysLabels();

        mDayAgendaView.setDate(mDayTimestamp);
        mDayAgendaView.setSchedules(mDay.getSchedules(), getDayAgendaEventDrawer());
        // The last calendar selection is saved as a new Day built from only the id, month, year,
        // weekday and transparency flag, not as the instance passed in.
        Day clearDay = new Day(day.id,day.month,day.year,day.dayOfWeek,day.isTransparent);
        LastSelectionsStorage.INSTANCE.toJson("CALENDAR_SELECTION_KEY_NAME",clearDay,Day.class);
    }

    /**
     * Router contract this fragment adds to IScheduleRouter: opening an event's details and
     * supplying the factory for event cards, which may be null.
     */
    public interface IDayAgendaRouter extends IScheduleRouter {
        void showEventDetails(IScheduleItem schedule);
        ScheduleContainersFactory getScheduleContainersFactory();
    }
}
