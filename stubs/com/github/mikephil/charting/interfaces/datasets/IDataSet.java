// Stand-in for MPAndroidChart's IDataSet (not served by any registry here): a labelled series of entries with its colours and value
// bounds.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** -1 when the entry is not in the set. */
    int getEntryIndex(T e);

    boolean addEntry(T e);

    /** Adds the entry where its x keeps the entries in ascending x. */
    void addEntryOrdered(T e);

    boolean removeEntry(T e);

    boolean removeEntry(int index);

    boolean removeFirst();

    boolean removeLast();

    /** Removes the first entry with this x. */
    boolean removeEntryByXValue(float xValue);

    /** One colour an entry, repeated when there are fewer colours than entries. */
    List<Integer> getColors();

    int getColor(int index);

    boolean isVisible();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    /** Works out the bounds again from all entries. */
    void calcMinMax();
}
