package co.galtefen.alsma.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatGroupsFragment;
import co.galtefen.databinding.ItemChatAttachmentBinding;

/**
 * Jobs 17 and 18 on screen, from MainActivity's Chat item: the groups screen lists the member's groups, and a
 * tapped group opens its chat with the messages, whose composer sends text and pictures and which shows what the
 * other member sends.
 */
public class ChatScreensJobTest extends JobTestBase {

    private static final long GROUP = 501;
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    private MainActivity main;

    /** The user taps Chat in the main screen's bottom menu: the groups screen, once it shows its rows. */
    private RecyclerView openChat() {
        bootstrapAndSignInAda();
        main = startMainActivity();
        waitOnScreen(main, () -> tappable(screen(), "Chat") != null);
        tappable(screen(), "Chat").performClick();
        waitOnScreen(main, () -> groupList() != null && groupList().getChildCount() > 0);
        return groupList();
    }

    /** The user taps the group's row: its chat, once it shows its messages. */
    private RecyclerView openGroup() {
        openChat();
        tappable(screen(), "Ada and Bob").performClick();
        waitOnScreen(main, () -> chatList() != null && texts(chatList()).contains("Welcome to the sample network!"));
        return chatList();
    }

    /** The main screen laid out at 1080x1920, as a phone draws it. */
    private View screen() {
        return laidOut(main.getWindow().getDecorView());
    }

    /** The innermost view showing the text that takes a tap. */
    private static View tappable(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !texts(view).contains(text)) return null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = tappable(((ViewGroup) view).getChildAt(i), text);
            if (inner != null) return inner;
        }
        return view.hasOnClickListeners() ? view : null;
    }

    private View shown(Class<? extends Fragment> type) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && f.isResumed() && f.getView() != null) return f.getView();
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    private RecyclerView groupList() {
        View groups = shown(ChatGroupsFragment.class);
        return groups == null ? null : groups.findViewById(R.id.group_list);
    }

    private RecyclerView chatList() {
        View chat = shown(ChatFragment.class);
        return chat == null ? null : chat.findViewById(R.id.list);
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /** A message's author line: the author and how long ago it was written (a wrong time unit gives a 1970 date). */
    private static boolean writtenJustNow(List<String> texts, String author) {
        return texts.stream().anyMatch(t -> t.startsWith(author) && t.endsWith("ago"));
    }

    /** Job 17: the groups screen shows Ada's group with its name, newest message and unread count. */
    @Test
    public void groupsScreenShowsTheMembersGroups() {
        RecyclerView groups = openChat();
        assertEquals("the list, not the empty label, shows", View.VISIBLE, groups.getVisibility());
        assertEquals(1, groups.getChildCount());
        View row = groups.getChildAt(0);
        assertTrue(String.valueOf(texts(row)), texts(row).containsAll(Arrays.asList("Ada and Bob", "Welcome to the sample network!", "1")));
        View networks = main.findViewById(R.id.chat_groups_search_bar);
        assertTrue("the network bar stands above the first row", at(row)[1] >= at(networks)[1] + networks.getHeight());
    }

    /** A search no group matches leaves the list empty: the screen shows its empty label instead. */
    @Test
    public void searchWithoutMatchShowsTheEmptyLabel() {
        RecyclerView groups = openChat();
        EditText search = ((View) groups.getParent().getParent()).findViewById(R.id.search_text_area);
        search.setText("nobody here");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitOnScreen(main, () -> groupList().getAdapter().getItemCount() == 0 && groupList().getVisibility() == View.GONE);
        assertEquals(View.GONE, groupList().getVisibility());
        TextView empty = ((View) groupList().getParent()).findViewById(R.id.empty_label);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.getText().length() > 0);
    }

    /**
     * Job 17: the tapped group shows its messages with their authors and times; the composer refuses an empty
     * message, and a typed one shows and reaches Bob; Bob's message arrives through the socket, shows and is
     * marked read.
     */
    @Test
    public void groupShowsItsMessagesAndExchangesThemWithTheOtherMember() throws IOException {
        assertTrue(String.valueOf(texts(openGroup())), writtenJustNow(texts(chatList()), "Bob Sample"));
        View chat = shown(ChatFragment.class);
        View send = chat.findViewById(R.id.send_btn);
        assertFalse("nothing to send yet", send.isEnabled());
        send.performClick();
        ((EditText) chat.findViewById(R.id.composer_text_area)).setText("See you at nine");
        send.performClick();
        waitOnScreen(main, () -> texts(chatList()).contains("See you at nine"));
        assertTrue(String.valueOf(texts(chatList())), writtenJustNow(texts(chatList()), "Ada Demo"));

        Peer bob = new Peer("bob@example.org", "bob12345");
        waitFor(() -> server.received("/api/chat/send_messages_batch").size() == 1);
        List<String> bobReads = new ArrayList<>();
        for (JsonElement m : bob.form("chat/get_messages", "group_id", String.valueOf(GROUP)).getAsJsonArray("msgs")) {
            bobReads.add(m.getAsJsonObject().get("msg").getAsString());
        }
        assertEquals("the empty send sent nothing", Arrays.asList("Welcome to the sample network!", "See you at nine"), bobReads);

        bob.sendMessage(GROUP, "Nine is fine");
        waitOnScreen(main, () -> texts(chatList()).contains("Nine is fine"));
        Peer ada = new Peer("demo@example.org", "demo1234");
        waitOnScreen(main, () -> unread(ada) == 0);
        assertEquals("Ada's app marked Bob's messages read", 0, unread(ada));
    }

    private static int unread(Peer member) {
        try {
            for (JsonElement g : member.form("chat/get_groups").getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                if (group.get("group_id").getAsLong() == GROUP) return group.get("unread_cnt").getAsInt();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no group " + GROUP);
    }

    /** The attachment view of the newest message that carries one. */
    private static View attachment(View view) {
        View found = null;
        if (view.getVisibility() != View.VISIBLE) return null;
        if (DataBindingUtil.getBinding(view) instanceof ItemChatAttachmentBinding) found = view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = attachment(((ViewGroup) view).getChildAt(i));
            if (inner != null) found = inner;
        }
        return found;
    }

    /**
     * Job 18 on screen: the composer's attach button offers the picker, the picked picture uploads and goes with
     * the message, which shows it, and a tap on it opens the media viewer.
     */
    @Test
    public void composerAttachesAPictureThatOpensInTheMediaViewer() throws IOException {
        openGroup();
        View chat = shown(ChatFragment.class);
        chat.findViewById(R.id.attachment_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        tappable(sheet.getWindow().getDecorView(), "Photo or video").performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the picker opens", picker);
        File picture = new File(app.getFilesDir(), "harbour.png");
        Files.write(picture.toPath(), PICTURE);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        View send = chat.findViewById(R.id.send_btn);
        waitOnScreen(main, send::isEnabled);
        send.performClick();
        waitOnScreen(main, () -> attachment(chatList()) != null);
        Peer bob = new Peer("bob@example.org", "bob12345");
        JsonObject sent = bob.newestMessage(GROUP);
        assertTrue("the message carries the file", sent.has("file"));
        assertTrue(Arrays.equals(PICTURE, bob.file(sent.getAsJsonObject("file").get("file_id").getAsString())));

        attachment(chatList()).performClick();
        Intent opened;
        do {
            opened = shadowOf(app).getNextStartedActivity();
        } while (opened != null && !MediaActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertNotNull("the picture opens in the media viewer", opened);
    }
}
