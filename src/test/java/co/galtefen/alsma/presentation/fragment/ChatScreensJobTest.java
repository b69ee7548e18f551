package co.galtefen.alsma.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.scale.AWTUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import co.galtefen.R;
import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.adapter.chat.DiscussionBoardAdapterWrapper;
import co.galtefen.alsma.presentation.fragment.chat.BlockContactsFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatGroupsFragment;
import co.galtefen.alsma.presentation.fragment.composer.BigComposerEditModeType;
import co.galtefen.alsma.presentation.fragment.composer.BigComposerFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;
import co.galtefen.alsma.presentation.view.spans.bullet_spans.NumberBulletSpan;
import co.galtefen.alsma.presentation.view.text.BigComposerEditText;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBinding;
import co.galtefen.databinding.ItemChatAttachmentBinding;
import im.ene.toro.ToroPlayer;

/**
 * On screen, from MainActivity's Chat item: the groups screen lists the member's groups, and a
 * tapped group opens its chat with the messages (videos among them), whose composer, at the bottom, sends text and
 * pictures and which shows what the other member sends; the groups screen's overflow makes a new group of picked
 * people and shows the block list; the chat's settings rename its group.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatScreensJobTest extends JobTestBase {

    private static final long GROUP = 501;
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    private MainActivity main;

    /** The device's video frame retriever, which Robolectric's lacks: the first frame of the video at a URL. */
    @Implements(MediaMetadataRetriever.class)
    public static class DeviceFrameRetriever {
        private String url;

        @Implementation
        protected void setDataSource(String uri, Map<String, String> headers) {
            url = uri;
        }

        @Implementation
        protected Bitmap getFrameAtTime() throws Exception {
            byte[] video;
            try (InputStream in = new URL(url).openStream()) {
                video = in.readAllBytes();
            }
            BufferedImage frame = AWTUtil.toBufferedImage(FrameGrab.getFrameFromChannel(new ByteBufferSeekableByteChannel(ByteBuffer.wrap(video), video.length), 0));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(frame, "png", png);
            return BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        }
    }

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

    private RecyclerView groupList() {
        View groups = fragmentView(main, ChatGroupsFragment.class);
        return groups == null ? null : groups.findViewById(R.id.group_list);
    }

    private RecyclerView chatList() {
        View chat = fragmentView(main, ChatFragment.class);
        return chat == null ? null : chat.findViewById(R.id.list);
    }

    /** The color a text's character is drawn in: its last set color span's, 0 for none. */
    private static int colorAt(TextView view, int index) {
        ForegroundColorSpan[] spans = ((Spanned) view.getText()).getSpans(index, index + 1, ForegroundColorSpan.class);
        return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
    }

    /** A message's author line: the author and how long ago it was written (a wrong time unit gives a 1970 date). */
    private static boolean writtenJustNow(List<String> texts, String author) {
        return texts.stream().anyMatch(t -> t.startsWith(author) && t.endsWith("ago"));
    }

    /**
     * The groups screen shows Ada's group, in a row as wide as the list, with its name, newest message and
     * unread count, below the network bar, whose search button shows within it and whose networks stand in a row.
     */
    @Test
    public void groupsScreenShowsTheMembersGroups() {
        RecyclerView groups = openChat();
        assertEquals("the list, not the empty label, shows", View.VISIBLE, groups.getVisibility());
        assertEquals(1, groups.getChildCount());
        View row = groups.getChildAt(0);
        assertTrue(String.valueOf(texts(row)), texts(row).containsAll(Arrays.asList("Ada and Bob", "Welcome to the sample network!", "1")));
        assertEquals("the row is as wide as the list", groups.getWidth(), row.getWidth());
        assertShownUncovered(row);
        View networks = main.findViewById(R.id.chat_groups_search_bar);
        assertTrue("the network bar stands above the first row", at(row)[1] >= at(networks)[1] + networks.getHeight());
        View search = networks.findViewById(R.id.search_btn);
        assertShownUncovered(search);
        assertTrue("the search button lies within its bar", at(search)[1] >= at(networks)[1]
                && at(search)[1] + search.getHeight() <= at(networks)[1] + networks.getHeight());
        assertEquals("the networks stand side by side", at(find(networks, "Sample network"))[1], at(find(networks, "All streams"))[1]);
    }

    /** With more groups than a page (50) holds, scrolling to the list's end shows the next page's groups too. */
    @Test
    public void groupsBeyondTheFirstPageShowOnScrolling() throws IOException {
        Peer ada = new Peer("demo@example.org", "demo1234");
        for (int i = 1; i <= 55; i++) ada.form("chat/create_group", "name", "Group " + i, "participants", "[12]");
        openChat();
        waitOnScreen(main, () -> groupList().getAdapter().getItemCount() == 50);
        groupList().scrollToPosition(49);
        waitOnScreen(main, () -> groupList().getAdapter().getItemCount() == 56);
        assertEquals("Ada's 55 new groups and Ada and Bob", 56, groupList().getAdapter().getItemCount());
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
     * The tapped group shows its messages with their authors and times; the composer refuses an empty
     * message, and a typed one shows and reaches Bob; Bob's message arrives through the socket, shows and is
     * marked read, and his styled one shows each part in its color; the composer's big composer takes text with a
     * comparison in it.
     */
    @Test
    public void groupShowsItsMessagesAndExchangesThemWithTheOtherMember() throws IOException {
        assertTrue(String.valueOf(texts(openGroup())), writtenJustNow(texts(chatList()), "Bob Sample"));
        View chat = fragmentView(main, ChatFragment.class);
        View composer = chat.findViewById(R.id.composer_text_area);
        assertShownUncovered(composer);
        View lastMessage = chatList().getChildAt(chatList().getChildCount() - 1);
        assertTrue("the composer is below the last message", at(composer)[1] >= at(lastMessage)[1] + lastMessage.getHeight());
        View bottomMenu = tappable(screen(), "Chat");
        assertTrue("and above the bottom menu", at(composer)[1] + composer.getHeight() <= at(bottomMenu)[1]);
        View send = chat.findViewById(R.id.send_btn);
        assertFalse("nothing to send yet", send.isEnabled());
        send.performClick();
        ((EditText) composer).setText("See you at nine");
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
        bob.sendMessage(GROUP, "<span style=\"color: #C62828; line-height: normal;\">Bob: <span style=\"color: #1565C0;\">see "
                + "<span style=\"color: #2E7D32;\">you</span></span> at <span style=\"color: #1565C0;\">ten</span></span>");
        waitOnScreen(main, () -> texts(chatList()).contains("Bob: see you at ten"));
        TextView colored = (TextView) find(chatList(), "Bob: see you at ten");
        assertEquals("each part in its innermost color", Arrays.asList(0xFFC62828, 0xFF1565C0, 0xFF2E7D32, 0xFFC62828, 0xFF1565C0),
                Arrays.asList(colorAt(colored, 0), colorAt(colored, 5), colorAt(colored, 9), colorAt(colored, 13), colorAt(colored, 16)));

        View expand = chat.findViewById(R.id.big_composer_btn);
        assertShownUncovered(expand);
        expand.performClick();
        waitOnScreen(main, () -> fragmentView(main, BigComposerFragment.class) != null);
        EditText big = find(fragmentView(main, BigComposerFragment.class), BigComposerEditText.class);
        big.setText("Table 5 > 3 < 4");
        assertEquals("the big composer takes a comparison", "Table 5 > 3 < 4", big.getText().toString());
    }

    /** A big composer in that list mode, the text typed into it a character at a time. */
    private static BigComposerEditText typedInto(BigComposerEditModeType mode, String text) {
        BigComposerEditText big = new BigComposerEditText(Robolectric.buildActivity(Activity.class).setup().get());
        big.setEditMode(mode, null, null, null);
        for (char c : text.toCharArray()) big.getText().insert(big.getSelectionStart(), String.valueOf(c));
        return big;
    }

    /** A list undone to an empty big composer and redone comes back with all its text. */
    @Test
    public void bigComposerListUndoneAndRedoneKeepsItsText() {
        BigComposerEditText big = typedInto(BigComposerEditModeType.LIST, "Milk\nEggs");
        big.undo();
        big.undo();
        big.redo();
        big.redo();
        assertTrue(big.getText().toString(), big.getText().toString().contains("Milk\nEggs"));
    }

    /** Each line of a numbered list typed in the big composer is its own item, numbered in turn. */
    @Test
    public void bigComposerNumberedListNumbersEachLine() {
        BigComposerEditText big = typedInto(BigComposerEditModeType.NUMBER_LIST, "Milk\nEggs");
        List<String> items = new ArrayList<>();
        for (NumberBulletSpan span : big.getText().getSpans(0, big.length(), NumberBulletSpan.class)) {
            items.add(big.getText().subSequence(big.getText().getSpanStart(span), big.getText().getSpanEnd(span)) + " " + span.getNumber());
        }
        items.sort(null);
        assertEquals(Arrays.asList("Eggs 2", "Milk 1"), items);
    }

    /** The chat title's subtitle icon, set once the title shows, is drawn at its size; one set before it shows is put in too. */
    @Test
    public void chatTitleSubtitleIconSetAfterItShowsHasItsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatTitleToolbarView title = new ChatTitleToolbarView();
        View view = title.getView(new FrameLayout(activity));
        title.setSubtitleDrawableResId(R.drawable.ic_attachment);
        Drawable icon = rows(view, ChatToolbarTitleViewLayoutBinding.class).get(0).subtitleView.getCompoundDrawablesRelative()[0];
        assertFalse("the icon has a size", icon.getBounds().isEmpty());
        ChatTitleToolbarView early = new ChatTitleToolbarView();
        early.setSubtitleDrawableResId(R.drawable.ic_attachment);
        View earlyView = early.getView(new FrameLayout(activity));
        assertNotNull("an icon set before it shows is put in too",
                rows(earlyView, ChatToolbarTitleViewLayoutBinding.class).get(0).subtitleView.getCompoundDrawablesRelative()[0]);
    }

    /** A reply to a message older than the chat's first page (50 messages) still shows. */
    @Test
    public void replyToAMessageBeyondTheFirstPageShows() throws IOException {
        Peer bob = new Peer("bob@example.org", "bob12345");
        JsonArray before = bob.form("chat/get_messages", "group_id", String.valueOf(GROUP)).getAsJsonArray("msgs");
        String first = before.get(0).getAsJsonObject().get("id").getAsString();
        String answer = bob.form("chat/send_message", "group_id", String.valueOf(GROUP), "msg", "Answering the first one", "parent_message_id", first).get("id").getAsString();
        for (int i = 1; i <= 50; i++) bob.sendMessage(GROUP, "Note " + i);
        bob.form("chat/send_message", "group_id", String.valueOf(GROUP), "msg", "Replying to the first one", "parent_message_id", first);
        bob.form("chat/send_message", "group_id", String.valueOf(GROUP), "msg", "Replying to the answer", "parent_message_id", answer);
        openChat();
        tappable(screen(), "Ada and Bob").performClick();
        waitOnScreen(main, () -> chatList() != null && shownMessages().contains("Note 50"));
        waitOnScreen(main, () -> shownMessages().contains("Replying to the first one"));
        assertTrue(String.valueOf(shownMessages()), shownMessages().contains("Replying to the first one"));
        chatList().scrollToPosition(0); // up to the older page, which holds the replied message
        waitOnScreen(main, () -> shownMessages().contains("Welcome to the sample network!"));
        assertTrue(String.valueOf(shownMessages()), shownMessages().contains("Welcome to the sample network!"));
        assertTrue("the replies stay, now under their messages: " + shownMessages(), shownMessages().containsAll(Arrays.asList("Replying to the first one", "Replying to the answer")));
    }

    /** The texts of the messages the chat's list holds, in its order. */
    private List<String> shownMessages() {
        List<String> out = new ArrayList<>();
        for (ChatMessage m : ((DiscussionBoardAdapterWrapper) chatList().getAdapter()).getMessages()) out.add(m.getMessage());
        return out;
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
     * On screen: the composer's attach button offers the picker, the picked picture uploads and goes with
     * the message, which shows it, and a tap on it opens the media viewer.
     */
    @Test
    public void composerAttachesAPictureThatOpensInTheMediaViewer() throws IOException {
        openGroup();
        attach("harbour.png", PICTURE);
        waitOnScreen(main, () -> attachment(chatList()) != null);
        Peer bob = new Peer("bob@example.org", "bob12345");
        JsonObject sent = bob.newestMessage(GROUP);
        assertTrue("the message carries the file", sent.has("file"));
        assertTrue(Arrays.equals(PICTURE, bob.file(sent.getAsJsonObject("file").get("file_id").getAsString())));

        attachment(chatList()).performClick();
        started(MediaActivity.class);
    }

    /** The user picks the file through the composer's "Photo or video" and sends it; the types the picker is asked for. */
    private List<String> attach(String name, byte[] content) throws IOException {
        View chat = fragmentView(main, ChatFragment.class);
        chat.findViewById(R.id.attachment_btn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        tappable(sheet.getWindow().getDecorView(), "Photo or video").performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the picker opens", picker);
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), content);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        View send = chat.findViewById(R.id.send_btn);
        waitOnScreen(main, send::isEnabled);
        send.performClick();
        Intent asked = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return Arrays.asList(asked.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    /** A video of a few frames of one colour, as a phone records it (H.264 in MP4). */
    private static byte[] video(Color colour) throws IOException {
        File file = File.createTempFile("clip", ".mp4");
        AWTSequenceEncoder encoder = AWTSequenceEncoder.createSequenceEncoder(file, 25);
        BufferedImage frame = new BufferedImage(64, 48, BufferedImage.TYPE_3BYTE_BGR);
        Graphics2D paint = frame.createGraphics();
        paint.setColor(colour);
        paint.fillRect(0, 0, 64, 48);
        for (int i = 0; i < 5; i++) encoder.encodeImage(frame);
        encoder.finish();
        return Files.readAllBytes(file.toPath());
    }

    /** The views of that id in the message rows the chat shows (a row that leaves the list may stay a while, hidden). */
    private List<View> shownInChat(int id) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < chatList().getChildCount(); i++) {
            View found = chatList().getChildAt(i).findViewById(id);
            if (found != null && found.isShown()) shown.add(found);
        }
        return shown;
    }

    /** The popup menu shown last, while it shows. */
    private View popup() {
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        return menu == null || !menu.isShowing() ? null : menu.getContentView();
    }

    /** Taps the menu button, then the item of the popup menu that it opens. */
    private void tapInMenu(View button, String item) {
        assertShownUncovered(button);
        button.performClick();
        waitOnScreen(main, () -> popup() != null);
        tap(popup(), item);
    }

    private void tapInOverflow(String item) {
        tapInMenu(fragmentView(main, ChatContainerFragment.class).findViewById(R.id.more), item);
    }

    /**
     * The groups screen's overflow shows the block list with the contact Ada blocked, whose back returns, and
     * its Add chat makes a group with the two people picked among Ada's contacts (Bob, and Carol, who started a chat
     * with her), which opens.
     */
    @Test
    public void overflowShowsTheBlockListAndMakesAGroupOfPickedPeople() throws IOException {
        new Peer("carol@example.org", "carol123").form("chat/create_group", "participants", "[11]");
        new Peer("demo@example.org", "demo1234").form("chat/block_contact", "person_id", "15");
        openChat();
        tapInOverflow("Block list");
        waitOnScreen(main, () -> find(screen(), "Dan Invited") != null);
        View toolbar = fragmentView(main, BlockContactsFragment.class).findViewById(R.id.toolbar_holder);
        View back = ((ViewGroup) find(toolbar, "Block list").getParent().getParent()).getChildAt(0);
        assertShownUncovered(back);
        back.performClick();
        waitOnScreen(main, () -> find(screen(), "Dan Invited") == null);

        tapInOverflow("Add chat");
        waitOnScreen(main, () -> find(screen(), "Bob Sample") != null && find(screen(), "Carol Sample") != null);
        for (String person : new String[]{"Bob Sample", "Carol Sample"}) {
            View pick = ((ViewGroup) shown(screen(), person).getParent()).getChildAt(0);
            assertShownUncovered(pick);
            pick.performClick();
        }
        tap(screen(), "Select");
        waitOnScreen(main, () -> chatList() != null && texts(screen()).contains("3 People"));
        JsonObject made = new Peer("bob@example.org", "bob12345").form("chat/get_groups").getAsJsonArray("groups").get(0).getAsJsonObject();
        assertEquals("Ada Demo, Bob Sample, Carol Sample", made.get("name").getAsString());
        assertTrue(texts(screen()).contains(made.get("name").getAsString()));
    }

    /** A group of Ada and five others shows four of them in the chat's toolbar, and over the fourth the count of those not shown. */
    @Test
    public void chatToolbarCountsTheParticipantsNotShown() throws IOException {
        new Peer("bob@example.org", "bob12345").form("chat/create_group", "name", "Crew", "participants", "[11,13,14,15,16]");
        openChat();
        waitOnScreen(main, () -> tappable(screen(), "Crew") != null);
        tappable(screen(), "Crew").performClick();
        waitOnScreen(main, () -> chatList() != null && texts(screen()).contains("Crew"));
        ViewGroup widget = fragmentView(main, ChatFragment.class).findViewById(R.id.toolbar_holder).findViewById(R.id.participants_widget);
        Drawable count = ((ImageView) widget.getChildAt(widget.getChildCount() - 1)).getDrawable();
        List<String> drawn = new ArrayList<>();
        count.setBounds(0, 0, 40, 40);
        count.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("1"), drawn);
    }

    /**
     * The chat toolbar's overflow opens the group's settings, whose form renames the group: the chat's title
     * and the groups screen show the new name.
     */
    @Test
    public void groupSettingsRenameTheGroup() {
        openGroup();
        View toolbar = fragmentView(main, ChatFragment.class).findViewById(R.id.toolbar_holder);
        tapInMenu(((ViewGroup) toolbar.findViewWithTag("OVERFLOW")).getChildAt(0), "Settings");
        waitOnScreen(main, () -> find(screen(), "Save") != null && shown(screen(), "Ada and Bob") instanceof EditText);
        EditText name = (EditText) shown(screen(), "Ada and Bob");
        assertShownUncovered(name);
        name.setText("Harbour crew");
        assertShownUncovered(find(screen(), "Save"));
        tap(screen(), "Save");
        waitOnScreen(main, () -> find(screen(), "Save") == null && texts(toolbar).contains("Harbour crew"));
        assertTrue(String.valueOf(texts(toolbar)), texts(toolbar).contains("Harbour crew"));
        main.onBackPressed();
        waitOnScreen(main, () -> groupList() != null && texts(groupList()).contains("Harbour crew"));
        assertTrue(String.valueOf(texts(groupList())), texts(groupList()).contains("Harbour crew"));
    }

    /**
     * With videos: a chat that holds a video message of Bob's opens off Wi-Fi, where none plays by
     * itself; the composer's "Photo or video" asks for videos, and one picked there is sent; both show with their
     * previews (a frame of each) and their play and fullscreen buttons, drawn; a tap on play starts its video, and a
     * fullscreen button opens it in the media viewer.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi", shadows = DeviceFrameRetriever.class)
    public void chatHoldingVideosShowsThemAndOpensThemFullscreen() throws IOException {
        Peer bob = new Peer("bob@example.org", "bob12345");
        String clip = bob.upload("clip.mp4", "video/mp4", video(Color.ORANGE));
        bob.form("chat/send_message", "group_id", String.valueOf(GROUP), "msg", "", "file_id", clip, "guid", "bob-clip");
        openGroup();
        assertTrue("Photo or video asks for videos", attach("sea.mp4", video(Color.CYAN)).contains("video/*"));
        waitOnScreen(main, () -> shownInChat(R.id.preview_play_button).size() == 2 && shownInChat(R.id.fullscreen_button).size() == 2
                && shownInChat(R.id.preview_image_view).stream().allMatch(p -> ((ImageView) p).getDrawable() != null));
        List<View> previews = shownInChat(R.id.preview_image_view);
        assertEquals("both videos show their previews", 2, previews.size());
        for (View preview : previews) {
            Drawable picture = ((ImageView) preview).getDrawable();
            assertTrue("each video shows its preview", picture != null && picture.getIntrinsicWidth() > 0);
        }
        List<View> plays = shownInChat(R.id.preview_play_button);
        List<View> fullscreens = shownInChat(R.id.fullscreen_button);
        assertEquals("both videos show their play buttons", 2, plays.size());
        assertEquals("and their fullscreen buttons", 2, fullscreens.size());
        for (View control : plays) assertShownUncovered(control);
        for (View control : fullscreens) {
            assertShownUncovered(control);
            Drawable drawn = ((ImageView) control).getDrawable();
            assertTrue("each fullscreen button draws", drawn != null && drawn.getIntrinsicWidth() > 0);
        }
        ToroPlayer video = (ToroPlayer) chatList().findContainingViewHolder(plays.get(0));
        plays.get(0).performClick();
        waitOnScreen(main, () -> !plays.get(0).isShown());
        assertTrue("the tapped video plays", video.isPlaying());
        fullscreens.get(1).performClick();
        started(MediaActivity.class);
    }
}
