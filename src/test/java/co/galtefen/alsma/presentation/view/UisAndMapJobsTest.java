package co.galtefen.alsma.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.model.form.style.checkbox.CheckboxMark;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.model.view.type.UISViewType;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resources.CR;
import co.galtefen.alsma.presentation.view.drawable.CheckboxDrawable;
import co.galtefen.databinding.LayoutFileFormViewBinding;

/** The UI services screen and the map with its location picking. */
@Config(shadows = UisAndMapJobsTest.DeviceGeocoder.class)
public class UisAndMapJobsTest extends JobTestBase {

    private static final LatLng MAIN_STUDIO = new LatLng(51.5074, -0.1278);
    private static final LatLng PARK_STUDIO = new LatLng(51.5079, -0.1527);
    private static final LatLng STATION = new LatLng(51.5309, -0.1233);

    /** The device's geocoder: knows the streets of the sample's two studios, both ways. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        private static final Object[][] KNOWN = {{"1", "High Street", 51.5074, -0.1278}, {"2", "Park Lane", 51.5079, -0.1527}};

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Object[] known : KNOWN) {
                if (Math.abs(latitude - (double) known[2]) < 1e-3 && Math.abs(longitude - (double) known[3]) < 1e-3) found.add(address(known));
            }
            return found;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Object[] known : KNOWN) {
                if (name.startsWith(known[0] + " " + known[1])) found.add(address(known));
            }
            return found;
        }

        private static Address address(Object[] known) {
            Address a = new Address(Locale.UK);
            a.setSubThoroughfare((String) known[0]);
            a.setThoroughfare((String) known[1]);
            a.setLocality("London");
            a.setCountryName("United Kingdom");
            a.setLatitude((double) known[2]);
            a.setLongitude((double) known[3]);
            return a;
        }
    }

    /**
     * On screen: Studio's Places view shows its map; a place's form (Our places, Main studio) shows its
     * location field's address, whose Select on map opens the picker (MapViewType, PickMapDelegate). A searched
     * address moves the map there, and Select has the server check it (PickMapActionApplyDelegate, check_address):
     * the field shows the checked address's parts. An address the geocoder does not know leaves the pick, the map
     * and the field as they were.
     */
    @Test
    public void locationFieldTakesTheAddressPickedOnTheMap() {
        MainActivity main = openFromMore("Studio");
        View screen = main.getWindow().getDecorView();
        waitOnScreen(main, () -> shownMap(screen) != null);
        tap(screen, "Our places");
        waitOnScreen(main, () -> texts(screen).contains("Park studio"));
        tap(screen, "Main studio");
        waitOnScreen(main, () -> showsAddress(screen, "1", "High Street"));

        GoogleMap map = searchOnMap(main, "2 Park Lane, London");
        assertEquals(PARK_STUDIO, map.getCameraPosition().target);
        tap(screen, "Select");
        waitOnScreen(main, () -> showsAddress(screen, "2", "Park Lane"));
        assertTrue(texts(screen).toString(), showsAddress(screen, "2", "Park Lane"));

        map = searchOnMap(main, "99 Nowhere Road");
        assertEquals(PARK_STUDIO, map.getCameraPosition().target);
        tap(screen, "Select");
        waitOnScreen(main, () -> shownMap(screen) == null);
        assertTrue(texts(screen).toString(), showsAddress(screen, "2", "Park Lane"));
    }

