package co.galtefen.alsma.presentation.adapter.holder.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.presentation.model.view.type.table.DiagramTableLayoutElement;
import co.galtefen.alsma.presentation.view.chart.funnel.FunnelChartView;

/** A diagram cell of a structured table: the holder draws its chart from the cell's statistics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagramJobTest extends JobTestBase {

    @Test
    public void pieDiagramDrawsEachValuesShare() {
        PieChart chart = find(bound("{\"style\":\"chart_type\",\"value\":\"pie_chart\"},"
                + "{\"style\":\"data_value_color\",\"value\":\"visits:#FF0000,yoga:#FF0000,pilates:#0000FF\"}", VISITS), PieChart.class);
        Bitmap drawn = drawn(chart);
        int red = 0;
        int blue = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                int pixel = drawn.getPixel(x, y);
                if (pixel == Color.RED) red++;
                if (pixel == Color.BLUE) blue++;
            }
        }
        assertTrue("slices drawn", red > 0 && blue > 0);
        // yoga 3, pilates 1: three quarters of the pie against one
        assertEquals(3.0, red / (double) blue, 0.1);
    }

    /** The chart laid out at 400x400 and drawn into a bitmap. */
    private static Bitmap drawn(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 400);
        Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(drawn));
        return drawn;
    }

    /** A funnel diagram draws its values as bands, the widest filling the chart's middle in a value's colour. */
    @Test
    public void funnelDiagramDrawsItsBands() {
        FunnelChartView chart = find(bound("{\"style\":\"chart_type\",\"value\":\"funnel_chart\"},"
                + "{\"style\":\"data_value_color\",\"value\":\"visits:#FF0000,yoga:#FF0000,pilates:#0000FF\"}", VISITS), FunnelChartView.class);
        Bitmap drawn = drawn(chart);
        int middle = drawn.getPixel(200, 200);
        assertTrue(Integer.toHexString(middle), middle == Color.RED || middle == Color.BLUE);
    }

    /** A pie diagram whose values are given an order (here visits first) still draws each value's slice in its colour. */
    @Test
    public void orderedPieDiagramKeepsEachValuesColour() {
        View diagram = bound("{\"style\":\"chart_type\",\"value\":\"pie_chart\"},{\"style\":\"data_value_order\",\"value\":\"visits\"},"
                + "{\"style\":\"data_value_color\",\"value\":\"visits:#FF0000,yoga:#FF0000,pilates:#0000FF\"}", VISITS);

        assertEquals(Arrays.asList(Color.RED, Color.BLUE), find(diagram, PieChart.class).getData().getDataSet().getColors());
    }

    /** A line diagram of two series over the same days draws the lines over each other, each day at one x for both. */
    @Test
    public void lineDiagramDrawsItsSeriesOverTheSameDays() {
        View diagram = bound("{\"style\":\"chart_type\",\"value\":\"line_chart\"},"
                + "{\"style\":\"data_value_color\",\"value\":\"yoga:#FF0000,pilates:#0000FF\"}",
                "[{\"filter_id\":\"yoga\",\"values_stat\":{\"1700006400000\":\"3\",\"1700092800000\":\"4\"}},"
                + "{\"filter_id\":\"pilates\",\"values_stat\":{\"1700006400000\":\"1\",\"1700092800000\":\"2\"}}]");

        for (LineDataSet line : find(diagram, LineChart.class).getData().getDataSets()) {
            assertEquals("each line's first day", 0f, line.getEntryForIndex(0).getX(), 0f);
            assertEquals("each line's second day", 1f, line.getEntryForIndex(1).getX(), 0f);
        }
    }

    /** Yoga 3 visits, pilates 1. */
    private static final String VISITS = "[{\"filter_id\":\"visits\","
            + "\"values\":[{\"id\":\"yoga\",\"titles\":[\"Yoga\"]},{\"id\":\"pilates\",\"titles\":[\"Pilates\"]}],"
            + "\"values_stat\":{\"yoga\":\"3\",\"pilates\":\"1\"}}]";

    /** A diagram cell with these styles and statistics, bound by its holder in a list on a screen. */
    private View bound(String styles, String stats) {
        DiagramTableLayoutElement cell = sdk.fromJson("{\"ad_item_id\":\"1\",\"name\":\"Visits\",\"styles\":[" + styles + "]}",
                DiagramTableLayoutElement.class);
        cell.setDataItem(sdk.getApi().getGson().fromJson(stats, new TypeToken<List<FilterAutocompleteItem>>() { }.getType()));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DiagramItemViewHolder holder = DiagramItemViewHolder.Companion.newInstance(new FrameLayout(screen), null);
        holder.bind(cell);
        return holder.itemView;
    }
}
