/*
 * Draws one month as a grid of day numbers in one of three layouts, chosen by an XML attribute
 * when the view is built. init reads the sizes and colors for that layout. onDraw draws the title
 * and a divider (except in month-agenda mode) and the weekday names (year mode only). It then
 * walks the shared scratch calendar mTempCalendar through the month, one drawWeek call per row,
 * and stops after the first row that ends outside the shown month. Each cell's bounds and day
 * number are kept, so that a tap in a non-year mode can be mapped back to a day and reported to
 * the CalendarListener.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.InstanceManager;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView extends View {

    /**
     * Values of the first Calendar styleable attribute; they choose the dimension set in init and
     * which header parts onDraw draws.
     */
    public static final int MODE_YEARS = 0;
    public static final int MODE_MONTHS = 1;
    public static final int MODE_MONTH_AGENDA = 2;

    /**
     * Overwritten with the top padding on every onDraw.
     */
    int mPadding;
    int mHeight;

    int mTodayColor;

    public interface CalendarListener {
        void onDateSelected(int year, int month, int day);
    }

    /**
     * Supplies the year and month id sent to the listener on a tap, and the per-day item counts
     * behind the dots; it stays null until setMonthModel is called.
     */
    Month<Day> mMonth;
    private static final int DAYS_PER_WEEK = 7;
    /**
     * Upper bound on the rows onDraw draws, and the row count used by getDesiredHeight; onDraw
     * usually stops sooner.
     */
    private static final int WEEKS_COUNT = 7;
    /**
     * Dots are drawn only outside year mode, only when this is true, and only for days listed by
     * setMonthModel.
     */
    private boolean mIsDotsEnabled;

    /**********************
     * <p>
     * Variables which were initialized from xml definition!
     * <p>
     **********************/

    int mMode;

    /**
     * Pixel sizes from dimen resources; mWeekdaysTextSize is set only in year mode, so in the
     * other modes it stays 0 and so does mDaysY.
     */
    int mMonthTitleTextSize;
    int mWeekdaysTextSize;
    int mDaysTextSize;

    int mDaysTopPadding;
    int mRowsPadding;
    int mDotSize;
    /**
     * Integer division: a 7 px dot gives 3.0, not 3.5.
     */
    float mHalfDotSize;
    /**
     * Set only in the two month modes; stays 0 in year mode.
     */
    int mDaysBottomPadding;

    /**********************
     * <p>
     * Variables which were initialized from Style Definition
     * <p>
     ***********************/
    int mMonthModeMonthTitleColor;

    int mMonthTitleColor;
    int mWeekDayColor;
    int mMonthDayColor;
    int mMonthDayOffColor;
    int mDotColor;
    int mCurrentDateBgColor;

    Drawable mSelector;//selector on which is selected day

    /************************
     * <p>
     * Variables which were calculated in runtime and depend from font distances (is be divided to chunks for easy replacement)
     * <p>
     ************************/
    int mDividerY;//position of line which divide months title and weekdays row
    /**
     * Example: title 40 and row padding 10 give mDividerY 50; weekday text 12 then gives mWeekY 62
     * and mDaysY 12.
     */
    int mWeekY;//position of day names
    int mDaysY;//distance between day numbers startWith y coordinates
    /**
     * Width of one day column, recomputed on each draw; a 700 px wide view with no horizontal
     * padding gives 100 px per column.
     */
    private float mDaysDistance;

    /**********************
     * <p>
     * Vertical offset of the week row being drawn, used for the day hit boxes
     * <p>
     **********************/
    int weekRowsStart = 0;


    /**
     * When null, taps are still hit-tested but nothing is reported.
     */
    private CalendarListener mCalendarListener;
    /**********************
     * <p>
     * Others
     * <p>
     **********************/

    TextPaint mPaint;
    private Paint.FontMetrics mPaintFontMetrics;

    /**
     * Scratch calendar shared by onDraw and drawWeek: drawWeek advances it one day per cell, so
     * each row starts where the previous one stopped.
     */
    private Calendar mTempCalendar;

    /**
     * All four calendars are GMT instances with the same first day of the week, set in
     * setupCalendars.
     */
    private Calendar mTodayDate;
    private Calendar mShowedMonth;
    private Calendar mSelectedDate;

    /**
     * Day hit boxes, one per drawn cell, including empty cells with day 0; onDraw clears it and
     * drawWeek refills it on each draw, and findDayByXY returns the first box that matches.
     */
    private ArrayList<DayRect> mDaysHolders = new ArrayList<>();

    /**
     * Names ordered from the first day of the week; their count sets the cells per row in
     * drawWeek, and drawWeekdays reads seven of them.
     */
    private String[] mWeekdays;

    /**
     * Largest move in pixels, on either axis, between down and up that still counts as a tap.
     */
    private int mTouchSlop;//for touch events
    private float mStartY, mStartX;
    /**
     * Day-of-month ids of days that have schedules, rebuilt on each setMonthModel call.
     */
    ArrayList<Integer> mDaysWhichHasSchedules = new ArrayList<>();


    private boolean mShortNames = false;

    /**
     * Takes effect at the next draw; this does not call invalidate.
     */
    public void setShortMonth(boolean isShort) {
        mShortNames = isShort;
    }
