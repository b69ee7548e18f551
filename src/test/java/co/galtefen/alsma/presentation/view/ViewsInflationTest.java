/*
 * Inflates or constructs the app's own views inside a plain Robolectric activity themed with the
 * app theme, then drives each one directly and checks what it shows or reports. The views are
 * driven by clicks, forced measure and layout passes, idling the main looper, and drawing into a
 * bitmap. setUp builds a fresh activity and inflater before every test, so no view state carries
 * over between tests. The two private helpers read a view's outline radius and search a drawable
 * state array.
 */
package co.galtefen.alsma.presentation.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.view.containers.FieldsContainerLayout;
import co.galtefen.alsma.presentation.view.containers.card.StyleableCardView;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.databinding.ItemEmbeddedOtherBindingImpl;
import co.galtefen.databinding.LayoutZoomableLayoutManagerBindingImpl;

/**
 * The app's layouts inflate into its own views, and the views do what their users rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsInflationTest {

    private Activity mActivity;
    private LayoutInflater mInflater;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).create().get();
        // The theme is set before the inflater is taken and before any inflation, so styled
        // attributes in the app layouts resolve against the app theme.
        mActivity.setTheme(R.style.AppTheme);
        mInflater = LayoutInflater.from(mActivity);
    }

    @Test
    public void dataBindingLayoutsInflateIntoTheAppViews() {
        // With a null root and attachToRoot false, inflate returns the layout's root view itself,
        // and the binding is then built over that root.
        View webRoot = mInflater.inflate(R.layout.item_embedded_other, null, false);
        ItemEmbeddedOtherBindingImpl web = new ItemEmbeddedOtherBindingImpl(null, webRoot);
        assertTrue(web.webView instanceof ScrollableWebView);
        // The web view must be the layout's root, not a child inside it.
        assertSame(webRoot, web.webView);

        View zoomRoot = mInflater.inflate(R.layout.layout_zoomable_layout_manager, null, false);
        LayoutZoomableLayoutManagerBindingImpl zoom = new LayoutZoomableLayoutManagerBindingImpl(null, zoomRoot);
        assertTrue(zoom.zoomableLayout instanceof ZoomLayout);
        // Only the root is compared here, so the zoomable layout may sit anywhere inside it.
        assertSame(zoomRoot, zoom.getRoot());
    }

    @Test
    public void callButtonTogglesAndShowsItsCheckedState() {
        View buttons = mInflater.inflate(R.layout.layout_call_buttons_small, null, false);
        CheckableImageButton mute = buttons.findViewById(R.id.btn_call_mute_small);
        List<Boolean> changes = new ArrayList<>();
        // Every reported checked value is collected in order, so the test can count reports later.
        mute.setOnCheckedChangeListener(changes::add);

        // A click toggles the button from unchecked to checked and reports true once.
        mute.performClick();
        assertTrue(mute.isChecked());
        assertTrue(hasState(mute.getDrawableState(), android.R.attr.state_checked));

        // A state synced from the model is shown but not reported back.
        mute.setChecked(false, false);
        assertFalse(mute.isChecked());
        assertFalse(hasState(mute.getDrawableState(), android.R.attr.state_checked));
        // The list still holds only the click's true, which shows the silent set skipped the
        // listener.
        assertArrayEquals(new Object[]{true}, changes.toArray());

        mute.performClick();
        // The second click toggles false to true again and reports it, which gives two entries.
        assertEquals(2, changes.size());
    }

    @Test
    public void listAdapterBindsItemsIntoItsHoldersAndRoutesClicks() {
        List<Object> routed = new ArrayList<>();
        // The adapter receives routed::add as its click callback, and onView writes each item
        // string into its row's TextView.
        AbsRAdapter<String, RecyclerView.ViewHolder> adapter =
                new AbsRAdapter<String, RecyclerView.ViewHolder>(mActivity, Arrays.asList("a", "b", "c"), routed::add) {
                    @Override
                    protected void onView(RecyclerView.ViewHolder h, String item, int pos) {
                        ((TextView) h.itemView).setText(item);
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // inflate and onClick come from AbsRAdapter, and every row gets the same
                        // listener.
                        View row = inflate(android.R.layout.simple_list_item_1, parent);
                        row.setOnClickListener(onClick);
                        return new RecyclerView.ViewHolder(row) {
                        };
                    }
                };
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(adapter);
        // The exact 480 by 800 measure and layout run a synchronous layout pass; without it the
        // RecyclerView would have no children to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // All three rows fit in the 800-pixel height, so each item is bound to a child.
        assertEquals(3, list.getChildCount());
        TextView second = (TextView) list.getChildAt(1);
        assertEquals("b", second.getText().toString());
        // The row's shared click listener finds its item by the position tag.
        second.performClick();
        // The callback receives the item itself ("b"), not its position.
        assertEquals(Collections.singletonList("b"), routed);
    }

    @Test
    public void counterTappedAgainMidChangeShowsTheNewValueAlone() {
        CounterWidget counter = new CounterWidget(mActivity);
        counter.incrementValue();
        counter.incrementValue(); // while the first change still slides in
        // Idling the main looper for one second lets both pending changes run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup shown = counter.findViewById(R.id.animatable_text_container);
        // The container must end with a single child, so the first change's view does not linger
        // beside the second.
        assertEquals(1, shown.getChildCount());
        assertEquals("110", ((TextView) shown.getChildAt(0)).getText().toString());
    }

    /** A container whose style gives it a 10dp corner radius and a shadow shows round corners and casts a round shadow. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void styledCornerRadiusRoundsTheContainerAndItsShadow() {
        // The expected radius is 10dp in pixels, for example 10 at density 1.0 or 20 at density
        // 2.0; the 1-pixel tolerance below absorbs rounding.
        float radiusPx = 10 * mActivity.getResources().getDisplayMetrics().density;
        FieldsContainerLayout container = new FieldsContainerLayout(mActivity);
        container.applyBackgroundColorStyle(Color.RED, null);
        container.applyCornerRadius(10f);
        container.applyCustomShadow(0f, 2f, 4f, null, Color.BLACK);
        container.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 200, 200);
        // NATIVE graphics mode makes the draw into this bitmap real, so pixels can be read back:
        // the centre is red, and (0, 0) lies outside the rounded corner and stays transparent.
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(100, 100));
        assertEquals("corner", Color.TRANSPARENT, drawn.getPixel(0, 0));
        assertEquals("shadow's corners", radiusPx, outlineRadius(container), 1f);

        StyleableCardView card = new StyleableCardView(mActivity);
        // The card gets its shadow before its radius, the opposite order to the container, and it
        // is only laid out, not measured or drawn, because only its outline is read.
        card.applyCustomShadow(0f, 2f, 4f, null, Color.BLACK);
        card.applyCornerRadius(10f);
        card.layout(0, 0, 200, 200);
        assertEquals("card shadow's corners", radiusPx, outlineRadius(card), 1f);
    }

    /** A placeholder of a given width and height reports them as its own sides. */
    @Test
    public void placeholderReportsItsWidthAndHeight() {
        DrawablePlaceholder placeholder = new DrawablePlaceholder(30, 20, new ColorDrawable(Color.RED));
        assertEquals(30, placeholder.getIntrinsicWidth());
        assertEquals(20, placeholder.getIntrinsicHeight());
    }

    /**
     * Asks the view's outline provider to fill a fresh Outline and returns its radius, which is
     * the corner radius the cast shadow follows.
     */
    private static float outlineRadius(View view) {
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        return outline.getRadius();
    }

    /**
     * A linear scan of the state array that returns false when the array is empty.
     */
    private static boolean hasState(int[] states, int state) {
        for (int s : states) if (s == state) return true;
        return false;
    }
}
