/*
 * getValue takes a wheel index, then an item index within that wheel; the two count methods give
 * the sizes for those indices. setLocale sets the locale the item texts use.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

import java.util.Locale;

/**
 * Supplies the wheels of a multi-wheel picker: how many wheels, how many items each wheel has
 * and the text of each item.
 */
public interface PickerViewAdapter {

    int getPickerCount();

    int getItemCountAtPicker(int aIndex);

    String getValue(int aPickerIndex, int aElementIndex);

    void setLocale(Locale aLocale);
}
