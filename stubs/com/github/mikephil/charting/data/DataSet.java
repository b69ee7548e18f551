// Stand-in for MPAndroidChart's DataSet (not served by any registry here): a list of entries with a label, colours, and the x and y
// bounds kept up to date as entries are added and removed.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    protected List<T> mValues;
    private final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    private boolean mVisible = true;
    private boolean mDrawValues = true;
    protected float mYMax;
    protected float mYMin;
    protected float mXMax;
    protected float mXMin;

    /** values may be null for an empty set. */
    public DataSet(List<T> values, String label) {
        mValues = values != null ? values : new ArrayList<>();
        mLabel = label;
        mColors.add(DEFAULT_COLOR);
        calcMinMax();
    }

    /** A copy with copied entries; copy(DataSet) carries the styling over. */
    public abstract DataSet<T> copy();

    protected void copy(DataSet<?> dataSet) {
        dataSet.mColors = new ArrayList<>(mColors);
        dataSet.mVisible = mVisible;
        dataSet.mDrawValues = mDrawValues;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    @Override
    public boolean addEntry(T e) {
        if (e == null) {
            return false;
        }
        mValues.add(e);
        calcMinMax(e);
        return true;
    }

    @Override
    public void addEntryOrdered(T e) {
        if (e == null) {
            return;
        }
        int index = mValues.size();
        while (index > 0 && mValues.get(index - 1).getX() > e.getX()) {
            index--;
        }
        mValues.add(index, e);
        calcMinMax(e);
    }

    @Override
    public boolean removeEntry(T e) {
        boolean removed = e != null && mValues.remove(e);
        if (removed) {
            calcMinMax();
        }
        return removed;
    }

    @Override
    public boolean removeEntry(int index) {
        return index >= 0 && index < mValues.size() && removeEntry(mValues.get(index));
    }

    @Override
    public boolean removeFirst() {
        return removeEntry(0);
    }

    @Override
    public boolean removeLast() {
        return removeEntry(mValues.size() - 1);
    }

    @Override
    public boolean removeEntryByXValue(float xValue) {
        // This stub removes only an entry whose x equals xValue exactly. MPAndroidChart removes
        // the entry closest to xValue, so it removes one even when no x matches.
        for (T e : mValues) {
            if (e.getX() == xValue) {
                return removeEntry(e);
            }
        }
        return false;
    }

    public void setValues(List<T> values) {
        mValues = values != null ? values : new ArrayList<>();
        calcMinMax();
    }

    public void clear() {
        mValues.clear();
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) {
            calcMinMax(e);
        }
    }

    protected void calcMinMax(T e) {
        if (e == null) {
            return;
        }
        calcMinMaxX(e);
        calcMinMaxY(e);
    }

    protected void calcMinMaxX(T e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
    }

    protected void calcMinMaxY(T e) {
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    /** The first colour. */
    public int getColor() {
        return getColor(0);
    }

    @Override
    public int getColor(int index) {
        // On an empty colour list this stub falls back to the default colour. MPAndroidChart takes
        // index modulo the list's size, so it throws on an empty list.
        return mColors.isEmpty() ? DEFAULT_COLOR : mColors.get(index % mColors.size());
    }

    /** Makes this the set's only colour. */
    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
