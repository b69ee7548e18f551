// Stand-in for MPAndroidChart's Legend (not served by any registry here): where the legend goes and how much room it needs
// (mNeededWidth, mNeededHeight, mTextHeightMax, worked out by LegendRenderer.computeLegend). This stand-in's
// legend is one or more horizontal lines below the chart, aligned left.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public float mNeededWidth;
    public float mNeededHeight;
    public float mTextHeightMax;

    /**
     * Always true here, with no setter, unlike MPAndroidChart, where setEnabled(false) hides the
     * legend.
     */
    public boolean isEnabled() {
        return true;
    }

    public boolean isDrawInsideEnabled() {
        return false;
    }

    /** The share of the chart's size that the legend may take at most. */
    public float getMaxSizePercent() {
        return 0.95f;
    }

    public LegendOrientation getOrientation() {
        return LegendOrientation.HORIZONTAL;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return LegendHorizontalAlignment.LEFT;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return LegendVerticalAlignment.BOTTOM;
    }
}
