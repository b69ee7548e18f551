/*
 * Each test starts a PlatformServer built from PlatformServer.loadSample(null) with port 0, talks
 * to it over HTTP and WebSocket through OkHttp at server.url(), and shuts it down afterwards. The
 * inner App class holds one client's session id, seance id and context key, adds them to every
 * call, and checks that each reply brings a new context key, which it keeps for the next call, so
 * calls on one App have to run one after another. signIn runs the register, session, seance,
 * username and password calls in that order, and later calls depend on the ids it stores. Replies
 * are decoded with the same Gson settings and adapters as the app's own request and response
 * classes, so a test fails when the server's JSON does not fit those classes.
 */
package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.LongSerializationPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import co.galtefen.alsma.data.deserializer.ApOperationAdapter;
import co.galtefen.alsma.data.deserializer.FilterParameterSerializerDeserializer;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.filter.FilterParameter;
import co.galtefen.alsma.data.model.sort.SortRule;
import co.galtefen.alsma.data.model.TimeZoneDictModel;
import co.galtefen.alsma.data.models.chat.MessageMarkedAsRead;
import co.galtefen.alsma.data.request.models.ap.AccessPointOperationRequest;
import co.galtefen.alsma.data.request.models.ap.AccessPointOperationsRequest;
import co.galtefen.alsma.data.request.models.ap.HeartRateRequestItem;
import co.galtefen.alsma.data.request.models.ap.Operation;
import co.galtefen.alsma.data.request.models.ap.SensorRequestItem;
import co.galtefen.alsma.data.response.ContextModelResponse;
import co.galtefen.alsma.data.response.GetViewsByContextResponse;
import co.galtefen.alsma.data.response.Links;
import co.galtefen.alsma.data.socket.SocketMessageType;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The stand-in answers the app's calls, sent the way its services send them, with JSON its own classes read.
 */
public class PlatformServerTest {

    /** The app's Gson settings (AlsmApi), with the adapters the calls below go through. */
    private final Gson gson = new GsonBuilder().setLongSerializationPolicy(LongSerializationPolicy.STRING).serializeNulls()
            .registerTypeAdapter(Operation.class, new ApOperationAdapter())
            .registerTypeAdapter(FilterParameter.class, new FilterParameterSerializerDeserializer())
            .create();
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Set by start() and shut down by stop(), around every test.
     */
    private PlatformServer server;

    /** One app install: its session, seance and the rolling context key. */
    private class App {
        /**
         * These stay null until set; call() still adds them as JSON nulls, which go out in JSON
         * bodies but are dropped from form and query requests.
         */
        String session;
        String seance;
        String contextKey;
        /**
         * HTTP status of the latest call, for tests that expect an error reply, since call()
         * parses the body whatever the status is.
         */
        int lastStatus;

        /**
         * params are name/value pairs that follow the three session fields, and kind picks a JSON
         * body, a query string or a form body; an odd number of params throws
         * ArrayIndexOutOfBoundsException at params[i + 1], and a name that is not a String throws
         * ClassCastException.
         */
        JsonObject call(String method, String path, String kind, Object... params) throws IOException {
            JsonObject p = new JsonObject();
            p.addProperty("session_id", session);
            p.addProperty("seance_id", seance);
            p.addProperty("context_key", contextKey);
            // Values go through the app's Gson, so a long such as a group id becomes a JSON string
            // under the STRING policy while an int stays a number; a later pair with a name
            // already present replaces the earlier value, even a session field.
            for (int i = 0; i < params.length; i += 2) p.add((String) params[i], gson.toJsonTree(params[i + 1]));
            HttpUrl.Builder url = HttpUrl.get(server.url() + "api/" + path).newBuilder();
            Request.Builder request = new Request.Builder();
            if (kind.equals("json")) {
                request.method(method, RequestBody.create(MediaType.get("application/json"), gson.toJson(p)));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (String key : p.keySet()) {
                    if (p.get(key).isJsonNull()) continue;
                    // Strings and numbers are sent as their plain text, while objects and arrays,
                    // such as a filters list, are sent as their JSON text.
                    String value = p.get(key).isJsonPrimitive() ? p.get(key).getAsString() : p.get(key).toString();
                    if (kind.equals("query")) url.addQueryParameter(key, value);
                    else form.add(key, value);
                }
                // For query the builder keeps its default method, so OkHttp sends a GET whatever
                // method says.
                if (!kind.equals("query")) request.method(method, form.build());
            }
            try (Response response = http.newCall(request.url(url.build()).build()).execute()) {
                lastStatus = response.code();
                // Every reply, error replies included, has to be a JSON object with a context_key,
                // or the test fails here.
                JsonObject out = new JsonParser().parse(response.body().string()).getAsJsonObject();
                // The key sent must not come back; for example, sending k1 and getting k2 stores
                // k2 for the next call, while getting k1 back fails the assertion.
                assertNotEquals("the context key rolls", contextKey, out.get("context_key").getAsString());
                contextKey = out.get("context_key").getAsString();
                return out;
            }
        }

