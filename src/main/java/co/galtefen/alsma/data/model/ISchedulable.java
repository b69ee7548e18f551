/*
 * Extends data binding's Observable, so bound views can register property change callbacks, and
 * gives each date twice, as a string and as a Calendar; setScheduleItemId is its only setter.
 */
package co.galtefen.alsma.data.model;

import androidx.databinding.Observable;

import java.util.Calendar;

/**
 * An event that can be put on the user's schedule and on the device calendar. The schedule item id
 * is set while the event is on the schedule and null when it is not.
 */
public interface ISchedulable extends IItemIdentificable, Observable {

    String getName();

    String getDescription();

    String getFromDateString();

    String getToDateString();

    Calendar getFromDt();

    Calendar getToDt();

    boolean hasChildren();

    String getScheduleItemId();

    void setScheduleItemId(String scheduleItemId);
}
