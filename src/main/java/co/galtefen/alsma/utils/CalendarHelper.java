/*
 * Adds an event for an ISchedulable to a device calendar through the calendar content provider,
 * driven by the single Rx chain in startAddEvent. The chain asks for calendar read and write
 * access, queries the calendars on an io thread, and lets the user pick one in a main-thread
 * dialog. It then inserts the event, lets the user pick a reminder type and inserts a reminder
 * tied to the new event id. Cancelling either dialog completes that stage without a value, which
 * ends the chain without emitting; a cancelled reminder choice leaves the event inserted without a
 * reminder. Two static helpers compare Calendar instants and durations.
 */
package co.galtefen.alsma.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.SynergySDK;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.data_providers.entities.SynergyEntitiesInteractor;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resources.SR;
import co.galtefen.alsma.utils.other.ValueHolder;
import co.galtefen.alsma.utils.rx.RxCombine;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CalendarHelper {
    private final Activity mActivity;
    private final SynergySDK mSynergySDK;
    private final SynergyEntitiesInteractor mEntitiesInteractor;

    public CalendarHelper(Activity activity, SynergySDK synergySDK, SynergyEntitiesInteractor entitiesInteractor) {
        mActivity = activity;
        mSynergySDK = synergySDK;
        mEntitiesInteractor = entitiesInteractor;
    }

    /**
     * Wraps Nammu's callback-based permission request in an Observable. It emits true and then
     * completes when access is granted, or fails with PermissionException when it is refused. The
     * request is started on the main thread.
     */
    private Observable<Boolean> requestPermissions(final String... permissions) {
        return Observable.<Boolean>create(subscriber -> {
            Nammu.askForPermission(mActivity, permissions, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    // These guards skip delivery if the downstream has already unsubscribed before
                    // the user answers.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void permissionRefused() {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new PermissionException("Error requesting permissions "
                                + Arrays.toString(permissions)));
                    }
                }
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads every row of the Calendars table into CalendarItems on an io thread. A null cursor
     * yields an empty list, which selectCalendar turns into a completion with no value.
     */
    private Observable<List<CalendarItem>> getCalendarItems() {
        return Observable.<List<CalendarItem>>fromCallable(() -> {
            List<CalendarItem> calendars = new ArrayList<>();
            Cursor cursor = mActivity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    calendars.add(new CalendarItem(cursor));
                }
                cursor.close();
            }
            return calendars;
        }).subscribeOn(Schedulers.io());
    }

    private Observable<CalendarItem> selectCalendar(List<CalendarItem> calendars) {
        return Observable.<CalendarItem>create(subscriber -> {
            if (calendars.isEmpty()) {
                subscriber.onCompleted();
                return;
            }

            // Preselects the first calendar flagged as primary, or index 0 if none is; for
            // example, flags [false, true, true] preselect index 1.
            int primaryCalendarIndex = 0;
            for (int i = 0; i < calendars.size(); i++) {
                if (calendars.get(i).isPrimary) {
                    primaryCalendarIndex = i;
                    break;
                }
            }
            // A mutable holder lets the click lambdas update the choice, because captured locals
            // must be effectively final.
            ValueHolder<Integer> chosenCalendarIndex = new ValueHolder<>(primaryCalendarIndex);

            CharSequence[] items = new CharSequence[calendars.size()];
            for (int i = 0; i < calendars.size(); i++) {
                items[i] = calendars.get(i).name;
            }

            IStringResources resources = App.getApplication(mActivity).getStringResources();

            AlertDialog dialog = DeviceUtils.createAlertDialogBuilder(mActivity)
                .setTitle(resources.getString(SR.choose_calendar_text))
                .setSingleChoiceItems(items, chosenCalendarIndex.value, (d, i) -> {
                    chosenCalendarIndex.value = i;
                })
                .setPositiveButton(resources.getString(SR.ok_btn_text), (d, i) -> {
                    d.dismiss();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(calendars.get(chosenCalendarIndex.value));
                        subscriber.onCompleted();
                    }
                })
                .setNegativeButton(resources.getString(SR.cancel_text), (d, i) -> {
                    d.dismiss();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                })
                .setOnCancelListener(d -> {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }).create();

            dialog.show();

            // Unsubscribing dismisses the dialog, so a disposed chain does not leave it on screen.
            subscriber.add(Subscribers.create(s -> dialog.dismiss()));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Inserts one event row into the chosen calendar, using the item's start and end instants and
     * the start's time zone ID. It is deferred, so the insert runs at subscription time on an io
     * thread. The new row id is parsed from the last path segment of the returned URI. A null URI
     * or a non-numeric segment is caught and turned into an error Observable.
     */
    private Observable<Long> addToNativeCalendar(ISchedulable item, CalendarItem calendarItem) {
        return Observable.defer(() -> {
            Calendar eventStart = item.getFromDt();
            long startTime = eventStart.getTimeInMillis();
            long endTime = item.getToDt().getTimeInMillis();

            ContentResolver cr = mActivity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            values.put(CalendarContract.Events.TITLE, item.getName());
            values.put(CalendarContract.Events.DESCRIPTION, item.getDescription());
            values.put(CalendarContract.Events.CALENDAR_ID, calendarItem.id);
            // Only the start Calendar's zone is written; both times are stored as epoch
            // milliseconds.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, eventStart.getTimeZone().getID());
            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
            Timber.i("Event added to native calendar, uri = %s", uri);
            try {
                long eventId = Long.parseLong(uri.getLastPathSegment());
                return Observable.just(eventId);
            } catch (Exception e) {
                return Observable.error(new Exception("Error parse event id", e));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Loads alert types from the cache only and keeps those whose seconds value is non-null,
     * because createAlert unboxes it when dividing. The filtered list is wrapped in just, so
     * selectAlert receives it as one list.
     */
    private Observable<MsiAlertTypeEntity> chooseAlert() {
        return mEntitiesInteractor.getMsiAlertTypeEntities(DataStrategy.CACHE_ONLY)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(alerts ->
                Observable.just(
                    Stream.of(alerts)
                        .filter(msiAlertTypeEntity -> msiAlertTypeEntity.getSeconds() != null)
                        .<ArrayList<MsiAlertTypeEntity>>collect(ArrayList::new, ArrayList::add)))
            .flatMap(this::selectAlert);
    }

    /**
     * Follows the same dialog flow as selectCalendar, but preselects index 0 and labels each item
     * with the translation looked up by the alert's translation id. An empty list completes at
     * once without showing a dialog.
     */
    private Observable<MsiAlertTypeEntity> selectAlert(List<MsiAlertTypeEntity> alerts) {
        return Observable.<MsiAlertTypeEntity>create(subscriber -> {
            if (alerts.isEmpty()) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
                return;
            }

            IStringResources resources = App.getApplication(mActivity).getStringResources();
            ValueHolder<Integer> which = new ValueHolder<>(0);

            CharSequence[] items = new CharSequence[alerts.size()];
            for (int i = 0; i < alerts.size(); i++) {
                items[i] = resources.getStringTranslation(alerts.get(i).getTrId());
            }

            AlertDialog dialog = DeviceUtils.createAlertDialogBuilder(mActivity)
                .setTitle(resources.getString(SR.add_notification_text))
                .setSingleChoiceItems(items, which.value, (d, i) -> {
                    which.value = i;
                })
                .setPositiveButton(resources.getString(SR.ok_btn_text), (d, i) -> {
                    d.dismiss();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(alerts.get(which.value));
                        subscriber.onCompleted();
                    }
                })
                .setNegativeButton(App.getString(mActivity, SR.cancel_text), (d, i) -> {
                    d.dismiss();
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                })
                .setOnCancelListener(d -> {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                })
                .create();

            dialog.show();
            // Uses the same dismiss-on-unsubscribe hook as selectCalendar.
            subscriber.add(Subscribers.create(s -> dialog.dismiss()));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Inserts a reminder for the event id held in c1. The alert's seconds are turned into whole
     * minutes by integer division: 900 gives 15, and 90 gives 1. It emits true once the insert
     * returns; the returned URI is only logged.
     */
    private Observable<Boolean> createAlert(RxCombine.Combine2<Long, MsiAlertTypeEntity> data) {
        return Observable.<Boolean>fromCallable(() -> {
            ContentResolver cr = mActivity.getContentResolver();
            ContentValues values = new ContentValues();

            values.put(CalendarContract.Reminders.MINUTES, data.getC2().getSeconds() / 60L);
            values.put(CalendarContract.Reminders.EVENT_ID, data.getC1());
            values.put(CalendarContract.Reminders.METHOD, 1);

            Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
            Timber.i("Successfully added reminding uri = %s", uri);
            return true;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Runs its steps in order: permissions, calendar list, calendar choice, event insert, reminder
     * choice, reminder insert. It emits true after the reminder is stored. A refused permission
     * arrives as PermissionException in onError. The observeOn switches back to the main thread
     * after the io-thread query and before the calendar dialog.
     */
    public Observable<Boolean> startAddEvent(ISchedulable item) {
        return requestPermissions(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR)
            .flatMap(permissionsGranted -> getCalendarItems())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(this::selectCalendar)
            .flatMap(calendarItem -> addToNativeCalendar(item, calendarItem))
            .concatMap(eventId ->
                chooseAlert().map(alert -> new RxCombine.Combine2<>(eventId, alert))
            )
            .flatMap(this::createAlert);
    }

    /**
     * Check is {@code when} in period from {@code start} to {@code end}.
     * Include {@code start} and {@code end}.
     *
     * @param when - time to check
     * @param start -  period starts at
     * @param end - period ends at
     * @return boolean
     */
    public static boolean isInPeriod(Calendar when, Calendar start, Calendar end)
    {
        // Both ends are inclusive; compareTo compares millisecond instants, so when equal to start
        // or end returns true.
        return when.compareTo(start) >= 0 && when.compareTo(end) <= 0;
    }

    /**
     * Compares two durations, from1 to from2 and to1 to to2, returning second minus first.
     * Example: from1=0, from2=1000, to1=0, to2=3000 gives 2000. Differences outside int range wrap
     * on the cast, so the sign holds only while secondDuration - firstDuration fits in an int.
     */
    public static int compareDuration(Calendar from1, Calendar from2,
                                             Calendar to1, Calendar to2)
    {
        long firstDuration = from2.getTimeInMillis() - from1.getTimeInMillis();
        long secondDuration = to2.getTimeInMillis() - to1.getTimeInMillis();

        return (int) (secondDuration - firstDuration);
    }

    /**
     * Holds one row of the Calendars table. isPrimary is read only when hasJellyBeanMr1 is true;
     * otherwise it stays false, so no calendar is preselected as primary.
     */
    private static class CalendarItem {
        public long id;
        public String name;
        public boolean isPrimary;

        CalendarItem(Cursor cursor) {
            id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            name = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
            if (AndroidVersionHelper.hasJellyBeanMr1()) {
                isPrimary = (cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)) == 1);
            }
        }
    }

    /**
     * Signals a refused permission request. fillInStackTrace returns this without capturing
     * frames, so the exception carries an empty stack trace.
     */
    public static class PermissionException extends Exception {
        public PermissionException(String s) {
            super(s);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }
}
