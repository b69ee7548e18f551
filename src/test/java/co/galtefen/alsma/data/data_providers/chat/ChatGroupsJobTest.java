/*
 * Exercises chat group membership end to end. Groups are created, listed, edited, left and
 * accepted through the IChatDataProvider from the app's component. Each result is then checked
 * from another member's side with Peer, which posts forms to the same server. Calls share one
 * pattern: a suspend call returns a Resource whose status must be SUCCESS, and its error is passed
 * as the assertion message so a failure explains itself. groupOf and memberIds turn the server's
 * chat/get_groups JSON into sorted id lists that compare directly with expected lists. Every test
 * signs in first, and the helpers rely on that.
 */
package co.galtefen.alsma.data.data_providers.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.Resource;
import co.galtefen.alsma.data.Status;
import co.galtefen.alsma.data.data_providers.DataStrategy;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.IItemIdentificable;
import co.galtefen.alsma.data.models.User;
import co.galtefen.alsma.data.models.chat.ChatStream;
import co.galtefen.alsma.data.request.models.GetSynergyStreamsRequest;
import co.galtefen.alsma.data.response.ChatGroupEditResponse;
import co.galtefen.alsma.data.response.ChatStreamsResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;
import co.galtefen.alsma.usecase.RemoveParticipantsFromGroupUseCase;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Groups, invites and contacts, through the chat data provider the chat screens call
 * (ChatContainerFragment, ChatFragment, NewContactsChatFragment) and the SDK calls they make.
 * Ada (person 11) uses the app; Bob (12) and Carol (13) are other members on their own devices.
 */
public class ChatGroupsJobTest extends JobTestBase {

    /**
     * The ids are strings because createChatGroup, acceptInvite and the peer forms all take person
     * ids as strings. The signed-in user is "11".
     */
    private static final String BOB = "12";
    private static final String CAROL = "13";
    /** Ada's and Bob's private chat in the sample. */
    private static final long PRIVATE_CHAT = 501;

    /**
     * The provider is looked up on each call rather than kept in a field, so it always comes from
     * the current app's component.
     */
    private IChatDataProvider chat() {
        return app.getAppComponent().provideChatDataProvider();
    }

    /** The chat screens' people picker (ChatContainerFragmentPeopleSubscriber) starts a chat with the picked ids. */
    private ChatStream createGroup(String... personIds) {
        // getData is read only after SUCCESS is asserted, so a failed create reports its error
        // instead of failing on a null response.
        Resource<? extends CreateChatGroupResponse> created = suspend((s, c) -> chat().createChatGroup(Arrays.asList(personIds), c));
        assertEquals(String.valueOf(created.getError()), Status.SUCCESS, created.getStatus());
        return created.getData().group;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<ChatStream> streams(GetSynergyStreamsRequest request, DataStrategy strategy) {
        // getChatGroups is a suspend function that returns a Flow. The raw types and the
        // Continuation cast let the Java lambda pass the continuation through. The third argument
        // is fixed at 1.
        Flow flow = suspend((s, c) -> chat().getChatGroups(request, 1, strategy, (kotlin.coroutines.Continuation) c));
        // FlowKt.single collects the flow and requires exactly one emission. A strategy that
        // emitted a cached result and then a network result would make it throw.
        Resource<ChatStreamsResponse> got = suspend((s, c) -> FlowKt.single(flow, c));
        assertEquals(String.valueOf(got.getError()), Status.SUCCESS, got.getStatus());
        return got.getData().streams;
    }

    /** The group as a member reads it on the server, or null when it is not among their groups. */
    private static JsonObject groupOf(Peer member, long groupId) throws IOException {
        // group_id is compared as a long, so it matches ChatStream.getIdLong numerically.
        for (JsonElement g : member.form("chat/get_groups").getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("group_id").getAsLong() == groupId) return g.getAsJsonObject();
        }
        return null;
    }

