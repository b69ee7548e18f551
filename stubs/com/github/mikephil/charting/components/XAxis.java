// Stand-in for MPAndroidChart's XAxis (not served by any registry here): the horizontal axis, labelled below the chart's content.
package com.github.mikephil.charting.components;

/**
 * Labels always go below, unlike MPAndroidChart's default of above.
 */
public class XAxis extends AxisBase {
}