    /**
     * Studio's Places, a mappable structured list whose display type is the map, shows a marker at each
     * place (ShowItemsMapDelegate) and fits the camera to them: on a 1080x1920 screen both stand within the map,
     * spread across it. A tap on a place's marker opens its info window with the place's name and address, the
     * camera centred on it.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void placesMapShowsAMarkerForEachPlace() {
        MainActivity main = openFromMore("Studio");
        View screen = main.getWindow().getDecorView();
        waitOnScreen(main, () -> shownMap(screen) != null && markers(shownMap(screen)).size() == 2);

        GoogleMap map = shownMap(screen);
        assertNotNull("the places map shows", map);
        View view = lastShown(screen, MapView.class, View.NO_ID);
        List<LatLng> places = new ArrayList<>();
        List<Point> shown = new ArrayList<>();
        for (Marker marker : markers(map)) {
            places.add(marker.getPosition());
            shown.add(map.getProjection().toScreenLocation(marker.getPosition()));
        }
        assertEquals(Arrays.asList(MAIN_STUDIO, PARK_STUDIO), places);
        for (Point at : shown) assertTrue(at + " within the map", at.x >= 0 && at.x <= view.getWidth() && at.y >= 0 && at.y <= view.getHeight());
        assertTrue(shown.toString(), Math.abs(shown.get(0).x - shown.get(1).x) > view.getWidth() / 2);

        float pinHead = 18 * view.getResources().getDisplayMetrics().density;
        touch(view, shown.get(1).x, shown.get(1).y - pinHead);
        Marker park = markers(map).get(1);
        assertTrue("Park studio's info window opens", park.isInfoWindowShown());
        assertEquals("Park studio\n2 Park Lane, London", park.getTitle());
        assertEquals(PARK_STUDIO, map.getCameraPosition().target);
    }

    /**
     * On screen: More's Routes lists two routes; a route's view, a form whose body holds a uis_route UI
     * service (UIServiceRouteViewHolder), shows its map with a marker at the route's source and one at its
     * destination, read from the form's fields, and the camera fitted to both (the Directions path stays empty:
     * Google's server is out of reach). The other route shows its own two ends.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void routeViewShowsItsEndsOnTheMap() {
        MainActivity main = openFromMore("Routes");
        View screen = main.getWindow().getDecorView();
        Object[][] routes = {{"Main to Park studio", MAIN_STUDIO, PARK_STUDIO}, {"Station to Main studio", STATION, MAIN_STUDIO}};
        for (Object[] route : routes) {
            tapWhenShown(main, (String) route[0]);
            waitOnScreen(main, () -> shownMap(screen) != null && ends(shownMap(screen)).equals(Arrays.asList(route[1], route[2])));
            GoogleMap map = shownMap(screen);
            assertEquals((String) route[0], Arrays.asList(route[1], route[2]), ends(map));
            View view = lastShown(screen, MapView.class, View.NO_ID);
            List<Point> shown = new ArrayList<>();
            for (Marker marker : markers(map)) shown.add(map.getProjection().toScreenLocation(marker.getPosition()));
            for (Point at : shown) assertTrue(at + " within the map", at.x >= 0 && at.x <= view.getWidth() && at.y >= 0 && at.y <= view.getHeight());
            assertTrue(shown.toString(), Math.abs(shown.get(0).x - shown.get(1).x) > view.getWidth() / 2 || Math.abs(shown.get(0).y - shown.get(1).y) > view.getHeight() / 2);
            main.onBackPressed();
        }
    }

    /**
     * A route's view open while the phone turns closes, as the system recreates its form without the form's
     * fields: the turned screen shows the Routes list again, whose other route then opens on its map.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void routeViewClosesWhenThePhoneTurns() {
        MainActivity main = openFromMore("Routes");
        tapWhenShown(main, "Main to Park studio");
        waitOnScreen(main, () -> shownMap(main.getWindow().getDecorView()) != null);
        MainActivity turned = mainActivity.recreate().get();
        View screen = turned.getWindow().getDecorView();
        waitOnScreen(turned, () -> texts(screen).contains("Station to Main studio"));
        assertNull("the route's view closed", shownMap(screen));
        tapWhenShown(turned, "Station to Main studio");
        List<LatLng> ends = Arrays.asList(STATION, MAIN_STUDIO);
        waitOnScreen(turned, () -> shownMap(screen) != null && ends(shownMap(screen)).equals(ends));
        assertEquals(ends, ends(shownMap(screen)));
    }

    /** A finger put down on the view at (x, y) and lifted there. */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The markers on the stand-in's map (it keeps them as the SDK does, out of the app's reach). */
    private static List<Marker> markers(GoogleMap map) {
        return ReflectionHelpers.getField(map, "markers");
    }

    /** The map's markers' places, to four decimals (the route holder keeps its ends as floats). */
    private static List<LatLng> ends(GoogleMap map) {
        List<LatLng> ends = new ArrayList<>();
        for (Marker marker : markers(map)) ends.add(new LatLng(Math.round(marker.getPosition().latitude * 1e4) / 1e4, Math.round(marker.getPosition().longitude * 1e4) / 1e4));
        return ends;
    }

    /** The location field's Select on map, then the address typed into the picker's search: the picker's map once the search is done. */
    private static GoogleMap searchOnMap(Activity main, String address) {
        View screen = main.getWindow().getDecorView();
        tap(screen, "Select on map");
        waitOnScreen(main, () -> shownMap(screen) != null && !progressShown());
        EditText search = (EditText) lastShown(screen, EditText.class, R.id.search_text_area);
        search.setText(address);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitOnScreen(main, () -> !progressShown());
        return shownMap(screen);
    }

    private static boolean showsAddress(View screen, String building, String street) {
        return Collections.indexOfSubList(texts(screen), Arrays.asList("Building", building, "Street", street, "City", "London")) >= 0;
    }

    /** The map of the last map view shown, as the view hands it to the app; null while none shows. */
    private static GoogleMap shownMap(View screen) {
        MapView view = (MapView) lastShown(screen, MapView.class, View.NO_ID);
        if (view == null) return null;
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        view.getMapAsync(map::set);
        shadowOf(Looper.getMainLooper()).idle();
        return map.get();
    }

    private static View lastShown(View view, Class<? extends View> type, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        View found = type.isInstance(view) && (id == View.NO_ID || view.getId() == id) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inside = lastShown(((ViewGroup) view).getChildAt(i), type, id);
            if (inside != null) found = inside;
        }
        return found;
    }

    /**
     * A UI service screen (as MainActivity opens a start UIS, here in the app's AuthActivity: MainActivity
     * needs Google Play services) asks the UIS access point (/view/gear) for its structure and lays out its
     * containers and texts in their order; its image whose file has an empty name is skipped, the rest still shown.
     */
    @Test
    public void uiServiceScreenLaysOutItsStructure() {
        bootstrapAndSignInAda();
        AuthActivity host = Robolectric.buildActivity(AuthActivity.class, AuthActivity.intentForResult(app)).setup().get();
        host.showScreen(new UISViewType().provideView("900", Parameters.empty(), null, null));

        View root = host.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Back class at 10:00"));
        List<String> shown = texts(root);
        int first = shown.indexOf("Today at the studio");
        assertTrue(shown.toString(), first >= 0);
        assertEquals(Arrays.asList("Today at the studio", "Back class at 10:00"), shown.subList(first, first + 2));
    }

    /** A UI service the server does not know (it answers an error) leaves the screen up with its progress gone. */
    @Test
    public void unknownUiServiceScreenCancelsItsProgress() {
        bootstrapAndSignInAda();
        AuthActivity host = Robolectric.buildActivity(AuthActivity.class, AuthActivity.intentForResult(app)).setup().get();
        int asked = server.received("/api/view/gear").size();
        host.showScreen(new UISViewType().provideView("901", Parameters.empty(), null, null));

        waitFor(() -> server.received("/api/view/gear").size() > asked && !progressShown());
        assertFalse(progressShown());
    }

    /** A tab bar bound with distinct unselected and selected text colors shows each in its own state. */
    @Test
    public void tabTextColorsFollowTheirAttributes() {
        bootstrap();
        TabLayout tabs = new TabLayout(new ContextThemeWrapper(app, R.style.AppTheme));
        BindingAdapters.setTabTextSelectorCR(tabs, CR.top_menu_type_1_text_color, CR.top_menu_type_1_text_color_selected, CR.colorPrimary);
        int unselected = app.getColorResources().getColorInt(CR.top_menu_type_1_text_color);
        int selected = app.getColorResources().getColorInt(CR.top_menu_type_1_text_color_selected);
        assertNotEquals(unselected, selected);
        assertEquals(selected, tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
        assertEquals(unselected, tabs.getTabTextColors().getColorForState(new int[]{}, 0));
    }

    /** A background tinted through the colour adapter takes the colour where it draws and stays clear around it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tintedBackgroundTakesTheColourOnlyWhereItDraws() {
        View view = new View(app);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.WHITE);
        view.setBackground(dot);
        BindingAdapters.setTint(view, Color.RED);
        Bitmap drawn = drawn(view.getBackground());
        assertEquals(Color.RED, drawn.getPixel(50, 50));
        assertEquals("outside the dot", Color.TRANSPARENT, drawn.getPixel(0, 0));
    }

    /** A tint bound on one view's background leaves a later view with the same background resource untinted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backgroundTintStaysOnItsOwnView() {
        View tinted = new View(app);
        tinted.setBackgroundResource(R.drawable.ic_circle_check_box);
        BindingAdapters.setBackgroundTintWithDefaultCR(tinted, CR.modal_window_button_color, CR.colorPrimaryDark);
        View other = new View(app);
        other.setBackgroundResource(R.drawable.ic_circle_check_box);
        assertEquals(0xFF43A047, drawn(other.getBackground()).getPixel(50, 50));
    }

    /** A view bound with no background colour key keeps the background it has. */
    @Test
    public void backgroundColourWithNoKeyKeepsTheBackground() {
        View view = new View(app);
        view.setBackgroundColor(Color.WHITE);
        BindingAdapters.setBackgroundColorCR(view, null);
        assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());
    }

    /** A checkbox style's mark colour paints the checked box's mark in that colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkboxMarkTakesItsStyleColour() {
        CheckboxDrawable box = new CheckboxDrawable(new View(app));
        box.applyCheckboxMarkStyle(new Gson().fromJson("{\"value\":\"#FFFF0000\"}", CheckboxMark.class));
        box.setState(new int[]{android.R.attr.state_checked});
        assertEquals(Color.RED, drawn(((LayerDrawable) box.getCurrent()).getDrawable(0)).getPixel(50, 50));
    }

    /** A file field's select button in the light theme writes its label in the light theme's label colour. */
    @Test
    public void fileFieldLabelFollowsTheLightTheme() {
        bootstrap();
        LayoutFileFormViewBinding file = LayoutFileFormViewBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)));
        file.setDarkModeEnable(false);
        file.executePendingBindings();
        TextView select = (TextView) ((ViewGroup) file.getRoot()).getChildAt(2);
        assertEquals(app.getColor(R.color.label_light_mode_color), select.getCurrentTextColor());
    }

    private static Bitmap drawn(Drawable drawable) {
        drawable.setBounds(0, 0, 100, 100);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(drawn));
        return drawn;
    }
}
