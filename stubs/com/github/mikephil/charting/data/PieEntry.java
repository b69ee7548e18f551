// Stand-in for MPAndroidChart's PieEntry (not served by any registry here): one pie slice, its value (held as y) and its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public PieEntry copy() {
        return new PieEntry(getY(), mLabel);
    }
}
