// Stand-in for MPAndroidChart's ValueFormatter (not served by any registry here): turns an axis value into its label; subclasses
// override getAxisLabel.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("#,##0.#");

    /** The value as a number with at most one decimal. */
    public String getAxisLabel(float value, AxisBase axis) {
        // MPAndroidChart returns String.valueOf(value) here. This stub rounds to one decimal and
        // groups thousands.
        return mFormat.format(value);
    }
}
