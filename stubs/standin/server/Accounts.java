/*
 * Stand-in for the platform's server (used in place of the real one by the start and the tests): its
 * instances, sessions, seances and networks, the users with sign-up, validation, sign-in, password reset,
 * log-out and account/network switch, the device tokens, and the instance's settings, texts, languages,
 * dictionaries and time zones from the sample instance.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Accounts {

    static final class Instance {
        final String id;
        final JsonObject registration;

        Instance(String id, JsonObject registration) {
            this.id = id;
            this.registration = registration;
        }
    }

    static final class Session {
        final String id;
        final Instance instance;
        String networkId;
        /** The closed network the session was last refused, which check_community_pwd and join_community then open. */
        String deniedNetworkId;
        String seanceId;
        String contextKey;
        /** The user check_username named, whom authenticate then signs in. */
        User pending;
        /** The user whose password checked out but who has yet to accept the network's terms (join_community). */
        User termsPending;
        User user;
        /** The app mode and the language the member chose (their views' items), null for the instance's defaults. */
        String modeId;
        String langId;
        boolean online;
        /** Whether the app still has to download settings, texts and languages (new session, settings changed). */
        boolean resourcesStale = true;
        final Set<String> deviceTokens = new HashSet<>();
        final List<String> seances = new ArrayList<>();

        Session(String id, Instance instance, String networkId) {
            this.id = id;
            this.instance = instance;
            this.networkId = networkId;
        }
    }

    static final class User {
        final long id;
        final long personId;
        String firstName;
        String lastName;
        final String email;
        String password;
        boolean validated;
        String validationCode;
        String resetCode;
        String avatarUrl;
        /** The account's role in its networks, part of the context its session runs in. */
        String role = "member";
        final Set<String> networks = new HashSet<>();
        final Set<Long> blocked = new HashSet<>();
        final Set<Long> removedContacts = new HashSet<>();
        /** The networks whose terms the user accepted. */
        final Set<String> acceptedTerms = new HashSet<>();
        /** The welcome views the user has still to fill in, which sign-in asks for as a wizard. */
        final List<String> welcomeViews = new ArrayList<>();
        String updatedDt = PlatformServer.now();

        User(long id, long personId, String email) {
            this.id = id;
            this.personId = personId;
            this.email = email;
        }

        String name() {
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }

        /** A person as the app's User model reads it. */
        JsonObject person() {
            JsonObject o = new JsonObject();
            o.addProperty("id", personId);
            o.addProperty("user_id", id);
            o.addProperty("name", name());
            o.addProperty("email", email);
            o.addProperty("img_file_url", avatarUrl);
            o.addProperty("updated_dt", updatedDt);
            return o;
        }
    }

    private final JsonObject sample;
    /** The content, where sign-in finds the items a welcome wizard submitted. */
    Content content;
    private final Random random = new Random();
    final Map<String, Instance> instances = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    private long nextUserId = 100;

    Accounts(JsonObject sample) {
        this.sample = sample;
        for (JsonElement e : sample.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User(u.get("id").getAsLong(), u.get("person_id").getAsLong(), u.get("email").getAsString());
            user.firstName = u.get("first_name").getAsString();
            user.lastName = u.get("last_name").getAsString();
            user.password = u.get("password").getAsString();
            user.validated = u.get("validated").getAsBoolean();
            if (u.has("reg_token")) user.validationCode = u.get("reg_token").getAsString();
            if (u.has("role")) user.role = u.get("role").getAsString();
            user.networks.add(defaultNetworkId());
            if (!u.has("terms_accepted") || u.get("terms_accepted").getAsBoolean()) user.acceptedTerms.add(defaultNetworkId());
            if (u.has("welcome_wizard")) {
                for (JsonElement v : u.getAsJsonArray("welcome_wizard")) user.welcomeViews.add(v.getAsString());
            }
            users.put(user.id, user);
        }
    }

    private JsonObject instanceData() {
        return sample.getAsJsonObject("instance");
    }

    String defaultNetworkId() {
        return instanceData().get("default_network_id").getAsString();
    }

    JsonObject network(String id) {
        for (JsonElement n : instanceData().getAsJsonArray("networks")) {
            if (n.getAsJsonObject().get("network_id").getAsString().equals(id)) return n.getAsJsonObject();
        }
        throw new Call.Failure(404, "network_not_found", "No network " + id);
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    User userByPerson(long personId) {
        for (User u : users.values()) {
            if (u.personId == personId) return u;
        }
        return null;
    }

    /** The session's context as the app's ContextModelResponse reads it. */
    JsonObject context(Session s) {
        JsonObject c = new JsonObject();
        c.addProperty("network_id", s.networkId);
        c.addProperty("network_name", network(s.networkId).get("network_name").getAsString());
        c.addProperty("sproduct_id", s.instance.registration.has("product_ver_id")
                ? s.instance.registration.get("product_ver_id").getAsString() : null);
        c.addProperty("platform_name", s.instance.registration.has("ui_platform")
                ? s.instance.registration.get("ui_platform").getAsString() : "phone");
        c.addProperty("lang_id", s.langId != null ? s.langId : instanceData().getAsJsonObject("settings").get("current_lang_id").getAsString());
        c.addProperty("role_id", s.user == null ? "guest" : s.user.role);
        String mode = "";
        for (com.google.gson.JsonElement m : sample.getAsJsonObject("items").getAsJsonArray("app_mode")) {
            if (m.getAsJsonObject().get("active").getAsBoolean()) mode = m.getAsJsonObject().get("id").getAsString();
        }
        c.addProperty("mode_id", s.modeId != null ? s.modeId : mode);
        c.addProperty("mode_type_id", "app_mode");
        c.addProperty("environment", "native");
        c.addProperty("sa", s.user == null ? "0" : "1");
        return c;
    }

    private void signedIn(JsonObject out, Session s) {
        out.addProperty("user_authenticated", s.user != null);
        if (s.user != null) {
            out.addProperty("user_id", s.user.id);
            out.addProperty("person_id", s.user.personId);
        }
        out.add("current_state_context", context(s));
    }

    // ---- instance ----

    JsonObject registerInstance(Call c) {
        Instance instance = new Instance(String.valueOf(1_000_000 + instances.size() + 1), c.p.deepCopy());
        instances.put(instance.id, instance);
        JsonObject out = new JsonObject();
        out.addProperty("instance_id", instance.id);
        return out;
    }

    JsonObject createSession(Call c) {
        Instance instance = instances.get(c.need("instance_id"));
        if (instance == null) throw new Call.Failure(400, "instance_is_not_found", "instance_is_not_found");
        Session s = new Session(UUID.randomUUID().toString(), instance, defaultNetworkId());
        sessions.put(s.id, s);
        c.session = s;
        JsonObject out = new JsonObject();
        out.addProperty("session_id", s.id);
        out.addProperty("view_id", instanceData().get("start_view_id").getAsString());
        JsonElement uis = instanceData().get("ui_service_id");
        out.add("ui_service_id", uis);
        out.addProperty("instance_id", instance.id);
        signedIn(out, s);
        return out;
    }

    JsonObject seanceStart(Call c) {
        Session s = c.session();
        String network = c.str("network_id");
        if (network != null) enterNetwork(s, network);
        JsonObject net = network(s.networkId);
        admit(s, s.networkId);
        s.seanceId = UUID.randomUUID().toString();
        s.seances.add(s.seanceId);
        JsonObject out = new JsonObject();
        out.addProperty("seance_id", s.seanceId);
        out.addProperty("settings_updated", s.resourcesStale);
        out.addProperty("ui_text_updated", s.resourcesStale);
        out.addProperty("supported_ui_langs_updated", s.resourcesStale);
        out.addProperty("supported_data_langs_updated", s.resourcesStale);
        out.addProperty("explore_menu_items_updated", s.resourcesStale);
        out.addProperty("network_name", net.get("network_name").getAsString());
        out.add("settings", settings());
        // A context whose views changed since the session last loaded them: the app fetches get_views_by_context.
        JsonArray invalidated = new JsonArray();
        if (s.resourcesStale) invalidated.add(context(s));
        out.add("view_cache_contexts", invalidated);
        if (s.user != null) out.addProperty("current_user_id", String.valueOf(s.user.id));
        // The Android version the instance requires: a newer one than the app's brings its forced update
        if (instanceData().has("android_version")) out.add("AndroidVersion", instanceData().get("android_version"));
        signedIn(out, s);
        return out;
    }

    JsonObject seanceEnd(Call c) {
        Session s = c.session();
        s.seanceId = null;
        s.online = false;
        JsonObject out = new JsonObject();
        out.addProperty("seance_id", s.seances.isEmpty() ? null : s.seances.get(s.seances.size() - 1));
        return out;
    }

    JsonObject settings() {
        return instanceData().getAsJsonObject("settings").deepCopy();
    }

    JsonObject downloadSettings(Call c) {
        c.session();
        return settings();
    }

    JsonObject settingsUpdateCompleted(Call c) {
        c.session().resourcesStale = false;
        return new JsonObject();
    }

    JsonObject termsAndConds(Call c) {
        JsonObject out = new JsonObject();
        out.add("terms_and_conds", terms(c.session().networkId));
        return out;
    }

    private JsonObject terms(String networkId) {
        JsonObject terms = sample.getAsJsonObject("terms_and_conds").deepCopy();
        JsonObject net = network(networkId);
        terms.addProperty("network_id", networkId);
        terms.addProperty("community_name", net.get("network_name").getAsString());
        terms.addProperty("community_type", net.get("community_type").getAsString());
        return terms;
    }

    JsonObject uiTexts(Call c) {
        c.session();
        JsonObject out = new JsonObject();
        out.add("ui_texts_update_package", sample.getAsJsonArray("ui_texts").deepCopy());
        return out;
    }

    JsonObject langs(Call c, String which) {
        c.session();
        JsonArray pack = new JsonArray();
        for (JsonElement l : sample.getAsJsonArray(which)) {
            JsonObject item = l.getAsJsonObject().deepCopy();
            item.addProperty("type", "new");
            pack.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data_langs_update_package", pack);
        return out;
    }

    JsonObject dictItems(Call c) {
        String dict = c.need("dict");
        JsonObject dicts = sample.getAsJsonObject("dicts");
        if (!dicts.has(dict)) throw new Call.Failure(404, "dict_not_found", "No dictionary " + dict);
        JsonObject out = new JsonObject();
        out.add(dict, dicts.get(dict).deepCopy());
        return out;
    }

    JsonObject timeZones(Call c) {
        c.session();
        JsonObject out = new JsonObject();
        out.add("time_zones", sample.getAsJsonObject("dicts").get("time_zones").deepCopy());
        return out;
    }

    // ---- sign-in ----

    JsonObject authLinks(Call c, String baseUrl) {
        c.session();
        JsonObject login = new JsonObject();
        JsonObject signup = new JsonObject();
        JsonObject providers = instanceData().getAsJsonObject("tp_auth");
        for (String provider : providers.keySet()) {
            // The provider's page stands apart from api_url (this machine under its other name): the app's web view
            // takes api_url for the end of the flow
            String url = baseUrl.replace("127.0.0.1", "localhost") + providers.get(provider).getAsString().substring(1)
                    + "&session_id=" + c.session().id;
            login.addProperty(provider, url);
            signup.addProperty(provider, url + "&signup=1");
        }
        JsonObject links = new JsonObject();
        links.add("login", login);
        links.add("signup", signup);
        JsonObject out = new JsonObject();
        out.add("links", links);
        return out;
    }

    /** The third-party page the WebView loads: it signs the demo user in and redirects to api_url. */
    String thirdPartyLogin(Call c, String baseUrl) {
        Session s = sessions.get(c.str("session_id"));
        if (s == null) throw new Call.Failure(401, "session_expired", "Unknown session");
        s.pending = users.values().iterator().next();
        s.pending.resetCode = "tp-" + UUID.randomUUID();
        return baseUrl + "api/?tp_auth=" + c.str("provider");
    }

    JsonObject thirdPartyStatus(Call c) {
        Session s = c.session();
        JsonObject out = new JsonObject();
        if (s.pending != null && s.pending.resetCode != null && s.pending.resetCode.startsWith("tp-")) {
            out.addProperty("email", s.pending.email);
            out.addProperty("first_name", s.pending.firstName);
            out.addProperty("last_name", s.pending.lastName);
            out.addProperty("tp_auth_token", s.pending.resetCode);
        }
        return out;
    }

    /** An unknown e-mail is refused: the login screen's only word for it is an error. */
    JsonObject checkUsername(Call c) {
        Session s = c.session();
        User u = userByEmail(c.need("username"));
        if (u == null) throw new Call.Failure(404, "user_not_found", "No user with this e-mail");
        s.pending = u;
        return checked(u);
    }

    /** Who the user is, as check_username answers it and sign-in answers carry it (AuthUserResponse.check_username). */
    private static JsonObject checked(User u) {
        JsonObject out = new JsonObject();
        out.addProperty("username_exists", true);
        out.addProperty("user_email", u.email);
        out.addProperty("user_name", u.name());
        out.addProperty("avatar_url", u.avatarUrl);
        return out;
    }

    JsonObject authenticate(Call c) {
        Session s = c.session();
        User u = null;
        String regToken = c.str("reg_token");
        String tpToken = c.str("tp_auth_token");
        for (User candidate : users.values()) {
            if (regToken != null && regToken.equals(candidate.validationCode)) u = candidate;
            if (tpToken != null && tpToken.equals(candidate.resetCode)) u = candidate;
        }
        if (regToken != null && u == null) {
            throw new Call.Failure(403, "access_denied", "This invitation link is no longer valid");
        } else if (regToken != null) {
            u.validated = true;
        } else if (tpToken == null || u == null) {
            u = s.pending != null ? s.pending : s.user;
            if (u == null) throw new Call.Failure(400, "username_required", "Check the user name first");
            String old = c.str("old_password");
            if (old != null) {
                if (!old.equals(u.password) && !old.equals(u.resetCode)) throw new Call.Failure(400, "wrong_credentials", "Wrong password");
                String next = c.need("password");
                if (!next.equals(c.str("reentered_password"))) {
                    throw new Call.Failure(400, "passwords_do_not_match", "The passwords do not match");
                }
                u.password = next;
            } else if (!c.need("password").equals(u.password) && !c.need("password").equals(u.resetCode)) {
                throw new Call.Failure(400, "wrong_credentials", "Wrong password");
            } else if (c.need("password").equals(u.resetCode)) {
                s.pending = u;
                throw new Call.Failure(400, "pwd_should_be_changed", "Choose a new password");
            }
            if (!u.validated) throw new Call.Failure(400, "account_not_validated", "Enter the validation code first");
        }
        onboarding(s, u, c);
        s.user = u;
        s.pending = null;
        u.resetCode = null;
        u.networks.add(s.networkId);
        s.resourcesStale = true;
        JsonObject out = new JsonObject();
        out.add("check_username", checked(u));
        out.addProperty("view_id", instanceData().get("start_view_id").getAsString());
        out.addProperty("ref_applied", c.str("ref_id") != null);
        signedIn(out, s);
        return out;
    }

    /**
     * A user who has not accepted the network's terms gets them to accept (join_community); one with welcome views
     * left gets them as a wizard, which the next sign-in sends back with the items it submitted through them.
     */
    private void onboarding(Session s, User u, Call c) {
        if (!u.acceptedTerms.contains(s.networkId)) {
            s.termsPending = u;
            throw new Call.Failure(403, "terms_not_accepted", "Accept the terms of the community first")
                    .with("terms_and_conds", terms(s.networkId));
        }
        List<String> left = new ArrayList<>(u.welcomeViews);
        for (JsonElement e : c.arr("wizard")) {
            JsonObject step = e.getAsJsonObject();
            String view = step.has("view_id") ? step.get("view_id").getAsString() : null;
            String item = step.has("item_id") && !step.get("item_id").isJsonNull() ? step.get("item_id").getAsString() : null;
            if (step.has("submited") && step.get("submited").getAsBoolean() && content.hasItem(view, item)) left.remove(view);
        }
        if (!left.isEmpty()) {
            JsonArray wizard = new JsonArray();
            for (String view : left) {
                JsonObject step = new JsonObject();
                step.addProperty("view_id", view);
                wizard.add(step);
            }
            throw new Call.Failure(400, "welcome_view_is_needed", "Fill in the welcome views first")
                    .with("role_already_defined", new com.google.gson.JsonPrimitive(true)).with("wizard", wizard);
        }
        u.welcomeViews.clear();
    }

    JsonObject setOnlineStatus(Call c) {
        c.session().online = true;
        return new JsonObject();
    }

    JsonObject signUp(Call c) {
        Session s = c.session();
        String email = c.need("email");
        if (userByEmail(email) != null) throw new Call.Failure(400, "username_exists", "This e-mail is taken");
        long id = nextUserId++;
        User u = new User(id, id + 1000, email);
        u.firstName = c.str("firstName");
        u.lastName = c.str("lastName");
        u.password = c.need("password");
        u.validationCode = String.format("%06d", random.nextInt(1_000_000));
        u.networks.add(s.networkId);
        u.acceptedTerms.add(s.networkId);
        users.put(u.id, u);
        s.pending = u;
        System.out.println("[stand-in] validation code for " + email + ": " + u.validationCode);
        JsonObject out = new JsonObject();
        out.addProperty("user_id", u.id);
        out.addProperty("person_id", u.personId);
        return out;
    }

    JsonObject validate(Call c) {
        Session s = c.session();
        User u = s.pending;
        if (u == null || !c.need("code").equals(u.validationCode)) {
            throw new Call.Failure(400, "wrong_validation_code", "Wrong validation code");
        }
        u.validated = true;
        u.validationCode = null;
        s.user = u;
        s.pending = null;
        JsonObject out = new JsonObject();
        out.add("check_username", checked(u));
        out.addProperty("view_id", instanceData().get("start_view_id").getAsString());
        signedIn(out, s);
        return out;
    }

    JsonObject resendValidation(Call c) {
        User u = c.session().pending;
        if (u == null || u.validated) throw new Call.Failure(400, "nothing_to_validate", "No sign-up waits for a code");
        u.validationCode = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("[stand-in] validation code for " + u.email + ": " + u.validationCode);
        return new JsonObject();
    }

    JsonObject resetPassword(Call c) {
        c.session();
        User u = userByEmail(c.need("email"));
        if (u == null) throw new Call.Failure(404, "user_not_found", "No user with this e-mail");
        u.resetCode = Long.toString(Math.abs(random.nextLong()), 36);
        System.out.println("[stand-in] temporary password for " + u.email + ": " + u.resetCode);
        return new JsonObject();
    }

    JsonObject logout(Call c) {
        Session s = c.session();
        String token = c.str("device_token");
        if (token != null) s.deviceTokens.remove(token);
        s.user = null;
        s.online = false;
        s.networkId = defaultNetworkId();
        JsonObject out = new JsonObject();
        signedIn(out, s);
        return out;
    }

    JsonObject registerDeviceToken(Call c) {
        c.user();
        c.session().deviceTokens.add(c.need("device_token"));
        return new JsonObject();
    }

    /** network_switch: signs the session in as another account that belongs to the current network. */
    JsonObject switchAccount(Call c) {
        Session s = c.session();
        c.user();
        User other = users.get(c.lng("account_id", -1));
        if (other == null || !other.networks.contains(s.networkId)) {
            throw new Call.Failure(404, "account_not_found", "No such account in this network");
        }
        s.user = other;
        s.resourcesStale = true;
        JsonObject out = new JsonObject();
        out.addProperty("isGoingToRestart", true);
        signedIn(out, s);
        return out;
    }

    private void enterNetwork(Session s, String networkId) {
        network(networkId);
        s.networkId = networkId;
        s.resourcesStale = true;
    }

    JsonObject networkEnter(Call c) {
        Session s = c.session();
        String id = c.need("network_id");
        JsonObject net = network(id);
        admit(s, id);
        enterNetwork(s, id);
        JsonObject out = new JsonObject();
        out.addProperty("view_id", instanceData().get("start_view_id").getAsString());
        out.addProperty("network_id", id);
        out.addProperty("network_name", net.get("network_name").getAsString());
        signedIn(out, s);
        return out;
    }

    /**
     * A closed network refuses whom it doesn't hold, with its terms: the app's community-password screen, from which
     * join_community lets the member in.
     */
    private void admit(Session s, String id) {
        if (network(id).has("community_password") && (s.user == null || !s.user.networks.contains(id))) {
            s.deniedNetworkId = id;
            throw new Call.Failure(403, "closed_community_access_denied", "This community is closed")
                    .with("terms_and_conds", terms(id));
        }
    }

    JsonObject checkCommunityPwd(Call c) {
        Session s = c.session();
        JsonObject net = network(s.deniedNetworkId != null ? s.deniedNetworkId : s.networkId);
        if (!c.need("community_password").equals(net.has("community_password") ? net.get("community_password").getAsString() : null)) {
            throw new Call.Failure(400, "wrong_community_password", "Wrong community password");
        }
        return new JsonObject();
    }

    JsonObject joinCommunity(Call c) {
        Session s = c.session();
        User u = s.user == null && s.termsPending != null ? s.termsPending : c.user();
        String id = c.str("network_id") != null ? c.str("network_id") : s.deniedNetworkId != null ? s.deniedNetworkId : s.networkId;
        JsonObject net = network(id);
        if (net.has("community_password") && !net.get("community_password").getAsString().equals(c.str("community_password"))) {
            throw new Call.Failure(400, "wrong_community_password", "Wrong community password");
        }
        u.networks.add(id);
        u.acceptedTerms.add(id);
        s.termsPending = null;
        s.deniedNetworkId = null;
        enterNetwork(s, id);
        JsonObject out = new JsonObject();
        out.addProperty("view_id", instanceData().get("start_view_id").getAsString());
        out.addProperty("ref_applied", c.str("ref_id") != null);
        signedIn(out, s);
        return out;
    }

    JsonObject authorizeEventAccess(Call c) {
        c.user();
        return new JsonObject();
    }

    // ---- persons ----

    JsonObject usersInfo(Call c) {
        c.session();
        JsonArray persons = new JsonArray();
        for (JsonElement id : c.arr("persons_ids")) {
            User u = userByPerson(id.getAsLong());
            if (u != null) persons.add(u.person());
        }
        JsonObject out = new JsonObject();
        out.add("persons", persons);
        return out;
    }
}
