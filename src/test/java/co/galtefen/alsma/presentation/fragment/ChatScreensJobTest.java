package co.galtefen.alsma.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatGroupsFragment;

/**
 * Job 17 on screen: the chat view opens as the app opens a view by id (here in the app's own AuthActivity:
 * MainActivity needs Google Play services in onResume, and ChatFragment needs MainActivity), and its groups
 * screen binds the groups the server lists for the current network into its rows.
 */
public class ChatScreensJobTest extends JobTestBase {

    private AuthActivity openChat() {
        bootstrapAndSignInAda();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, AuthActivity.intentForResult(app)).setup().get();
        auth.showScreen("105", Parameters.empty(), null, null);
        waitOnScreen(() -> {
            RecyclerView list = groupList(auth);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        return auth;
    }

    private static void waitOnScreen(java.util.function.BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Job 17: the groups screen shows Ada's group with its name, newest message and unread count. */
    @Test
    public void groupsScreenShowsTheMembersGroups() {
        AuthActivity auth = openChat();
        RecyclerView groups = groupList(auth);
        assertEquals("the list, not the empty label, shows", View.VISIBLE, groups.getVisibility());
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, groups.getMeasuredHeight());
        assertEquals(1, groups.getChildCount());
        List<String> row = texts(groups.getChildAt(0));
        assertTrue(String.valueOf(row), row.containsAll(Arrays.asList("Ada and Bob", "Welcome to the sample network!", "1")));
    }

    /** A search no group matches leaves the list empty: the screen shows its empty label instead. */
    @Test
    public void searchWithoutMatchShowsTheEmptyLabel() {
        AuthActivity auth = openChat();
        EditText search = (EditText) ((View) groupList(auth).getParent().getParent()).findViewById(R.id.search_text_area);
        search.setText("nobody here");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitOnScreen(() -> groupList(auth).getAdapter().getItemCount() == 0 && groupList(auth).getVisibility() == View.GONE);
        assertEquals(View.GONE, groupList(auth).getVisibility());
        TextView empty = ((View) groupList(auth).getParent()).findViewById(R.id.empty_label);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.getText().length() > 0);
    }

    private static RecyclerView groupList(AuthActivity auth) {
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ChatContainerFragment)) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ChatGroupsFragment && child.getView() != null) return child.getView().findViewById(R.id.group_list);
            }
        }
        return null;
    }

}
