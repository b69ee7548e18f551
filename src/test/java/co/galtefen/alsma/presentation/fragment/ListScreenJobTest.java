package co.galtefen.alsma.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;

/**
 * Job 12 (view a list) and 13 (search it) on screen: the list view a view id names opens as the app
 * opens a view (the router's showScreen: view info, then the view type's fragment), here in the app's
 * own AuthActivity (MainActivity needs Google Play services in onResume); its adapter binds the
 * server's items into the rows the RecyclerView lays out.
 */
public class ListScreenJobTest extends JobTestBase {

    private AuthActivity openNews() {
        bootstrapAndSignInAda();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, AuthActivity.intentForResult(app)).setup().get();
        auth.showScreen("101", Parameters.empty(), null, null);
        return auth;
    }

    /** Job 12: the News list shows one row per item, each with the item's title. */
    @Test
    public void newsListShowsTheServersItemsInItsRows() {
        AuthActivity auth = openNews();
        assertEquals(Arrays.asList("Opening day", "New courses", "Holiday hours"), shownRows(auth, 3));
    }

    /** Job 13: a search typed into the list's search field narrows the rows to the matching items. */
    @Test
    public void searchNarrowsTheShownRows() {
        AuthActivity auth = openNews();
        shownRows(auth, 3);
        EditText search = listFragment(auth).getView().findViewById(R.id.search_text_area);
        search.setText("courses");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("New courses"), shownRows(auth, 1));
    }

    /** The rows' titles once the list holds count items, the screen laid out at 1080x1920. */
    private static List<String> shownRows(AuthActivity auth, int count) {
        waitOnScreen(() -> {
            RecyclerView list = list(auth);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() != count) return false;
            layOut(auth);
            return list.getChildCount() == count;
        });
        RecyclerView list = list(auth);
        layOut(auth);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) shown.add(String.join(" ", texts(list.getChildAt(i))));
        return shown;
    }

    private static void layOut(AuthActivity auth) {
        View root = auth.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Like waitFor, while the screen's clock moves on (the list hands a page to its adapter 250 ms later). */
    private static void waitOnScreen(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static ContentFragment listFragment(AuthActivity auth) {
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentFragment && "101".equals(((ContentFragment) f).getViewId())) return (ContentFragment) f;
        }
        return null;
    }

    private static RecyclerView list(AuthActivity auth) {
        ContentFragment f = listFragment(auth);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
    }

}