/*************************
 * <p>
 * Constructors
 * <p>
 **************************/

    public CalendarView(Context context) {
        // Without attributes the mode keeps its default 0, which is MODE_YEARS.
        super(context);
        init(null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /****************************
     * <p>
     * Init methods
     * <p>
     *****************************/


    protected void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.Calendar);
            // Index 0 of the Calendar styleable is the mode; recycle hands the TypedArray back
            // once it is read.
            mMode = arr.getInt(0, MODE_YEARS);
            arr.recycle();
        }
        // Must run before anything below or in onDraw reads the calendars.
        setupCalendars();
        Context context = getContext();

        Resources res = context.getResources();

        // A mode value outside the three constants leaves every size at 0.
        switch (mMode) {
            case MODE_YEARS:
                mMonthTitleTextSize = res.getDimensionPixelSize(R.dimen.fragment_calendar_month_title_textsize);
                mWeekdaysTextSize = res.getDimensionPixelSize(R.dimen.fragment_calendar_weekday_textsize);
                mDaysTextSize = res.getDimensionPixelSize(R.dimen.fragment_calendar_day_textsize);

                mDaysTopPadding = res.getDimensionPixelSize(R.dimen.fragment_calendar_days_top_padding);
                mRowsPadding = res.getDimensionPixelSize(R.dimen.fragment_calendar_rows_padding);
                mDotSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_dot_size);
                break;
            case MODE_MONTHS:
                mMonthTitleTextSize = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_month_title_textsize);

                mDaysTextSize = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_day_textsize);

                mDaysTopPadding = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_days_top_padding);
                mRowsPadding = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_rows_padding);
                mDotSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_dot_size);
                mDaysBottomPadding = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_bottom_text_padding);
                break;
            case MODE_MONTH_AGENDA:
                mMonthTitleTextSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_month_title_textsize);

                mDaysTextSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_day_textsize);

                mDaysTopPadding = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_days_top_padding);
                mRowsPadding = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_rows_padding);
                mDotSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_dot_size);
                mDaysBottomPadding = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_bottom_text_padding);
                break;
        }
        mHalfDotSize = mDotSize / 2;// calculate half of the dot's size(radius) to know where to start draw dot


        mDividerY = mMonthTitleTextSize + mRowsPadding;
        mWeekY = mDividerY + mWeekdaysTextSize;
        mDaysY = mWeekdaysTextSize;


        boolean isDarkTheme = InstanceManager.isDarkModeEnable();

        IColorResources colorResources = App.getApplication(getContext()).getColorResources();

        mMonthModeMonthTitleColor = isDarkTheme ? Color.WHITE : Color.BLACK;

        if (isDarkTheme) {
            // In dark theme, month mode uses plain white, and the other modes use the dark title
            // color resource.
            mMonthTitleColor = isMonthMode() ? mMonthModeMonthTitleColor : ResourcesUtils.getColorCompat(getContext(),R.color.calendar_month_title_dark);
        } else {
            mMonthTitleColor = colorResources.getColorInt(CR.colorPrimary);
        }
        //hardcoded colors

        mWeekDayColor = ContextCompat.getColor(context, R.color.calendar_week_day);
        mMonthDayColor = isDarkTheme ? ContextCompat.getColor(context, R.color.calendar_month_day_dark) : ContextCompat.getColor(context, R.color.calendar_month_day);
        mTodayColor = ContextCompat.getColor(context, R.color.white);

        /*title would be invisible in white, so fall back to the toolbar content color*/
        if (mMonthTitleColor == mTodayColor) {
            Integer colorById = colorResources.getColorInt(CR.toolbar_content_color);
            // A null color for this key falls back to Color.BLUE.
            if (colorById == null) {
                colorById = Color.BLUE;
            }
            mMonthTitleColor = colorById;
        }

        // Dots and the selected-day circle share one color.
        mDotColor = colorResources.getColorInt(CR.modal_window_button_color);
        mCurrentDateBgColor = colorResources.getColorInt(CR.modal_window_button_color);

        //hardcoded here
        mMonthDayOffColor = ContextCompat.getColor(context, R.color.calendar_month_day_off);

        mSelector = ContextCompat.getDrawable(context, R.drawable.calendar_selection);
        // SRC_ATOP tints the drawable's opaque pixels with the primary color.
        mSelector.setColorFilter(colorResources.getColorInt(CR.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // One paint is used for all text, lines and circles, so each element sets its color and
        // size just before drawing.
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mMonthDayColor);
        mPaint.setAntiAlias(true);
        // Read before any text size is set, so the metrics reflect the paint's default size.
        mPaintFontMetrics = mPaint.getFontMetrics();//need to get distance which can draw font

        mWeekdays = DateTimeUtils.getInstance().getWeekNamesOrdered(DateTimeUtils.firstDayOfTheWeek());

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void setupCalendars() {
        // A shared first day of the week keeps week arithmetic and DAY_OF_WEEK consistent across
        // the calendars compared in drawWeek.
        mTempCalendar = DateTimeUtils.getNewGMTCalendarInstance();
        mTodayDate = DateTimeUtils.getNewGMTCalendarInstance();
        mShowedMonth = DateTimeUtils.getNewGMTCalendarInstance();
        mSelectedDate = DateTimeUtils.getNewGMTCalendarInstance();

        int firstDay = DateTimeUtils.firstDayOfTheWeek();

        mTempCalendar.setFirstDayOfWeek(firstDay);
        mTodayDate.setFirstDayOfWeek(firstDay);
        mShowedMonth.setFirstDayOfWeek(firstDay);
        mSelectedDate.setFirstDayOfWeek(firstDay);
    }

    /*********************
     * <p>
     * Draw methods
     * <p>
     *********************/


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        int paddingLeft = 0;
        int paddingRight = 0;

        // Both month modes ignore horizontal padding; year mode honours it.
        if (isMonthMode() || isMonthAgendaMode()) {
            paddingLeft = 0;
        } else {
            paddingLeft = getPaddingLeft();
        }

        if (isMonthMode() || isMonthAgendaMode()) {
            paddingRight = 0;
        } else {
            paddingRight = getPaddingRight();
        }


        mPadding = getPaddingTop();

        mDaysDistance = (getWidth() - paddingRight - paddingLeft) / (float) DAYS_PER_WEEK;
        // Hit boxes and the row offset are rebuilt from scratch on each draw, so they always match
        // the frame last drawn.
        weekRowsStart = 0;
        mDaysHolders.clear();

        canvas.save();

        // Month-agenda mode skips the title and divider, so its rows begin at the top.
        if (!isMonthAgendaMode()) {
            canvas.translate(paddingLeft, getPaddingTop() + 5);//containers where will draw button
            // In month mode, a month other than today's month gets the plain black or white title
            // color.
            mPaint.setColor(isMonthMode()
                    && !DateTimeUtils.isSameMonth(mTodayDate, mShowedMonth) ? mMonthModeMonthTitleColor : mMonthTitleColor);
            mPaint.setTextSize(mMonthTitleTextSize);
            canvas.drawText(getMonthName(mShowedMonth).toUpperCase(), paddingLeft, mMonthTitleTextSize, mPaint);
            mPaint.setColor(mWeekDayColor);
            canvas.drawLine(paddingLeft, mDividerY, getWidth() - paddingLeft - paddingRight, mDividerY, mPaint);
            canvas.translate(paddingLeft, mWeekY - 8);
            // From here on, weekRowsStart gains the same vertical steps the canvas is translated
            // by, so each row's hit boxes share that row's offset.
            weekRowsStart = mWeekY - 8;
        }

        mPaint.setColor(mWeekDayColor);
        mPaint.setTextSize(mWeekdaysTextSize);
        // Weekday names are drawn only in year mode.
        if (isYearMode()) {
            drawWeekdays(canvas);
        }

        // In the month modes mDaysY is 0, so this step is only 10 px.
        canvas.translate(0, mDaysY + 10);
        weekRowsStart += mDaysY + 10;

        //draw days
        mPaint.setColor(mMonthDayColor);
        mPaint.setTextSize(mDaysTextSize);

        // Clearing first drops any leftover time fields, so the calendar holds exactly the 1st of
        // the shown month before DateTimeUtils adjusts it; drawWeek leaves blank any cell whose
        // date falls outside that month.
        mTempCalendar.clear();
        mTempCalendar.setFirstDayOfWeek(mTodayDate.getFirstDayOfWeek());

        mTempCalendar.set(mShowedMonth.get(Calendar.YEAR),
                mShowedMonth.get(Calendar.MONTH), 1);
        DateTimeUtils.moveCalendarDateToWeekStart(mTempCalendar, mShowedMonth);

        // After each row the scratch calendar holds the day after that row. Example: a 30-day
        // month starting on the first weekday fills four rows up to the 28th; row five holds the
        // 29th, the 30th and five blanks, and then the loop breaks.
        for (int i = 0; i < WEEKS_COUNT; i++) {
            drawWeek(canvas, i);
            if (DateTimeUtils.isSameMonth(mShowedMonth, mTempCalendar)) {
                if (!isYearMode()) {
                    mPaint.setColor(mWeekDayColor);
                    // Outside year mode, a divider is drawn under each row that continues into the
                    // shown month.
                    canvas.drawLine(0, mDividerY, getWidth(), mDividerY, mPaint);
                }
                canvas.translate(0, mRowsPadding + mDaysTextSize);
                weekRowsStart += mRowsPadding + mDaysTextSize;
            } else {
                if (isMonthAgendaMode()) {
                    mPaint.setColor(mWeekDayColor);
                    canvas.drawLine(0, mDividerY, getWidth(), mDividerY, mPaint);
                }

                canvas.translate(0, mRowsPadding + mDaysTextSize);
                weekRowsStart += mRowsPadding + mDaysTextSize;

                break;
            }
        }
        canvas.restore();

    }

    /**
     * Formats the month name without day or year, abbreviated when mShortNames is set, from the
     * given calendar's instant.
     */
    private String getMonthName(Calendar showedMonth) {
        int formatType = mShortNames
                ? DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                : DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
        return DateUtils.formatDateTime(getContext(), showedMonth.getTimeInMillis(), formatType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Year mode handles no day taps.
        if (isYearMode()) {
            return super.onTouchEvent(event);
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mStartY = event.getY();
                mStartX = event.getX();
                // Returning true on down is what makes the view receive the later up event.
                return true;
            }
            // a release close to the down position counts as a click, whatever moves happened in between
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //if the pointer moved more than the touch slop, cancel the click
                if (Math.abs(mStartX - event.getX()) < mTouchSlop && Math.abs(mStartY - event.getY()) < mTouchSlop) {
                    OnClick(event.getX(), event.getY());
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reports a day only when the point lies in a stored box; mMonth must already be set, because
     * its year and id are what gets sent.
     */
    private void OnClick(float x, float y) {
        if (!isYearMode() && isValuableClick(x, y)) {//ignore clicks outside of the day cells
            int day = findDayByXY(x, y);

            // A 0 day comes from a blank cell or from the default box in findDayByXY.
            if (day == 0) return;//0 means an empty cell
            notifyAboutSelection(mMonth.getYear(), mMonth.id, day);
        }
    }


    private boolean isValuableClick(float x, float y) {
        return Stream.of(mDaysHolders).anyMatch(holder -> holder.contains(x, y));
    }


    /**
     * Centers each name in its column: a 100 px column and 30 px text give x = 35; the final
     * translate undoes the seven column steps.
     */
    private void drawWeekdays(Canvas canvas) {
        for (int weekday = 0; weekday < DAYS_PER_WEEK; weekday++) {
            float textWidth = mPaint.measureText(mWeekdays[weekday]);
            canvas.drawText(mWeekdays[weekday].toUpperCase(), (mDaysDistance - textWidth) / 2, mWeekdaysTextSize, mPaint);
            canvas.translate(mDaysDistance, 0);
        }
        canvas.translate(-mDaysDistance * DAYS_PER_WEEK, 0);
    }

    /**
     * Each cell translates the canvas one column, so drawing uses coordinates local to the cell,
     * while hit boxes use absolute ones: left is column times width and top is weekRowsStart.
     */
    private void drawWeek(Canvas canvas, int weekNum) {
        int left;
        int top;
        int right = 0;
        int bottom;

        // Hit box height for a row: row padding plus day text size plus bottom padding.
        int padding = mRowsPadding + mDaysTextSize + mDaysBottomPadding;// TODO: choose correct hitbox
        int day = 0;
        for (int i = 0; i < mWeekdays.length; i++) {

            if (DateTimeUtils.isSameMonth(mShowedMonth, mTempCalendar)) {

                day = mTempCalendar.get(Calendar.DAY_OF_MONTH);
                String value = String.valueOf(day);
                float textWidth = mPaint.measureText(value);
                float textX = (mDaysDistance - textWidth) / 2;
                // The baseline sits at the text size in year mode and moves down by the top
                // padding in the other modes.
                float textY = mDaysTextSize + (isYearMode() ? 0 : mDaysTopPadding);

                // The width is cast to int before the multiply: 102.86 becomes 102, so column 3
                // starts at 306.
                left = (int) mDaysDistance * i;
                top = weekRowsStart;
                right = (int) (left + mDaysDistance);
                bottom = top + padding;

                boolean isCurrentDay = false;
                // The selected date gets a filled circle with radius text size / 1.2, and
                // isCurrentDay switches its number to white.
                if (DateTimeUtils.isSameDate(mSelectedDate, mTempCalendar)) {

                    mPaint.setColor(mCurrentDateBgColor);
                    canvas.drawCircle(mDaysDistance / 2, (isYearMode() ? mDaysTextSize / 2 : mDaysTopPadding + mDaysTextSize / 2) + (isYearMode() ? 2 : 6), mDaysTextSize / 1.2f, mPaint);
                    isCurrentDay = true;
                }


                // Today's date always uses mTodayColor, even when it is also selected; otherwise
                // weekends use the off color in both month modes.
                if (DateTimeUtils.isSameDate(mTempCalendar, mTodayDate)) {
                    mPaint.setColor(mTodayColor);
                } else {
                    int colorWeekDay = mTempCalendar.get(Calendar.DAY_OF_WEEK);

                    int dayColor = isCurrentDay ? Color.WHITE
                            : (isMonthMode() || isMonthAgendaMode())
                            && (colorWeekDay == Calendar.SATURDAY || colorWeekDay == Calendar.SUNDAY) ?
                            mMonthDayOffColor : mMonthDayColor;
                    mPaint.setColor(dayColor);
                }

                canvas.drawText(value, textX, textY,
                        mPaint);


                if (!isYearMode() && mIsDotsEnabled) {
                    // Dot layout: one dot centered; two at ±dot size; three or more at the center
                    // and ±1.5 dot size, all at y = 2.5 × text size + dot size.
                    if (dayHasSchedules(day)) {
                        int size = mMonth.getDay(day).items.size();
                        mPaint.setColor(mDotColor);
                        if (size == 1) {
                            canvas.drawCircle(mDaysDistance / 2, mDaysTextSize * 2.5f + (float) mDotSize, mHalfDotSize, mPaint);
                        } else if (size == 2) {
                            canvas.drawCircle(mDaysDistance / 2 + (float) mDotSize, mDaysTextSize * 2.5f + (float) mDotSize, mHalfDotSize, mPaint);
                            canvas.drawCircle(mDaysDistance / 2 - (float) mDotSize, mDaysTextSize * 2.5f + (float) mDotSize, mHalfDotSize, mPaint);
                        } else if (size >= 3) {
                            canvas.drawCircle((float) (mDaysDistance / 2 + mDotSize * 1.5), mDaysTextSize * 2.5f + (float) mDotSize, mHalfDotSize, mPaint);
                            canvas.drawCircle((float) (mDaysDistance / 2 - mDotSize * 1.5), mDaysTextSize * 2.5f + (float) mDotSize, mHalfDotSize, mPaint);
                            canvas.drawCircle(mDaysDistance / 2, mDaysTextSize * 2.5f + (float) mDotSize, mHalfDotSize, mPaint);
                        }
                    }
                }


            } else {
                // Blank cells get an empty box with day 0; an empty RectF never contains a point,
                // so such a box is never hit.
                top = 0;
                left = 0;
                right = 0;
                bottom = 0;
                day = 0;

            }

            canvas.translate(mDaysDistance, 0);

            DayRect holder = new DayRect(left, top, right, bottom);
            holder.setDay(day);
            mDaysHolders.add(holder);


            mTempCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Returns to the row's left edge and moves down by the bottom padding in the month modes;
        // weekRowsStart moves by the same amount.
        canvas.translate(-mDaysDistance * DAYS_PER_WEEK, isMonthMode() || isMonthAgendaMode() ? mDaysBottomPadding : 0);
        weekRowsStart = weekRowsStart + (isMonthMode() || isMonthAgendaMode() ? mDaysBottomPadding : 0);

    }

    private boolean dayHasSchedules(int day) {
        return mMonth != null && mDaysWhichHasSchedules.contains(day);
    }

    /**
     * Returns the day of the first box containing the point, or 0 when none does.
     */
    private int findDayByXY(float x, float y) {
        return Stream.of(mDaysHolders)
                .filter(holder -> holder.contains(x, y))
                .findFirst()
                .orElseGet(() -> new DayRect(0, 0, 0, 0))
                .getDay();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced to EXACTLY the computed value, whatever the parent asks for;
        // width follows the parent's spec.
        int height = getDesiredHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Example for year mode with title 40, weekdays 12, top padding 8, day text 14, row padding 12
     * and no view padding: 40+12+8+98+56+20 = 234. Month mode adds four times the top and bottom
     * paddings, and agenda mode adds three times.
     */
    private int getDesiredHeight() { //TODO: Correct formula for "STYLE_MONTH" and "STYLE_MONTH_AGENDA"
        return (int) (
                mMonthTitleTextSize +
                        mWeekdaysTextSize +// weekdays bar
                        mDaysTopPadding +// padding between weekdays bar and days
                        (mDaysTextSize * WEEKS_COUNT) + // height of weeks
                        (((mRowsPadding * WEEKS_COUNT) / 1.5)) + // padding between rows
                        (getPaddingTop() * 2) + (getPaddingBottom() * 2) + 20//top and bottom padding for calendar
                        + (isMonthMode()
                        ? (mDaysTopPadding * 4 + mDaysBottomPadding * 4) : 0)
                        + (isMonthAgendaMode() ?
                        (mDaysTopPadding * 3 + mDaysBottomPadding * 3) : 0)
        );

    }


    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Taps are delivered only through setSelectionListener.
        throw new UnsupportedOperationException("CalendarView don't support click listener this functionality!");
    }

    /**
     * The month is 0-based, as in Calendar.set; this redraws but does not notify the listener.
     */
    public void setSelectedPosition(int year, int month, int day) {

        mSelectedDate.clear();
        mSelectedDate.set(year, month, day);

        invalidate();
    }

    /**
     * Expects at least three entries {year, month, day}; it redraws only when raiseEvent is true
     * and never notifies the listener.
     */
    public void setSelectedPosition(int[] startPosition, boolean raiseEvent) {
        mSelectedDate.clear();
        mSelectedDate.set(startPosition[0], startPosition[1], startPosition[2]);
        if (raiseEvent) {
            invalidate();
        }
    }


    /**
     * Does not redraw, so the dots appear at the next draw; the model must not be null.
     */
    public void setMonthModel(Month<Day> mMonth) {
        this.mMonth = mMonth;
        this.mDaysWhichHasSchedules.clear();
        Stream.of(mMonth.getDays())
                .filter(has -> has.hasSchedules())
                .forEach(has -> mDaysWhichHasSchedules.add(has.id));
    }

    /**
     * Pins the shown month to its 1st, which is the date onDraw starts its rows from.
     */
    public void setCurrentMonth(int year, int month) {
        mShowedMonth.clear();
        mShowedMonth.set(year, month, 1);
        notifyAboutMonthChange();
        invalidate();
    }

    public void nextMonth() {
        // Calendar.add carries into the year: December plus one gives January of the next year.
        mShowedMonth.add(Calendar.MONTH, 1);
        notifyAboutMonthChange();
        invalidate();
    }

    public void previousMonth() {
        mShowedMonth.add(Calendar.MONTH, -1);
        notifyAboutMonthChange();
        invalidate();
    }

    private void notifyAboutMonthChange() {
    }

    private void notifyAboutSelection(int year, int month, int day) {
        if (mCalendarListener != null) {
            mCalendarListener.onDateSelected(year, month, day);
        }
    }

    public void setSelectionListener(CalendarListener selectionListener) {
        this.mCalendarListener = selectionListener;
    }

    /**
     * Hit box for one cell, carrying its day of month; day 0 marks a blank cell.
     */
    private class DayRect extends RectF {

        int day;

        DayRect(float left, float top, float right, float bottom) {
            super(left, top, right, bottom);

        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }
    }

    /**
     * These return the view's own calendars, so changing them changes what is drawn next.
     */
    public Calendar getTodayDate() {
        return mTodayDate;
    }

    public Calendar getShowedMonth() {
        return mShowedMonth;
    }

    public Calendar getSelectedDate() {
        return mSelectedDate;
    }

    public Day getSelectedDay(int selectedDayPosition) {
        // Returns the first item whose id matches, and fails when no item does.
        return Stream.of(mMonth.items).filter(item -> item.id == selectedDayPosition).findFirst()
                .get();
    }

    /**
     * Does not redraw by itself.
     */
    public void setDotsEnabled(boolean dotsEnabled) {
        mIsDotsEnabled = dotsEnabled;
    }

    private boolean isYearMode() {
        return mMode == MODE_YEARS;
    }

    private boolean isMonthMode() {
        return mMode == MODE_MONTHS;
    }

    private boolean isMonthAgendaMode() {
        return mMode == MODE_MONTH_AGENDA;
    }
}
