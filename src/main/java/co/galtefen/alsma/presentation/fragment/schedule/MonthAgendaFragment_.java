/*
 * An AndroidAnnotations subclass that supplies the lifecycle wiring for MonthAgendaFragment.
 * During onCreate it injects the month from the arguments and calls create. If the superclass
 * returns no view, it inflates the layout. After onViewCreated it binds the four view fields and
 * calls fill, and in onDestroyView it clears them again. The notifier swap around onCreate ties
 * listener registration to this instance's notifier.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.view.CalendarView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MonthAgendaFragment_
        extends MonthAgendaFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String M_MONTH_ARG = "data";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        // While init_ runs, registerOnViewChangedListener attaches to this instance's notifier;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflation happens only when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.month_agenda_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The view fields are dropped with the view, so fill must run again after the next
        // onViewChanged before they are usable.
        mRootView = null;
        mCalendarView = null;
        mRecyclerView = null;
        mErrorView = null;
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // create runs after argument injection because it reads mMonth, and before super.onCreate.
        create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged, which binds the fields and then calls fill.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> cls) {
        return (T) beans_.get(cls);
    }

    @Override
    public <T> void putBean(Class<T> cls, T t) {
        beans_.put(cls, t);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootView = hasViews.internalFindViewById(R.id.root_layout);
        mCalendarView = (CalendarView) hasViews.internalFindViewById(R.id.calendar);
        // The list is looked up under the platform id android.R.id.list, not an app id.
        mRecyclerView = (RecyclerView) hasViews.internalFindViewById(android.R.id.list);
        mErrorView = hasViews.internalFindViewById(R.id.no_events_screen);
        fill();
    }

    private void injectFragmentArguments_() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            {
                // Without a "data" entry, mMonth stays null and create fails when it reads the
                // days.
                if (bundle.containsKey("data")) {
                    mMonth = bundle.getParcelable("data");
                }
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MonthAgendaFragment> {

        /**
         * The builder never sets the first-time flag, so fragments built here start with it false.
         */
        public MonthAgendaFragment build() {
            MonthAgendaFragment_ fragment_ = new MonthAgendaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mMonth(Month<Day> mMonth) {
            args.putParcelable("data", mMonth);
            return this;
        }
    }
}
