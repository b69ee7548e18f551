// Stand-in for MPAndroidChart's PieData (not served by any registry here): the one data set of a PieChart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    /** null before a data set is given. */
    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