        /** A request object of the app's own classes, sent as its JSON body with this install's session fields. */
        JsonObject post(String path, Object request) throws IOException {
            JsonObject body = gson.toJsonTree(request).getAsJsonObject();
            // These are removed so that call() supplies this install's current values and not
            // whatever the request object held.
            for (String key : new String[]{"session_id", "seance_id", "context_key"}) body.remove(key);
            // Each top-level field becomes one name/value pair; the values are already
            // JsonElements, which toJsonTree turns back into the same JSON.
            Object[] params = new Object[body.size() * 2];
            int i = 0;
            for (String key : body.keySet()) {
                params[i++] = key;
                params[i++] = body.get(key);
            }
            return call("POST", path, "json", params);
        }

        /**
         * The instance id is what create_session needs, and the session and seance ids then go
         * with every later call; the password call names no user, so the user comes only from the
         * earlier check_username call in the same session. Returning this lets a test chain it on
         * new App().
         */
        App signIn(String email, String password) throws IOException {
            String instance = call("POST", "instance/register_instance", "form", "product_ver_id", "1").get("instance_id").getAsString();
            session = call("POST", "auth/create_session", "form", "instance_id", instance).get("session_id").getAsString();
            seance = call("POST", "auth/seance_start", "form", "client_dt", "1").get("seance_id").getAsString();
            call("POST", "auth/check_username", "form", "username", email);
            call("POST", "auth/authenticateUser", "json", "password", password);
            return this;
        }

