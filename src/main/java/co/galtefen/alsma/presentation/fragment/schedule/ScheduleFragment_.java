/*
 * Extends ScheduleFragment to read its fragment arguments, bind its views by id and attach click
 * handlers to its action methods. onCreate registers this fragment on a private
 * OnViewChangedNotifier and copies the schedule and toolbar flag out of the arguments before the
 * superclass runs. onCreateView keeps the root view, and onViewCreated then fires the notifier,
 * which calls onViewChanged to look up every view, hook the listeners and run the superclass setup
 * methods. onDestroyView drops every view reference, and FragmentBuilder_ writes the same argument
 * keys that injectFragmentArguments_ reads.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.presentation.view.ColorButton;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
@Deprecated
public final class ScheduleFragment_
    extends ScheduleFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    // Argument keys shared by FragmentBuilder_ and injectFragmentArguments_; changing one side
    // alone makes the argument silently stay at its default.
    public final static String M_SCHEDULE_ARG = "schedule";
    public final static String M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG = "need_show_toolbar_after_destroy";
    // Root view searched by internalFindViewById; it is null before onCreateView and after
    // onDestroyView.
    private View contentView_;
    // One notifier per fragment, so only this fragment's listeners run when its views appear.
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    // Beans keyed by their class, so each class holds at most one bean and a second putBean for
    // the same class replaces the first.
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier so the registration inside init_ lands
        // on this fragment's notifier; the old one is restored afterwards so later registrations
        // elsewhere are unaffected. init_ runs before super.onCreate so mSchedule is already set
        // when the superclass creates itself.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no root view, so a lookup outside the view lifetime yields
        // null rather than failing; the cast is unchecked, so a wrong target type fails only where
        // the result is assigned.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; only a null result falls back to inflating the
        // event layout, unattached because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.event_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared after super so the superclass teardown can still use them;
        // clearing them lets the view tree be freed while the fragment object lives on.
        super.onDestroyView();
        contentView_ = null;
        mEventNameEditText = null;
        mToolbar = null;
        mEventDetailsContainer = null;
        mEventDetailsLabel = null;
        mColorButton = null;
        mDateContainer = null;
        mStartDateTextView = null;
        mEndDateTextView = null;
        mDatePicker = null;
        mTimePicker = null;
        mNotificationsLayout = null;
        mEventNotesEditText = null;
        mStartLabel = null;
        mEndLabel = null;
        mTitleLabel = null;
        mSaveLabel = null;
        mAppointmentSwitchLabel = null;
        mLocationHintLabel = null;
        mCancelLabel = null;
        mPartiesTextView = null;
        mAddNotificationLabel = null;
        mPartiesContainer = null;
        mDeleteButton = null;
        mDeleteText = null;
    }

    // Runs inside the notifier swap in onCreate, so the listener goes onto this fragment's
    // notifier.
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the superclass has handled the view, and leads to onViewChanged with
        // this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ScheduleFragment_.FragmentBuilder_ builder() {
        return new ScheduleFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    // Any id missing from the layout gives a null field, and listeners are attached only to views
    // that were found. The five setup calls at the end run after all fields are bound and the
    // listeners are set, in the order create, setStrings, fill, setDates, getParticipants.
    @Override
    public void onViewChanged(HasViews hasViews) {
        mEventNameEditText = ((AbsEditText) hasViews.internalFindViewById(R.id.eventName));
        mToolbar = hasViews.internalFindViewById(R.id.toolbar);
        mEventDetailsContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.event_details_button_container));
        mEventDetailsLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.event_details_label));
        mColorButton = ((ColorButton) hasViews.internalFindViewById(R.id.color));
        mDateContainer = hasViews.internalFindViewById(R.id.dateContainer);
        mStartDateTextView = ((TextView) hasViews.internalFindViewById(R.id.startDate));
        mEndDateTextView = ((TextView) hasViews.internalFindViewById(R.id.endDate));
        mDatePicker = ((DatePicker) hasViews.internalFindViewById(R.id.datePicker));
        mTimePicker = ((TimePicker) hasViews.internalFindViewById(R.id.timePicker));
        mNotificationsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.notificationsContainer));
        mEventNotesEditText = ((AbsEditText) hasViews.internalFindViewById(R.id.notes));
        mStartLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.startLabel));
        mEndLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.endLabel));
        mTitleLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.title));
        mSaveLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.save));
        mAppointmentSwitchLabel = ((SwitchCompat) hasViews.internalFindViewById(R.id.appointmentSwitch));
        mLocationHintLabel = ((AbsEditText) hasViews.internalFindViewById(R.id.location));
        mCancelLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.cancel));
        mPartiesTextView = ((AbsTextView) hasViews.internalFindViewById(R.id.parties));
        mAddNotificationLabel = ((AbsTextView) hasViews.internalFindViewById(R.id.addNotificationLabel));
        mPartiesContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.partiesContainer));
        mDeleteButton = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_button));
        mDeleteText = ((AbsTextView) hasViews.internalFindViewById(R.id.activity_button_text));
        // These two views are used only for their click listeners and are not kept in fields.
        View view_add_participants = hasViews.internalFindViewById(R.id.addParticipants);
        View view_add_notification = hasViews.internalFindViewById(R.id.addNotification);
        if (mCancelLabel!= null) {
            mCancelLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.cancel();
                }

            });
        }
        if (mSaveLabel!= null) {
            mSaveLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.save();
                }

            });
        }
        if (mColorButton!= null) {
            mColorButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.color();
                }

            });
        }
        if (mStartDateTextView!= null) {
            mStartDateTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.setStartEventDate(view);
                }

            });
        }
        if (mEndDateTextView!= null) {
            mEndDateTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.setEndEventDate(view);
                }

            });
        }
        if (view_add_participants!= null) {
            view_add_participants.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.addParticipants();
                }

            });
        }
        if (view_add_notification!= null) {
            view_add_notification.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.addNotification();
                }

            });
        }
        if (mEventDetailsContainer!= null) {
            mEventDetailsContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.linkedEventClick();
                }

            });
        }
        if (mDeleteButton!= null) {
            mDeleteButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.activity_button();
                }

            });
        }
        // Setup starts only once every view field is assigned, so the setup methods can use the
        // bound views.
        create();
        setStrings();
        fill();
        setDates();
        getParticipants();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle or a missing key the field keeps the value the superclass gave it.
        if (args_!= null) {
            if (args_.containsKey(M_SCHEDULE_ARG)) {
                // A key that is present but holds null sets mSchedule to null.
                mSchedule = ((AlsmSchedule) args_.getParcelable(M_SCHEDULE_ARG));
            }
            if (args_.containsKey(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG)) {
                mNeedShowToolbarAfterDestroy = args_.getBoolean(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ScheduleFragment_.FragmentBuilder_, ScheduleFragment>
    {

        @Override
        public ScheduleFragment build() {
            ScheduleFragment_ fragment_ = new ScheduleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes into the builder's bundle and returns the builder, so calls can be
         * chained before build.
         */
        public ScheduleFragment_.FragmentBuilder_ mSchedule(AlsmSchedule mSchedule) {
            args.putParcelable(M_SCHEDULE_ARG, mSchedule);
            return this;
        }

        public ScheduleFragment_.FragmentBuilder_ mNeedShowToolbarAfterDestroy(boolean mNeedShowToolbarAfterDestroy) {
            args.putBoolean(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG, mNeedShowToolbarAfterDestroy);
            return this;
        }

    }

}
