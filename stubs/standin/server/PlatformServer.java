/*
 * Stand-in for the platform's server that the app talks to (R.string.api_url / socket_url): the REST API
 * under /api and the receive-only WebSocket at api/wsc?session_id=..., on a loopback port, with its content
 * from the sample instance (sample-instance.json). HTTP and WebSocket come from OkHttp's MockWebServer;
 * the state lives in Accounts, Chats and Content.
 *
 * Start: java -cp target/classes:$(cat target/cp.txt) standin.server.PlatformServer [port] [sample.json]
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class PlatformServer {

    public static final int DEFAULT_PORT = 8089;
    /** How often a socket is pinged, well within the app's 15 s read timeout (SocketManager). */
    static final long PING_INTERVAL_MILLIS = 5_000;
    /** Held so that the quieter level set by main stays (the logging system keeps loggers weakly). */
    private static final java.util.logging.Logger MOCK_WEB_SERVER_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final MockWebServer web = new MockWebServer();
    private final Map<String, Function<Call, JsonObject>> routes = new HashMap<>();
    /** session id to its open sockets */
    private final Map<String, List<WebSocket>> sockets = new LinkedHashMap<>();
    private final JsonObject sample;
    final Accounts accounts;
    final Chats chats;
    final Content content;
    /** path to the parameters of each call that reached it, oldest first */
    private final Map<String, List<JsonObject>> received = new HashMap<>();

    public PlatformServer(JsonObject sample) {
        this.sample = sample;
        accounts = new Accounts(sample);
        content = new Content(this, sample);
        chats = new Chats(this, accounts, sample);
        accounts.content = content;
        routes();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (PlatformServer.this) {
                    return answer(request);
                }
            }
        });
    }

    /** The sample instance from the given file, else from the class path, else from stubs/ under the working folder. */
    public static JsonObject loadSample(String path) throws IOException {
        if (path == null) {
            InputStream in = PlatformServer.class.getResourceAsStream("sample-instance.json");
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new JsonParser().parse(reader).getAsJsonObject();
                }
            }
            path = "stubs/standin/server/sample-instance.json";
        }
        return new JsonParser().parse(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void start(int port) throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), port);
    }

    /** The base URL, ending with "/", as the app's api_url holds it. */
    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public int port() {
        return web.getPort();
    }

    /** The parameters of each call the app made to the path (e.g. "/api/auth/authenticateUser"), oldest first. */
    public synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    /** The temporary password that the last reset mailed to the address, as its owner reads it in the mail. */
    public String mailedPassword(String email) {
        return accounts.userByEmail(email).resetCode;
    }

    /** The validation code that the last sign-up or resend mailed to the address, as its owner reads it in the mail. */
    public String mailedCode(String email) {
        return accounts.userByEmail(email).validationCode;
    }

    /** The Android version that the instance requires from now on, as its administrator sets it (seance_start's AndroidVersion). */
    public synchronized void requireAndroidVersion(String version) {
        sample.getAsJsonObject("instance").addProperty("android_version", version);
    }

    public void shutdown() throws IOException {
        synchronized (this) {
            for (List<WebSocket> list : sockets.values()) {
                for (WebSocket ws : list) ws.close(1001, "server stops");
            }
            sockets.clear();
        }
        web.shutdown();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        MOCK_WEB_SERVER_LOG.setLevel(java.util.logging.Level.WARNING);
        PlatformServer server = new PlatformServer(loadSample(args.length > 1 ? args[1] : null));
        server.start(port);
        System.out.println("Platform stand-in listening on " + server.url() + " (socket " + server.url().replace("http", "ws") + "api/wsc)");
        Thread.currentThread().join();
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** A time the app sent (epoch milliseconds or seconds, or ISO text) as the ISO text stored times use. */
    static String isoTime(String value) {
        if (!value.matches("\\d+")) return value;
        long t = Long.parseLong(value);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t < 100_000_000_000L ? t * 1000 : t));
    }

    private void routes() {
        Accounts a = accounts;
        Chats ch = chats;
        Content ct = content;
        // instance and resources
        routes.put("/api/instance/register_instance", a::registerInstance);
        routes.put("/api/auth/create_session", a::createSession);
        routes.put("/api/auth/seance_start", a::seanceStart);
        routes.put("/api/auth/seance_end", a::seanceEnd);
        routes.put("/api/instance/terms_and_conds", a::termsAndConds);
        routes.put("/api/instance/download_settings_update", a::downloadSettings);
        routes.put("/api/instance/settings_update_completed", a::settingsUpdateCompleted);
        routes.put("/api/instance/download_ui_tr_update", a::uiTexts);
        routes.put("/api/instance/download_ui_langs_update", c -> a.langs(c, "ui_langs"));
        routes.put("/api/instance/download_data_langs_update", c -> a.langs(c, "data_langs"));
        routes.put("/api/instance/download_dict_items", a::dictItems);
        routes.put("/api/dicts/time_zones", a::timeZones);
        routes.put("/api/instance/get_views_by_context", ct::viewsByContext);
        routes.put("/api/instance/download_views", ct::viewsByContext);
        routes.put("/api/instance/assembly_views_update_completed", a::settingsUpdateCompleted);
        // users
        routes.put("/api/tp_auth/get_links", c -> a.authLinks(c, url()));
        routes.put("/api/tp_auth/get_status", a::thirdPartyStatus);
        routes.put("/api/auth/check_username", a::checkUsername);
        routes.put("/api/auth/authenticateUser", a::authenticate);
        routes.put("/api/user/set_online_status", a::setOnlineStatus);
        routes.put("/api/auth/signup", a::signUp);
        routes.put("/api/auth/validate", a::validate);
        routes.put("/api/auth/resend_validation", a::resendValidation);
        routes.put("/api/auth/resetpassword", a::resetPassword);
        routes.put("/api/auth/logout", a::logout);
        routes.put("/api/user/register_device_token", a::registerDeviceToken);
        routes.put("/api/auth/network_switch", a::switchAccount);
        routes.put("/api/auth/network_enter", a::networkEnter);
        routes.put("/api/auth/check_community_pwd", a::checkCommunityPwd);
        routes.put("/api/auth/join_community", a::joinCommunity);
        routes.put("/api/auth/authorize_event_access", a::authorizeEventAccess);
        routes.put("/api/user/get_info", a::usersInfo);
        // views
        routes.put("/api/view/get_view_info", ct::viewInfo);
        routes.put("/api/view/download_view_menu", ct::menu);
        routes.put("/api/view/get_badge_items", ct::badgeItems);
        routes.put("/api/view/explore", ct::explore);
        routes.put("/api/view/list_item_open", ct::listItemOpen);
        routes.put("/api/view/submit", ct::submit);
        routes.put("/api/view/submit_activity", ct::submitActivity);
        routes.put("/api/view/em_module_call", ct::moduleCall);
        routes.put("/api/view/gear", ct::gear);
        routes.put("/api/view/gear_multi", ct::gearMulti);
        routes.put("/api/file/upload", c -> ct.upload(c, url()));
        routes.put("/api/location/check_address", ct::checkAddress);
        routes.put("/api/location/coordinates_by_address", ct::coordinates);
        // chat
        routes.put("/api/chat/get_groups", ch::getGroups);
        routes.put("/api/chat/get_messages", ch::getMessages);
        routes.put("/api/chat/get_unread_msg", ch::getUnread);
        routes.put("/api/chat/send_message", ch::sendMessage);
        routes.put("/api/chat/send_messages_batch", ch::sendBatch);
        routes.put("/api/chat/mark_as_read", ch::markAsRead);
        routes.put("/api/chat/update_message", ch::updateMessage);
        routes.put("/api/chat/delete_message", ch::removeMessage);
        routes.put("/api/chat/create_group", ch::createGroup);
        routes.put("/api/chat/edit_group", ch::editGroup);
        routes.put("/api/chat/leave_group", ch::leaveGroup);
        routes.put("/api/chat/remove_group_participants", ch::removeParticipants);
        routes.put("/api/chat/invite_person", ch::invitePerson);
        routes.put("/api/chat/accept_invite", ch::acceptInvite);
        routes.put("/api/chat/block_invite", c -> ch.deleteInvite(c, true));
        routes.put("/api/chat/delete_invite", c -> ch.deleteInvite(c, false));
        routes.put("/api/chat/is_contact", ch::isContact);
        routes.put("/api/chat/block_contact", c -> ch.contact(c, "block"));
        routes.put("/api/chat/unblock_contact", c -> ch.contact(c, "unblock"));
        routes.put("/api/chat/delete_contact", c -> ch.contact(c, "delete"));
        routes.put("/api/chat/get_diff_within_streams", ch::usersDiff);
        routes.put("/api/chat/create_media_chat", ch::createMediaChat);
        routes.put("/api/chat/media_chat_offer", ch::offer);
        routes.put("/api/chat/media_chat_user_ready", ch::userReady);
        routes.put("/api/chat/media_chat_user_reject", ch::userReject);
        // shopping cart
        routes.put("/api/ecommerce/change_quantity", ct::changeQuantity);
        routes.put("/api/ecommerce/create_new_sg", ct::newShippingGroup);
        routes.put("/api/ecommerce/light_coupon_apply", ct::applyCoupon);
        routes.put("/api/ecommerce/proceed", ct::proceed);
        routes.put("/api/ecommerce/remove_order_item", ct::removeOrderItems);
        routes.put("/api/ecommerce/repay", ct::repay);
        routes.put("/api/ecommerce/set_survey_session", ct::setSurveySession);
        // schedule
        routes.put("/api/user/load_my_schedule", ct::loadSchedule);
        routes.put("/api/user/add_my_schedule_item", c -> ct.saveSchedule(c, true));
        routes.put("/api/user/update_my_schedule_item", c -> ct.saveSchedule(c, false));
        routes.put("/api/user/remove_my_schedule_item", ct::deleteSchedule);
        routes.put("/api/user/get_my_schedule_item_participants", c -> ct.participants(c, a));
    }

    private MockResponse answer(RecordedRequest request) {
        Call call;
        try {
            call = new Call(request);
        } catch (RuntimeException e) {
            return json(400, failure("bad_request", e.getMessage()));
        }
        call.session = accounts.sessions.get(call.str("session_id"));
        received.computeIfAbsent(call.path, k -> new ArrayList<>()).add(call.p);
        try {
            if (call.path.equals("/api/wsc")) return socket(call);
            if (call.path.startsWith("/api/file/thumb/")) return file(call.path.substring("/api/file/thumb/".length()));
            if (call.path.startsWith("/api/webinar/")) {
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody(content.webinarPage(call.path.substring("/api/webinar/".length())));
            }
            if (call.path.equals("/api/tp_auth/login")) {
                return new MockResponse().setResponseCode(302).setHeader("Location", accounts.thirdPartyLogin(call, url()));
            }
            Function<Call, JsonObject> route = routes.get(call.path);
            if (route == null) throw new Call.Failure(404, "not_found", "No method " + call.method + " " + call.path);
            JsonObject out = route.apply(call);
            out.addProperty("context_key", nextContextKey(call));
            out.addProperty("ts", String.valueOf(System.currentTimeMillis()));
            return json(200, out);
        } catch (Call.Failure f) {
            JsonObject out = failure(f.sn, f.getMessage());
            if (f.data != null) out.add("data", f.data);
            out.addProperty("context_key", nextContextKey(call));
            return json(f.status, out);
        }
    }

    /** The error's id in the instance's error dictionary (eml), which the app looks its meaning up by. */
    private JsonObject failure(String sn, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", message);
        out.addProperty("errorMessage", message);
        out.addProperty("error_sn", sn);
        String general = sn.endsWith("not_found") ? "not_found" : "undefined_error";
        long exact = 0;
        long fallback = 0;
        for (JsonElement e : sample.getAsJsonObject("dicts").getAsJsonArray("eml")) {
            String name = e.getAsJsonObject().get("symbolic_name").getAsString();
            if (name.equals(sn)) exact = e.getAsJsonObject().get("id").getAsLong();
            if (name.equals(general)) fallback = e.getAsJsonObject().get("id").getAsLong();
        }
        long id = exact != 0 ? exact : fallback;
        out.addProperty("error_id", id);
        return out;
    }

    /** The context key rolls: each answer carries a new one, which the session expects on its next call. */
    private String nextContextKey(Call call) {
        String key = UUID.randomUUID().toString();
        if (call.session != null) call.session.contextKey = key;
        return key;
    }

    private MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private MockResponse file(String name) {
        int size = name.indexOf('_');
        Content.StoredFile f = content.files.get(size < 0 ? name : name.substring(0, size));
        if (f == null) throw new Call.Failure(404, "file_not_found", "No such file");
        return new MockResponse().setHeader("Content-Type", f.type)
                .setHeader("Mime-type", f.type)
                .setHeader("Content-Disposition", "attachment; filename=\"" + f.name + "\"")
                .setBody(new Buffer().write(f.bytes));
    }

    private MockResponse socket(Call call) {
        Accounts.Session session = call.session();
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                pinged(webSocket);
                synchronized (PlatformServer.this) {
                    sockets.computeIfAbsent(session.id, k -> new ArrayList<WebSocket>()).add(webSocket);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                gone(webSocket);
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                gone(webSocket);
            }

            private void gone(WebSocket webSocket) {
                synchronized (PlatformServer.this) {
                    List<WebSocket> list = sockets.get(session.id);
                    if (list != null) list.remove(webSocket);
                }
            }
        });
    }

    /**
     * The socket pings its client as a server keeps an idle socket alive. MockWebServer makes it with no ping
     * interval and calls onOpen before it starts the socket's writer, which schedules the pings from that interval.
     */
    private static void pinged(WebSocket webSocket) {
        try {
            Field interval = RealWebSocket.class.getDeclaredField("pingIntervalMillis");
            interval.setAccessible(true);
            interval.setLong(webSocket, PING_INTERVAL_MILLIS);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MockWebServer's socket", e);
        }
    }

    private void send(Accounts.Session s, String event, JsonObject data) {
        List<WebSocket> list = sockets.get(s.id);
        if (list == null) return;
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.addProperty("userId", s.user == null ? "0" : String.valueOf(s.user.personId));
        frame.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        frame.addProperty("eventId", UUID.randomUUID().toString());
        frame.add("data", data);
        String text = gson.toJson(frame);
        for (WebSocket ws : list) ws.send(text);
    }

    /** Sends a socket event to every session the user is signed in with. */
    synchronized void push(Accounts.User user, String event, JsonObject data) {
        for (Accounts.Session s : accounts.sessions.values()) {
            if (s.user == user) send(s, event, data);
        }
    }

    /** Sends a socket event to every connected session. */
    synchronized void broadcast(String event, JsonObject data) {
        for (Accounts.Session s : accounts.sessions.values()) send(s, event, data);
    }
}
