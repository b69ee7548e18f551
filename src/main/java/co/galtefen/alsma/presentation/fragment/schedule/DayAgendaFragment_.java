/*
 * Extends DayAgendaFragment with argument injection and view binding, each hooked into a fixed
 * point of the lifecycle. During onCreate it registers itself on its own view-change notifier and
 * copies year, month and day from the arguments into the parent's fields. It then calls the
 * parent's no-argument onCreate. After the parent's view is created, the notifier calls
 * onViewChanged, which binds each view by id, collects the weekday labels and then runs the
 * parent's onViewCreated and fillDaysLabels. View references are dropped in onDestroyView, and
 * FragmentBuilder_ builds instances whose arguments use the same keys.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.view.DayAgendaView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Keeps a per-class bean map and the content view; internalFindViewById searches only inside that
 * view.
 */
public final class DayAgendaFragment_
    extends DayAgendaFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must match the literal strings the builder methods write, or the injection step
     * finds nothing.
     */
    public static final String M_DAY_ARG = "day";
    public static final String M_MONTH_ARG = "month";
    public static final String M_YEAR_ARG = "year";
    /**
     * This instance's own notifier, so listeners registered during creation are told only about
     * this fragment's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this instance's notifier while init_
        // registers listeners, then restored, so those registrations land here and not on whatever
        // notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the fields are filled from the arguments before the
        // parent's creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which leaves the bound view
        // fields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it returns one; otherwise the default agenda layout is
        // inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.day_agenda_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view reference so the destroyed hierarchy is not held while the
        // fragment instance lives on.
        contentView_ = null;
        mWeekDaysViewPager = null;
        mCurrentDayTitleTextView = null;
        mDayAgendaView = null;
        mDayAgendaScrollView = null;
        mDayEventsContainer = null;
        mWeekDaysNamesContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The parent's no-argument onCreate runs after injection, so it can already use mYear,
        // mMonth and mDay.
        onCreate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means contentView_ is already set, so the lookups in
        // onViewChanged find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Object> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mWeekDaysViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.week_days_view_pager));
        mCurrentDayTitleTextView = ((AbsTextView) hasViews.internalFindViewById(R.id.currentDayText));
        mDayAgendaView = ((DayAgendaView) hasViews.internalFindViewById(R.id.dayAgendaView));
        mDayAgendaScrollView = ((ScrollView) hasViews.internalFindViewById(R.id.dayAgendaScroll));
        mDayEventsContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.dayEventsContainer));
        mWeekDaysNamesContainer = hasViews.internalFindViewById(R.id.weekDaysNamesContainer);
        {
            // Labels are added from Monday to Sunday and missing ones are skipped, so the list can
            // hold fewer than seven entries and later indexes then shift.
            ArrayList<AbsTextView> collection = new ArrayList<AbsTextView>();
            View viewWithTagMondayShortLabel = hasViews.internalFindViewById(R.id.mondayShortLabel);
            View viewWithTagTuesdayShortLabel = hasViews.internalFindViewById(R.id.tuesdayShortLabel);
            View viewWithTagWednesdayShortLabel = hasViews.internalFindViewById(R.id.wednesdayShortLabel);
            View viewWithTagThursdayShortLabel = hasViews.internalFindViewById(R.id.thursdayShortLabel);
            View viewWithTagFridayShortLabel = hasViews.internalFindViewById(R.id.fridayShortLabel);
            View viewWithTagSaturdayShortLabel = hasViews.internalFindViewById(R.id.saturdayShortLabel);
            View viewWithTagSundayShortLabel = hasViews.internalFindViewById(R.id.sundayShortLabel);
            if (viewWithTagMondayShortLabel!= null) {
                collection.add(((AbsTextView) viewWithTagMondayShortLabel));
            }
            if (viewWithTagTuesdayShortLabel!= null) {
                collection.add(((AbsTextView) viewWithTagTuesdayShortLabel));
            }
            if (viewWithTagWednesdayShortLabel!= null) {
                collection.add(((AbsTextView) viewWithTagWednesdayShortLabel));
            }
            if (viewWithTagThursdayShortLabel!= null) {
                collection.add(((AbsTextView) viewWithTagThursdayShortLabel));
            }
            if (viewWithTagFridayShortLabel!= null) {
                collection.add(((AbsTextView) viewWithTagFridayShortLabel));
            }
            if (viewWithTagSaturdayShortLabel!= null) {
                collection.add(((AbsTextView) viewWithTagSaturdayShortLabel));
            }
            if (viewWithTagSundayShortLabel!= null) {
                collection.add(((AbsTextView) viewWithTagSundayShortLabel));
            }
            mDaysNamesTextViewArray = collection;
        }
        // Runs only after every field, including the label list, has been bound.
        onViewCreated();
        fillDaysLabels();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments or missing keys leave the fields at their current values.
        if (args_!= null) {
            if (args_.containsKey(M_YEAR_ARG)) {
                mYear = args_.getInt(M_YEAR_ARG);
            }
            if (args_.containsKey(M_MONTH_ARG)) {
                mMonth = args_.getInt(M_MONTH_ARG);
            }
            if (args_.containsKey(M_DAY_ARG)) {
                mDay = args_.getParcelable(M_DAY_ARG);
            }
        }
    }

    /**
     * Collects the arguments and then creates this subclass with them, so built instances go
     * through the injection above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DayAgendaFragment >
    {


        @Override
        public DayAgendaFragment build() {
            DayAgendaFragment_ fragment_ = new DayAgendaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mYear(int mYear) {
            args.putInt("year", mYear);
            return this;
        }

        public FragmentBuilder_ mMonth(int mMonth) {
            args.putInt("month", mMonth);
            return this;
        }

        public FragmentBuilder_ mDay(Day mDay) {
            args.putParcelable("day", mDay);
            return this;
        }

    }

}
