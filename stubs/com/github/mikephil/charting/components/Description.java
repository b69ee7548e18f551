// Stand-in for MPAndroidChart's Description (not served by any registry here): a short text drawn in the chart's bottom right corner.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Empty by default, unlike MPAndroidChart's "Description Label".
     */
    private String mText = "";

    public void setText(String text) {
        mText = text != null ? text : "";
    }

    public String getText() {
        return mText;
    }
}
