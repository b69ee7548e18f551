/*
 * Supplies labels and item counts for date-time wheels: day, hour, minute and, in 12-hour mode,
 * AM/PM. The day wheel spans 736 days centred on today. The 24-hour choice is read from the device
 * once at construction and sets both the wheel count and the hour range. Day labels use the
 * default locale, and setLocale does nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeFormViewPickerAdapter implements PickerViewAdapter {

    public static final int DAY_PICKER_INDEX = 0;
    /**
     * Index 368, half of 736, is today; index 0 is 368 days back and index 735 is 367 days ahead.
     */
    public static final int DAY_PICKER_SIZE = 736;
    public static final int HOURS_PICKER_INDEX = 1;
    public static final int MINUTE_PICKER_INDEX = 2;
    public static final int MINUTE_PICKER_SIZE = 60;
    public static final int AM_PM_PICKER_INDEX = 3;
    public static final int AM_PM_PICKER_SIZE = 2;

    public boolean is24HourFormat() {
        return is24HourFormat;
    }

    /**
     * Fixed at construction, so later changes to the device setting are not seen.
     */
    private boolean is24HourFormat;

    public DateTimeFormViewPickerAdapter(Context aContext) {
        is24HourFormat = DateFormat.is24HourFormat(aContext);
    }

    @Override
    public int getPickerCount() {
        // The AM/PM wheel has the last index, 3, so dropping it in 24-hour mode leaves indexes 0
        // to 2 contiguous.
        return is24HourFormat ? 3 : 4;
    }

    @Override
    public int getItemCountAtPicker(int aIndex) {
        int result = 0;
        switch (aIndex) {
            case DAY_PICKER_INDEX:
                result = DAY_PICKER_SIZE;

                break;
            case HOURS_PICKER_INDEX:
                result = is24HourFormat
                        ? 24
                        : 12;
                break;
            case MINUTE_PICKER_INDEX:
                result = MINUTE_PICKER_SIZE;
                break;
            case AM_PM_PICKER_INDEX:
                result = AM_PM_PICKER_SIZE;
                break;

        }
        return result;
    }

    @Override
    public String getValue(int aPickerIndex, int aElementIndex) {
        String result = "";
        switch (aPickerIndex) {
            case DAY_PICKER_INDEX:
                Calendar date = Calendar.getInstance();
                date.add(Calendar.DAY_OF_MONTH, -DAY_PICKER_SIZE / 2);
                date.add(Calendar.DAY_OF_MONTH, aElementIndex);
                // Built without a locale, so day and month names follow the default locale.
                result = new SimpleDateFormat("EEE MMM d").format(date.getTime());
                break;
            case HOURS_PICKER_INDEX:
                // Hour 0 reads "0" in 24-hour mode and "12" in 12-hour mode, so the 12-hour wheel
                // shows 12, 1 to 11; other hours are padded with spaces, for example " 7 ".
                if (aElementIndex == 0) {
                    result = is24HourFormat
                            ? "0"
                            : "12";
                } else {
                    String index = String.valueOf(aElementIndex);
                    result = " " + index + " ";
                }

                break;
            case MINUTE_PICKER_INDEX:
                // Minutes are unpadded, so index 5 reads "5" rather than "05".
                result = "" + aElementIndex;
                break;
            case AM_PM_PICKER_INDEX:

                // Index 0 is AM and any other index is PM.
                result = aElementIndex == 0
                        ? "AM"
                        : "PM";
                break;
        }
        return result;
    }

    @Override
    public void setLocale(Locale aLocale) {

    }
}
