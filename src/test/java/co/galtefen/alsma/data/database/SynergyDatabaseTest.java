/*
 * Writes rows to the Room database and reads them back, through ChatLocalDataSource and through
 * the string resources DAO. The chat test runs one scenario in order on stream 5: messages with an
 * author and an attachment, the read marks, the offline queue, the view state with its reply
 * parent, the last-online row and the recent emojis. Later steps depend on the messages saved
 * first. The second test stores two languages of one string id and reads them back by id and
 * language.
 */
package co.galtefen.alsma.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.data_providers.chat.ChatLocalDataSource;
import co.galtefen.alsma.data.data_providers.chat.RecentEmoji;
import co.galtefen.alsma.data.database.stringResources.StringResourcesDao;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatAttachment;
import co.galtefen.alsma.data.models.chat.ChatMessage;
import co.galtefen.alsma.data.models.chat.LastTimeOnline;
import co.galtefen.alsma.data.models.chat.OfflineChatMessage;
import co.galtefen.alsma.data.models.chat.view.StreamViewState;
import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.data.response.ChatMessagesResponse;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The app's Room database (built by SynergySDK in the App's Dagger graph) keeps what the chat's local store and the
 * string cache write, through the DAOs' generated implementations.
 */
public class SynergyDatabaseTest extends JobTestBase {

	private static ChatMessage message(long id, String guid, String text) {
		// Builds a message in stream 5 whose timestamp ends in the digit id % 10. For example, id
		// 11 gives 1 and id 12 gives 2, so the two saved messages differ in time.
		ChatMessage message = new ChatMessage(id, 5L, "2026-01-02T10:00:0" + id % 10 + "Z", null, null, null, null, text,
				false, 0, guid, null, null, null, null);
		return message;
	}

	@Test
	public void chatRowsComeBackWithTheirRelations() {
		// Built directly over the SDK, so only the data source and the database are involved.
		ChatLocalDataSource local = new ChatLocalDataSource(sdk);
		User bob = new User();
		bob.setMId(3L);
		bob.setName("Bob");
		ChatMessage first = message(11, "g11", "Hi");
		first.setAuthor(bob);
		first.setAttachment(new ChatAttachment("f1", "photo.png", null, null, "image/png", null, 1, 1, null, null));
		ChatMessage second = message(12, "g12", "There");
		suspend((s, c) -> local.saveMessages(5L, Arrays.asList(first, second), c));

		ChatMessagesResponse response = suspend((s, c) -> local.getChatMessages(5L, c));
		List<ChatMessage> stored = response.chatMessages;
		// The message is found by id because the order of the stored list is not asserted.
		ChatMessage hi = stored.stream().filter(m -> m.getId() == 11).findFirst().get();
		assertEquals(2, stored.size());
		assertEquals("Bob", hi.getAuthor().getName());
		assertEquals("photo.png", hi.getAttachment().getFileName());
		// The first call marks both saved messages read and returns 2. A second call finds none
		// left unread and returns 0.
		assertEquals(2, (int) suspend((s, c) -> local.setReadMessagesForStream(5L, c)));
		assertEquals(0, (int) suspend((s, c) -> local.setReadMessagesForStream(5L, c)));

		// the offline queue holds the unsent message until it is removed
		ChatMessage draft = message(0, "local-1", "Later");
		// The draft has id 0, and it is later removed by its guid rather than by id.
		suspend((s, c) -> local.saveOfflineMessage(new OfflineChatMessage(draft), c));
		List<OfflineChatMessage> queued = suspend((s, c) -> local.getOfflineMessages(c));
		assertEquals(Arrays.asList("Later"), queued.stream().map(q -> q.getMessage().getMessage()).collect(Collectors.toList()));
		suspend((s, c) -> local.removeOfflineMessage("local-1", c));
		queued = suspend((s, c) -> local.getOfflineMessages(c));
		assertEquals(0, queued.size());

		// a half-written reply keeps the message it answers
		StreamViewState state = new StreamViewState();
		state.setStreamId(5L);
		state.setUnfinishedMessage("draft");
		// The parent is the full message saved earlier, and it is read back with its text.
		state.setUnfinishedMessageParent(first);
		suspend((s, c) -> local.saveStreamViewState(state, c));
		StreamViewState restored = suspend((s, c) -> local.getStreamViewState(5L, c));
		assertEquals("draft", restored.getUnfinishedMessage());
		assertEquals("Hi", restored.getUnfinishedMessageParent().getMessage());
		// A stream with no saved state gives null.
		assertNull(suspend((s, c) -> local.getStreamViewState(6L, c)));

		LastTimeOnline online = new LastTimeOnline();
		// Of the numbers passed, the test reads back 7 as the last sequence id and 100 as the last
		// message time. The others are stored but not asserted.
		suspend((s, c) -> local.updateLastTimeOnline(online, 100L, 7L, 90L, 95L, 80L, null, c));
		LastTimeOnline read = suspend((s, c) -> local.getLastTimeOnline(c));
		assertEquals(Long.valueOf(7L), read.getLastSeqId());
		assertEquals(Long.valueOf(100L), read.getLastMessageActualDt());

		// a bulk save keeps the time an emoji was first used; the list is oldest first
		suspend((s, c) -> local.saveRecentEmojis(Arrays.asList(new RecentEmoji("b", new Date(2000)), new RecentEmoji("a", new Date(1000))), c));
		// Saving b again with a 500 ms date keeps its first-use time of 2000 ms, so a at 1000 ms
		// still comes first. Had the date been replaced, b would sort before a.
		suspend((s, c) -> local.saveRecentEmojis(Arrays.asList(new RecentEmoji("b", new Date(500))), c));
		List<RecentEmoji> emojis = suspend((s, c) -> local.getRecentEmojis(c));
		assertEquals(Arrays.asList("a", "b"), emojis.stream().map(RecentEmoji::getEmojiKey).collect(Collectors.toList()));
	}

	@Test
	public void stringResourcesReadBackByIdAndLanguage() throws Exception {
		StringResourcesDao dao = sdk.getSynergyDatabase().stringResourceDao();
		suspend((s, c) -> {
			// Both rows share string id 7 in different languages, and both are kept, as the size
			// check of 2 shows.
			dao.insertOrUpdate(Arrays.asList(
					new StringResource(0L, 7L, "greeting", 1L, "Hello", null),
					new StringResource(0L, 7L, "greeting", 2L, "Hallo", null)));
			return null;
		});
		// The DAO's lookups are also called inside suspend. Language 2 selects the Hallo row.
		StringResource hallo = suspend((s, c) -> dao.getStringResourceByIdAndLangId(7L, 2L));
		List<StringResource> all = suspend((s, c) -> dao.getStringResources());
		assertEquals("Hallo", hallo.getText());
		assertEquals(2, all.size());
		// A language with no row gives null, not another language's text.
		assertNull(suspend((s, c) -> dao.getStringResourceByIdAndLangId(7L, 3L)));
	}
}
