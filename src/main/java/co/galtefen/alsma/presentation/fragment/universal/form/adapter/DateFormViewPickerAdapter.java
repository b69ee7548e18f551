/*
 * Supplies labels and item counts for three wheels, indexed month, day, year. Months use the
 * locale's full month names. Days run from 1 to 31 for every month. Years cover 120 values ending
 * at the current year. Unknown wheel indexes yield no items and an empty label.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormViewPickerAdapter implements PickerViewAdapter {

    public static final int MONTH_PICKER_INDEX = 0;
    public static final int MONTH_PICKER_SIZE = 12;
    public static final int DAY_PICKER_SIZE = 31;
    public static final int DAY_PICKER_INDEX = 1;
    public static final int YEAR_PICKER_INDEX = 2;
    public static final int YEAR_PICKER_SIZE = 120;

    /**
     * Replaced whenever setLocale is called.
     */
    private SimpleDateFormat monthFormat;


    public DateFormViewPickerAdapter(Locale aLocale) {
        monthFormat = new SimpleDateFormat("MMMM", aLocale);
    }

    @Override
    public String getValue(int aPickerIndex, int aElementIndex) {
        String result = "";
        switch (aPickerIndex) {
            case YEAR_PICKER_INDEX:
                Calendar date = Calendar.getInstance();
                // Index 0 is 119 years ago and index 119 is the current year; with current year Y,
                // index 5 gives Y - 114.
                date.add(Calendar.YEAR, -YEAR_PICKER_SIZE + 1);
                date.add(Calendar.YEAR, aElementIndex);
                result = "" + date.get(Calendar.YEAR);
                break;
            case DAY_PICKER_INDEX:
                // Labels are 1-based: index 0 shows "1", index 30 shows "31".
                result = "" + (aElementIndex + 1);
                break;
            case MONTH_PICKER_INDEX:
                Calendar monthDate = Calendar.getInstance();
                monthDate.set(Calendar.MONTH, aElementIndex);
                // Setting the day to 1 keeps the month from rolling over when today's day is past
                // the target month's length, for example the 31st with February.
                monthDate.set(Calendar.DAY_OF_MONTH, 1);
                result = monthFormat.format(monthDate.getTime());
                break;
        }

        return result;
    }

    @Override
    public void setLocale(Locale aLocale) {
        monthFormat = new SimpleDateFormat("MMMM", aLocale);
    }

    @Override
    public int getItemCountAtPicker(int aIndex) {
        int result = 0;
        switch (aIndex) {
            case YEAR_PICKER_INDEX:
                result = YEAR_PICKER_SIZE;
                break;
            case DAY_PICKER_INDEX:
                result = DAY_PICKER_SIZE;
                break;
            case MONTH_PICKER_INDEX:
                result = MONTH_PICKER_SIZE;
                break;

        }
        return result;
    }

    @Override
    public int getPickerCount() {
        // Matches the three wheel index constants 0 to 2.
        return 3;
    }
}
