/*
 * Checks the request rules that every SDK call relies on: the context key that SessionManager
 * keeps between answers, how NetworkErrorParser turns a refused connection or an HTTP error body
 * into an error object, and when ApiUtils' settings checks publish a change on
 * sdk.getDataChanges(). Only the first test needs a bootstrap, because it makes real calls that
 * must carry a key. The parser and settings tests build their inputs locally through httpError and
 * answerIn, and need no server answers.
 */
package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import co.galtefen.alsma.JobTestBase;
import co.galtefen.alsma.data.data_providers.utils.ApiUtils;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.error.NetworkErrorParser;
import co.galtefen.alsma.data.model.change.AppAuthChange;
import co.galtefen.alsma.data.model.change.AppSettingsChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.response.BaseResponse;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;

/** The request conventions every job rests on: the rolling context key, error parsing, and the settings check. */
public class ApiRulesTest extends JobTestBase {

    /** Each answer's context key is kept and sent with the next call; an answer without one keeps the last. */
    @Test
    public void contextKeyRolls() {
        // The bootstrap stores a first key, so the first call's answer has something to be
        // compared with.
        bootstrap();
        String before = SessionManager.getContextKey();
        await(sdk.getApi().getBadgeItems("news"));
        String rolled = SessionManager.getContextKey();
        assertNotNull(rolled);
        assertNotEquals(before, rolled);
        await(sdk.getApi().getBadgeItems("news"));
        // A second call rolls the key again, so every answer brings a new key and no answer reuses
        // the last one.
        assertNotEquals(rolled, SessionManager.getContextKey());

        rolled = SessionManager.getContextKey();
        // Saving null must not clear the stored key: an answer that has no key keeps the last one,
        // as the next line checks.
        SessionManager.saveContextKey(null);
        assertEquals(rolled, SessionManager.getContextKey());
    }

    private static HttpException httpError(int code, String body) {
        // Builds the exception that Retrofit's RxJava adapter raises for a non-2xx answer, with
        // the given text as its JSON body.
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    /** Refused connections are network errors; an error body becomes an ApiError with its status; an empty body is no ApiError. */
    @Test
    public void errorsAreParsed() {
        NetworkErrorParser parser = sdk.getApi().getNetworkErrorParser();
        // A ConnectException brings no HTTP answer at all, so it maps to NetworkError and not to
        // ApiError.
        assertTrue(parser.parseNetworkError(new ConnectException("refused"), ApiError.class) instanceof NetworkError);

        ApiError refused = (ApiError) parser.parseNetworkError(
                httpError(403, "{\"error\":\"closed\",\"error_sn\":\"closed_community_access_denied\",\"error_id\":6}"), ApiError.class);
        // The HTTP status, error_sn and error_id are all read into the ApiError; error_id 6 comes
        // back as a Long.
        assertEquals(403, refused.getStatus());
        assertEquals("closed_community_access_denied", refused.getErrorSn());
        assertEquals(Long.valueOf(6), refused.getErrorId());

        ApiError unnumbered = (ApiError) parser.parseNetworkError(httpError(400, "{\"error_sn\":\"x\",\"error_id\":0}"), ApiError.class);
        // An error_id of 0 comes back as null and not as 0, so callers can't take it for a real
        // id.
        assertNull("an error id of 0 is no id", unnumbered.getErrorId());
        // A 500 with an empty body gives null, not an ApiError with blank fields.
        assertNull(parser.parseNetworkError(httpError(500, ""), ApiError.class));
    }

    private static BaseResponse answerIn(String networkId) {
        // Parses a minimal answer holding only ts and a full current_state_context; only
        // network_id varies, and the network name follows it, so "7" gives "n7", and two answers
        // differ in their network only.
        return SynergySDK.getInstance().fromJson("{\"ts\":\"1700000000\",\"current_state_context\":{\"network_id\":\"" + networkId
                + "\",\"network_name\":\"n" + networkId + "\",\"sproduct_id\":\"1\",\"platform_name\":\"phone\",\"lang_id\":\"1\","
                + "\"role_id\":\"member\",\"mode_id\":\"1\",\"mode_type_id\":\"1\",\"environment\":\"native\",\"sa\":\"1\"}}", BaseResponse.class);
    }

    /** A changed context asks for a restart (an auth change after sign-in), only once, and only when a restart is allowed. */
    @Test
    public void changedContextAsksForARestart() {
        List<IChange> changes = new ArrayList<>();
        // Collects every change published from here on; the subscription is dropped at the end so
        // later tests don't feed this list.
        Subscription s = sdk.getDataChanges().subscribe(changes::add);

        // With both flags true, the first context seen, network 7, publishes exactly one
        // AppSettingsChange.
        ApiUtils.INSTANCE.checkSettings(answerIn("7"), true, true);
        assertEquals(1, changes.size());
        assertTrue(changes.get(0) instanceof AppSettingsChange);

        // The same network 7 a second time is no change at all, so the count stays at 1.
        ApiUtils.INSTANCE.checkSettings(answerIn("7"), true, true);
        assertEquals("the same context changes nothing", 1, changes.size());

        // Network 8 differs, but with the last flag false nothing is published; per the test's
        // comment, that flag is whether a restart is allowed.
        ApiUtils.INSTANCE.checkSettings(answerIn("8"), true, false);
        assertEquals("no restart allowed", 1, changes.size());

        // The authentication check with a new network, 9, publishes a second entry, and that entry
        // is an AppAuthChange instead of a settings change.
        ApiUtils.INSTANCE.checkSettingsAuthentication(answerIn("9"), true, true);
        assertTrue(changes.get(1) instanceof AppAuthChange);
        s.unsubscribe();
    }
}
