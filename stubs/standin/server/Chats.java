/*
 * Stand-in for the platform's server (used in place of the real one by the start and the tests): its chat
 * groups, participants, invites, contacts, messages and read marks, and the media (call) chats, pushing
 * chat:message and the other chat events to the sockets of the users they concern.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Chats {

    static final class Message {
        long id;
        long groupId;
        long author;
        String text;
        String guid;
        String created;
        String modified;
        boolean removed;
        String parentId;
        String fileId;
        /** The time the sender's device gave it (ms), by which the app orders and matches its own sent message */
        long dt = System.currentTimeMillis();
    }

    static final class Group {
        long id;
        String name;
        long createdBy;
        String created = PlatformServer.now();
        String updated = created;
        final Set<Long> participants = new LinkedHashSet<>();
        final Set<Long> invited = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
        /** person id to the id of the last message they read */
        final Map<Long, Long> readUpTo = new HashMap<>();
        String mediaChatId;
        /** The network the group was made in (the app's stream list shows the current network's) */
        String networkId;
        final Set<Long> inCall = new LinkedHashSet<>();
    }

    private final PlatformServer server;
    private final Accounts accounts;
    final Map<Long, Group> groups = new LinkedHashMap<>();
    private long nextGroupId = 1000;
    private long nextMessageId = 1;

    Chats(PlatformServer server, Accounts accounts, JsonObject sample) {
        this.server = server;
        this.accounts = accounts;
        for (JsonElement e : sample.getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            Group group = new Group();
            group.id = g.get("id").getAsLong();
            group.name = g.get("name").getAsString();
            for (JsonElement p : g.getAsJsonArray("participants")) group.participants.add(p.getAsLong());
            group.createdBy = group.participants.iterator().next();
            group.networkId = accounts.defaultNetworkId();
            groups.put(group.id, group);
            for (JsonElement m : g.getAsJsonArray("messages")) {
                store(group, m.getAsJsonObject().get("author").getAsLong(), m.getAsJsonObject().get("msg").getAsString(), null);
            }
        }
    }

    private Message store(Group g, long author, String text, String guid) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.groupId = g.id;
        m.author = author;
        m.text = text;
        m.guid = guid == null ? String.valueOf(m.id) : guid;
        m.created = PlatformServer.now();
        m.modified = m.created;
        g.messages.add(m);
        g.updated = m.created;
        g.readUpTo.put(author, m.id);
        return m;
    }

    private static Message byId(Group g, String id) {
        for (Message m : g.messages) {
            if (String.valueOf(m.id).equals(id)) return m;
        }
        return null;
    }

    private Group group(Call c, long person) {
        Group g = groups.get(c.lng("group_id", -1));
        if (g == null) throw new Call.Failure(404, "group_not_found", "No such chat group");
        if (!g.participants.contains(person) && !g.invited.contains(person)) {
            throw new Call.Failure(403, "access_denied", "Not a participant of this group");
        }
        return g;
    }

    private int unread(Group g, long person) {
        long read = g.readUpTo.containsKey(person) ? g.readUpTo.get(person) : 0;
        int n = 0;
        for (Message m : g.messages) {
            if (m.id > read && !m.removed && m.author != person) n++;
        }
        return n;
    }

    int unreadTotal(long person) {
        int n = 0;
        for (Group g : groups.values()) {
            if (g.participants.contains(person)) n += unread(g, person);
        }
        return n;
    }

    JsonObject messageJson(Message m, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("ct_chat_group_id", m.groupId);
        o.addProperty("dt_creation", m.created);
        o.addProperty("dt_modify", m.modified);
        o.addProperty("actual_dt", m.modified);
        o.addProperty("seq_id", m.id);
        o.addProperty("msg", m.removed ? "" : m.text);
        o.addProperty("guid", m.guid);
        Group g = groups.get(m.groupId);
        Long read = g.readUpTo.get(viewer);
        o.addProperty("read", m.author == viewer || (read != null && read >= m.id));
        o.addProperty("is_removed", m.removed);
        o.addProperty("parent_message_id", m.parentId);
        // The thread the app sorts and nests by: the time (ms) and id of each ancestor, then of the message itself
        List<String> trail = new ArrayList<>();
        for (Message p = m; p != null; p = p.parentId == null ? null : byId(g, p.parentId)) {
            trail.addAll(0, Arrays.asList(String.valueOf(p.dt), String.valueOf(p.id)));
        }
        JsonArray parents = new JsonArray();
        for (String t : trail) parents.add(t);
        o.add("parent_messages_ids", parents);
        o.addProperty("depth", trail.size() / 2 - 1);
        Accounts.User author = accounts.userByPerson(m.author);
        if (author != null) o.add("author", author.person());
        if (m.fileId != null) o.add("file", server.content.fileJson(m.fileId));
        return o;
    }

    JsonObject groupJson(Group g, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("group_id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("unread_cnt", unread(g, viewer));
        o.addProperty("created_dt", g.created);
        o.addProperty("updated_dt", g.updated);
        o.addProperty("actual_dt", g.updated);
        o.addProperty("created_by", g.createdBy);
        o.addProperty("users_count", g.participants.size());
        o.addProperty("media_chat_id", g.mediaChatId);
        // the form a group's settings open (the sample's group settings view), which each group names
        JsonObject settings = server.content.view(null, "chat_group_settings");
        o.add("on_click_view_id", settings == null ? null : settings.get("view_id"));
        JsonArray networks = new JsonArray();
        networks.add(g.networkId);
        o.add("network_ids", networks);
        // NotAuthStatus read by its ordinal: NORMAL, or NOT_AUTH for an invite the viewer has not accepted
        o.addProperty("not_auth", g.invited.contains(viewer) ? 1 : 0);
        o.addProperty("is_allowed_to_see_stream", g.participants.contains(viewer) || g.invited.contains(viewer));
        for (int i = g.messages.size() - 1; i >= 0; i--) {
            Message m = g.messages.get(i);
            if (m.removed) continue;
            o.addProperty("last_msg_txt", m.text);
            o.addProperty("last_msg_dt", m.created);
            o.addProperty("last_seq_id", m.id);
            break;
        }
        JsonArray users = new JsonArray();
        for (long p : g.participants) {
            Accounts.User u = accounts.userByPerson(p);
            if (u != null) users.add(u.person());
        }
        o.add("users", users);
        return o;
    }

    /** Sends an event to every session of the group's participants (and invitees), but the sender's. */
    private void pushToGroup(Group g, String event, long except, JsonObject data) {
        Set<Long> persons = new LinkedHashSet<>(g.participants);
        persons.addAll(g.invited);
        for (long p : persons) {
            if (p == except) continue;
            Accounts.User u = accounts.userByPerson(p);
            if (u != null && !u.blocked.contains(except)) server.push(u, event, data);
        }
    }

    private void pushBadge(Group g, long except) {
        for (long p : g.participants) {
            Accounts.User u = accounts.userByPerson(p);
            if (p == except || u == null) continue;
            server.push(u, "system:badge_count_update", server.content.badge("chat", u));
        }
    }

    JsonObject getGroups(Call c) {
        // A visitor who has not signed in belongs to no group.
        long me = c.session().user == null ? -1 : c.user().personId;
        String search = c.str("search_value");
        String since = c.str("since_time");
        long only = c.lng("group_id", -1);
        List<Group> found = new ArrayList<>();
        int unread = 0;
        int invites = 0;
        for (Group g : groups.values()) {
            if (g.invited.contains(me)) invites++;
            if (!g.participants.contains(me) && !g.invited.contains(me)) continue;
            unread += g.participants.contains(me) ? unread(g, me) : 0;
            if (only >= 0 && g.id != only) continue;
            if (c.lng("not_auth", 0) == 1 && !g.invited.contains(me)) continue;
            if (search != null && !g.name.toLowerCase().contains(search.toLowerCase())) continue;
            if (since != null && g.updated.compareTo(PlatformServer.isoTime(since)) < 0) continue;
            found.add(g);
        }
        found.sort((a, b) -> b.updated.compareTo(a.updated));
        int limit = (int) c.lng("limit", 50);
        int page = Math.max(1, (int) c.lng("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && i < page * limit; i++) list.add(groupJson(found.get(i), me));
        JsonObject out = new JsonObject();
        out.add("groups", list);
        out.addProperty("unread_cnt", unread);
        out.addProperty("unread_invites_cnt", invites);
        out.addProperty("row_count", limit);
        out.addProperty("page", page);
        out.addProperty("page_count", limit == 0 ? 0 : (found.size() + limit - 1) / limit);
        out.addProperty("last_actual_dt", PlatformServer.now());
        out.addProperty("last_seq_id", nextMessageId - 1);
        return out;
    }

    JsonObject getMessages(Call c) {
        long me = c.user().personId;
        Group g = group(c, me);
        long before = c.lng("last_message_id", Long.MAX_VALUE);
        boolean newer = "down".equalsIgnoreCase(c.str("load_direction")) || "forward".equalsIgnoreCase(c.str("load_direction"));
        String search = c.str("search");
        String since = c.str("since_time");
        int limit = (int) c.lng("limit", 50);
        List<Message> picked = new ArrayList<>();
        for (Message m : g.messages) {
            if (newer ? m.id <= before && before != Long.MAX_VALUE : m.id >= before) continue;
            if (search != null && (m.removed || !m.text.toLowerCase().contains(search.toLowerCase()))) continue;
            if (since != null && m.modified.compareTo(PlatformServer.isoTime(since)) < 0) continue;
            picked.add(m);
        }
        List<Message> page = newer ? picked.subList(0, Math.min(limit, picked.size()))
                : picked.subList(Math.max(0, picked.size() - limit), picked.size());
        JsonArray msgs = new JsonArray();
        for (Message m : page) msgs.add(messageJson(m, me));
        JsonObject out = new JsonObject();
        out.add("msgs", msgs);
        out.addProperty("limit", limit);
        out.addProperty("last_message_id", page.isEmpty() ? null : String.valueOf(page.get(0).id));
        out.addProperty("last_actual_dt", PlatformServer.now());
        out.addProperty("last_seq_id", nextMessageId - 1);
        return out;
    }

    JsonObject getUnread(Call c) {
        long me = c.user().personId;
        Group g = group(c, me);
        long read = g.readUpTo.containsKey(me) ? g.readUpTo.get(me) : 0;
        JsonArray msgs = new JsonArray();
        for (Message m : g.messages) {
            if (m.id > read && m.author != me && !m.removed && msgs.size() < c.lng("limit", 50)) msgs.add(messageJson(m, me));
        }
        JsonObject out = new JsonObject();
        out.add("messages", msgs);
        return out;
    }

    private JsonObject send(Accounts.User me, Group g, JsonObject in) {
        if (!g.participants.contains(me.personId)) throw new Call.Failure(403, "access_denied", "Not a participant");
        String guid = in.has("guid") && !in.get("guid").isJsonNull() ? in.get("guid").getAsString() : null;
        for (Message m : g.messages) {
            if (guid != null && guid.equals(m.guid)) return messageJson(m, me.personId);
        }
        Message m = store(g, me.personId, in.has("msg") && !in.get("msg").isJsonNull() ? in.get("msg").getAsString() : "", guid);
        if (in.has("parent_message_id") && !in.get("parent_message_id").isJsonNull()) m.parentId = in.get("parent_message_id").getAsString();
        if (in.has("parent_guid") && !in.get("parent_guid").isJsonNull()) {
            for (Message parent : g.messages) {
                if (parent.guid.equals(in.get("parent_guid").getAsString())) m.parentId = String.valueOf(parent.id);
            }
        }
        if (in.has("file_id") && !in.get("file_id").isJsonNull()) m.fileId = in.get("file_id").getAsString();
        if (in.has("dt") && !in.get("dt").isJsonNull()) m.dt = in.get("dt").getAsLong();
        JsonObject json = messageJson(m, -1);
        pushToGroup(g, "chat:message", me.personId, json);
        // the sender's devices get it too: the app puts the server's copy in place of the message it showed
        server.push(me, "chat:message", messageJson(m, me.personId));
        pushBadge(g, me.personId);
        return messageJson(m, me.personId);
    }

    JsonObject sendMessage(Call c) {
        Accounts.User me = c.user();
        Group g = group(c, me.personId);
        if ("video".equalsIgnoreCase(c.str("type"))) {
            JsonObject data = new JsonObject();
            data.addProperty("group_id", g.id);
            data.addProperty("media_chat_id", c.str("media_chat_id"));
            data.addProperty("msg", c.str("msg"));
            data.addProperty("guid", c.str("guid"));
            data.add("author", me.person());
            Accounts.User to = accounts.userByPerson(c.lng("to_person_id", -1));
            if (to != null) server.push(to, "chat:message:video", data);
            else pushToGroup(g, "chat:message:video", me.personId, data);
            return new JsonObject();
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", send(me, g, c.p).get("id").getAsLong());
        return out;
    }

    JsonObject sendBatch(Call c) {
        Accounts.User me = c.user();
        JsonArray sent = new JsonArray();
        for (JsonElement e : c.arr("messages")) {
            JsonObject in = e.getAsJsonObject();
            Group g = groups.get(in.get("group_id").getAsLong());
            if (g == null) throw new Call.Failure(404, "group_not_found", "No such chat group");
            sent.add(send(me, g, in));
        }
        JsonObject out = new JsonObject();
        out.add("msgs", sent);
        return out;
    }

    JsonObject markAsRead(Call c) {
        long me = c.user().personId;
        Group g = group(c, me);
        long upTo = g.readUpTo.containsKey(me) ? g.readUpTo.get(me) : 0;
        JsonArray ids = c.arr("msgs");
        for (JsonElement id : ids) upTo = Math.max(upTo, id.getAsLong());
        if (ids.size() == 0 && !g.messages.isEmpty()) upTo = g.messages.get(g.messages.size() - 1).id;
        g.readUpTo.put(me, upTo);
        JsonObject data = new JsonObject();
        data.addProperty("stream_id", String.valueOf(g.id));
        data.addProperty("msg_id", String.valueOf(upTo));
        data.addProperty("all_marked", unread(g, me) == 0);
        pushToGroup(g, "stream:msg_marked_as_read", me, data);
        return new JsonObject();
    }

    private Message own(Call c, Group g, long me) {
        for (Message m : g.messages) {
            if (String.valueOf(m.id).equals(c.str("id")) || (m.guid.equals(c.str("id")))) {
                if (m.author != me) throw new Call.Failure(403, "access_denied", "Not your message");
                return m;
            }
        }
        throw new Call.Failure(404, "message_not_found", "No such message");
    }

    JsonObject updateMessage(Call c) {
        long me = c.user().personId;
        Group g = group(c, me);
        Message m = own(c, g, me);
        m.text = c.need("msg");
        m.modified = PlatformServer.now();
        pushToGroup(g, "chat:message", me, messageJson(m, -1));
        return new JsonObject();
    }

    JsonObject removeMessage(Call c) {
        long me = c.user().personId;
        Group g = group(c, me);
        Message m = own(c, g, me);
        m.removed = true;
        m.modified = PlatformServer.now();
        pushToGroup(g, "chat:delete_message", me, messageJson(m, -1));
        return new JsonObject();
    }

    private JsonObject parts(Group g, long who, List<Long> added, List<Long> removed) {
        JsonObject data = new JsonObject();
        data.addProperty("group_id", g.id);
        data.addProperty("group_name", g.name);
        // the app reads the acting and the added or removed members as persons
        data.add("who", accounts.userByPerson(who).person());
        JsonArray add = new JsonArray();
        for (long p : added) add.add(accounts.userByPerson(p).person());
        JsonArray del = new JsonArray();
        for (long p : removed) del.add(accounts.userByPerson(p).person());
        data.add("new_users", add);
        data.add("del_users", del);
        JsonObject info = new JsonObject();
        info.addProperty("id", g.id);
        info.addProperty("created_dt", g.created);
        JsonArray all = new JsonArray();
        for (long p : g.participants) all.add(p);
        info.add("participants", all);
        data.add("group_info", info);
        return data;
    }

    JsonObject createGroup(Call c) {
        Accounts.User me = c.user();
        List<Long> persons = new ArrayList<>();
        for (JsonElement p : c.arr("participants")) {
            if (accounts.userByPerson(p.getAsLong()) == null) throw new Call.Failure(404, "person_not_found", "No person " + p);
            if (me.blocked.contains(p.getAsLong())) throw new Call.Failure(403, "user_is_blocked", "user_is_blocked");
            if (p.getAsLong() != me.personId) persons.add(p.getAsLong());
        }
        if (c.str("name") == null && persons.size() == 1) {
            for (Group g : groups.values()) {
                if (g.participants.size() == 2 && g.participants.contains(me.personId) && g.participants.contains(persons.get(0))) {
                    return created(g, me);
                }
            }
        }
        Group g = new Group();
        g.id = nextGroupId++;
        g.createdBy = me.personId;
        g.networkId = c.session().networkId;
        g.participants.add(me.personId);
        g.participants.addAll(persons);
        StringBuilder name = new StringBuilder();
        for (long p : g.participants) name.append(name.length() == 0 ? "" : ", ").append(accounts.userByPerson(p).name());
        g.name = c.str("name") != null ? c.str("name") : name.toString();
        groups.put(g.id, g);
        pushToGroup(g, "chat:update_parts", me.personId, parts(g, me.personId, persons, new ArrayList<Long>()));
        return created(g, me);
    }

    private JsonObject created(Group g, Accounts.User me) {
        JsonObject out = new JsonObject();
        out.addProperty("group_id", g.id);
        out.add("info", groupJson(g, me.personId));
        return out;
    }

    JsonObject editGroup(Call c) {
        long me = c.user().personId;
        Group g = group(c, me);
        if (c.str("name") != null) g.name = c.str("name");
        List<Long> added = new ArrayList<>();
        for (JsonElement p : c.arr("participants")) {
            if (accounts.userByPerson(p.getAsLong()) != null && g.participants.add(p.getAsLong())) added.add(p.getAsLong());
        }
        g.updated = PlatformServer.now();
        pushToGroup(g, "chat:update_parts", me, parts(g, me, added, new ArrayList<Long>()));
        JsonArray info = new JsonArray();
        info.add(groupJson(g, me));
        JsonObject out = new JsonObject();
        out.add("info", info);
        return out;
    }

    private JsonObject removeFrom(Group g, long who, List<Long> persons) {
        List<Long> removed = new ArrayList<>();
        for (long p : persons) {
            if (g.participants.remove(p)) removed.add(p);
        }
        g.updated = PlatformServer.now();
        JsonObject data = parts(g, who, new ArrayList<Long>(), removed);
        pushToGroup(g, "chat:update_parts", who, data);
        for (long p : removed) {
            Accounts.User u = accounts.userByPerson(p);
            if (u != null && p != who) server.push(u, "chat:update_parts", data);
        }
        return new JsonObject();
    }

    JsonObject leaveGroup(Call c) {
        long me = c.user().personId;
        List<Long> one = new ArrayList<>();
        one.add(me);
        return removeFrom(group(c, me), me, one);
    }

    JsonObject removeParticipants(Call c) {
        long me = c.user().personId;
        Group g = group(c, me);
        if (g.createdBy != me) throw new Call.Failure(403, "access_denied", "Only the group's creator removes participants");
        List<Long> persons = new ArrayList<>();
        for (JsonElement p : c.arr("participants")) persons.add(p.getAsLong());
        return removeFrom(g, me, persons);
    }

    JsonObject invitePerson(Call c) {
        Accounts.User me = c.user();
        Group g = group(c, me.personId);
        Accounts.User invitee = accounts.userByPerson(c.lng("person_id", -1));
        if (invitee == null) throw new Call.Failure(404, "person_not_found", "No such person");
        if (invitee.blocked.contains(me.personId)) throw new Call.Failure(403, "blocked", "This person blocked you");
        g.invited.add(invitee.personId);
        Message m = store(g, me.personId, me.name() + " invited " + invitee.name(), null);
        server.push(invitee, "chat:message:invite", messageJson(m, invitee.personId));
        return new JsonObject();
    }

    JsonObject acceptInvite(Call c) {
        Accounts.User me = c.user();
        Group g = group(c, me.personId);
        if (!g.invited.remove(me.personId)) throw new Call.Failure(404, "invite_not_found", "No invite to this group");
        g.participants.add(me.personId);
        Message m = store(g, me.personId, me.name() + " joined", null);
        pushToGroup(g, "chat:message:accept_invite", me.personId, messageJson(m, -1));
        return new JsonObject();
    }

    JsonObject deleteInvite(Call c, boolean block) {
        Accounts.User me = c.user();
        Group g = group(c, me.personId);
        if (!g.invited.remove(me.personId)) throw new Call.Failure(404, "invite_not_found", "No invite to this group");
        if (block) me.blocked.add(c.str("person_id") != null ? c.lng("person_id", -1) : g.createdBy);
        return new JsonObject();
    }

    /** The member's contacts: those who share a group with the member and whom the member neither blocked nor removed. */
    private Set<Long> contactIds(Accounts.User me) {
        Set<Long> persons = new LinkedHashSet<>();
        for (Group g : groups.values()) {
            if (g.participants.contains(me.personId)) persons.addAll(g.participants);
        }
        persons.removeAll(me.blocked);
        persons.removeAll(me.removedContacts);
        return persons;
    }

    JsonObject isContact(Call c) {
        JsonObject out = new JsonObject();
        out.addProperty("is_contact", contactIds(c.user()).contains(c.lng("person_id", -1)));
        return out;
    }

    JsonObject contact(Call c, String action) {
        Accounts.User me = c.user();
        long other = c.lng("person_id", -1);
        if (accounts.userByPerson(other) == null) throw new Call.Failure(404, "person_not_found", "No such person");
        if (action.equals("block")) me.blocked.add(other);
        if (action.equals("unblock")) me.blocked.remove(other);
        if (action.equals("delete")) me.removedContacts.add(other);
        return new JsonObject();
    }

    JsonObject usersDiff(Call c) {
        Accounts.User me = c.user();
        String since = c.str("since_time");
        Set<Long> persons = new LinkedHashSet<>();
        for (JsonElement id : c.arr("stream_ids")) {
            Group g = groups.get(id.getAsLong());
            if (g != null && g.participants.contains(me.personId)) persons.addAll(g.participants);
        }
        JsonArray ids = new JsonArray();
        for (long p : persons) {
            Accounts.User u = accounts.userByPerson(p);
            if (u != null && (since == null || u.updatedDt.compareTo(PlatformServer.isoTime(since)) >= 0)) ids.add(String.valueOf(p));
        }
        JsonObject out = new JsonObject();
        out.add("persons_ids", ids);
        out.addProperty("actual_dt_ts", System.currentTimeMillis());
        return out;
    }

    /**
     * The people of a member's contact lists, as the list views that select them show them (chat_contacts_confirmed,
     * the people picker of a new chat: the member's contacts, as is_contact tells them; chat_contacts_blocked, the
     * block list: those the member blocked).
     */
    List<JsonObject> contacts(Accounts.User me, String selector) {
        Set<Long> persons = new LinkedHashSet<>(selector.equals("chat_contacts_blocked") ? me.blocked : contactIds(me));
        persons.remove(me.personId);
        List<JsonObject> out = new ArrayList<>();
        for (long p : persons) {
            Accounts.User u = accounts.userByPerson(p);
            if (u == null) continue;
            JsonObject item = u.person();
            JsonArray titles = new JsonArray();
            titles.add(u.name());
            titles.add(u.email);
            item.add("titles", titles);
            out.add(item);
        }
        return out;
    }

    /** The member's groups as the group settings form reads them (chat_groups): each one's id and name. */
    List<JsonObject> groupItems(Accounts.User me) {
        List<JsonObject> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (!g.participants.contains(me.personId)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(g.id));
            item.addProperty("name", g.name);
            out.add(item);
        }
        return out;
    }

    /** The group settings form's submit: the member renames the group, and its members are told. */
    JsonObject rename(Accounts.User me, long groupId, JsonElement name) {
        Group g = groups.get(groupId);
        if (g == null || !g.participants.contains(me.personId)) throw new Call.Failure(404, "group_not_found", "No such chat group");
        // a text field sends its text in each data language ({tid, value: [{lang_id, value}]}): the first
        if (name != null && name.isJsonObject() && name.getAsJsonObject().get("value") instanceof JsonArray) {
            JsonArray texts = name.getAsJsonObject().getAsJsonArray("value");
            name = texts.size() == 0 ? null : texts.get(0).getAsJsonObject().get("value");
        }
        if (name != null && name.isJsonPrimitive() && !name.getAsString().isEmpty()) g.name = name.getAsString();
        g.updated = PlatformServer.now();
        // every member's app, the renamer's too, takes the group anew from this event
        pushToGroup(g, "chat:update_parts", -1, parts(g, me.personId, new ArrayList<Long>(), new ArrayList<Long>()));
        JsonObject out = new JsonObject();
        out.addProperty("id", String.valueOf(g.id));
        out.addProperty("item_id", String.valueOf(g.id));
        return out;
    }

    // ---- media chats (calls) ----

    private JsonObject command(Group g, long sender, String command) {
        JsonObject data = new JsonObject();
        data.addProperty("sender_id", sender);
        data.addProperty("media_chat_id", g.mediaChatId);
        data.addProperty("group_id", g.id);
        data.addProperty("command", command);
        return data;
    }

    JsonObject createMediaChat(Call c) {
        long me = c.user().personId;
        Group g = group(c, me);
        if (g.mediaChatId == null) {
            g.mediaChatId = "mc-" + g.id + "-" + System.currentTimeMillis();
            g.inCall.clear();
            pushToGroup(g, "media_chat:command", me, command(g, me, "create_chat"));
        }
        g.inCall.add(me);
        JsonObject out = new JsonObject();
        out.addProperty("media_chat_id", g.mediaChatId);
        return out;
    }

    private Group call(Call c, long me) {
        Group g = group(c, me);
        if (g.mediaChatId == null || !g.mediaChatId.equals(c.str("media_chat_id"))) {
            throw new Call.Failure(404, "media_chat_not_found", "No such call");
        }
        return g;
    }

    JsonObject userReady(Call c) {
        long me = c.user().personId;
        Group g = call(c, me);
        if (g.inCall.add(me)) {
            // each member already in the call is told to make the newcomer an offer (do_offer, sent by the newcomer)
            for (long other : g.inCall) {
                Accounts.User u = accounts.userByPerson(other);
                if (other != me && u != null) server.push(u, "media_chat:command", command(g, me, "do_offer"));
            }
        }
        return new JsonObject();
    }

    JsonObject offer(Call c) {
        long me = c.user().personId;
        Group g = call(c, me);
        pushToGroup(g, "media_chat:command", me, command(g, me, "do_offer"));
        return new JsonObject();
    }

    JsonObject userReject(Call c) {
        long me = c.user().personId;
        Group g = call(c, me);
        g.inCall.remove(me);
        if (g.inCall.size() <= 1) {
            // every member's chat, the closer's too, learns that the group has no call any more
            pushToGroup(g, "media_chat:command", -1, command(g, me, "close_chat"));
            g.mediaChatId = null;
            g.inCall.clear();
        }
        return new JsonObject();
    }
}
