/*
 * Builds a schedule-list fragment whose month, day and start/end filter values travel as Bundle
 * arguments, then wires its views after creation, using the AndroidAnnotations API. A caller fills
 * arguments through builder() and build(). onCreate copies the arguments into fields before the
 * superclass runs. onViewCreated then triggers onViewChanged, which looks up the root, list and
 * error views and calls the superclass's no-argument onViewCreated hook. The view references are
 * kept between onCreateView and onDestroyView.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SchedulesListFragment_
    extends SchedulesListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; injectFragmentArguments_ reads them, and the builder's literal keys must stay
     * equal to them.
     */
    public final static String M_MONTH_ARG = "data";
    public final static String M_DAY_ARG = "day";
    public final static String M_START_FILTER_DATE_ARG = "start_filter";
    public final static String M_END_FILTER_DATE_ARG = "end_filter";
    private View contentView_;
    /**
     * Instance-level notifier; only listeners registered while it is swapped in during onCreate
     * are notified from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class; putBean with an existing class replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ land on
        // onViewChangedNotifier_, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the argument fields are already set when the superclass's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view or after onDestroyView cleared it, so
        // a lookup in that window yields null for every id.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the fixed layout only when the superclass supplies no view of its own.
            contentView_ = inflater.inflate(R.layout.schedules_list_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view hierarchy be released while the
        // fragment instance lives on, for example on the back stack.
        contentView_ = null;
        mRootView = null;
        mRecyclerView = null;
        mErrorView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated so the view is attached before onViewChanged looks up
        // children through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SchedulesListFragment_.FragmentBuilder_ builder() {
        return new SchedulesListFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootView = hasViews.internalFindViewById(R.id.root_layout);
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(android.R.id.list));
        mErrorView = hasViews.internalFindViewById(R.id.no_events_screen);
        // The superclass hook runs only after all three view fields are assigned; any of them may
        // be null if the layout lacks that id.
        onViewCreated();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A key that is absent leaves its field at whatever value it already holds, and with no
        // arguments at all nothing is changed.
        if (args!= null) {
            if (args.containsKey(M_MONTH_ARG)) {
                mMonth = ((Month) args.getParcelable(M_MONTH_ARG));
            }
            if (args.containsKey(M_DAY_ARG)) {
                mDay = ((Day) args.getParcelable(M_DAY_ARG));
            }
            if (args.containsKey(M_START_FILTER_DATE_ARG)) {
                mStartFilterDate = args.getString(M_START_FILTER_DATE_ARG);
            }
            if (args.containsKey(M_END_FILTER_DATE_ARG)) {
                mEndFilterDate = args.getString(M_END_FILTER_DATE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SchedulesListFragment_ .FragmentBuilder_, SchedulesListFragment>
    {


        @Override
        public SchedulesListFragment build() {
            // Returns this subclass, so the notifier and argument injection above take part even
            // though the declared type is the superclass.
            SchedulesListFragment_ fragment_ = new SchedulesListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SchedulesListFragment_ .FragmentBuilder_ mMonth(Month<Day> mMonth) {
            // The literal key equals M_MONTH_ARG; the same holds for the keys in the three setters
            // below.
            args.putParcelable("data", mMonth);
            return this;
        }

        public SchedulesListFragment_ .FragmentBuilder_ mDay(Day mDay) {
            args.putParcelable("day", mDay);
            return this;
        }

        public SchedulesListFragment_ .FragmentBuilder_ mStartFilterDate(String mStartFilterDate) {
            args.putString("start_filter", mStartFilterDate);
            return this;
        }

        public SchedulesListFragment_ .FragmentBuilder_ mEndFilterDate(String mEndFilterDate) {
            args.putString("end_filter", mEndFilterDate);
            return this;
        }

    }

}
