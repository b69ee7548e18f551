/*
 * Lets the user create a new schedule entry or edit an existing one (name, location, notes, start
 * and end time, color, alerts, participants), then saves or deletes it through SynergySDK and
 * reports the outcome with onData. onSetupWithComponent supplies the SDK and entities interactor,
 * and create must run next: it decides between new and edit mode, sets the start and end times,
 * and loads cached alert, color and type lists into mSchedule. setStrings, fill and setDates then
 * fill the views from that state. One date picker and one time picker are shared by both times,
 * and mTimePickMode records which time they are editing. The times stay in two millisecond fields
 * until save copies them into the schedule.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.data.error.NotInDatabaseException;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.view.ExploreItemEntity;
import co.galtefen.alsma.data.resources.IColorResources;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.SynergyColorParser;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.dialog.AddAlertsDialog_;
import co.galtefen.alsma.presentation.dialog.SelectScheduleColorDialog_;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.view.ColorButton;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.Message;
import co.galtefen.alsma.utils.Utils;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Deprecated
public class ScheduleFragment extends SupportFragment<IExplorableContainer> implements TimePicker.OnTimeChangedListener {

    private static final String LOG_TAG = "ScheduleFragment";
    // ':split' separates the date part from the time part of the formatted string
    private static final String DATE_PATTERN = "EEE, d LLL yyyy':split'HH:mm";

    TextView mStartDateTextView, mEndDateTextView;

    SwitchCompat mAppointmentSwitchLabel;

    AbsEditText mEventNameEditText;

    AbsEditText mLocationHintLabel;

    FrameLayout mEventDetailsContainer;

    AbsTextView mEventDetailsLabel;

    TimePicker mTimePicker;

    DatePicker mDatePicker;

    AbsEditText mEventNotesEditText;

    LinearLayout mDeleteButton;

    AbsTextView mAddNotificationLabel;

    AbsTextView mCancelLabel;

    ColorButton mColorButton;

    AbsTextView mStartLabel;

    AbsTextView mEndLabel;

    AbsTextView mTitleLabel;

    AbsTextView mSaveLabel;

    View mToolbar;

    AbsTextView mDeleteText;

    AbsTextView mPartiesTextView;

    LinearLayout mNotificationsLayout;

    View mDateContainer;

    RelativeLayout mPartiesContainer;

    /**
     * The schedule being edited. It is null until create builds one for a new entry, and save
     * replaces it with the instance the server returns.
     */
    AlsmSchedule mSchedule;

    boolean mNeedShowToolbarAfterDestroy;
    /**
     * Set only by create in edit mode. It selects the update title, pre-fills the fields, and
     * gates deletion in activity_button.
     */
    boolean mUpdateSchedule;
    /**
     * Says which of the two times the shared pickers are editing. NONE means the picker container
     * is hidden.
     */
    TimePickMode mTimePickMode = TimePickMode.NONE;
    /**
     * Epoch milliseconds, held here rather than in mSchedule so picker edits can be made and
     * undone freely until save copies them over.
     */
    long mStartEventDate, mEndEventDate;
    private IStringResources mStringResources;
    private SynergyEntitiesInteractor mEntitiesInteractor;

    /**
     * Must run before create, fill and the click handlers, because they all dereference
     * mEntitiesInteractor or mSynergySDK without a null check.
     */
    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mSynergySDK = screenComponent.getAlsmSdk();
        mEntitiesInteractor = screenComponent.getEntitiesInteractor();
    }

    SynergySDK mSynergySDK;

    /**
     * Sets the string resources and the start and end times that setStrings and setDates read, so
     * it has to run before them.
     */
    void create() {
        mStringResources = App.getApplication(getContext()).getStringResources();
        // A null schedule means a new entry. Anything set beforehand, for example from arguments,
        // is treated as an existing entry to edit.
        if (mSchedule == null) {
            mSchedule = AlsmSchedule.create();
            mStartEventDate = Calendar.getInstance().getTimeInMillis();
            // A new entry ends one hour after it starts: 3600 × 1000 = 3,600,000 ms added to the
            // current time.
            mEndEventDate = mStartEventDate + 3600 * 1000;//+1hour
            if (mDeleteButton != null)
                mDeleteButton.setVisibility(View.GONE);
        } else {
            mUpdateSchedule = true;
            if (mDeleteButton != null)
                mDeleteButton.setVisibility(View.VISIBLE);
            // Edit mode parses the schedule's stored from and to strings back into epoch
            // milliseconds for the pickers and labels.
            mStartEventDate = DateTimeUtils.stringToTimestamp(mSchedule.getFromDateString());
            mEndEventDate = DateTimeUtils.stringToTimestamp(mSchedule.getToDateString());
        }
        // The linked-event details row appears only when the schedule has an event id. Location
        // editing is switched off in that case.
        mEventDetailsContainer.setVisibility(mSchedule.getEventId() != null ? View.VISIBLE : View.GONE);
        mLocationHintLabel.setEnabled(mSchedule.getEventId() != null ? false : true);

        // Three cache-only lookups run in sequence (alert types, then colors, then schedule
        // types), and each result is stored on mSchedule on the main thread.
        // NotInDatabaseException becomes an empty list, so a cold cache still lets the chain reach
        // the final step. Any other error ends the chain and is only logged.
        mEntitiesInteractor.getMsiAlertTypeEntities(DataStrategy.CACHE_ONLY).onErrorResumeNext(throwable -> {
            if (throwable instanceof NotInDatabaseException) {
                return Observable.just(Collections.emptyList());
            } else {
                return Observable.error(throwable);
            }
        })
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(entities -> {
                    mSchedule.setAlerts(entities);
                }).flatMap(entities -> mEntitiesInteractor.getMsiColorEntities(DataStrategy.CACHE_ONLY)).onErrorResumeNext(throwable -> {
                    if (throwable instanceof NotInDatabaseException) {
                        return Observable.just(Collections.emptyList());
                    } else {
                        return Observable.error(throwable);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnNext(entities -> {
                    mSchedule.setColors(entities);
                }).flatMap(entities -> mEntitiesInteractor.getMsiTypeEntities(DataStrategy.CACHE_ONLY)).onErrorResumeNext(throwable -> {
                    if (throwable instanceof NotInDatabaseException) {
                        return Observable.just(Collections.emptyList());
                    } else {
                        return Observable.error(throwable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(entities -> {
                    mSchedule.setTypes(entities);
                }).subscribe(entities -> {
                    Observable.from(mSchedule.getAlerts()).subscribe(entity -> {
                        CharSequence trs = mStringResources.getStringTranslation(entity.getTrId());
                        entity.setText(trs == null ? "<none>" : trs.toString());
                        entity.setSelected(mSchedule.hasSelectedAlert(entity.getIdString()));
                    });
                }, throwable -> Timber.e(throwable));
        setCurrentScreenName(this.getClass());
    }

    void setStrings() {
        mStartLabel.setTextCompat(SR.from_text);
        mEndLabel.setTextCompat(SR.to_text);
        // Relies on mUpdateSchedule having been set by create. The appointment switch is a
        // SwitchCompat, not an Abs view, so it takes a plain resolved string.
        mTitleLabel.setTextCompat(mUpdateSchedule ? SR.update_event_text : SR.new_event_text);
        mSaveLabel.setTextCompat(SR.save_text);
        mAppointmentSwitchLabel.setText(mStringResources.getString(SR.appointment_text));
        mCancelLabel.setTextCompat(SR.cancel_text);
        mAddNotificationLabel.setTextCompat(SR.add_notification_text);
        mDeleteText.setTextCompat(SR.delete_event_text);
        mPartiesTextView.setTextCompat(SR.invite_people);
        mEventDetailsLabel.setTextCompat(SR.linked_event_details_text);

        IColorResources colorResources = App.getApplication(getContext()).getColorResources();
        mTitleLabel.setTextColor(colorResources.getColorInt(CR.toolbar_content_color));
        mSaveLabel.setTextColor(colorResources.getColorInt(CR.toolbar_content_color));
        mCancelLabel.setTextColor(colorResources.getColorInt(CR.toolbar_content_color));
        mToolbar.setBackgroundColor(colorResources.getColorInt(CR.colorPrimary));


        // Edit mode fills the fields with the saved values. New mode shows only hints.
        if (mUpdateSchedule) {
            mEventNameEditText.setText(mSchedule.getName());
            mLocationHintLabel.setText(mSchedule.getLocation());
            mEventNotesEditText.setText(mSchedule.getNotes());
            mColorButton.setColor(mSchedule.getParsedColor());
            //show the schedule's selected alerts
            addSubscription(Observable.timer(300, TimeUnit.MILLISECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                fillAlerts();
            }));
        } else {
            mEventNameEditText.setHintCompat(SR.new_event_text);
            mLocationHintLabel.setHintCompat(SR.location_text);
            mEventNotesEditText.setHintCompat(SR.notes_text);
        }
    }

    void fill() {
        mTimePicker.setOnTimeChangedListener(this);
        mTimePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(getContext()));
        // Toggling the switch changes the schedule type and shows or hides the participants row.
        // getParticipants can toggle it in code through setChecked, which fires this listener too.
        mAppointmentSwitchLabel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateScheduleType(isChecked ? AlsmSchedule.ScheduleType.APPOINTMENT : AlsmSchedule.ScheduleType.GENERAL);
            mPartiesContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // Starts every screen with the GENERAL type. Only the switch listener changes it
        // afterwards.
        updateScheduleType(AlsmSchedule.ScheduleType.GENERAL);
    }

    /**
     * Looks up the type entity whose symbolic name equals the enum's toString() and stores that
     * entity's id, as a string, on the schedule. On failure the error is logged and the schedule
     * keeps its previous type.
     */
    private void updateScheduleType(AlsmSchedule.ScheduleType scheduleType) {
        mEntitiesInteractor.getMsiTypeEntityBySymbolicName(scheduleType.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    msiTypeEntity -> {
                        this.mSchedule.setType(String.valueOf(msiTypeEntity.getId()));
                    },
                    throwable -> Timber.e(throwable, "Error in getMsiByString from database")
                );

    }

    /**
     * Shows both stored times as two-line labels, using create's values.
     */
    void setDates() {
        String[] dateStrings = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
        buildSpan(mStartDateTextView, dateStrings);
        dateStrings = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
        buildSpan(mEndDateTextView, dateStrings);
    }

    /**
     * Runs only for a schedule that already has an id. When the server returns at least one
     * participant, the list is stored, the names are shown, and the switch is checked, which
     * switches the type to APPOINTMENT and reveals the participants row. An empty response changes
     * nothing.
     */
    void getParticipants() {
        if (mSchedule.hasId())
            mSynergySDK.getApi()
                    .getParticipants(String.valueOf(mSchedule.getScheduleId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(alsmDetailedParticipantsResponse -> {
                        if (alsmDetailedParticipantsResponse.hasItems()) {
                            mSchedule.setPartiesTemp(alsmDetailedParticipantsResponse.getItems());
                            mPartiesTextView.setText(mSchedule.getParticipantsNames());
                            mAppointmentSwitchLabel.setChecked(alsmDetailedParticipantsResponse.hasItems());
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });

    }

    /**
     * strings[0] is the date and strings[1] the time. The date is shrunk to half size and placed
     * above the time. With only one part, or an empty time, the text is shown unscaled.
     */
    private void buildSpan(TextView tv, String... strings) {
        SpannableStringBuilder builder = new SpannableStringBuilder(strings[0]);
        if (strings.length == 1 || strings[1].isEmpty()) {
            tv.setText(builder);
            return;
        }
        builder.append("\n").append(strings[1]);
        builder.setSpan(new RelativeSizeSpan(.5f), 0, strings[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    void cancel() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        getRouter().getExplorableRouter().performBackClick();
    }

    /**
     * A zero-length event is rejected too, because equal times fail the check. Only the edited
     * fields are copied into mSchedule before it is built and sent.
     */
    void save() {
        if (mEndEventDate <= mStartEventDate) {
            Message.shortToast(getContext(), "End Date can not be less Start Date");
            return;
        }
        DeviceUtils.hideSoftKeyboard(getActivity());
        mSchedule.setName(mEventNameEditText.text());
        mSchedule.setStartDate(mStartEventDate);
        mSchedule.setEndDate(mEndEventDate);
        mSchedule.setNotes(mEventNotesEditText.text());
        mSchedule.setLocation(mLocationHintLabel.text());
        mSchedule.setIncludeParties(mAppointmentSwitchLabel.isChecked());

        showProgress();
        mSynergySDK.saveSchedule(mSchedule.build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scheduleResponse -> {
                    cancelProgress();
                    // The server's copy replaces the local one, and ["update", schedule] is handed
                    // to onData. On error only the progress indicator is cleared.
                    mSchedule = scheduleResponse.mSchedule;
                    Keyboard.hide(getContext(), getView());
                    onData(Arrays.asList(new Object[]{"update", mSchedule}), true);
                }, throwable -> {
                    cancelProgress();
                    throwable.printStackTrace();
                });
    }

    /**
     * The dialog receives the schedule under the "schedule" key. When an AlsmSchedule comes back,
     * the button is recoloured from mSchedule's color string, not from the returned object.
     */
    void color() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        Bundle bundle = new Bundle();
        bundle.putParcelable("schedule", mSchedule);
        showDialog(SelectScheduleColorDialog_.class, bundle, result -> {
            if (Utils.isSameClass(result, AlsmSchedule.class)) {
                mColorButton.setColor(SynergyColorParser.INSTANCE.parseColor(mSchedule.getColor()));
            }
        });
    }

    /**
     * Tapping the start label while END mode is open first commits the pickers to the end time.
     * The tap then toggles the tapped view: selected opens START mode and loads the start time
     * into the pickers. A second tap returns to NONE, hides the pickers and commits them to the
     * start time.
     */
    void setStartEventDate(View view) {
        DeviceUtils.hideSoftKeyboard(getActivity());
        Calendar calendar = Calendar.getInstance();
        if (mTimePickMode.equals(TimePickMode.END)) {
            fillCalendarFromPickers(calendar);
            mEndEventDate = calendar.getTimeInMillis();
            String[] endDateS = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
            buildSpan(mEndDateTextView, endDateS);
        }
        view.setSelected(!view.isSelected());
        mTimePickMode = view.isSelected() ? TimePickMode.START : TimePickMode.NONE;
        // A fresh Calendar is used because fillCalendarFromPickers overwrites every field down to
        // the millisecond, except the time zone, which stays the default.
        calendar = Calendar.getInstance();
        switch (mTimePickMode) {
            case NONE:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.GONE);
                fillCalendarFromPickers(calendar);
                mStartEventDate = calendar.getTimeInMillis();
                String[] dateStrings = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
                buildSpan(mStartDateTextView, dateStrings);
                break;
            case START:
                mStartDateTextView.setSelected(true);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.VISIBLE);
                // DatePicker and Calendar both count months from zero, so the month passes across
                // unchanged.
                calendar.setTimeInMillis(mStartEventDate);
                mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
                break;
        }
    }

    /**
     * Mirror of setStartEventDate. An open START mode is committed to the start time, then the tap
     * opens END mode or closes it and commits the pickers to the end time.
     */
    void setEndEventDate(View view) {
        DeviceUtils.hideSoftKeyboard(getActivity());
        Calendar calendar = Calendar.getInstance();
        if (mTimePickMode.equals(TimePickMode.START)) {
            fillCalendarFromPickers(calendar);
            mStartEventDate = calendar.getTimeInMillis();
            String[] startDateS = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
            buildSpan(mStartDateTextView, startDateS);
        }
        view.setSelected(!view.isSelected());
        mTimePickMode = view.isSelected() ? TimePickMode.END : TimePickMode.NONE;
        calendar = Calendar.getInstance();
        switch (mTimePickMode) {
            case NONE:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.GONE);
                fillCalendarFromPickers(calendar);
                mEndEventDate = calendar.getTimeInMillis();
                String[] dateStrings = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
                buildSpan(mEndDateTextView, dateStrings);
                break;
            case END:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(true);
                mDateContainer.setVisibility(View.VISIBLE);
                calendar.setTimeInMillis(mEndEventDate);
                mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                mTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                mTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
                break;
        }
    }

    /**
     * Opens the "people_for_associates" screen as a multi-picker. If that view type is not an
     * IPickerViewType, the cast fails inside map and the error handler logs it.
     */
    void addParticipants() {
        DeviceUtils.hideSoftKeyboard(getActivity());


        mSynergySDK.getViewTypeBySymbolicName("people_for_associates")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getCurrentAuthWatcher().withAuthCheckingSingle())
                .map(viewType -> {
                    IPickerViewType pickerViewType = (IPickerViewType) viewType;
                    // Current participants are passed as id-only stubs so the picker can preselect
                    // them.
                    List<IItemIdentificable> identificables = Stream.of(mSchedule.getParticipants())
                            .map(item -> (IItemIdentificable) new IItemIdentificable.Stub(Long.toString(item.getIdLong())))
                            .collect(ArrayList::new, List::add);

                    ExceptionLogSingleSubscriber<List<IItemIdentificable>> identificableSubscriber = ExceptionLogSingleSubscriber.newInstance("Error pick people", identificableList -> {
                        List<ExploreItemEntity> exploreItemEntityList = Stream.of(identificableList)
                                .map(item -> {
                                    // A stub coming back is mapped to the existing participant
                                    // with that id, and is dropped by the null filter if none
                                    // matches. Other items are converted into new
                                    // ExploreItemEntity instances.
                                    if (item instanceof IItemIdentificable.Stub) {
                                        long itemId = Long.parseLong(item.getId());
                                        return Stream.of(mSchedule.getParticipants())
                                                .filter(eItem -> eItem.getIdLong() == itemId)
                                                .findFirst().orElse(null);
                                    }
                                    return ModelsConverter.INSTANCE.toExploreItemEntity(item);
                                })
                                .filter(item -> item != null)
                                .collect(ArrayList::new, List::add);


                        mSchedule.setPartiesTemp(exploreItemEntityList);
                        mPartiesTextView.setText(mSchedule.getParticipantsNames());
                    });
                    // pickMultiple returns the screen to show. The router opens it, and the result
                    // arrives later through identificableSubscriber.
                    return pickerViewType.pickMultiple(Parameters.empty(), identificables, null, 1, identificableSubscriber);
                })
                .subscribe(screen -> ((IExplorableContainer) getRouter()).getExplorableRouter().showScreen(screen), throwable -> {
                    Timber.e(throwable, "Error ");
                });
    }

    /**
     * Does nothing. Picker values are read only when a mode is committed through
     * fillCalendarFromPickers.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
    }

    private enum TimePickMode {NONE, START, END}

    /**
     * Seconds and milliseconds are zeroed, so every committed time is a whole minute.
     * getCurrentHour gives 0–23 whether or not the picker shows a 24-hour clock.
     */
    private void fillCalendarFromPickers(Calendar calendar) {
        calendar.set(Calendar.YEAR, mDatePicker.getYear());
        calendar.set(Calendar.MONTH, mDatePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
        calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Returns early when every alert type is already selected, since the dialog would have nothing
     * to offer. The list is rebuilt whenever the dialog returns a result.
     */
    void addNotification() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        if (mSchedule.allAlertsIsSelected()) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("schedule", mSchedule);
        showDialog(AddAlertsDialog_.class, bundle, result -> fillAlerts());
    }


    /**
     * Rebuilds the list from scratch, one row per selected alert. Deleting a row removes it from
     * the layout and clears the selection on the alert stored in the button's tag, so save no
     * longer includes it.
     */
    private void fillAlerts() {
        mNotificationsLayout.removeAllViews();
        for (MsiAlertTypeEntity alertItem : mSchedule.getAlerts()) {
            if (alertItem.isSelected()) {
                LinearLayout v = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.notification_child_item_layout, null);
                TextView textView = (TextView) v.findViewById(android.R.id.text1);
                ImageButton imageButton = (ImageButton) v.findViewById(R.id.deleteNotification);
                textView.setText(alertItem.getText());
                imageButton.setTag(alertItem);
                imageButton.setOnClickListener(view1 -> {
                    mNotificationsLayout.removeView(v);
                    ((MsiAlertTypeEntity) view1.getTag()).setSelected(false);
                });
                v.setOnClickListener(view1 -> {

                });
                mNotificationsLayout.addView(v);
            }
        }
    }


    /**
     * Opens the event details view for the linked event id. The row that triggers this is visible
     * only when that id is non-null, as create arranges. The progress indicator covers the
     * view-type lookup.
     */
    void linkedEventClick() {
        mSynergySDK.getViewTypeBySymbolicName("event_details_without_agenda")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnSuccess(viewType -> cancelProgress())
                .doOnError(throwable -> cancelProgress())
                .compose(getCurrentAuthWatcher().withAuthCheckingSingle())
                .subscribe(screen -> {
                    ((IExplorableContainer) getRouter()).getExplorableRouter().showScreen(screen, Parameters.newBuilder()
                            .itemId(mSchedule.getEventId().toString()).build(), null);
                }, throwable -> {
                    Timber.e(throwable, "Error opening event details");
                });
    }

    /**
     * Deletion applies only to a saved schedule and needs confirmation. On success ["remove",
     * schedule] is handed to onData. On failure the progress indicator is cleared and the error
     * logged.
     */
    void activity_button() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        if (!mUpdateSchedule) return;
        DeviceUtils.createAlertDialogBuilder(getContext())
                .setMessage(mStringResources.getString(SR.are_you_sure_text))
                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                    dialog.dismiss();
                    showProgress();
                    addSubscription(
                            mSynergySDK.getApi().deleteSchedule(mSchedule.getScheduleId(), false)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(scheduleResponse -> {
                                        cancelProgress();
                                        Keyboard.hide(getContext(), getView());
                                        onData(Arrays.asList(new Object[]{"remove", mSchedule}), true);
                                        dialog.dismiss();
                                    }, throwable -> {
                                        cancelProgress();
                                        Timber.e("Error delete event");
                                    })
                    );
                })
                .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }


}
