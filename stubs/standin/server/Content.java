/*
 * Stand-in for the platform's server (used in place of the real one by the start and the tests): the
 * sample instance's views, menus and items, explore with search, filters, order and paging, view
 * submissions and item activities (joining a class's live stream or webinar), webinar pages, badges,
 * uploaded files, the shopping cart with its orders, shipping groups, coupons and payment, schedule
 * items, access-point (/view/gear) operations, event-model module calls and address checks.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Content {

    static final class StoredFile {
        final String id;
        final String name;
        final String type;
        final byte[] bytes;

        StoredFile(String id, String name, String type, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class Order {
        final String id;
        final List<JsonObject> items = new ArrayList<>();
        String coupon;
        int discountPercent;
        String status = "cart";
        final List<JsonObject> payments = new ArrayList<>();
        final Map<String, String> surveySessions = new LinkedHashMap<>();

        Order(String id) {
            this.id = id;
        }
    }

    private final PlatformServer server;
    private final JsonObject sample;
    /** selector name to its items: the sample's, then what the app submitted */
    final Map<String, List<JsonObject>> items = new LinkedHashMap<>();
    final List<JsonObject> activities = new ArrayList<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** cart owner ("u" + user id, or "s" + session id) to the orders, the last one being the open cart */
    final Map<String, List<Order>> orders = new LinkedHashMap<>();
    /** user id to their schedule items */
    final Map<Long, Map<String, JsonObject>> schedules = new LinkedHashMap<>();
    /** access point id (with its form's apuc_id) to its records; every operation is also logged */
    final Map<String, List<JsonObject>> accessPoints = new LinkedHashMap<>();
    final List<JsonObject> operations = new ArrayList<>();
    final List<JsonObject> moduleCalls = new ArrayList<>();
    final Map<Long, Set<String>> opened = new LinkedHashMap<>();
    /** Ids are numbers, as the app reads them (ExploreItemEntity, AlsmSchedule, sensor ids); the sample's stay below. */
    private long nextId = 10_001;

    Content(PlatformServer server, JsonObject sample) {
        this.server = server;
        this.sample = sample;
        JsonObject sampleFiles = sample.getAsJsonObject("files");
        for (String id : sampleFiles.keySet()) {
            JsonObject f = sampleFiles.getAsJsonObject(id);
            files.put(id, new StoredFile(id, text(f, "name"), text(f, "type"), Base64.getDecoder().decode(text(f, "base64"))));
        }
        JsonObject all = sample.getAsJsonObject("items");
        for (String selector : all.keySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : all.getAsJsonArray(selector)) list.add(e.getAsJsonObject().deepCopy());
            items.put(selector, list);
        }
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    // ---- views and menus ----

    JsonObject view(String id, String sn) {
        for (JsonElement e : sample.getAsJsonArray("views")) {
            JsonObject v = e.getAsJsonObject();
            if ((id != null && id.equals(v.get("view_id").getAsString()))
                    || (sn != null && sn.equals(v.get("view_symbolic_name").getAsString()))) {
                return v;
            }
        }
        return null;
    }

    /** A view as the app's view types read it; styles, filters and fields are lists the app iterates. */
    private static JsonObject viewJson(JsonObject v) {
        JsonObject info = v.deepCopy();
        if (!info.has("styles")) info.add("styles", new JsonArray());
        if (!info.has("filters")) info.add("filters", new JsonArray());
        if (!info.has("fields")) info.add("fields", new JsonArray());
        return info;
    }

    JsonObject viewInfo(Call c) {
        c.session();
        JsonObject v = view(c.str("view_id"), c.str("view_sn"));
        if (v == null) throw new Call.Failure(404, "view_not_found", "No such view");
        JsonObject out = new JsonObject();
        out.add("view_info", viewJson(v));
        return out;
    }

    /** The views of the session's context, each with its menu, as SynergySDK.loadViews preloads them. */
    JsonObject viewsByContext(Call c) {
        Accounts.Session s = c.session();
        JsonArray views = new JsonArray();
        for (JsonElement v : sample.getAsJsonArray("views")) {
            JsonObject view = viewJson(v.getAsJsonObject());
            JsonArray menu = menuItems(view, s);
            if (menu.size() > 0) view.add("menu_items", menu);
            views.add(view);
        }
        JsonObject cache = new JsonObject();
        cache.add("views", views);
        JsonArray list = new JsonArray();
        list.add(cache);
        JsonObject out = new JsonObject();
        out.add("views_cache", list);
        out.addProperty("rebuild_cache_dt", PlatformServer.now());
        return out;
    }

    /** The view's menu as a flat list; the app builds the tree from the items' parent ids. */
    private JsonArray menuItems(JsonObject v, Accounts.Session s) {
        JsonObject menus = sample.getAsJsonObject("menus");
        String key = v.get("view_id").getAsString();
        JsonArray list = new JsonArray();
        if (!menus.has(key)) return list;
        for (JsonElement e : menus.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject target = view(item.get("view_id").getAsString(), null);
            if (target != null && target.has("need_auth") && target.get("need_auth").getAsBoolean() && s.user == null) continue;
            if (!item.has("styles")) item.add("styles", new JsonArray());
            if (target != null) item.add("view_info", viewJson(target));
            list.add(item);
        }
        return list;
    }

    JsonObject menu(Call c) {
        Accounts.Session s = c.session();
        JsonObject v = view(c.str("view_id"), c.str("view_sn"));
        if (v == null) throw new Call.Failure(404, "view_not_found", "No such view");
        JsonObject out = new JsonObject();
        out.add("menu_items", menuItems(v, s));
        return out;
    }

    JsonObject badge(String style, Accounts.User user) {
        int total = 0;
        int unread = 0;
        if ("chat".equals(style) && user != null) {
            for (Chats.Group g : server.chats.groups.values()) {
                if (g.participants.contains(user.personId)) total++;
            }
            unread = server.chats.unreadTotal(user.personId);
        } else if ("cart".equals(style) && user != null) {
            for (JsonObject item : cart("u" + user.id).items) total += item.get("quantity").getAsInt();
            unread = total;
        } else if (style != null && items.containsKey(style)) {
            total = items.get(style).size();
            Set<String> seen = user == null ? new HashSet<String>() : opened.getOrDefault(user.id, new HashSet<String>());
            for (JsonObject item : items.get(style)) {
                if (!seen.contains(item.get("id").getAsString())) unread++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("menu_badge_style_value", style);
        out.addProperty("total", total);
        out.addProperty("unread", unread);
        return out;
    }

    JsonObject badgeItems(Call c) {
        return badge(c.str("menu_badge_style_value"), c.session().user);
    }

    JsonObject listItemOpen(Call c) {
        Accounts.User u = c.user();
        String id = c.need("item_id");
        String selector = null;
        for (Map.Entry<String, List<JsonObject>> e : items.entrySet()) {
            for (JsonObject item : e.getValue()) {
                if (item.get("id").getAsString().equals(id)) selector = e.getKey();
            }
        }
        if (selector == null) throw new Call.Failure(404, "item_not_found", "No such item");
        opened.computeIfAbsent(u.id, k -> new HashSet<String>()).add(id);
        return badge(selector, u);
    }

    // ---- explore ----

    private String selector(Call c) {
        String name = c.str("selector_name") != null ? c.str("selector_name") : c.str("selector_sn");
        if (name == null && c.str("selector_id") != null) {
            JsonObject v = view(c.str("selector_id"), null);
            name = v != null && v.has("selector_name") ? v.get("selector_name").getAsString() : c.str("selector_id");
        }
        if (name == null && c.str("view_id") != null) {
            JsonObject v = view(c.str("view_id"), null);
            if (v != null && v.has("selector_name")) name = v.get("selector_name").getAsString();
        }
        return name;
    }

    private static String text(JsonObject item, String field) {
        JsonElement e = item.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean matches(JsonObject item, String search) {
        String s = search.toLowerCase(Locale.ROOT);
        for (String key : item.keySet()) {
            String value = text(item, key);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(s)) return true;
        }
        return false;
    }

    /** The item field a filter of the sample's views filters on (its symbolic_name); null for a filter no view defines. */
    private String filterField(String filterId) {
        for (JsonElement v : sample.getAsJsonArray("views")) {
            JsonElement filters = v.getAsJsonObject().get("filters");
            if (filters == null || !filters.isJsonArray()) continue;
            for (JsonElement f : filters.getAsJsonArray()) {
                if (filterId.equals(text(f.getAsJsonObject(), "id"))) return text(f.getAsJsonObject(), "symbolic_name");
            }
        }
        return null;
    }

    /** The values an item holds under a field (an array's elements, an object's id), or under every field when field is null. */
    private static List<String> values(JsonObject item, String field) {
        List<String> out = new ArrayList<>();
        for (String key : field == null ? item.keySet() : Collections.singleton(field)) {
            JsonElement e = item.get(key);
            if (e == null || e.isJsonNull()) continue;
            for (JsonElement one : e.isJsonArray() ? e.getAsJsonArray() : Collections.singletonList(e)) {
                if (one.isJsonPrimitive()) out.add(one.getAsString());
                else if (one.isJsonObject() && one.getAsJsonObject().has("id")) out.add(text(one.getAsJsonObject(), "id"));
            }
        }
        return out;
    }

    /** A time as the app sends or stores it (ISO with "Z", "+02:00", "+0200" or no zone, a date, or epoch ms/s), in ms; null if it is none. */
    static Long instant(String value) {
        if (value == null) return null;
        if (value.matches("\\d+")) {
            long t = Long.parseLong(value);
            return t < 100_000_000_000L ? t * 1000 : t;
        }
        String v = value.trim().replace(' ', 'T').replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2");
        try {
            return OffsetDateTime.parse(v).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            // a time without a zone is UTC, as the server's times are
        }
        try {
            return v.contains("T") ? LocalDateTime.parse(v).toInstant(ZoneOffset.UTC).toEpochMilli()
                    : LocalDate.parse(v).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A filter as the app's request items send it: {filter_id, items:[{value_id}] or [id], value, from_dt/to_dt,
     * from_value/to_value}, or one named by filter_sn (item_id, scan_code, agenda_calendar). An item passes when the
     * filtered field (the defining view filter's symbolic_name, else any field) holds one of the values or lies in the range.
     */
    private boolean passes(JsonObject item, JsonObject filter) {
        String sn = text(filter, "filter_sn");
        String id = text(filter, "filter_id");
        String field = "item_id".equals(sn) ? "id" : id != null ? filterField(id) : null;
        if (field != null && !item.has(field)) return false;
        List<String> want = new ArrayList<>();
        JsonElement params = filter.get("items");
        if (params != null && params.isJsonArray()) {
            for (JsonElement p : params.getAsJsonArray()) {
                if (p.isJsonPrimitive()) want.add(p.getAsString());
                else if (p.isJsonObject() && text(p.getAsJsonObject(), "value_id") != null) want.add(text(p.getAsJsonObject(), "value_id"));
            }
        }
        if (text(filter, "value") != null) want.add(text(filter, "value"));
        List<String> held = values(item, field);
        if (!want.isEmpty() && Collections.disjoint(want, held)) return false;
        Long fromDt = instant(text(filter, "from_dt"));
        Long toDt = instant(text(filter, "to_dt"));
        if (fromDt != null || toDt != null) {
            List<String> times = field != null ? held : new ArrayList<String>();
            if (field == null) for (String key : new String[]{"from_dt", "start_dt", "dt"}) times.addAll(values(item, key));
            boolean in = false;
            for (String t : times) {
                Long at = instant(t);
                if (at != null && (fromDt == null || at >= fromDt) && (toDt == null || at <= toDt)) in = true;
            }
            if (!in) return false;
        }
        Double from = number(text(filter, "from_value"));
        Double to = number(text(filter, "to_value"));
        if (from != null || to != null) {
            boolean in = false;
            for (String v : held) {
                Double n = number(v);
                if (n != null && (from == null || n >= from) && (to == null || n <= to)) in = true;
            }
            if (!in) return false;
        }
        return true;
    }

    /** Compares two field values as numbers when both are, else as text. */
    private static int compare(String a, String b) {
        Double x = number(a);
        Double y = number(b);
        if (x != null && y != null) return Double.compare(x, y);
        return (a == null ? "" : a).compareTo(b == null ? "" : b);
    }

    /** The field types whose value the app reads into an object of a class with no reader of its own (location, entity, rating, date with no zone, status), which "" is not and null it refuses. */
    private static final Set<String> OBJECT_TYPES = new HashSet<>(Arrays.asList("location", "entity_item", "typeable_entity_item",
            "simple_stars_rate_viewer", "simple_stars_rate_editor", "datetime_without_timezone", "status_selection_activity"));

    JsonObject explore(Call c) {
        Accounts.Session s = c.session();
        String selector = selector(c);
        if ("cart".equals(selector)) return cartExplore(s);
        List<JsonObject> source = new ArrayList<>();
        if (selector != null && selector.startsWith("chat_contacts_") && s.user != null) source.addAll(server.chats.contacts(s.user, selector));
        else if ("chat_groups".equals(selector) && s.user != null) source.addAll(server.chats.groupItems(s.user));
        else if (selector != null && items.containsKey(selector)) source.addAll(items.get(selector));
        else if (selector != null && !selector.equals("schedule")) throw new Call.Failure(404, "selector_not_found", "No selector " + selector);
        if ("schedule".equals(selector) && s.user != null) source.addAll(schedule(s.user).values());
        List<JsonObject> found = new ArrayList<>();
        String itemId = c.str("item_id");
        JsonObject form = view(c.str("view_id"), null);
        // A form opened with no item makes a new one: it comes blank, with none of the stored items' values or ids
        if (itemId == null && form != null && "form_view".equals(text(form, "view_type_sn"))) {
            source.clear();
            source.add(new JsonObject());
        }
        String search = c.str("search_value") != null ? c.str("search_value") : c.str("autocomplete_value");
        if (search == null && c.str("structured_search_value") != null) search = c.str("structured_search_value");
        JsonArray filters = c.arr("filters");
        // The newer scanner sends the scanned code as its scan form's field {qr_code_scanner: {value: [{value, lang_id}]}}: it finds the items holding it, as the scan_code filter does
        JsonElement scanned = fields(c.p.get("fields")).get("qr_code_scanner");
        String code = scanned != null && scanned.isJsonObject() ? text(scanned.getAsJsonObject().getAsJsonArray("value").get(0).getAsJsonObject(), "value") : null;
        for (JsonObject item : source) {
            // the item itself, or (a form's nested list, which sends the form's item) the items under it
            if (itemId != null && !itemId.equals(text(item, "id")) && !itemId.equals(text(item, "parent_id"))) continue;
            if (search != null && !matches(item, search)) continue;
            if (code != null && !values(item, null).contains(code)) continue;
            boolean ok = true;
            for (JsonElement f : filters) {
                if (f.isJsonObject() && !passes(item, f.getAsJsonObject())) ok = false;
            }
            if (ok) found.add(item);
        }
        List<JsonObject> rules = new ArrayList<>();
        for (JsonElement r : c.arr("order_rules")) rules.add(r.getAsJsonObject());
        rules.sort(Comparator.comparingDouble(r -> number(text(r, "sort_index")) == null ? Double.MAX_VALUE : number(text(r, "sort_index"))));
        for (int i = rules.size() - 1; i >= 0; i--) {
            JsonObject rule = rules.get(i);
            final String by = text(rule, "field_name");
            if (by == null) continue;
            Comparator<JsonObject> order = (x, y) -> compare(text(x, by), text(y, by));
            found.sort("desc".equalsIgnoreCase(text(rule, "sort_type")) ? order.reversed() : order);
        }
        int limit = (int) c.lng("limit", 50);
        if (limit <= 0) limit = 50;
        int page = Math.max(1, (int) c.lng("page", 1));
        // A tree pages by the tree id of the last item it holds (null on its first page): the items after that one
        String lastTree = c.str("last_tree_item_id");
        if (lastTree != null) {
            for (int i = 0; i < found.size(); i++) {
                if (lastTree.equals(text(found.get(i), "tree_item_id"))) {
                    found = new ArrayList<>(found.subList(i + 1, found.size()));
                    break;
                }
            }
            page = 1;
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && i < page * limit; i++) {
            JsonObject item = found.get(i).deepCopy();
            if ("schedule".equals(selector)) timed(item);
            // an item with no detail view of its own (a member's own schedule entry) opens its list's
            if (!item.has("on_click_view_id") && form != null && form.has("on_click_view_id")) item.add("on_click_view_id", form.get("on_click_view_id"));
            // A form view's explore answers each of its fields, with an empty value where the item has none (an empty object where the app reads one)
            if (form != null && form.has("fields")) {
                for (JsonElement f : form.getAsJsonArray("fields")) {
                    String name = text(f.getAsJsonObject(), "data_name");
                    if (name != null && !item.has(name)) item.add(name, OBJECT_TYPES.contains(text(f.getAsJsonObject(), "type_name")) ? new JsonObject() : new JsonPrimitive(""));
                }
            }
            if (s.user != null && item.has("id")) {
                for (JsonObject entry : schedule(s.user).values()) {
                    if (text(item, "id").equals(text(entry, "event_id"))) item.addProperty("schedule_item_id", text(entry, "id"));
                }
            }
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        // what the member may do with the answered items, which every list reads: no list of the sample adds or edits in place
        JsonObject access = new JsonObject();
        access.addProperty("can_add", false);
        access.addProperty("can_edit", false);
        out.add("access", access);
        out.addProperty("page", page);
        out.addProperty("page_count", (found.size() + limit - 1) / limit);
        out.addProperty("total_count", found.size());
        return out;
    }

    /**
     * A schedule entry (the sample's from_dt/to_dt, a user's own start_dt/end_dt) with its times as the schedule
     * screens read them: the list's titles and period subline (schedule), the table row's title, dt_from and dt_to
     * fields (calendar_view).
     */
    private static void timed(JsonObject item) {
        Long from = instant(text(item, item.has("from_dt") ? "from_dt" : "start_dt"));
        Long to = instant(text(item, item.has("to_dt") ? "to_dt" : "end_dt"));
        if (from == null || to == null) return;
        JsonObject period = new JsonObject();
        period.addProperty("from_dt", PlatformServer.isoTime(String.valueOf(from)).replace("Z", "+00:00"));
        period.addProperty("to_dt", PlatformServer.isoTime(String.valueOf(to)).replace("Z", "+00:00"));
        JsonObject subline = new JsonObject();
        subline.add("period", period);
        JsonArray sublines = new JsonArray();
        sublines.add(subline);
        item.add("sublines", sublines);
        JsonArray titles = new JsonArray();
        titles.add(text(item, "name"));
        item.add("titles", titles);
        JsonObject title = new JsonObject();
        title.addProperty("lang_id", 1); // the sample's data language
        title.addProperty("value", text(item, "name"));
        JsonArray localized = new JsonArray();
        localized.add(title);
        item.add("title", new JsonObject());
        item.getAsJsonObject("title").add("value", localized);
        for (String key : new String[]{"dt_from", "dt_to"}) {
            JsonObject time = new JsonObject();
            time.addProperty("value", PlatformServer.isoTime(String.valueOf(key.equals("dt_from") ? from : to)));
            item.add(key, time);
        }
    }

    // ---- submissions ----

    private List<JsonObject> selectorOf(Call c) {
        String selector = selector(c);
        if (selector == null || !items.containsKey(selector)) {
            JsonObject v = view(c.str("view_id"), null);
            selector = v != null && v.has("selector_name") ? v.get("selector_name").getAsString() : "submissions";
        }
        return items.computeIfAbsent(selector, k -> new ArrayList<JsonObject>());
    }

    /** Whether the view's selector holds the item (one a form of the view submitted). */
    boolean hasItem(String viewId, String itemId) {
        JsonObject v = view(viewId, null);
        return v != null && v.has("selector_name") && find(items.getOrDefault(v.get("selector_name").getAsString(), new ArrayList<JsonObject>()), itemId) != null;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject item : list) {
            if (id != null && id.equals(text(item, "id"))) return item;
        }
        return null;
    }

    /** The submitted fields as a flat object: an object, or a list of {symbolic_name|id, value}. */
    private static JsonObject fields(JsonElement fields) {
        JsonObject flat = new JsonObject();
        if (fields == null || fields.isJsonNull()) return flat;
        if (fields.isJsonObject()) return fields.getAsJsonObject().deepCopy();
        if (fields.isJsonArray()) {
            for (JsonElement f : fields.getAsJsonArray()) {
                JsonObject field = f.getAsJsonObject();
                String name = text(field, "symbolic_name") != null ? text(field, "symbolic_name") : text(field, "id");
                if (name != null) flat.add(name, field.has("value") ? field.get("value") : field);
            }
        }
        return flat;
    }

    JsonObject submit(Call c) {
        Accounts.Session s = c.session();
        JsonObject v = view(c.str("view_id"), null);
        if (v != null && v.has("need_auth") && v.get("need_auth").getAsBoolean()) c.user();
        List<JsonObject> list = selectorOf(c);
        JsonObject values = fields(c.p.get("fields"));
        // The group settings form renames the member's chat group
        if ("chat_groups".equals(selector(c))) return server.chats.rename(c.user(), c.lng("item_id", -1), values.get("name"));
        JsonObject item = find(list, c.str("item_id"));
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", newId());
            list.add(item);
        }
        // the item keeps its id (a new item its new one), whatever id the fields carry
        for (String key : values.keySet()) {
            if (key.equals("id")) continue;
            // an entity the app sends with its name per language ({id, name: [{lang_id, value}]}) is kept as it reads one, with its name's text
            JsonElement value = values.get(key);
            if (value.isJsonObject() && value.getAsJsonObject().get("name") instanceof JsonArray) value.getAsJsonObject().addProperty("name", shown(value.getAsJsonObject().get("name")));
            item.add(key, value);
        }
        if (!item.has("name")) item.addProperty("name", values.has("title") ? shown(values.get("title")) : "Item " + text(item, "id"));
        item.addProperty("updated_dt", PlatformServer.now());
        if (s.user != null) item.addProperty("author_id", s.user.id);
        server.broadcast("system:refresh_items", refresh(text(item, "id")));
        JsonObject out = new JsonObject();
        out.addProperty("id", text(item, "id"));
        out.addProperty("item_id", text(item, "id"));
        if (v != null && v.has("on_click_view_id")) out.add("on_click_view_id", v.get("on_click_view_id"));
        // Choosing an app mode or a language puts the session in that context, which the answer carries
        String selector = selector(c);
        if ("app_mode".equals(selector) || "languages".equals(selector)) {
            if (selector.equals("app_mode")) s.modeId = text(item, "id");
            else s.langId = text(item, "id");
            out.add("current_state_context", server.accounts.context(s));
        }
        return out;
    }

    /** The text a submitted value shows: per-language texts' ([{lang_id, value}], a text field's {value: [...]}) first, another value its own. */
    private static String shown(JsonElement value) {
        if (value.isJsonObject() && value.getAsJsonObject().get("value") instanceof JsonArray) value = value.getAsJsonObject().get("value");
        if (value.isJsonArray() && value.getAsJsonArray().size() > 0 && value.getAsJsonArray().get(0).isJsonObject()) return text(value.getAsJsonArray().get(0).getAsJsonObject(), "value");
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The system:refresh_items data (RefreshItems): the ids of the items that changed. */
    private static JsonObject refresh(String itemId) {
        JsonObject data = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(itemId);
        data.add("item_ids", ids);
        return data;
    }

    JsonObject submitActivity(Call c) {
        Accounts.Session s = c.session();
        String activity = c.need("activity");
        String id = c.str("item_id");
        JsonObject record = new JsonObject();
        record.addProperty("activity", activity);
        record.addProperty("item_id", id);
        record.addProperty("view_id", c.str("view_id"));
        record.add("fields", fields(c.p.get("fields")));
        record.addProperty("user_id", s.user == null ? null : s.user.id);
        record.addProperty("dt", PlatformServer.now());
        activities.add(record);
        JsonObject out = new JsonObject();
        out.addProperty("item_id", id);
        // the catalog row's add (TableFormEventsHandler.addToCart) sends its field's data name, shopping_cart
        if (activity.equals("add_to_cart") || activity.equals("shopping_cart")) {
            JsonObject product = find(items.get("products"), id);
            if (product == null) throw new Call.Failure(404, "item_not_found", "No such product");
            JsonObject oi = addToCart(owner(s), product, (int) Math.max(1, c.lng("quantity", 1)));
            out.addProperty("id", text(oi, "order_item_id"));
            return out;
        }
        List<JsonObject> list = selectorOf(c);
        JsonObject item = find(list, id);
        if (item == null) throw new Call.Failure(404, "item_not_found", "No such item");
        if (activity.equals("delete") || activity.equals("remove")) list.remove(item);
        else if (activity.equals("activate") || activity.equals("deactivate")) item.addProperty("active", activity.equals("activate"));
        else item.addProperty("last_activity", activity);
        for (Map.Entry<String, JsonElement> f : record.getAsJsonObject("fields").entrySet()) item.add(f.getKey(), f.getValue());
        if (activity.equals("schedule") || activity.equals("unschedule")) item.addProperty("scheduled", activity.equals("schedule"));
        // Joining a class: its live stream (from its start, the seconds since it began) or its webinar's page, on this server
        if (activity.equals("join_live_stream") && item.has("live_url")) {
            out.addProperty("live_url", server.url() + text(item, "live_url").substring(1));
            out.addProperty("offset", (System.currentTimeMillis() - instant(text(item, "from_dt"))) / 1000);
        }
        if (activity.equals("join_webinar") && item.has("is_zoom_webinar")) {
            out.addProperty("is_zoom_webinar", true);
            out.addProperty("redirect_url", server.url() + "api/webinar/" + id);
        }
        server.broadcast("system:refresh_items", refresh(id));
        out.addProperty("id", id);
        return out;
    }

    /** A webinar class's page, where joining it sends the member to sign in to the webinar. */
    String webinarPage(String id) {
        JsonObject item = find(items.get("schedule"), id);
        if (item == null || !item.has("is_zoom_webinar")) throw new Call.Failure(404, "webinar_not_found", "No such webinar");
        return "<html><head><title>" + text(item, "name") + "</title></head><body><h1>" + text(item, "name")
                + "</h1><p>Starts " + text(item, "from_dt") + ". Sign in to join the webinar.</p></body></html>";
    }

    // ---- files ----

    JsonObject upload(Call c, String baseUrl) {
        c.session();
        if (c.fileBytes == null) throw new Call.Failure(400, "file_missing", "No file part");
        // The server types a file by its name, as the app labels every upload image/jpeg
        String type = c.fileName == null ? null : URLConnection.guessContentTypeFromName(c.fileName);
        StoredFile f = new StoredFile(newId(), c.fileName, type != null ? type : c.fileType, c.fileBytes);
        files.put(f.id, f);
        JsonObject out = new JsonObject();
        out.addProperty("id", f.id);
        out.addProperty("url", baseUrl + "api/file/thumb/" + f.id);
        out.addProperty("icon_url", baseUrl + "api/file/thumb/" + f.id);
        return out;
    }

    JsonObject fileJson(String id) {
        StoredFile f = files.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("file_id", id);
        o.addProperty("file_url", "/api/file/thumb/" + id);
        o.addProperty("file_icon_url", "/api/file/thumb/" + id);
        if (f != null) {
            o.addProperty("file_name", f.name);
            o.addProperty("file_mime_type", f.type);
            o.addProperty("file_size", String.valueOf(f.bytes.length));
        }
        return o;
    }

    // ---- shopping cart ----

    private static String owner(Accounts.Session s) {
        return s.user != null ? "u" + s.user.id : "s" + s.id;
    }

    Order cart(String owner) {
        List<Order> list = orders.computeIfAbsent(owner, k -> new ArrayList<Order>());
        if (list.isEmpty() || !list.get(list.size() - 1).status.equals("cart")) list.add(new Order(newId()));
        return list.get(list.size() - 1);
    }

    private JsonObject addToCart(String owner, JsonObject product, int quantity) {
        Order order = cart(owner);
        for (JsonObject oi : order.items) {
            if (text(oi, "product_id").equals(text(product, "id"))) {
                oi.addProperty("quantity", oi.get("quantity").getAsInt() + quantity);
                return oi;
            }
        }
        JsonObject oi = new JsonObject();
        oi.addProperty("order_item_id", newId());
        oi.addProperty("product_id", text(product, "id"));
        oi.addProperty("product_name", text(product, "name"));
        oi.addProperty("product_brief", text(product, "description"));
        oi.addProperty("price_per_unit", product.get("price").getAsDouble());
        oi.addProperty("currency_name", text(product, "currency"));
        oi.addProperty("quantity", quantity);
        oi.addProperty("quantity_step", 1);
        oi.addProperty("shipping_group_id", order.items.isEmpty() ? newId() : text(order.items.get(0), "shipping_group_id"));
        // paid in full at checkout: a schema with no payment units to choose
        JsonObject schema = new JsonObject();
        schema.addProperty("id", "full");
        schema.addProperty("name", "Full payment");
        schema.add("payment_units", new JsonArray());
        oi.add("payment_schema", schema);
        order.items.add(oi);
        return oi;
    }

    private Order orderOfItem(Call c, String orderItemId) {
        Order order = cart(owner(c.session()));
        orderItem(order, orderItemId);
        return order;
    }

    private static JsonObject orderItem(Order order, String id) {
        for (JsonObject oi : order.items) {
            if (oi.get("order_item_id").getAsString().equals(id)) return oi;
        }
        throw new Call.Failure(404, "order_item_not_found", "No such order item");
    }

    private static double total(Order order) {
        double sum = 0;
        for (JsonObject oi : order.items) sum += oi.get("price_per_unit").getAsDouble() * oi.get("quantity").getAsInt();
        return Math.round(sum * (100 - order.discountPercent)) / 100.0;
    }

    private static JsonArray amount(double value, String currency) {
        JsonObject a = new JsonObject();
        a.addProperty("currency", currency);
        a.addProperty("value", String.format(Locale.ROOT, "%.2f", value));
        JsonArray list = new JsonArray();
        list.add(a);
        return list;
    }

    JsonObject orderJson(Order order) {
        String currency = order.items.isEmpty() ? "EUR" : text(order.items.get(0), "currency_name");
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject oi : order.items) {
            String sg = text(oi, "shipping_group_id");
            JsonObject g = groups.get(sg);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("shipping_group_id", sg);
                g.addProperty("currency_name", currency);
                g.addProperty("shipping_service_id", "pickup"); // the sample shop's one shipping service
                g.addProperty("shipping_status_name", order.status.equals("cart") ? "shipping_status_draft" : "shipping_status_processing");
                g.add("order_items", new JsonArray());
                groups.put(sg, g);
            }
            JsonObject copy = oi.deepCopy();
            copy.addProperty("line_total", String.format(Locale.ROOT, "%.2f",
                    oi.get("price_per_unit").getAsDouble() * oi.get("quantity").getAsInt()));
            // the item's one measure, pieces, which the cart's quantity selector edits
            JsonObject measure = new JsonObject();
            measure.addProperty("oi_measure_id", text(oi, "order_item_id"));
            measure.addProperty("measure_name", "pcs");
            measure.addProperty("quantity", text(oi, "quantity"));
            measure.addProperty("from_value", "1");
            measure.addProperty("to_value", "99");
            measure.addProperty("is_controlling_quantity", true);
            measure.addProperty("is_visible", true);
            JsonArray measures = new JsonArray();
            measures.add(measure);
            copy.add("measures", measures);
            if (order.surveySessions.containsKey(text(oi, "order_item_id"))) {
                copy.addProperty("survey_session_id", order.surveySessions.get(text(oi, "order_item_id")));
            }
            g.getAsJsonArray("order_items").add(copy);
        }
        JsonArray sgs = new JsonArray();
        for (JsonObject g : groups.values()) sgs.add(g);
        JsonObject o = new JsonObject();
        o.addProperty("order_id", order.id);
        o.addProperty("order_number", order.id);
        // SynergyOrderDeserializer needs these keys present (null where the stand-in has no marketplace or vendor)
        for (String key : new String[]{"marketplace_id", "status_id", "vendor_id", "vendor_name", "vendor_address", "vendor_address_id",
                "vendor_address_revision", "vendor_company_id", "vendor_company_on_click_view_id", "vendor_company_slug"}) {
            o.add(key, JsonNull.INSTANCE);
        }
        o.addProperty("status_sn", order.status);
        o.addProperty("status_name", order.status);
        o.addProperty("coupon_code", order.coupon);
        o.add("shipment_groups", sgs);
        o.add("total", totals(amount(total(order), currency)));
        return o;
    }

    /** An order's or an order group's total as the app reads it: its cost and its total, the same amounts. */
    private static JsonObject totals(JsonArray amounts) {
        JsonObject total = new JsonObject();
        total.add("total_cost", amounts);
        total.add("total", amounts);
        return total;
    }

    private JsonObject cartExplore(Accounts.Session s) {
        JsonArray orderList = new JsonArray();
        Map<String, Double> sums = new LinkedHashMap<>(); // the group's total per currency, from its orders'
        for (Order order : orders.getOrDefault(owner(s), new ArrayList<Order>())) {
            if (order.items.isEmpty()) continue;
            orderList.add(orderJson(order));
            sums.merge(text(order.items.get(0), "currency_name"), total(order), Double::sum);
        }
        JsonArray sum = new JsonArray();
        for (Map.Entry<String, Double> e : sums.entrySet()) sum.addAll(amount(e.getValue(), e.getKey()));
        JsonObject group = new JsonObject();
        group.addProperty("order_group_id", "og-" + owner(s));
        group.add("orders", orderList);
        group.add("total", totals(sum));
        JsonArray data = new JsonArray();
        data.add(group);
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("hash", Integer.toHexString(orderList.toString().hashCode())); // the cart's state, sent back with proceed
        out.addProperty("page", 1);
        out.addProperty("page_count", 1);
        out.addProperty("total_count", orderList.size());
        return out;
    }

    JsonObject changeQuantity(Call c) {
        String id = c.need("order_item_id");
        JsonObject oi = orderItem(orderOfItem(c, id), id);
        long quantity = c.lng("quantity", 1);
        if (quantity < 1) throw new Call.Failure(400, "invalid_quantity", "The quantity must be at least 1");
        oi.addProperty("quantity", quantity);
        if (c.str("oi_measure_id") != null) oi.addProperty("oi_measure_id", c.str("oi_measure_id"));
        return new JsonObject();
    }

    JsonObject removeOrderItems(Call c) {
        Order order = cart(owner(c.session()));
        for (JsonElement id : c.arr("order_items")) order.items.remove(orderItem(order, id.getAsString()));
        return new JsonObject();
    }

    JsonObject newShippingGroup(Call c) {
        String id = c.need("order_item_id");
        Order order = orderOfItem(c, id);
        orderItem(order, id).addProperty("shipping_group_id", newId());
        return new JsonObject();
    }

    JsonObject applyCoupon(Call c) {
        // order_id is the order's id (OrderItemViewHolder hands on order.orderId): one of the caller's unpaid orders
        String id = c.need("order_id");
        Order order = null;
        for (Order o : orders.getOrDefault(owner(c.session()), new ArrayList<Order>())) {
            if (o.id.equals(id) && o.status.equals("cart")) order = o;
        }
        if (order == null) throw new Call.Failure(404, "order_not_found", "No such open order");
        String code = c.need("coupon_code");
        JsonObject coupons = sample.getAsJsonObject("coupons");
        if (!coupons.has(code)) throw new Call.Failure(400, "invalid_coupon", "Unknown coupon");
        order.coupon = code;
        order.discountPercent = coupons.get(code).getAsInt();
        return new JsonObject();
    }

    JsonObject setSurveySession(Call c) {
        String id = c.need("oi_id");
        Order order = orderOfItem(c, id);
        order.surveySessions.put(id, c.need("survey_session_id"));
        return new JsonObject();
    }

    private JsonObject payment(Order order) {
        JsonObject data = new JsonObject();
        data.addProperty("order_id", order.id);
        data.addProperty("amount", String.format(Locale.ROOT, "%.2f", total(order)));
        data.addProperty("currency", order.items.isEmpty() ? "EUR" : text(order.items.get(0), "currency_name"));
        data.addProperty("description", "Order " + order.id);
        data.addProperty("pg_id", newId());
        order.payments.add(data);
        String encoded = Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject p = new JsonObject();
        p.addProperty("payment_method_sn", "liqpay_card");
        p.addProperty("data", encoded);
        p.addProperty("signature", signature(encoded));
        return p;
    }

    private static String signature(String data) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(("stand-in" + data + "stand-in").getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sha);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject proceed(Call c) {
        Accounts.Session s = c.session();
        c.user();
        Order order = cart(owner(s));
        if (order.items.isEmpty()) throw new Call.Failure(400, "cart_is_empty", "The cart is empty");
        order.status = "awaiting_payment";
        JsonArray processing = new JsonArray();
        processing.add(payment(order));
        server.push(s.user, "system:payment_group_update", paymentUpdate(order));
        JsonObject out = new JsonObject();
        out.addProperty("id", order.id);
        out.add("front_pg_processing", processing);
        return out;
    }

    private JsonObject paymentUpdate(Order order) {
        JsonObject data = new JsonObject();
        data.addProperty("order_id", order.id);
        // PaymentGroupUpdateMessage: status tells whether the payment group is paid
        data.addProperty("status", order.status.equals("paid"));
        data.addProperty("pg_id", order.payments.isEmpty() ? null : text(order.payments.get(order.payments.size() - 1), "pg_id"));
        return data;
    }

    JsonObject repay(Call c) {
        Accounts.Session s = c.session();
        c.user();
        JsonArray processing = new JsonArray();
        for (JsonElement pg : c.arr("pg_items")) {
            for (Order order : orders.getOrDefault(owner(s), new ArrayList<Order>())) {
                for (JsonObject p : new ArrayList<>(order.payments)) {
                    if (text(p, "pg_id").equals(pg.getAsString())) processing.add(payment(order));
                }
            }
        }
        if (processing.size() == 0) throw new Call.Failure(404, "payment_not_found", "No such payment group");
        JsonObject out = new JsonObject();
        out.add("front_pg_processing", processing);
        return out;
    }

    // ---- schedule ----

    Map<String, JsonObject> schedule(Accounts.User u) {
        return schedules.computeIfAbsent(u.id, k -> new LinkedHashMap<String, JsonObject>());
    }

    JsonObject saveSchedule(Call c, boolean create) {
        Accounts.User u = c.user();
        Map<String, JsonObject> mine = schedule(u);
        String id = create ? newId() : c.need("id");
        if (!create && !mine.containsKey(id)) throw new Call.Failure(404, "schedule_item_not_found", "No such schedule item");
        JsonObject item = create ? new JsonObject() : mine.get(id);
        for (String key : new String[]{"name", "notes", "location", "start_dt", "end_dt", "type", "color", "event_id"}) {
            if (c.p.has(key)) item.add(key, c.p.get(key));
        }
        item.add("parties", c.arr("parties"));
        item.add("alerts", c.arr("alerts"));
        item.addProperty("id", id);
        item.addProperty("schedulable", true);
        mine.put(id, item);
        JsonObject out = new JsonObject();
        out.add("schedule", item.deepCopy());
        return out;
    }

    JsonObject deleteSchedule(Call c) {
        JsonObject item = schedule(c.user()).remove(c.need("id"));
        if (item == null) throw new Call.Failure(404, "schedule_item_not_found", "No such schedule item");
        JsonObject out = new JsonObject();
        out.add("schedule", item);
        return out;
    }

    JsonObject loadSchedule(Call c) {
        Long from = instant(c.str("schedule_from"));
        Long to = instant(c.str("schedule_to"));
        JsonArray list = new JsonArray();
        for (JsonObject item : schedule(c.user()).values()) {
            Long start = instant(text(item, "start_dt"));
            if (start != null && (from == null || start >= from) && (to == null || start <= to)) list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("schedule", list);
        return out;
    }

    JsonObject participants(Call c, Accounts accounts) {
        JsonObject item = schedule(c.user()).get(c.need("id"));
        if (item == null) throw new Call.Failure(404, "schedule_item_not_found", "No such schedule item");
        JsonArray list = new JsonArray();
        for (JsonElement p : item.getAsJsonArray("parties")) {
            Accounts.User u = accounts.userByPerson(p.getAsLong());
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(u.personId));
            o.addProperty("name", u.name());
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("items", list);
        return out;
    }

    // ---- access points, event models, locations ----

    /** The records an operation's fields carry: one object, or an array of them (AccessPointInteractor sends both). */
    private static List<JsonObject> records(JsonElement fields) {
        List<JsonObject> out = new ArrayList<>();
        if (fields == null || fields.isJsonNull()) return out;
        for (JsonElement f : fields.isJsonArray() ? fields.getAsJsonArray() : Collections.singletonList(fields)) {
            if (f.isJsonObject()) out.add(f.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /**
     * One access-point operation as AccessPointOperationRequest sends it: "new" stores each record under a new id,
     * "write" changes the record whose id it names and stores the others as new, "read" gives the records that pass
     * every filter. items_ids lists the ids in the order of the records sent or found.
     */
    private JsonObject operation(Accounts.Session s, JsonObject op) {
        JsonObject logged = op.deepCopy();
        logged.remove("session_id");
        logged.remove("seance_id");
        logged.remove("context_key");
        logged.addProperty("user_id", s.user == null ? null : s.user.id);
        logged.addProperty("dt", PlatformServer.now());
        operations.add(logged);
        String ap = text(op, "ap_id");
        if (ap == null) throw new Call.Failure(400, "missing_parameter", "Parameter ap_id is required");
        String key = text(op, "apuc_id") == null ? ap : ap + "/" + text(op, "apuc_id");
        List<JsonObject> stored = accessPoints.computeIfAbsent(key, k -> new ArrayList<JsonObject>());
        String operation = text(op, "operation") == null ? "read" : text(op, "operation").toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        JsonArray ids = new JsonArray();
        if (operation.equals("new") || operation.equals("write")) {
            for (JsonObject values : records(op.get("fields"))) {
                JsonObject record = operation.equals("write") ? find(stored, text(values, "id")) : null;
                if (record == null) {
                    record = new JsonObject();
                    stored.add(record);
                    values.addProperty("id", newId());
                }
                for (String field : values.keySet()) record.add(field, values.get(field));
                out.add(record.deepCopy());
                ids.add(text(record, "id"));
            }
        } else if (operation.equals("read")) {
            JsonElement filters = op.get("filters");
            for (JsonObject r : stored) {
                boolean ok = true;
                if (filters != null && filters.isJsonArray()) {
                    for (JsonElement f : filters.getAsJsonArray()) {
                        if (f.isJsonObject() && !passes(r, f.getAsJsonObject())) ok = false;
                    }
                }
                if (!ok) continue;
                out.add(r.deepCopy());
                ids.add(text(r, "id"));
            }
        } else {
            throw new Call.Failure(400, "invalid_parameter", "Unknown operation " + operation);
        }
        JsonObject result = new JsonObject();
        result.add("items", out);
        result.add("items_ids", ids);
        return result;
    }

    JsonObject gear(Call c) {
        if (c.p.has("pivot_id")) return uiService(c);
        return operation(c.session(), c.p);
    }

    /** A UI service (UISAccessPointRequest: its id in params[].filters_set[][].items): its structure as a data layer. */
    private JsonObject uiService(Call c) {
        c.session();
        JsonObject services = sample.has("ui_services") ? sample.getAsJsonObject("ui_services") : new JsonObject();
        for (JsonElement param : c.arr("params")) {
            for (JsonElement path : param.getAsJsonObject().getAsJsonArray("filters_set")) {
                for (JsonElement filter : path.getAsJsonArray()) {
                    for (JsonElement id : filter.getAsJsonObject().getAsJsonArray("items")) {
                        if (!services.has(id.getAsString())) continue;
                        JsonObject out = new JsonObject();
                        out.add("data_layer_result", services.get(id.getAsString()).deepCopy());
                        return out;
                    }
                }
            }
        }
        throw new Call.Failure(404, "ui_service_not_found", "No such UI service");
    }

    /** AccessPointOperationsRequest: the operations in "aps", answered together in their order. */
    JsonObject gearMulti(Call c) {
        Accounts.Session s = c.session();
        JsonArray all = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement op : c.arr("aps")) {
            JsonObject r = operation(s, op.getAsJsonObject());
            all.addAll(r.getAsJsonArray("items"));
            ids.addAll(r.getAsJsonArray("items_ids"));
        }
        JsonObject out = new JsonObject();
        out.add("items", all);
        out.add("items_ids", ids);
        return out;
    }

    JsonObject moduleCall(Call c) {
        Accounts.Session s = c.session();
        JsonObject call = new JsonObject();
        call.addProperty("module", c.need("module"));
        call.add("fields", fields(c.p.get("fields")));
        call.addProperty("user_id", s.user == null ? null : s.user.id);
        moduleCalls.add(call);
        JsonObject out = new JsonObject();
        JsonObject response = new JsonObject();
        JsonObject f = call.getAsJsonObject("fields");
        for (String key : f.keySet()) response.add(key, f.get(key));
        response.addProperty("module", c.need("module"));
        response.addProperty("calls", moduleCalls.size());
        out.add("module_response", response);
        return out;
    }

    private JsonObject place(String address) {
        if (address == null) return null;
        for (JsonObject p : items.get("places")) {
            if (text(p, "address").toLowerCase(Locale.ROOT).contains(address.toLowerCase(Locale.ROOT))
                    || address.toLowerCase(Locale.ROOT).contains(text(p, "name").toLowerCase(Locale.ROOT))) {
                return p;
            }
        }
        return null;
    }

    JsonObject checkAddress(Call c) {
        c.session();
        JsonObject f = fields(c.p.get("fields"));
        String typed = null;
        for (String key : f.keySet()) {
            if (f.get(key).isJsonPrimitive()) typed = f.get(key).getAsString();
        }
        if (typed == null) typed = addressText(f);
        JsonObject p = place(typed);
        if (p == null) throw new Call.Failure(404, "address_not_found", "Address not found");
        JsonObject info = new JsonObject();
        // the checked address's parts ({id, name} each), which a location field fills its parts from
        for (String part : new String[]{"building", "street", "city"}) if (p.has(part)) info.add(part, p.get(part));
        JsonObject lat = new JsonObject();
        lat.add("value", p.get("lat"));
        JsonObject lng = new JsonObject();
        lng.add("value", p.get("lon"));
        info.add("lat", lat);
        info.add("lng", lng);
        JsonObject address = new JsonObject();
        address.add("ml_info", info);
        address.add("formatted_address", new JsonPrimitive(text(p, "address")));
        JsonObject out = new JsonObject();
        out.add("address", address);
        return out;
    }

    /** The address a map pick sends (AddressByCoordinatesResponse: building, street, city, each {name: [{value}]}) as one line. */
    private static String addressText(JsonObject f) {
        StringBuilder line = new StringBuilder();
        for (String part : new String[]{"building", "street", "city"}) {
            JsonElement e = f.get(part);
            if (e == null || !e.isJsonObject() || !e.getAsJsonObject().has("name") || !e.getAsJsonObject().get("name").isJsonArray()) continue;
            for (JsonElement n : e.getAsJsonObject().getAsJsonArray("name")) {
                String value = text(n.getAsJsonObject(), "value");
                if (value == null) continue;
                if (line.length() > 0) line.append(part.equals("city") ? ", " : " ");
                line.append(value);
                break;
            }
        }
        return line.length() == 0 ? null : line.toString();
    }

    JsonObject coordinates(Call c) {
        c.session();
        JsonObject p = place(c.need("address"));
        if (p == null) throw new Call.Failure(404, "address_not_found", "Address not found");
        JsonObject out = new JsonObject();
        out.add("lat", p.get("lat"));
        out.add("lon", p.get("lon"));
        out.add("address", p.get("address"));
        return out;
    }
}
