// Stand-in for MPAndroidChart's BarDataSet (not served by any registry here): the bars of a BarChart; with stacked entries the colours
// and the stack labels go with the stack's values, bottom first.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private String[] mStackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public String[] getStackLabels() {
        return mStackLabels;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels == null ? new String[0] : labels;
    }

    /** Bars start at 0, so the lowest y is never above it. */
    @Override
    public float getYMin() {
        return Math.min(0f, super.getYMin());
    }

    @Override
    public DataSet<BarEntry> copy() {
        List<BarEntry> entries = new ArrayList<>();
        for (BarEntry e : mValues) {
            entries.add(e.copy());
        }
        BarDataSet copied = new BarDataSet(entries, getLabel());
        copy(copied);
        copied.mStackLabels = mStackLabels.clone();
        return copied;
    }
}