    private static List<String> memberIds(JsonObject group) {
        List<String> ids = new ArrayList<>();
        for (JsonElement u : group.getAsJsonArray("users")) ids.add(u.getAsJsonObject().get("id").getAsString());
        // Sorting makes the comparison ignore the server's order. For example, users 13, 11, 12
        // become [11, 12, 13], which equals Arrays.asList("11", BOB, CAROL).
        Collections.sort(ids);
        return ids;
    }

    private Object localStream(long id) {
        // Reads the Room row directly through the SDK's database, bypassing the provider, so a
        // test can see whether a stream was stored or deleted.
        return suspend((s, c) -> sdk.getSynergyDatabase().streamDao().getStreamById(id, c));
    }

    /** A chat started with two picked people is a new group, which the others have among theirs. */
    @Test
    public void newGroupReachesItsMembers() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");

        ChatStream group = createGroup(BOB, CAROL);

        // A pick of two people must not reuse the existing private chat. A single pick does, as
        // blockedContactIsUnblockedToChat shows.
        assertNotEquals(PRIVATE_CHAT, group.getIdLong());
        JsonObject seenByBob = groupOf(bob, group.getIdLong());
        assertNotNull("Bob has the new group", seenByBob);
        // The creator counts as a member too, so three ids come back.
        assertEquals(Arrays.asList("11", BOB, CAROL), memberIds(seenByBob));
    }

    /**
     * Invites: Bob invites Ada to his group; the new-requests screen lists it as a request
     * (NewContactsStreamsDataProvider's request), and accepting it (NewContactsChatFragment) makes Ada a member.
     */
    @Test
    public void acceptedInviteMakesAMember() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        // The group is created on the server by the peer with only CAROL in it, so the signed-in
        // user is not a member yet and can only arrive through the invite.
        long bobsGroup = bob.form("chat/create_group", "participants", CAROL).get("group_id").getAsLong();
        bob.form("chat/invite_person", "group_id", String.valueOf(bobsGroup), "person_id", "11");

        // The invite exists only on the server, so this request has to reach the network for it to
        // appear.
        List<ChatStream> requests = streams(new GetSynergyStreamsRequest(null, null, 50, true, null, null),
                DataStrategy.CACHE_WITH_NETWORK_FALLBACK);
        assertEquals(1, requests.size());
        ChatStream request = requests.get(0);
        assertEquals(bobsGroup, request.getIdLong());
        // The request carries the inviting group's id and stays flagged as not authorised until it
        // is accepted.
        assertTrue(request.isNotAuthorised());

        // acceptInvite takes the inviter's id as a string. The only other participant in the
        // request is taken to be the inviter.
        String inviter = String.valueOf(((User) request.getParticipantsWithOutMe().get(0)).getMId());
        Resource<?> accepted = suspend((s, c) -> chat().acceptInvite(request, inviter, c));

        assertEquals(String.valueOf(accepted.getError()), Status.SUCCESS, accepted.getStatus());
        // Membership is read from the other member's side, so this checks the server and not only
        // local state.
        assertEquals(Arrays.asList("11", BOB, CAROL), memberIds(groupOf(bob, bobsGroup)));
    }

    /**
     * Blocking (ChatContainerFragment): a blocked person is no contact, a chat with them is refused with
     * the error that offers "unblock and chat", and after unblocking the chat opens.
     */
    @Test
    public void blockedContactIsUnblockedToChat() {
        bootstrapAndSignInAda();
        // The explicit type argument lets getData be called directly on the inferred result of
        // suspend. BOB starts out as a contact.
        assertEquals(Boolean.TRUE, this.<Resource<Boolean>>suspend((s, c) -> chat().isContact(BOB, c)).getData());

        // Blocking goes straight through the SDK's api rather than through the provider. The
        // provider's isContact then reports false.
        Resource<?> blocked = suspend((s, c) -> sdk.getApi().blockContact(BOB, c));
        assertEquals(Status.SUCCESS, blocked.getStatus());
        assertEquals(Boolean.FALSE, this.<Resource<Boolean>>suspend((s, c) -> chat().isContact(BOB, c)).getData());
        Resource<? extends CreateChatGroupResponse> refused = suspend((s, c) -> chat().createChatGroup(Collections.singletonList(BOB), c));
        assertEquals(Status.ERROR, refused.getStatus());
        // The cast requires the error to be an ApiError, and its message must equal the fragment's
        // USER_BLOCKED_ERROR constant.
        assertEquals(ChatContainerFragment.USER_BLOCKED_ERROR, ((ApiError) refused.getError()).getErrorMessage());

        Resource<?> unblocked = suspend((s, c) -> chat().unblockContact(BOB, c));
        assertEquals(Status.SUCCESS, unblocked.getStatus());
        // After unblocking, a single-person pick returns the existing private chat rather than
        // creating a new group.
        assertEquals(PRIVATE_CHAT, createGroup(BOB).getIdLong());
    }

    /**
     * The creator's removal (RemoveParticipantsFromGroupUseCase) takes a member out; ChatFragment's participant
     * edit of a group (not the private chat) adds them back, and the screen shows the group the server returns.
     */
    @Test
    public void creatorRemovesAndEditAddsParticipants() throws IOException {
        bootstrapAndSignInAda();
        Peer carol = new Peer("carol@example.org", "carol123");
        ChatStream team = createGroup(BOB, CAROL);
        // The participants are copied before the removal, so the edit below sends the original
        // list, still including CAROL.
        List<IItemIdentificable> edited = new ArrayList<>(team.getParticipantsWithOutMe());

        // await blocks until the use case has finished, so the removal has reached the server
        // before the peer checks it.
        await(new RemoveParticipantsFromGroupUseCase(team, sdk.getApi(), Collections.singletonList(CAROL)).execute());
        assertNull("Carol is out of the group", groupOf(carol, team.getIdLong()));

        // The edit sends a full participant list, so listing CAROL again adds her back.
        Resource<? extends ChatGroupEditResponse> saved = suspend((s, c) -> chat().editChatGroup(team.getIdLong(), "Team", edited, c));
        assertEquals(String.valueOf(saved.getError()), Status.SUCCESS, saved.getStatus());
        ChatStream shown = saved.getData().getInfo().get(0);
        assertEquals("Team", shown.getName());
        // Three participants: the creator plus the two edited members, as the server returns them.
        assertEquals(3, shown.getParticipants().size());
        assertNotNull("Carol has the group again", groupOf(carol, team.getIdLong()));
    }

    /** ChatDataProvider.leaveGroup drops the stored stream only when the server lets the user leave. */
    @Test
    public void leavingDropsTheStoredGroupOnlyOnSuccess() throws IOException {
        bootstrapAndSignInAda();
        Peer bob = new Peer("bob@example.org", "bob12345");
        ChatStream team = createGroup(BOB, CAROL);
        ChatStream privateChat = null;
        // The loop also keeps the private chat's stream object so that it can be left later, when
        // the server is down.
        for (ChatStream stored : streams(new GetSynergyStreamsRequest(), DataStrategy.NETWORK_ONLY)) { // the group list stores them
            if (stored.getIdLong() == PRIVATE_CHAT) privateChat = stored;
        }
        // This precondition matters: if the group had never been stored, the null check after
        // leaving would prove nothing.
        assertNotNull(localStream(team.getIdLong()));

        Resource<?> left = suspend((s, c) -> chat().leaveGroup(team, c));
        assertEquals(Status.SUCCESS, left.getStatus());
        assertNull(localStream(team.getIdLong()));
        // Checked on the peer's server view: the user's id is gone from the member list.
        assertFalse(memberIds(groupOf(bob, team.getIdLong())).contains("11"));

        // An effectively final copy for the lambda, since privateChat is reassigned inside the
        // loop.
        ChatStream kept = privateChat;
        // With the server down the leave call fails, so the stored private chat must stay.
        stopServerNow();
        Resource<?> failed = suspend((s, c) -> chat().leaveGroup(kept, c));
        assertEquals(Status.ERROR, failed.getStatus());
        assertNotNull("kept while the server has not agreed", localStream(PRIVATE_CHAT));
    }
}
