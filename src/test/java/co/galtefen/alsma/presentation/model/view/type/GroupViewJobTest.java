/*
 * Takes the list configuration FlowLayoutHandler builds for view 114 and lays out a RecyclerView
 * of identical items at a fixed size, then checks every item's position against a grid. The
 * handler gets no ScreenCommunication and the list is hosted in a bare Activity instead of the
 * app's screens, so only the layout manager's placement is under test. Measuring and laying out by
 * hand at 1000 by 1000 px fixes the row width that the wrapping depends on, independent of the
 * device's qualifiers.
 */
package co.galtefen.alsma.presentation.model.view.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.adapter.holder.ScreenCommunication;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.flow.FlowLayoutHandler;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;

/** A group view: its list lays the items out left to right in rows that wrap (FlowLayoutHandler). */
public class GroupViewJobTest extends JobTestBase {

    @Test
    public void groupViewItemsFlowInRowsThatWrap() {
        bootstrap();
        // The view info comes from the bootstrapped SDK; the cast further down holds only because
        // the next assertion proves the type.
        IViewType<?> view = await(sdk.getViewInfoByIdSingle("114"));
        assertTrue(view instanceof GroupViewType);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ListConfiguration configuration = FlowLayoutHandler.Companion
                .create((GroupViewType) view, (ScreenCommunication) null)
                .provideListConfiguration(screen, RecyclerView.VERTICAL, false, null);
        ListLayoutManager list = ListLayoutManager.builder().setListConfiguration(configuration).build();
        FrameLayout content = new FrameLayout(screen);
        screen.setContentView(content);
        list.initView(screen, content);
        // Seven items give two full rows of three and a third row holding one, so both the wrap
        // and a partial last row are covered.
        list.setAdapter(new Chips(7));
        RecyclerView recycler = (RecyclerView) list.getListView();
        // Exact specs make the list 1000 px wide whatever the screen is, so three 300 px items fit
        // a row (900 px) and a fourth would need 1200.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 1000);

        // 300 px chips in a 1000 px list: three a row, the fourth starts the next row at the left
        assertEquals(7, recycler.getChildCount());
        View first = recycler.getChildAt(0);
        for (int i = 0; i < 7; i++) {
            View chip = recycler.getChildAt(i);
            // Positions are taken relative to the first item, so list padding or a start offset
            // does not matter: item 4 has i % 3 = 1 and i / 3 = 1, so it must sit 300 px right of
            // and 100 px below item 0.
            assertEquals("left of " + i, first.getLeft() + (i % 3) * 300, chip.getLeft());
            assertEquals("top of " + i, first.getTop() + (i / 3) * 100, chip.getTop());
        }
    }

    /** Items of one fixed size, as the group's cells are. */
    private static final class Chips extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Only the size of the list matters; the items carry no data, which is why binding does
         * nothing.
         */
        private final int count;

        Chips(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View chip = new View(parent.getContext());
            // Every item gets the same 300 by 100 px layout params, which is what makes the
            // expected grid steps exact.
            chip.setLayoutParams(new RecyclerView.LayoutParams(300, 100));
            return new RecyclerView.ViewHolder(chip) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
