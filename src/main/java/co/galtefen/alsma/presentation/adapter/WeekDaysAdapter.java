/*
 * Every page is built on demand from mDay, mStartWeekDay and the style fields. Each setter calls
 * notifyDataSetChanged, and because getItemPosition returns POSITION_NONE, the pager drops and
 * rebuilds every page. setDay also jumps back to the middle page, so the user can page only one
 * week either way until the day changes.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.GregorianCalendar;

import co.galtefen.alsma.presentation.model.Day;

/**
 * Pages of week days for a day picker: three pages (the week before, the week of the current day,
 * the week after) with the current week in the middle. Each day is a cell showing its day of month,
 * tagged with its Date and handing clicks to the listener; the current day is marked.
 */
public class WeekDaysAdapter extends PagerAdapter {

    /**
     * Position 1 of 0 to 2 holds the current week; positions 0 and 2 are one week earlier and one
     * week later.
     */
    private static final int PAGES_COUNT = 3;
    private static final int CURRENT_PAGE = 1;
    private static final int DAYS_IN_WEEK = 7;

    private final ViewPager mViewPager;
    private final Context mContext;
    private final View.OnClickListener mClickListener;

    private Day mDay;
    private int mStartWeekDay = Calendar.MONDAY;
    private int mTextColor = Color.BLACK;
    private int mSelectedColor = Color.LTGRAY;
    private int mTextSizeSp = 16;

    public WeekDaysAdapter(ViewPager viewPager, Context context, View.OnClickListener clickListener) {
        mViewPager = viewPager;
        mContext = context;
        mClickListener = clickListener;
        Calendar today = Calendar.getInstance();
        // Day is filled from Calendar values, so month is zero-based, which is how instantiateItem
        // and createDayView read it back.
        mDay = new Day(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR),
                today.get(Calendar.DAY_OF_WEEK), false);
    }

    public Day getDay() {
        return mDay;
    }

    /**
     * Makes the day current: its week is shown on the middle page and the day is marked.
     */
    public void setDay(Day day) {
        mDay = day;
        notifyDataSetChanged();
        // false makes the jump without animation, so the pager is back on the middle page after
        // every day change.
        mViewPager.setCurrentItem(CURRENT_PAGE, false);
    }

    /**
     * @param textColor     colour of the day numbers
     * @param selectedColor colour of the mark behind the current day
     */
    public void setColors(int textColor, int selectedColor) {
        mTextColor = textColor;
        mSelectedColor = selectedColor;
        notifyDataSetChanged();
    }

    public void setTextSizeSP(int textSizeSp) {
        mTextSizeSp = textSizeSp;
        notifyDataSetChanged();
    }

    /**
     * The first day of each shown week, as a Calendar.DAY_OF_WEEK value.
     */
    public void setStartWeekDay(int dayOfWeek) {
        mStartWeekDay = dayOfWeek;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return PAGES_COUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so the key is matched by
        // identity.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages show dates relative to the current day, so every page is rebuilt on a change.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout week = new LinearLayout(mContext);
        week.setOrientation(LinearLayout.HORIZONTAL);

        // With a Monday start and a current day on a Thursday, the loop steps back three days to
        // Monday; page 0 then adds -7 days and page 2 adds +7. The loop stops within six steps
        // only when mStartWeekDay is a DAY_OF_WEEK value from 1 to 7.
        Calendar calendar = new GregorianCalendar(mDay.year, mDay.month, mDay.id);
        // Back to the first day of the current day's week, then to the week of this page.
        while (calendar.get(Calendar.DAY_OF_WEEK) != mStartWeekDay) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.add(Calendar.DAY_OF_MONTH, (position - CURRENT_PAGE) * DAYS_IN_WEEK);

        // Calendar.add carries over month and year ends, so a week that spans two months shows,
        // for example, 30, 31, 1, 2 in a row.
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // A width of 0 with weight 1 splits the row into seven cells of equal width.
            week.addView(createDayView(calendar), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        container.addView(week);
        return week;
    }

    private View createDayView(Calendar calendar) {
        TextView dayView = new TextView(mContext);
        dayView.setGravity(Gravity.CENTER);
        dayView.setTextColor(mTextColor);
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
        dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // The tag is a java.util.Date at local midnight of that cell's day, which the click
        // listener can read from the clicked view.
        dayView.setTag(calendar.getTime());
        dayView.setOnClickListener(mClickListener);

        // Only the middle page contains mDay, so only one cell across all three pages gets the
        // mark.
        boolean isCurrent = calendar.get(Calendar.YEAR) == mDay.year
                && calendar.get(Calendar.MONTH) == mDay.month
                && calendar.get(Calendar.DAY_OF_MONTH) == mDay.id;
        if (isCurrent) {
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setColor(mSelectedColor);
            dayView.setBackground(mark);
        }
        return dayView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added; a rebuilt page is a new view, not this one
        // reused.
        container.removeView((View) object);
    }
}