        WebSocket socket(BlockingQueue<JsonObject> frames) {
            Request request = new Request.Builder().url(server.url().replace("http", "ws") + "api/wsc?session_id=" + session).build();
            // onOpen runs on an OkHttp thread, so this queue hands the signal to the test thread,
            // which waits at most 5 seconds for it.
            BlockingQueue<Boolean> open = new LinkedBlockingQueue<>();
            WebSocket ws = http.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    open.add(true);
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    // A frame that is not a JSON object throws here and never reaches frames, so
                    // the test's poll returns null after its timeout.
                    frames.add(new JsonParser().parse(text).getAsJsonObject());
                }
            });
            try {
                assertNotNull("socket opens", open.poll(5, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                // An interrupt while waiting fails the test instead of being passed on as a
                // checked exception.
                throw new AssertionError(e);
            }
            return ws;
        }
    }

    @Before
    public void start() throws IOException {
        // A new server for each test keeps sessions, messages and stored items from leaking into
        // the next test.
        server = new PlatformServer(PlatformServer.loadSample(null));
        server.start(0);
    }

    @After
    public void stop() throws IOException {
        server.shutdown();
    }

    @Test
    public void launchToFirstScreenAndSignIn() throws IOException {
        App app = new App();
        // This follows a first launch by hand: register the install, open a session that names the
        // start view and the current context, then start a seance.
        String instance = app.call("POST", "instance/register_instance", "form", "product_ver_id", "1", "ui_platform", "phone")
                .get("instance_id").getAsString();
        JsonObject session = app.call("POST", "auth/create_session", "form", "instance_id", instance);
        app.session = session.get("session_id").getAsString();
        String startView = session.get("view_id").getAsString();
        // The context is read through the app's ContextModelResponse so that it can be sent back
        // as it is to get_views_by_context below.
        ContextModelResponse context = gson.fromJson(session.get("current_state_context"), ContextModelResponse.class);
        assertNotNull(context.getNetworkId());
        assertNotNull(context.getNetworkName());

        JsonObject seance = app.call("POST", "auth/seance_start", "form", "client_dt", "1");
        app.seance = seance.get("seance_id").getAsString();
        assertTrue(seance.get("settings_updated").getAsBoolean());
        assertTrue(app.call("GET", "instance/terms_and_conds", "query").has("terms_and_conds"));
        assertNotNull(app.call("GET", "instance/download_settings_update", "query").get("title"));
        assertTrue(app.call("GET", "instance/download_ui_tr_update", "query").getAsJsonArray("ui_texts_update_package").size() > 0);
        assertTrue(app.call("GET", "instance/download_data_langs_update", "query").getAsJsonArray("data_langs_update_package").size() > 0);
        app.call("GET", "instance/settings_update_completed", "query");
        TimeZoneDictModel[] zones = gson.fromJson(app.call("GET", "dicts/time_zones", "query").get("time_zones"), TimeZoneDictModel[].class);
        assertTrue(zones.length > 0 && zones[0].getSymbolicName() != null);
        // The first seance reported settings_updated true; after the downloads and
        // settings_update_completed, a seance with a new client_dt has to report false.
        assertFalse(app.call("POST", "auth/seance_start", "form", "client_dt", "2").get("settings_updated").getAsBoolean());
        GetViewsByContextResponse cache = gson.fromJson(
                app.call("POST", "instance/get_views_by_context/", "json", "contexts", new Object[]{context}), GetViewsByContextResponse.class);
        assertFalse(cache.getViewCache().get(0).getViews().isEmpty());

        // The start view has to be a bottom menu, and its first menu item gives the view that
        // explore pages through.
        JsonObject view = app.call("GET", "view/get_view_info", "query", "view_id", startView).getAsJsonObject("view_info");
        assertEquals("bottom_menu", view.get("view_type_sn").getAsString());
        JsonArray menu = app.call("GET", "view/download_view_menu", "query", "view_id", startView).getAsJsonArray("menu_items");
        String firstView = menu.get(0).getAsJsonObject().get("view_id").getAsString();
        assertNotNull(app.call("GET", "view/get_view_info", "query", "view_id", firstView).getAsJsonObject("view_info").get("view_type_sn"));
        // Page 1 with limit 2 has to return exactly 2 rows while total_count is above 2, so the
        // reply has to be one page and not every row.
        JsonObject page = app.call("POST", "view/explore", "json", "view_id", firstView, "page", 1, "limit", 2);
        assertEquals(2, page.getAsJsonArray("data").size());
        assertTrue(page.get("total_count").getAsInt() > 2);
        // Before sign-in the chat badge shows 0 unread.
        assertEquals(0, app.call("GET", "view/get_badge_items", "query", "menu_badge_style_value", "chat").get("unread").getAsInt());

        Links links = gson.fromJson(app.call("GET", "tp_auth/get_links", "query").get("links"), Links.class);
        assertTrue(links.getLogin().containsKey("facebook"));
        assertTrue(app.call("POST", "auth/check_username", "form", "username", "demo@example.org").get("username_exists").getAsBoolean());
        // A wrong password has to come back as HTTP 400 with a body that reads as the app's
        // ApiError and still carries a new context key, since call() checks that on every reply;
        // the right password then signs in the same session.
        JsonObject wrong = app.call("POST", "auth/authenticateUser", "json", "password", "nope");
        ApiError error = gson.fromJson(wrong, ApiError.class);
        assertEquals(400, app.lastStatus);
        assertEquals("wrong_credentials", error.getErrorSn());
        assertNotNull(error.getErrorId());
        assertTrue(app.call("POST", "auth/authenticateUser", "json", "password", "demo1234").get("user_authenticated").getAsBoolean());
        app.call("POST", "user/set_online_status", "json");
        // After authentication, seance_start reports the current user.
        assertNotNull(app.call("POST", "auth/seance_start", "form", "client_dt", "3").get("current_user_id"));
        assertEquals(1, app.call("POST", "chat/get_groups", "form", "limit", 1).getAsJsonArray("groups").size());
    }

    @Test
    public void aMessageSentByOneSessionReachesTheOthersSocket() throws Exception {
        // Two separate installs, each with its own session, signed in as different users.
        App ada = new App().signIn("demo@example.org", "demo1234");
        App bob = new App().signIn("bob@example.org", "bob12345");
        BlockingQueue<JsonObject> adaFrames = new LinkedBlockingQueue<>();
        BlockingQueue<JsonObject> bobFrames = new LinkedBlockingQueue<>();
        // Both sockets are open before anything is sent, so neither can miss its frame.
        ada.socket(adaFrames);
        bob.socket(bobFrames);
        // Ada's first group is taken as the one Bob also belongs to; getAsLong reads the id
        // whether it comes as a number or as a string.
        long group = ada.call("POST", "chat/get_groups", "form", "limit", 1).getAsJsonArray("groups").get(0).getAsJsonObject().get("group_id").getAsLong();

        JsonObject message = new JsonObject();
        message.addProperty("group_id", group);
        message.addProperty("msg", "Hi Bob");
        message.addProperty("guid", "g-1");
        JsonArray batch = new JsonArray();
        batch.add(message);
        // The guid g-1 lets the echo to the sender be matched below.
        ada.call("POST", "chat/send_messages_batch", "json", "messages", batch);

        JsonObject frame = bobFrames.poll(5, TimeUnit.SECONDS);
        assertNotNull(frame);
        assertEquals(SocketMessageType.CHAT_MESSAGE, gson.fromJson(frame.get("event"), SocketMessageType.class));
        // The concatenated string can never be null; the line checks that userId, timestamp and
        // eventId exist, because a missing one makes get() return null and getAsString throw.
        assertNotNull(frame.get("userId").getAsString() + frame.get("timestamp").getAsString() + frame.get("eventId").getAsString());
        assertEquals("Hi Bob", frame.getAsJsonObject("data").get("msg").getAsString());
        assertEquals(group, frame.getAsJsonObject("data").get("ct_chat_group_id").getAsLong());
        // The next frame on Ada's socket has to be the echo of her own message, and the read
        // notice is polled after it, so the test expects them in that order.
        JsonObject own = adaFrames.poll(5, TimeUnit.SECONDS);
        assertEquals("Ada's own devices get her message too", "g-1", own.getAsJsonObject("data").get("guid").getAsString());

        JsonArray msgs = bob.call("POST", "chat/get_messages", "form", "group_id", group, "limit", 10).getAsJsonArray("msgs");
        // The newest message is taken as the last in msgs, and it starts out unread for Bob.
        JsonObject last = msgs.get(msgs.size() - 1).getAsJsonObject();
        assertEquals("Hi Bob", last.get("msg").getAsString());
        assertFalse(last.get("read").getAsBoolean());
        JsonArray read = new JsonArray();
        read.add(last.get("id"));
        // Marking it read has to send one MARK_AS_READ frame to Ada, whose stream id is the group
        // id as a string, and bring Bob's unread_cnt for the group down to 0.
        bob.call("POST", "chat/mark_as_read", "json", "group_id", group, "msgs", read);
        JsonObject marked = adaFrames.poll(5, TimeUnit.SECONDS);
        assertEquals(SocketMessageType.MARK_AS_READ, gson.fromJson(marked.get("event"), SocketMessageType.class));
        assertEquals(String.valueOf(group), gson.fromJson(marked.get("data"), MessageMarkedAsRead.class).getStreamId());
        assertEquals(0, bob.call("POST", "chat/get_groups", "form", "limit", 1).get("unread_cnt").getAsInt());
    }

    /** A filter as FilterItem.FilterRequestItem sends it: the filter's id and the chosen values. */
    private JsonObject filter(String id, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("filter_id", id);
        // One FilterParameter with a null second value, written through the registered
        // FilterParameterSerializerDeserializer.
        f.add("items", gson.toJsonTree(Collections.singletonList(new FilterParameter(value, null))));
        return f;
    }

    @Test
    public void accessPointsStoreWhatIsWrittenAndReadItBackByFilter() throws IOException {
        App app = new App().signIn("demo@example.org", "demo1234");
        // Two sensors are written in one WRITE call, and items_ids is taken to follow their order,
        // so the first id belongs to the heart_rate sensor.
        List<SensorRequestItem> sensors = Arrays.asList(new SensorRequestItem("heart_rate", 11L, "int", "7"), new SensorRequestItem("location", 11L, "geo", "7"));
        JsonArray ids = app.post("view/gear", new AccessPointOperationRequest("ap", "sensor", Operation.WRITE, gson.toJsonTree(sensors), "1.1", null, null, null, null))
                .getAsJsonArray("items_ids");
        assertEquals("one new id per sensor written, in order", 2, ids.size());
        long heart = Long.parseLong(ids.get(0).getAsString());

        // Two measurements for the space/rate point, one tied to heart and one to heart + 1, go
        // together through gear_multi and must get two ids.
        List<HeartRateRequestItem> rates = Arrays.asList(new HeartRateRequestItem(heart, 1L, 70, "8"), new HeartRateRequestItem(heart + 1, 2L, 0, "8"));
        AccessPointOperationRequest measures = new AccessPointOperationRequest("space", "rate", Operation.NEW, gson.toJsonTree(rates), "1.1", null, null, null, null);
        assertEquals(2, app.post("view/gear_multi", new AccessPointOperationsRequest(Collections.singletonList(measures), null, null, null)).getAsJsonArray("items_ids").size());

        JsonArray bySensor = new JsonArray();
        bySensor.add(filter("f", String.valueOf(heart)));
        // A READ with no filters has to return both measurements.
        JsonObject read = app.post("view/gear", new AccessPointOperationRequest("space", "rate", Operation.READ, null, "1.1", null, null, null, null));
        assertEquals(2, read.getAsJsonArray("items").size());
        // Filtered by filter id f on the heart sensor's id, only the measurement with heart_rate
        // 70 should remain; the same filter on apuc_id other has to find nothing.
        JsonArray found = app.call("POST", "view/gear", "json", "ap_id", "space", "apuc_id", "rate", "operation", "read", "filters", bySensor).getAsJsonArray("items");
        assertEquals(1, found.size());
        assertEquals(70, found.get(0).getAsJsonObject().get("heart_rate").getAsInt());
        assertEquals(0, app.call("POST", "view/gear", "json", "ap_id", "space", "apuc_id", "other", "operation", "read", "filters", bySensor).getAsJsonArray("items").size());
    }

    @Test
    public void exploreAppliesTheViewsFiltersAndTheOrderRules() throws IOException {
        App app = new App().signIn("demo@example.org", "demo1234");
        // A range filter on 1131 from 15 to 40 with price descending has to leave exactly the rows
        // priced 30 and 20, in that order; for example, prices 10, 20, 30 and 50 would give 30,
        // then 20.
        JsonObject price = new JsonObject();
        price.addProperty("filter_id", "1131");
        price.addProperty("from_value", "15");
        price.addProperty("to_value", "40");
        JsonArray filters = new JsonArray();
        filters.add(price);
        JsonArray data = app.call("POST", "view/explore", "json", "view_id", "113", "filters", filters,
                "order_rules", Collections.singletonList(new SortRule("price", "DESC", null, null))).getAsJsonArray("data");
        assertEquals(2, data.size());
        assertEquals(30.0, data.get(0).getAsJsonObject().get("price").getAsDouble(), 0);
        assertEquals(20.0, data.get(1).getAsJsonObject().get("price").getAsDouble(), 0);
    }

    @Test
    public void aCouponAppliesToTheOrderTheAppNames() throws IOException {
        App app = new App().signIn("demo@example.org", "demo1234");
        // Adding two of item 602 to the cart makes an order, which is read back as the first order
        // of the first row of view 106.
        app.call("POST", "view/submit_activity", "json", "activity", "add_to_cart", "item_id", "602", "quantity", 2);
        JsonObject order = app.call("POST", "view/explore", "json", "view_id", "106").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("orders").get(0).getAsJsonObject();
        String orderId = order.get("order_id").getAsString();
        // Appending 0 to the id names an order that does not exist, which has to give 404 before
        // the coupon is applied to the right id.
        app.call("POST", "ecommerce/light_coupon_apply", "form", "order_id", orderId + "0", "coupon_code", "WELCOME10");
        assertEquals(404, app.lastStatus);
        app.call("POST", "ecommerce/light_coupon_apply", "form", "order_id", orderId, "coupon_code", "WELCOME10");
        order = app.call("POST", "view/explore", "json", "view_id", "106").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("orders").get(0).getAsJsonObject();
        // The total is compared as formatted text, so after WELCOME10 the first total_cost entry
        // has to read exactly 54.00.
        assertEquals("54.00", order.getAsJsonObject("total").getAsJsonArray("total_cost").get(0).getAsJsonObject().get("value").getAsString());
    }
}
